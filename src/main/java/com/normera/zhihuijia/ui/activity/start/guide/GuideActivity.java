/*
 * Shows three guide images in a non-looping banner, and the submit button appears only while the
 * last page is selected. Login can be reached by tapping that button or by tapping the last image,
 * and both go through goLoginActivity. That method saves a true flag under the key "guide" and
 * then starts LoginActivity. onCreate makes the window fullscreen, then resets the ImmersionBar so
 * content is laid out without system-window padding.
 */
package com.normera.zhihuijia.ui.activity.start.guide;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.activity.start.login.LoginActivity;
import com.normera.zhihuijia.ui.adappter.GuideAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<GuidePresenter> implements GuideContact.View, OnBannerListener<Integer> {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    /**
     * Drawable ids in page order; its size decides which position counts as the last page, which
     * is index 2 with three images.
     */
    List<Integer> bannerList = new ArrayList<>();


    @Override
    protected void initView() {
        hideHeadView();
        bannerList.add(R.mipmap.guide1);
        bannerList.add(R.mipmap.guide2);
        bannerList.add(R.mipmap.guide3);
        // The false argument turns off infinite looping, so the listeners receive the plain
        // indexes 0..2 that the last-page checks compare against.
        banner.setAdapter(new GuideAdapter(bannerList), false)
                .isAutoLoop(false)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this));
    }

    @Override
    protected void initListener() {
        banner.setOnBannerListener(this);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only selection changes toggle the button, so its visibility on the first page
                // comes from the layout.
                submitBtn.setVisibility(position==bannerList.size()-1?View.VISIBLE:View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected GuidePresenter initPresenter() {
        return new GuidePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).reset()
                .fitsSystemWindows(false)   /*隐藏状态栏后不设置为true*/
                .init();
    }

    @Override
    public void OnBannerClick(Integer data, int position) {
        // Taps on earlier images are ignored.
        if (position==bannerList.size()-1){
            goLoginActivity();
        }
    }

    @OnClick(R.id.submitBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitBtn: {
                goLoginActivity();
            }
            break;
        }
    }

    /**
     * The button and the last-image tap share this method, so both paths save the same flag and
     * open the same screen.
     */
    private void goLoginActivity(){
        SPUtils.saveObj2SP(mContext,true,"guide");
        GoActivityUtils.startActivityKillCurrent(mContext, LoginActivity.class);
    }
}
