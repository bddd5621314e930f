/*
 * Builds the three bottom tabs of the main screen for a MagicIndicator navigator tied to a
 * ViewPager2. Each tab inflates an icon-and-text layout. It switches to the highlighted icon and
 * red text when the navigator reports it selected, and back to the grey icon and text when
 * deselected. Tapping a tab moves the pager to that tab's page, and no indicator line is supplied.
 */
package com.normera.zhihuijia.ui.adappter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.normera.zhihuijia.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeTabAdapter extends CommonNavigatorAdapter {
    /**
     * The three arrays line up by index: entry i of each belongs to tab i and to pager page i.
     * getCount uses the titles' length, so both icon arrays need at least that many entries.
     */
    private static final String[] TAB_TITLES = new String[]{"服务", "首页", "我的"};
    private static final int[] TAB_IMGS = new int[]{R.mipmap.tab_wuye, R.mipmap.tab_home, R.mipmap.tab_my};
    private static final int[] TAB_IMGS_UN = new int[]{R.mipmap.tab_wuye_un, R.mipmap.tab_home_un, R.mipmap.tab_my_un};
    /**
     * Tab clicks change this pager's page.
     */
    ViewPager2 viewPager;

    public HomeTabAdapter(ViewPager2 viewPage) {
        this.viewPager = viewPage;
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        View customLayout = LayoutInflater.from(context).inflate(R.layout.tab_main, null);
        final ImageView titleImg = customLayout.findViewById(R.id.title_img);
        final TextView titleText = customLayout.findViewById(R.id.title_text);
        // Every tab is built with the unselected look; onSelected later switches the current one.
        titleImg.setImageResource(TAB_IMGS_UN[index]);
        titleText.setText(TAB_TITLES[index]);
        commonPagerTitleView.setContentView(customLayout);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // The selected tab uses the index the navigator passes in to pick its highlighted
                // icon.
                titleText.setTextColor(Color.RED);
                titleImg.setImageResource(TAB_IMGS[index]);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(Color.parseColor("#999999"));
                titleImg.setImageResource(TAB_IMGS_UN[index]);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is captured as final from getTitleView, so each tab jumps to its own page.
                viewPager.setCurrentItem(index);
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator draws no indicator under the tabs.
        return null;
    }
}
