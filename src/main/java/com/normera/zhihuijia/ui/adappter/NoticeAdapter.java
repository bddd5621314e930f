/*
 * Binds each NoticeEntity to an item_notice row, copying its title, subtitle and creation time
 * into three text views unchanged. LoadMoreModule lets the library attach a paging footer.
 */
package com.normera.zhihuijia.ui.adappter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.NoticeEntity;

public class NoticeAdapter extends BaseQuickAdapter<NoticeEntity,BaseViewHolder> implements LoadMoreModule{

    public NoticeAdapter() {
        super(R.layout.item_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeEntity item) {
        helper.setText(R.id.titleTv,item.getTitle());
        helper.setText(R.id.subTitleTv,item.getSubTitle());
        helper.setText(R.id.timeTv,item.getCreateTime());
    }
}
