/*
 * Fills one item_member_list row per MemberEntity with a nickname, a contact line, a sex icon and
 * a role label. The delete button is hidden only for role "0".
 */
package com.normera.zhihuijia.ui.adappter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.MemberEntity;
import com.normera.zhihuijia.utils.StringUtils;

public class MemberAdapter extends BaseQuickAdapter<MemberEntity,BaseViewHolder> {

    public MemberAdapter() {
        super(R.layout.item_member_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity item) {
        helper.setText(R.id.nameTv,item.getNickName());
        // A non-empty phone wins; otherwise the ID-card value is shown after the 证件 label.
        if(StringUtils.isNotEmpty(item.getPhone())){
            helper.setText(R.id.telTv,"TEL:"+item.getPhone());
        }else{
            helper.setText(R.id.telTv,"证件:"+item.getIdcard());
        }
        // Only "0" and "1" pick a specific icon; null or any other sex value falls back to
        // icon_m_w.
        if("0".equals(item.getSex())){
            helper.setImageResource(R.id.sexImg,R.mipmap.icon_m_b);
        }else if("1".equals(item.getSex())){
            helper.setImageResource(R.id.sexImg,R.mipmap.icon_m_g);
        }else{
            helper.setImageResource(R.id.sexImg,R.mipmap.icon_m_w);
        }

        // Each branch sets btnDelete visibility explicitly because rows are recycled and would
        // otherwise keep an earlier row's state. Role "1" and any other value, null included, show
        // the button, and those other values are labelled 租客.
        if("0".equals(item.getUserRole())){
            helper.setText(R.id.roleTv,"管理员");
            helper.setVisible(R.id.btnDelete,false);
        }else if("1".equals(item.getUserRole())){
            helper.setText(R.id.roleTv,"成员");
            helper.setVisible(R.id.btnDelete,true);
        }else{
            helper.setText(R.id.roleTv,"租客");
            helper.setVisible(R.id.btnDelete,true);
        }
    }
}
