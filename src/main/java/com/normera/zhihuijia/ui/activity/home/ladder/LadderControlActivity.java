/*
 * Shows a screen that sets its module title, inflates activity_ladder_control and pairs itself
 * with a LadderControlPresenter, which keeps this activity as its view.
 */
package com.normera.zhihuijia.ui.activity.home.ladder;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.base.BaseActivity;

public class LadderControlActivity extends BaseActivity<LadderControlPresenter> implements LadderControlContact.View {

    @Override
    protected void initView() {
        setModuleTitle("梯控服务");
    }

    @Override
    protected LadderControlPresenter initPresenter() {
        return new LadderControlPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ladder_control;
    }

    @Override
    protected void initListener() {

    }
}
