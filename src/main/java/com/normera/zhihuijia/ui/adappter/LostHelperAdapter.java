/*
 * Binds each LostHelperEntity to one item_lost_helper row by setting its title and subtitle text
 * and loading its picture with Glide. Implementing LoadMoreModule lets the BaseQuickAdapter
 * library attach its paging footer to this list.
 */
package com.normera.zhihuijia.ui.adappter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.LostHelperEntity;

public class LostHelperAdapter extends BaseQuickAdapter<LostHelperEntity,BaseViewHolder> implements LoadMoreModule{

    /**
     * Context handed to Glide.with for every row's image request.
     */
    Context context;
    public LostHelperAdapter(Context context) {
        super(R.layout.item_lost_helper);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LostHelperEntity item) {
        helper.setText(R.id.titleTv,item.getTitle());
        helper.setText(R.id.subTitleTv,item.getSubTitle());
        // If the image load fails, icon_default is shown in picImg.
        Glide.with(context)
                .load(item.getPicUrl())
                .apply(new RequestOptions().error(R.mipmap.icon_default))
                .into((ImageView) helper.getView(R.id.picImg));
    }
}
