/*
 * Binds home banner pages from a mixed list, loading each item with Glide according to its runtime
 * type.
 */
package com.normera.zhihuijia.ui.adappter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.normera.zhihuijia.data.entity.BannerEntity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class HomeBannerAdapter extends BannerImageAdapter<Object> {

    Context context;

    public HomeBannerAdapter(List mDatas,Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
        // A BannerEntity loads its picUrl, and an Integer loads as a drawable resource id.
        // Anything else goes to Glide's generic load, which accepts types such as a URL string or
        // a Uri.
        if(data instanceof BannerEntity){
            Glide.with(context).load(((BannerEntity) data).getPicUrl()).into(holder.imageView);
        }else if(data instanceof Integer){
            Glide.with(context).load((Integer) data).into(holder.imageView);
        }else{
            Glide.with(context).load(data).into(holder.imageView);
        }
    }
}
