/*
 * Activity that shows a fixed layout, sets a constant module title and creates a presenter holding
 * this view. It registers no listeners, so the screen offers no interaction here.
 */
package com.normera.zhihuijia.ui.activity.service.sqdj;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.base.BaseActivity;

public class SqdjActivity extends BaseActivity<SqdjPresenter> implements SqdjContact.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sqdj;
    }

    @Override
    protected void initView() {
        setModuleTitle("社区登记");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SqdjPresenter initPresenter() {
        return new SqdjPresenter(this);
    }
}
