/*
 * Shows coupons with amount, minimum spend, title, end date and a coloured status badge, and
 * supports paged loading through LoadMoreModule.
 */
package com.normera.zhihuijia.ui.adappter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.CouponEntity;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> implements LoadMoreModule {

    Context context;

    public CouponAdapter(Context context) {
        super(R.layout.item_coupon);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CouponEntity entity) {
        holder.setText(R.id.priceTv, entity.getCouponPrice());
        // A minimum of 100 gives "满100元使用", meaning the coupon applies once spending reaches 100
        // yuan.
        holder.setText(R.id.minPriceTv, "满" + entity.getUseMinPrice() + "元使用");
        holder.setText(R.id.nameTv, entity.getCouponTitle());
        holder.setText(R.id.endTimeTv, entity.getEndTime());
        // Status "0" shows unused in red and "1" shows used in grey. Any other value, including
        // null, shows expired in yellow. Calling equals on the constant keeps a null status from
        // throwing.
        if ("0".equals(entity.getcStatus())) {
            holder.setText(R.id.statusTv, "未使用");
            holder.setBackgroundResource(R.id.statusTv, R.drawable.half_circle_red);
        } else if ("1".equals(entity.getcStatus())) {
            holder.setText(R.id.statusTv, "已使用");
            holder.setBackgroundResource(R.id.statusTv, R.drawable.half_circle_gray);
        } else {
            holder.setText(R.id.statusTv, "已过期");
            holder.setBackgroundResource(R.id.statusTv, R.drawable.half_circle_yellow);
        }
    }
}
