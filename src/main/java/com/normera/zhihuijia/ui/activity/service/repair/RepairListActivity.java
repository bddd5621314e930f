/*
 * Shows a paged list of repair requests for the community stored in preferences, with
 * pull-to-refresh, load-more, and an add button that opens AddRepairActivity. The activity owns
 * the paging state, and RepairListPresenter reads it through getPage and getPageSize on each
 * request. For that reason page must be set before requestRepairList is called: onRefresh sets it
 * to 1, onLoadMore adds 1, and reducePage rolls it back after a failure. A RepairEvent on the
 * EventBus triggers the same refresh, and tapping a row opens RepairDetailActivity with that row's
 * id.
 */
package com.normera.zhihuijia.ui.activity.service.repair;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.events.RepairEvent;
import com.normera.zhihuijia.ui.adappter.RepairAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairListActivity extends BaseActivity<RepairListPresenter> implements RepairListContact.View, OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh_layout)
    SwipeRefreshLayout mSwipeLayout;
    RepairAdapter mAdapter;

    /**
     * Counts from 1. Page 1 makes the presenter replace the list, and any higher page makes it
     * append.
     */
    private int page = 1;
    /**
     * Sent with every request and never changed while the activity runs.
     */
    private int pageSize = 15;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_list;
    }

    @Override
    protected void initView() {
        setModuleTitle("在线报修");
        setRightTitle("添加");
        mAdapter = new RepairAdapter(mContext);
        mAdapter.setEmptyView(R.layout.view_empty_layout);
        // Load-more does not trigger while the rows do not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Shows the spinner for the first load. The presenter stops it through stopRefresh when
        // the response or the error arrives.
        mSwipeLayout.setRefreshing(true);
        mPresenter.requestRepairList();
    }

    @Override
    protected void initListener() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected RepairListPresenter initPresenter() {
        return new RepairListPresenter(this);
    }

    @Override
    public void loadMoreEnd() {
        // Passing true hides the load-more footer instead of showing an end-of-list footer.
        mAdapter.getLoadMoreModule().loadMoreEnd(true);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        mAdapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    @Override
    public void loadMoreFail() {
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadMoreComplete() {
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void refreshList(List list) {
        mAdapter.setList(list);
    }

    @Override
    public void loadMoreList(List list) {
        mAdapter.addData(list);
    }

    @Override
    public void stopRefresh() {
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void reducePage() {
        // Never goes below 1. A failed page-3 load drops back to 2, so the next load-more asks for
        // 3 again, while a failed refresh stays at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public Integer getPage() {
        return page;
    }

    @Override
    public Integer getPageSize() {
        return pageSize;
    }

    @Override
    public String getCommunityId() {
        // Reads the saved house under "loc_house". With nothing saved this returns null, and the
        // request goes out with a null community id.
        HouseEntity locHouse = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        return locHouse != null ? locHouse.getCommunityId() : null;
    }

    @Override
    public void showNoDataView() {
        showEmptyLayout("您还没有发布任何报修，点击右上角发布吧！");
    }

    @Override
    public void hideNiDataView() {
        hideEmptyLayout();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request because the presenter reads the page from this activity.
        // On failure, onError undoes it through reducePage.
        page++;
        mPresenter.requestRepairList();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the presenter replace the list and stop the refresh spinner.
        page = 1;
        mPresenter.requestRepairList();
    }

    @Override
    protected void onClickRightTvButton(View v) {
        GoActivityUtils.startActivity(mContext, AddRepairActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so RepairEvent refreshes arrive only
        // while this activity exists.
        EventBus.getDefault().register(this);
        JAnalyticsInterface.onPageStart(this, "在线报修");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        JAnalyticsInterface.onPageEnd(this, "在线报修");
    }

    /**
     * Delivered on the main thread, so it can drive the adapter and the page state directly. It
     * reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RepairEvent event) {
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Key "id" is the extra that RepairDetailActivity reads in initView.
        bundle.putString("id", mAdapter.getItem(position).getId());
        GoActivityUtils.startActivity(mContext, RepairDetailActivity.class, bundle);
    }
}
