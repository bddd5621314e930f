/*
 * Binds each MsgEntity to an item_msg row with title, subtitle and creation time, plus a
 * read-state label and icon. LoadMoreModule enables the library's paging footer.
 */
package com.normera.zhihuijia.ui.adappter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.MsgEntity;

public class MsgListAdapter extends BaseQuickAdapter<MsgEntity,BaseViewHolder> implements LoadMoreModule{

    public MsgListAdapter() {
        super(R.layout.item_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgEntity item) {
        helper.setText(R.id.titleTv,item.getTitle());
        helper.setText(R.id.subTitleTv,item.getSubTitle());
        helper.setText(R.id.timeTv,item.getCreateTime());
        // Only the string "0" counts as unread, while null or any other value shows as read. Both
        // branches set text and icon so that recycled rows never keep a stale state.
        if("0".equals(item.getIsRead())){
            helper.setText(R.id.statusTv,"未读");
            helper.setImageResource(R.id.statusImg,R.mipmap.icon_msg_unread);
        }else{
            helper.setText(R.id.statusTv,"已读");
            helper.setImageResource(R.id.statusImg,R.mipmap.icon_msg_read);
        }
    }
}
