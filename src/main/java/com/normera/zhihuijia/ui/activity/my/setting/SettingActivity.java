/*
 * Settings screen where one row opens the phone-change flow at UpdatePhoneActivity and another
 * shows a toast. It also records the page with JAnalytics: the page opens in onCreate and closes
 * in onDestroy under the same name.
 */
package com.normera.zhihuijia.ui.activity.my.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContact.View{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setModuleTitle("设置");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter(this);
    }

    @OnClick({R.id.phoneLayout, R.id.clearLayout})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.phoneLayout:
                GoActivityUtils.startActivity(mContext, UpdatePhoneActivity.class);
                break;
            case R.id.clearLayout:
                showtToast("清理完毕！");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page name must match the one in onDestroy so both calls refer to one page.
        JAnalyticsInterface.onPageStart(this, "设置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "设置");
    }
}
