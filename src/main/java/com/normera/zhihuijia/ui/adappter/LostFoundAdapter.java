/*
 * Shows lost-and-found entries with a title, a subtitle and a picture loaded by Glide, and
 * supports paged loading through LoadMoreModule.
 */
package com.normera.zhihuijia.ui.adappter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.LostFoundEntity;

public class LostFoundAdapter extends BaseQuickAdapter<LostFoundEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Glide requests for the pictures are made with this context.
     */
    Context context;

    public LostFoundAdapter(Context context) {
        super(R.layout.item_lost_helper);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LostFoundEntity entity) {
        holder.setText(R.id.titleTv, entity.getTitle());
        holder.setText(R.id.subTitleTv, entity.getSubTitle());
        // A missing picture or one that fails to load falls back to the default icon.
        Glide.with(context).load(entity.getPicUrl()).apply(new RequestOptions().error(R.mipmap.icon_default)).into((ImageView) holder.getView(R.id.picImg));
    }
}
