/*
 * Lists the user's houses by full name, together with the user's role in each.
 */
package com.normera.zhihuijia.ui.adappter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.HouseEntity;

public class HouseAdapter extends BaseQuickAdapter<HouseEntity, BaseViewHolder> {

    public HouseAdapter() {
        super(R.layout.item_house_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HouseEntity entity) {
        holder.setText(R.id.nameTv, entity.getHouseFullName());
        //用户角色 0-管理员 1-成员 2-租客
        if ("0".equals(entity.getUserRole())) {
            holder.setText(R.id.roleTv, "管理员");
        } else if ("1".equals(entity.getUserRole())) {
            holder.setText(R.id.roleTv, "成员");
        } else {
            // Role "2" and any other unmatched value, null included, display as tenant.
            holder.setText(R.id.roleTv, "租客");
        }
    }
}
