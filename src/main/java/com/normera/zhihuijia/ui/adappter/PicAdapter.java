/*
 * Shows a list of images in item_pic rows. Each item is an untyped Object passed straight to
 * Glide's load, so the list may hold any model Glide accepts. A failed load shows icon_default.
 */
package com.normera.zhihuijia.ui.adappter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;

public class PicAdapter extends BaseQuickAdapter<Object,BaseViewHolder> {

    Context context;
    public PicAdapter(Context context) {
        super(R.layout.item_pic);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Glide.with(context).load(item).apply(new RequestOptions().error(R.mipmap.icon_default)).into((ImageView) helper.getView(R.id.img));
    }
}
