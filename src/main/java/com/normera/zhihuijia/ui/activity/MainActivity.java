/*
 * Hosts the app's three main screens as fragments in a swipeable ViewPager2 with a MagicIndicator
 * tab bar. initView builds the pager adapter and the tab navigator. initListener then forwards the
 * pager's scroll and selection events to the indicator and selects the middle page last, so the
 * indicator also receives that first selection.
 */
package com.normera.zhihuijia.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.activity.home.HomeFragment;
import com.normera.zhihuijia.ui.activity.my.MyFragment;
import com.normera.zhihuijia.ui.activity.service.ServiceFagment;
import com.normera.zhihuijia.ui.adappter.HomeTabAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.ui.base.BasePresenter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The three tabs 服务, 首页, 我的 (in HomeTabAdapter's order) on a ViewPager2, opening on 首页.
 */
public class MainActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        hideHeadView();
        // FragmentStateAdapter calls createFragment whenever a page is needed and may destroy
        // pages that are off screen, so each call returns a new instance.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is ServiceFagment and 1 is HomeFragment; default covers 2, so any
                // position outside 0 and 1 also yields MyFragment.
                switch (position) {
                    case 0:
                        return new ServiceFagment();
                    case 1:
                        return new HomeFragment();
                    default:
                        return new MyFragment();
                }
            }

            @Override
            public int getItemCount() {
                // Must match the switch above and the tabs HomeTabAdapter shows; a larger count
                // would repeat MyFragment for the extra pages.
                return 3;
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly over the indicator's width instead of letting them
        // scroll, which suits a fixed set of three.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new HomeTabAdapter(viewPager));
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void initListener() {
        // ViewPager2 can't be bound to the indicator directly, so its page events are passed on.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Runs after the callback is registered, so onPageSelected(1) also reaches the indicator
        // and its highlight matches the page; false skips the scroll animation from page 0.
        viewPager.setCurrentItem(1, false);
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter, because this screen makes no data calls of its own and only hosts the tab
        // fragments.
        return null;
    }
}
