/*
 * Vaccination screen shell: it sets the module title, supplies its layout and creates a
 * YimiaoPresenter bound to itself, but wires no listeners, and the presenter declares no methods.
 */
package com.normera.zhihuijia.ui.activity.service.yimiao;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.base.BaseActivity;

public class YimiaoActivity extends BaseActivity<YimiaoPresenter> implements YimiaoContact.View {


    @Override
    protected void initView() {
        setModuleTitle("疫苗接种");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected YimiaoPresenter initPresenter() {
        return new YimiaoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yimiao;
    }
}
