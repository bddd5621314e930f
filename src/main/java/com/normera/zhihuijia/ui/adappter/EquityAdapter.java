/*
 * Shows one equity per item: its name, an icon loaded by Glide, an effective or ineffective marker
 * and a new badge. AllEquityAdapter uses the list constructor once per category; the other
 * constructor starts with no data.
 */
package com.normera.zhihuijia.ui.adappter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.EquityEntity;

import java.util.List;

public class EquityAdapter extends BaseQuickAdapter<EquityEntity, BaseViewHolder> {

    Context context;

    public EquityAdapter(Context context, List<EquityEntity> list) {
        super(R.layout.item_equity, list);
        this.context = context;
    }

    public EquityAdapter(Context context) {
        super(R.layout.item_equity);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EquityEntity entity) {
        holder.setText(R.id.nameTv, entity.getEquityName());
        // If the icon fails to load, the default icon is shown instead.
        Glide.with(context).load(entity.getEquityIcon()).apply(new RequestOptions().error(R.mipmap.icon_default)).into((ImageView) holder.getView(R.id.picImg));
        //设置图标
        holder.setImageResource(R.id.effectImg, entity.isEffect() ? R.mipmap.icon_effect : R.mipmap.icon_uneffect);
        // The badge shows only when isNew is exactly "1"; null or any other value hides it.
        holder.setVisible(R.id.statusTv, "1".equals(entity.getIsNew()));
    }
}
