/*
 * Shows the about-screen title and the installed version name, read from the package manager. The
 * presenter holds the view but makes no calls.
 */
package com.normera.zhihuijia.ui.activity.my.abourt;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.base.BaseActivity;

/**
 * 关于我们: the app name and its version.
 */
public class AbourtUsActivity extends BaseActivity<AbourtUsPresenter> implements AbourtUsContact.View {

    @BindView(R.id.versionTv)
    TextView versionTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abourt_us;
    }

    @Override
    protected void initView() {
        setModuleTitle("关于我们");
        try {
            // Example: versionName 1.2 shows 版本号：V1.2. On NameNotFoundException the stack trace is
            // printed and versionTv keeps its layout text.
            versionTv.setText("版本号：V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected AbourtUsPresenter initPresenter() {
        return new AbourtUsPresenter(this);
    }
}
