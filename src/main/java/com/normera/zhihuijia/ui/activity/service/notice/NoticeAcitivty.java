/*
 * Shows a paged, pull-to-refresh list of notices for the community saved as the current house, and
 * opens a tapped notice's content in a web view. The activity owns the page counter. Swipe-refresh
 * resets it to 1 and scrolling to the end increments it, and both then call the presenter. The
 * presenter reads page, page size and community id back through the view methods, then drives the
 * list, the empty view and the load-more state through the callbacks below. A failed request rolls
 * the counter back through reducePage.
 */
package com.normera.zhihuijia.ui.activity.service.notice;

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
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.adappter.NoticeAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;

import java.util.List;

/**
 *物业公告
 */
public class NoticeAcitivty extends BaseActivity<NoticePresenter> implements NoticeContact.View, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh_layout)
    SwipeRefreshLayout mSwipeLayout;

    NoticeAdapter mAdapter;

    /**
     * 1-based page number sent with each request; the presenter treats page 1 as a refresh that
     * replaces the list and any other value as a page to append.
     */
    private int page = 1;
    /**
     * Number of records asked for in each request.
     */
    private int pageSize = 15;

    @Override
    protected void initView() {
        setModuleTitle("物业公告");
        mAdapter = new NoticeAdapter();
        mAdapter.setEmptyView(R.layout.view_empty_layout);
        // Stops load-more from firing when the first page doesn't fill the screen, so a short list
        // doesn't request page 2 by itself.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Shows the spinner before the first request; stopRefresh clears it once the presenter
        // gets a reply or an error.
        mSwipeLayout.setRefreshing(true);
        mPresenter.requestNoticeList();

    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lost_helper;
    }

    @Override
    protected NoticePresenter initPresenter() {
        return new NoticePresenter(this);
    }

    @Override
    public void loadMoreEnd() {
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
        // Keeps the counter at 1 or above. Example: loading page 3 fails, the counter drops back
        // to 2, and the next scroll asks for page 3 again.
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
    public void showNoDataView() {
        showEmptyLayout("您所在小区物业暂未发布任何公告！");
    }

    @Override
    public void hideNiDataView() {
        hideEmptyLayout();
    }

    @Override
    public String getCommunityId() {
        // Reads the house stored under "loc_house"; when none is stored the method returns null,
        // and that null goes unchanged into the request.
        HouseEntity houseEntity = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (houseEntity != null) {
            return houseEntity.getCommunityId();
        }
        return null;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request because the presenter reads the page through getPage;
        // onError undoes it.
        page++;
        mPresenter.requestNoticeList();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the presenter replace the list instead of appending to it.
        page = 1;
        mPresenter.requestNoticeList();
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Bundle mBundle = new Bundle();
        // The item's content field is passed to the web view as its URL.
        mBundle.putString("url", mAdapter.getItem(position).getContent());
        GoActivityUtils.startActivity(mContext, WebViewActivity.class, mBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics page start and end are paired across onCreate and onDestroy under the same
        // page name.
        JAnalyticsInterface.onPageStart(this, "物业公告");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "物业公告");
    }
}
