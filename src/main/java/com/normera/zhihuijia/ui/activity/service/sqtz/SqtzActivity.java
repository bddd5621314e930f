/*
 * Activity that shows a fixed layout, sets a constant module title and creates a presenter holding
 * this view. It registers no listeners, so the screen offers no interaction here.
 */
package com.normera.zhihuijia.ui.activity.service.sqtz;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.base.BaseActivity;

public class SqtzActivity extends BaseActivity<SqtzPresenter> implements SqtzContact.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sqtz;
    }

    @Override
    protected void initView() {
        setModuleTitle("社区通知");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SqtzPresenter initPresenter() {
        return new SqtzPresenter(this);
    }

}
