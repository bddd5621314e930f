/*
 * Lists devices by name, one row for each DeviceEntity, using the face detail item layout.
 */
package com.normera.zhihuijia.ui.adappter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.DeviceEntity;

public class FaceDetailAdapter extends BaseQuickAdapter<DeviceEntity, BaseViewHolder> {

    public FaceDetailAdapter() {
        super(R.layout.item_face_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DeviceEntity entity) {
        holder.setText(R.id.titleTv, entity.getDeviceName());
    }
}
