/*
 * Shows the user's messages as a paged, pull-to-refresh list and opens the target of a tapped
 * message. The page field is the paging cursor, and the presenter reads it through getPage and
 * getPageSize. A refresh resets it to 1, load-more increments it, and reducePage rolls it back
 * after a failed request. The presenter then calls refreshList for page 1 and loadMoreList for
 * later pages, together with the load-more and swipe-state methods here. Tapping a message marks
 * it read both locally and on the server, and a successful server update is broadcast as a
 * MsgEvent.
 */
package com.normera.zhihuijia.ui.activity.home.msg;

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
import com.normera.zhihuijia.data.entity.MsgEntity;
import com.normera.zhihuijia.events.MsgEvent;
import com.normera.zhihuijia.ui.activity.bind.ClassVipPayActivity;
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.adappter.MsgListAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgListActivity extends BaseActivity<MsgListPresenter> implements MsgListContact.View, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    MsgListAdapter mAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swiperefresh_layout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * This is the 1-based page index sent to the server, and it is never lowered below 1.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    protected void initView() {
        setModuleTitle("我的消息");
        mAdapter = new MsgListAdapter();
        mAdapter.setEmptyView(R.layout.view_empty_layout);
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // The spinner is shown by hand because this first request is not started by a swipe; the
        // presenter turns it off through stopRefresh.
        mSwipeLayout.setRefreshing(true);
        mPresenter.requestMsgList();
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
    protected MsgListPresenter initPresenter() {
        return new MsgListPresenter(this);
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
        // The guard keeps page at 1 when page 1 itself fails. For example, if page 3 fails, page
        // returns to 2, so the next load-more asks for page 3 again.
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
        showEmptyLayout("暂无数据");
    }

    @Override
    public void hideNiDataView() {
        hideEmptyLayout();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request because the presenter reads it through
        // getPage; after page 2 has loaded, this asks for page 3.
        page++;
        mPresenter.requestMsgList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.requestMsgList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MsgEntity msgEntity = mAdapter.getItem(position);
        // A goType of "0" opens the message's relUrl in a web view under the key "url", and "1"
        // opens ClassVipPayActivity. Any other value opens nothing, but the message is still
        // marked read.
        if ("0".equals(msgEntity.getGoType())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", msgEntity.getRelUrl());
            GoActivityUtils.startActivity(mContext, WebViewActivity.class, bundle);
        } else if ("1".equals(msgEntity.getGoType())) {
            GoActivityUtils.startActivity(mContext, ClassVipPayActivity.class);
        }

        // The row is marked read and redrawn before the server replies, so the list changes at
        // once even if the server update later fails.
        msgEntity.setIsRead("1");
        mAdapter.notifyItemChanged(position);
        mPresenter.requestSetMsgRead(msgEntity.getId());

    }

    @Override
    public void updateMsgReadSuccess() {
        EventBus.getDefault().post(new MsgEvent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsInterface.onPageStart(this, "我的消息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "我的消息");
    }
}
