/*
 * Lists face entries, each with a nickname, a photo and an access status icon.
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
import com.normera.zhihuijia.data.entity.FaceEntity;

public class FaceAdater extends BaseQuickAdapter<FaceEntity, BaseViewHolder> {
    Context context;

    public FaceAdater(Context context) {
        super(R.layout.item_face_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FaceEntity entity) {
        holder.setText(R.id.nameTv, entity.getNickName());
        // userEnterStatus "0" shows the on icon, and every other value, null included, shows the
        // off icon. Both branches set the image, so a recycled row never keeps the previous
        // entry's icon.
        if ("0".equals(entity.getUserEnterStatus())) {
            holder.setImageResource(R.id.passingImg, R.mipmap.icon_on);
        } else {
            holder.setImageResource(R.id.passingImg, R.mipmap.icon_off);
        }
        // When the photo fails to load, Glide shows the default icon instead.
        Glide.with(context).load(entity.getPicUrl()).apply(new RequestOptions().error(R.mipmap.icon_default)).into((ImageView) holder.getView(R.id.picImg));
    }
}
