/*
 * Shows houses that can be bound, each with its full name and a checked or unchecked icon taken
 * from the entity's check flag.
 */
package com.normera.zhihuijia.ui.adappter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.HouseEntity;

public class BindHouseListAdapter extends BaseQuickAdapter<HouseEntity, BaseViewHolder> {

    public BindHouseListAdapter() {
        super(R.layout.item_bind_house);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HouseEntity entity) {
        holder.setText(R.id.titleTv, entity.getHouseFullName());
        // The icon only reflects isCheck; whatever changes the flag must notify the adapter before
        // the icon updates.
        holder.setImageResource(R.id.checkImg, entity.isCheck() ? R.mipmap.icon_bind_check : R.mipmap.icon_bind_uncheck);
    }
}
