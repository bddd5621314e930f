/*
 * Lists the user's coupons with pull-to-refresh and paged loading. The activity owns the page
 * counter, and the presenter reads it through getPage and getPageSize. The presenter answers with
 * refreshList or loadMoreList and the load-more state calls. Refresh resets the page to 1, and
 * load-more increments it before each requestCouponList. reducePage lets a failed load step back.
 */
package com.normera.zhihuijia.ui.activity.my.card;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.adappter.CouponAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;

import java.util.List;

/**
 *我的卡券
 */
public class CouponActivity extends BaseActivity<CouponPresenter> implements CouponContact.View, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh_layout)
    SwipeRefreshLayout mSwipeLayout;

    CouponAdapter mAdapter;

    /**
     * Page 1 is the first page. Every requestCouponList call here sets or keeps the page first, so
     * getPage returns the page being asked for.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    protected void initView() {
        setModuleTitle("我的卡券");
        mAdapter = new CouponAdapter(mContext);
        mAdapter.setEmptyView(R.layout.view_empty_layout);
        // A first page shorter than the screen does not trigger load-more on its own.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The spinner is shown by hand for the first load; stopRefresh hides it.
        mSwipeLayout.setRefreshing(true);
        mPresenter.requestCouponList();
    }

    @Override
    protected void initListener() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        // Reuses activity_lost_helper, which must contain mRecyclerView and swiperefresh_layout
        // for the bindings.
        return R.layout.activity_lost_helper;
    }

    @Override
    protected CouponPresenter initPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public void loadMoreEnd() {
        // true hides the end-of-list footer instead of showing a no-more message.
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
        // The page never goes below 1. Example: loading page 3 fails, reducePage gives 2, and the
        // next load-more asks for page 3 again.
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
        showEmptyLayout("您暂无任何卡券！");
    }

    @Override
    public void hideNiDataView() {
        hideEmptyLayout();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so that getPage already returns the next page.
        page++;
        mPresenter.requestCouponList();
    }

    @Override
    public void onRefresh() {
        // Starts again from the first page; refreshList then replaces the whole list.
        page = 1;
        mPresenter.requestCouponList();
    }
}
