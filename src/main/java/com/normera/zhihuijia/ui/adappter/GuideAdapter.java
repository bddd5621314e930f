/*
 * Feeds the guide banner with local images: each Integer item is a drawable resource id set
 * directly on the page's image view.
 */
package com.normera.zhihuijia.ui.adappter;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class GuideAdapter extends BannerImageAdapter<Integer> {

    public GuideAdapter(List<Integer> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
        holder.imageView.setImageResource(data);
    }
}
