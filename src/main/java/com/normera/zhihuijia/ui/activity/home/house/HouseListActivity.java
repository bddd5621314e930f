/*
 * Shows the user's houses in a swipe-to-refresh list and lets them leave a house. initView builds
 * the adapter and starts the first load, pulling down reloads, and the presenter reports back
 * through showHouseList and stopRefresh. Tapping a row's delete button asks for confirmation. The
 * presenter's exitHouse call then returns to exitHouseSuccess with the same adapter position. Page
 * start and end are reported to analytics from onCreate and onDestroy.
 */
package com.normera.zhihuijia.ui.activity.home.house;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.events.ExitHouseEvent;
import com.normera.zhihuijia.ui.activity.start.login.LoginActivity;
import com.normera.zhihuijia.ui.adappter.HouseAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.AppManager;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseListActivity extends BaseActivity<HouseListPresenter> implements HouseListContact.View,
        SwipeRefreshLayout.OnRefreshListener,
        OnItemChildClickListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh_layout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Created in initView; initListener dereferences it, so it relies on initView having run
     * first.
     */
    HouseAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_list;
    }

    @Override
    protected void initView() {
        setModuleTitle("我的房屋");
        mAdapter = new HouseAdapter();
        // Child views trigger onItemChildClick only when registered here, so the delete button
        // must be listed for its taps to reach the handler.
        mAdapter.addChildClickViewIds(R.id.btnDelete);
        mAdapter.setEmptyView(R.layout.view_empty_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The spinner is switched on by hand because setRefreshing does not fire onRefresh; the
        // presenter turns it off through stopRefresh.
        mSwipeLayout.setRefreshing(true);
        mPresenter.requestHouse();
    }

    @Override
    protected void initListener() {
        mSwipeLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected HouseListPresenter initPresenter() {
        return new HouseListPresenter(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.requestHouse();
    }

    @Override
    public void showHouseList(List<HouseEntity> entityList) {
        mAdapter.setList(entityList);
    }

    @Override
    public void stopRefresh() {
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void exitHouseSuccess(int position) {
        // The position is the one captured when the dialog was shown, resolved against the adapter
        // again after the network call returns.
        HouseEntity item = mAdapter.getItem(position);
        // loc_house holds the stored current house, which is compared by houseId with the row
        // being left.
        HouseEntity locHouse = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        // Leaving the currently selected house logs the user out
        if (locHouse != null && item.getHouseId().equals(locHouse.getHouseId())) {
            clearAllLocData();
            // All activities are finished before the login screen opens, so back navigation cannot
            // return to screens that depended on the cleared data.
            AppManager.getAppManager().finishAllActivity();
            GoActivityUtils.startActivity(mContext, LoginActivity.class);
        } else {
            // When a different house is left, just this row is removed, and an ExitHouseEvent
            // tells subscribers that the user's houses changed.
            mAdapter.removeAt(position);
            EventBus.getDefault().post(new ExitHouseEvent());
        }
    }

    /**
     * Writes null under each stored key, wiping the user, user info, current house, banner, notice
     * and house VIP entries.
     */
    private void clearAllLocData() {
        SPUtils.saveObj2SP(mContext, null, "user");
        SPUtils.saveObj2SP(mContext, null, "user_info");
        SPUtils.saveObj2SP(mContext, null, "loc_house");
        SPUtils.saveObj2SP(mContext, null, "loc_banner");
        SPUtils.saveObj2SP(mContext, null, "loc_notice");
        SPUtils.saveObj2SP(mContext, null, "house_vip_info");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btnDelete) {
            showDeleteDialog(position);
        }
    }

    private void showDeleteDialog(final int position) {
        final HouseEntity item = mAdapter.getItem(position);
        // The button callbacks return null because the dialog's listener type expects a return
        // value that is not used here. The negative button does nothing beyond closing the dialog.
        MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.message(null, "确定退出" + item.getHouseFullName() + "吗？", null);
        dialog.positiveButton(null, "确定", materialDialog -> {
            mPresenter.exitHouse(item.getHouseId(), position);
            return null;
        });
        dialog.negativeButton(null, "取消", materialDialog -> {
            return null;
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsInterface.onPageStart(this, "我的房屋");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "我的房屋");
    }
}
