/*
 * Shows the community's lost-and-found notices as a paged vertical list with pull-to-refresh and
 * scroll-to-load-more. The activity keeps the page counter and answers the presenter's questions
 * about page, page size and community id. The presenter fetches a page and calls back into the
 * view methods here to fill or extend the adapter, toggle the empty layout and settle the
 * load-more footer. Refresh resets the counter to 1, load-more raises it before requesting, and a
 * failed request steps it back. Tapping a row opens that record's content in a web view.
 */
package com.normera.zhihuijia.ui.activity.service.lostfound;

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
import com.normera.zhihuijia.data.entity.LostFoundEntity;
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.adappter.LostFoundAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;

import java.util.List;

public class LostFoundActivity extends BaseActivity<LostFoundPresenter> implements LostFoundContact.View, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh_layout)
    SwipeRefreshLayout mSwipeLayout;

    LostFoundAdapter mAdapter;
    /**
     * Page number the next or current request asks for, starting at 1; the presenter treats 1 as a
     * refresh that replaces the list and any higher page as an append.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    protected void initView() {
        setModuleTitle("失物招领");

        mAdapter = new LostFoundAdapter(mContext);
        mAdapter.setEmptyView(R.layout.view_empty_layout);
        // With this off, scrolling does not trigger load-more while the first page is too short to
        // fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // Shows the spinner for the first load; page is still 1, so the presenter replaces the
        // list and stops the spinner when it answers.
        mSwipeLayout.setRefreshing(true);
        mPresenter.requestLostFoundList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected LostFoundPresenter initPresenter() {
        return new LostFoundPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lost_helper;
    }

    //加载到底
    @Override
    public void loadMoreEnd() {
        // Passing true hides the footer at the end instead of showing a no-more-data row.
        mAdapter.getLoadMoreModule().loadMoreEnd(true);
    }

    //设置是否启用加载更多
    @Override
    public void enableLoadMore(boolean enable) {
        mAdapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    //加载更多失败
    @Override
    public void loadMoreFail() {
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    //加载更多完成
    @Override
    public void loadMoreComplete() {
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    //刷新列表
    @Override
    public void refreshList(List dataList) {
        mAdapter.setList(dataList);
    }

    //加载更多
    @Override
    public void loadMoreList(List dataList) {
        mAdapter.addData(dataList);
    }

    //停止刷新
    @Override
    public void stopRefresh() {
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void reducePage() {
        // Undoes the step taken by onLoadMore after a failed request, e.g. 2 back to 1; after a
        // failed refresh, page stays at 1.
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

    //显示空白缺省页
    @Override
    public void showNoDataView() {
        showEmptyLayout("您所在小区暂未发布失物招领！");
    }

    //隐藏空白缺省页
    @Override
    public void hideNiDataView() {
        hideEmptyLayout();
    }

    @Override
    public String getCommunityId() {
        // Reads the stored house; with none saved this returns null, and that null is sent with
        // the request.
        HouseEntity locHouse = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (locHouse != null) {
            return locHouse.getCommunityId();
        } else {
            return null;
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before requesting, because the presenter reads the page from this view when it
        // builds the request.
        page = page + 1;
        mPresenter.requestLostFoundList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.requestLostFoundList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        LostFoundEntity entity = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        // The record's content is passed to the web view as its page address under the key url.
        bundle.putString("url", entity.getContent());
        GoActivityUtils.startActivity(mContext, WebViewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page timing for analytics starts here and ends in onDestroy under the same name.
        JAnalyticsInterface.onPageStart(this, "失物招领");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "失物招领");
    }
}
