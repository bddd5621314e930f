/*
 * Shows VIP purchase options with a duration, a price and a struck-through old price. checkPostion
 * clears every item's flag, checks one item and redraws the list, leaving exactly one option
 * checked. getCheckInfo then reads that item back.
 */
package com.normera.zhihuijia.ui.adappter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.VipPayEntity;

import java.util.List;

public class ClassVipPayAdapter extends BaseQuickAdapter<VipPayEntity, BaseViewHolder> {

    public ClassVipPayAdapter() {
        super(R.layout.item_class_vip);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipPayEntity entity) {
        holder.setText(R.id.dayTv, entity.getDay());
        holder.setText(R.id.priceTv, entity.getPrice());
        holder.setText(R.id.oldPriceTv, "￥" + entity.getOldPrice());
        // The background image switches between the checked and unchecked versions according to
        // the entity's flag.
        holder.setBackgroundResource(R.id.sLayout, entity.isCheck() ? R.mipmap.m_check : R.mipmap.m_u_check);
        TextView t = (TextView) holder.getView(R.id.oldPriceTv);
        // The strike-through paint flag draws the old price crossed out.
        t.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 点击选择对应的Item
     */
    public void checkPostion(int position) {
        List<VipPayEntity> list = getData();
        for (VipPayEntity tmpCon : list) {
            tmpCon.setCheck(false);
        }

        // position must lie inside the data list, or get throws after all flags are already
        // cleared. For example, tapping index 2 of three options leaves only item 2 checked.
        list.get(position).setCheck(true);
        notifyDataSetChanged();
    }

    /**
     * 获取点击的信息
     */
    public VipPayEntity getCheckInfo() {
        List<VipPayEntity> list = getData();
        for (VipPayEntity tmpEntity : list) {
            if (tmpEntity.isCheck()) {
                return tmpEntity;
            }
        }
        // Returns null while nothing is checked, for example when data arrives with no item
        // flagged and checkPostion has not been called.
        return null;
    }
}
