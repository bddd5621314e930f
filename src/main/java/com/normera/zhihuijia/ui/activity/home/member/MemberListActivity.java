/*
 * Lists the members of the house saved under "loc_house" and lets role "0" add or delete them. The
 * list loads once in initView and again whenever a MemberEvent arrives, which is how a successful
 * add on another screen refreshes it. Add and delete both reread the saved house before acting. A
 * delete asks for confirmation, then the presenter deletes the member and calls back deleteSucess,
 * which drops just that row.
 */
package com.normera.zhihuijia.ui.activity.home.member;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.MemberEntity;
import com.normera.zhihuijia.events.MemberEvent;
import com.normera.zhihuijia.ui.adappter.MemberAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberListActivity extends BaseActivity<MemberListPresenter> implements MemberListContact.View, OnItemChildClickListener {

    /**
     * Created in initView; initListener attaches to it, so initView must run before initListener.
     */
    MemberAdapter mAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void initView() {
        setModuleTitle("入住成员管理");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new MemberAdapter();
        // Only btnDelete inside a row reports child clicks to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.btnDelete);
        mRecyclerView.setAdapter(mAdapter);

        doMemberList();
    }

    /**
     * Skips the request without a message when no house or house id is saved, so the list stays as
     * it was.
     */
    private void doMemberList() {
        HouseEntity house = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (house != null && StringUtils.isNotEmpty(house.getHouseId())) {
            mPresenter.requestMemberList(house.getHouseId());
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected MemberListPresenter initPresenter() {
        return new MemberListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @OnClick(R.id.mAddMemberLayout)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mAddMemberLayout) {
            doAddMemberClick();
        }
    }

    private void doAddMemberClick() {
        HouseEntity house = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (house == null || StringUtils.isEmpty(house.getHouseId())) {
            // Returns without a message when no house is saved.
            return;
        }
        // Only role "0" may open the add screen; any other role gets a toast.
        if ("0".equals(house.getUserRole())) {
            GoActivityUtils.startActivity(mContext, AddMemberActivity.class);
        } else {
            showtToast("只有管理员才能添加家庭成员");
        }
    }

    @Override
    public void showMemberList(List<MemberEntity> memList) {
        mAdapter.setList(memList);
    }

    @Override
    public void deleteSucess(MemberEntity member) {
        // Removes only the deleted member's row, wherever it now is, so the list is not fetched
        // again.
        mAdapter.remove(member);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the screen for its whole
        // life, including while another screen is on top.
        EventBus.getDefault().register(this);
        JAnalyticsInterface.onPageStart(this, "入住成员管理");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        JAnalyticsInterface.onPageEnd(this, "入住成员管理");
    }

    /**
     * MAIN mode delivers the event on the main thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MemberEvent event) {
        doMemberList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btnDelete) {
            showDeleteDialog(position);
        }
    }

    private void showDeleteDialog(int position) {
        HouseEntity house = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (house == null || StringUtils.isEmpty(house.getHouseId())) {
            return;
        }
        if ("0".equals(house.getUserRole())) {
            // The member is taken at the tap, so a list that changes before the confirmation
            // still deletes the tapped one.
            MemberEntity member = mAdapter.getItem(position);
            MaterialDialog mDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
            // The null arguments leave the resource id and extra settings unset, so the literal
            // text is used.
            mDialog.message(null, "确定删除吗？", null);
            mDialog.positiveButton(null, "确定", materialDialog -> {
                mPresenter.deleteMember(member);
                // The listener returns null because the dialog's callbacks expect a function with
                // no result.
                return null;
            });
            mDialog.negativeButton(null, "取消", materialDialog -> null);
            mDialog.show();
        } else {
            showtToast("只有管理员才能删除家庭成员");
        }

    }
}
