/*
 * Lets the user pick between two service versions and then either close or go on to payment. On
 * start it asks its presenter for the plan list, which showClass only stores. Tapping a version
 * sets check, swaps the two checkmark backgrounds and loads that entry's description picture with
 * Glide. Submit reads check: with nothing chosen it shows a toast, the basic choice finishes the
 * screen, and the advanced choice opens ClassVipPayActivity. Analytics page start and end events
 * bracket the activity's life under one page name.
 */
package com.normera.zhihuijia.ui.activity.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.DoorClassEntity;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;

import java.util.List;

public class SelectClassActivity extends BaseActivity<SelectClassPresenter> implements SelectClassContact.View {


    @BindView(R.id.calssDescImg)
    ImageView calssDescImg;
    @BindView(R.id.noVipLayout)
    View noVipLayout;
    @BindView(R.id.vipLayout)
    View vipLayout;
    List<DoorClassEntity> datas;
    /**
     * check also serves as an index into datas. The -1 value blocks submit until the user taps one
     * of the two layouts.
     */
    int check = -1;//0:基本版本，1：高级版本

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_class;
    }

    @Override
    protected void initView() {
        setModuleTitle("选择小区便捷服务");
        // The request only fills datas, and nothing is drawn until a version is tapped.
        mPresenter.requestDoorClass();
    }

    @Override
    protected SelectClassPresenter initPresenter() {
        return new SelectClassPresenter(this);
    }


    @Override
    protected void initListener() {

    }

    @OnClick({R.id.noVipLayout, R.id.submitBtn, R.id.vipLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.noVipLayout:
                // check must be set before showDoorClass, because that method uses it as the list
                // index.
                check = 0;
                showDoorClass();
                //普通版
                noVipLayout.setBackgroundResource(R.mipmap.m_check);
                //高级版
                vipLayout.setBackgroundResource(R.mipmap.m_u_check);
                break;
            case R.id.submitBtn:
                doSumitClick();
                break;
            case R.id.vipLayout:
                check = 1;
                showDoorClass();
                //普通版
                noVipLayout.setBackgroundResource(R.mipmap.m_u_check);
                //高级版
                vipLayout.setBackgroundResource(R.mipmap.m_check);
                break;
        }
    }

    @Override
    public void showClass(List<DoorClassEntity> doorClassEntity) {
        // Storing the list does not refresh the picture, so a version tapped before the reply
        // arrives stays unpictured until it is tapped again.
        this.datas = doorClassEntity;

    }

    private void showDoorClass() {
        // Before the list arrives, or if it lacks the tapped version, tapping a version leaves the
        // picture unchanged.
        if (datas != null && datas.size() > (check == -1 ? 0 : check)) {
            Glide.with(mContext)
                    .load(datas.get(check == -1 ? 0 : check).getClassPicDesc())
                    .apply(new RequestOptions().error(R.mipmap.icon_default))
                    .into(calssDescImg);
        }
    }

    private void doSumitClick() {
        // For example, submit with check 1 opens the payment screen and leaves this one on the
        // back stack, while check 0 simply closes it.
        if (check == -1) {
            showtToast("请选择您要使用的版本！");
        } else if (check == 0) {
            finish();
        } else {
            GoActivityUtils.startActivity(mContext, ClassVipPayActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page name must match the onPageEnd string in onDestroy so the two events pair up.
        JAnalyticsInterface.onPageStart(this, "选择小区便捷服务");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "选择小区便捷服务");
    }
}
