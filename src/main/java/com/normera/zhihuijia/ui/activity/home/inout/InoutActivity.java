/*
 * Shows a house's faces registered for entry and exit and a grid of recommended equities, and lets
 * the user add, open, delete or toggle the pass state of a face. initView sets up both lists and
 * asks InoutPresenter for data. The presenter answers through refreshList, deleteSucess,
 * showRecommEquity and stopRefresh. The face list folds to three rows behind a footer, and
 * clicking that footer shows the whole list kept in currDatas. A swipe or a FaceEvent on the
 * EventBus reloads the faces.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.FaceEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.HouseVipEntity;
import com.normera.zhihuijia.events.FaceEvent;
import com.normera.zhihuijia.ui.activity.comm.EquityDetailActivity;
import com.normera.zhihuijia.ui.adappter.EquityAdapter;
import com.normera.zhihuijia.ui.adappter.FaceAdater;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InoutActivity extends BaseActivity<InoutPresenter> implements InoutContact.View,
        OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener, OnItemClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mEquityRecyclerView)
    RecyclerView mEquityRecyclerView;

    @BindView(R.id.swiperefresh_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.fitView)
    View fitView;

    /**
     * Face rows. Their child-click ids are registered in initView and dispatched in
     * onItemChildClick.
     */
    FaceAdater mAdapter;
    EquityAdapter mEquityAdapter;
    /**
     * Starts at 1. onRefresh resets it, onLoadMore raises it, and reducePage lowers it but never
     * below 1.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Footer that unfolds the hidden faces. It is inflated once in initView and then attached or
     * removed by refreshList and by its own tip click.
     */
    View footView;
    TextView footTipTv;
    /**
     * Full face list from the last refresh, while the adapter may hold only its first three rows.
     * The footer click and deleteSucess both read it.
     */
    List currDatas;


    @Override
    protected void initView() {
        hideHeadView();
        // Inflated with no parent, so getParent stays null until the adapter adds it, and
        // refreshList relies on that test.
        footView = LayoutInflater.from(this).inflate(R.layout.footview_intout, null);
        footTipTv = footView.findViewById(R.id.tipTv);
        mAdapter = new FaceAdater(mContext);
        // Only these ids reach onItemChildClick, so any new clickable view in a row must be listed
        // here as well.
        mAdapter.addChildClickViewIds(R.id.passingImg, R.id.btnDelete, R.id.itemLayout, R.id.picImg);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mEquityAdapter = new EquityAdapter(mContext);
        mEquityAdapter.setOnItemClickListener(this);
        mEquityRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mEquityRecyclerView.setAdapter(mEquityAdapter);
        // The spinner is turned on before the first request and turned off by stopRefresh when the
        // presenter's face request ends.
        mSwipeLayout.setRefreshing(true);
        mPresenter.requestFaceList();
        mPresenter.requestRecommEquity();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);
        mSwipeLayout.setOnRefreshListener(this);
        // Unfolds the list by dropping the footer and giving the adapter the full list kept by the
        // last refreshList.
        footTipTv.setOnClickListener(view -> {
            mAdapter.removeAllFooterView();
            mAdapter.setList(currDatas);
        });
    }


    @Override
    protected InoutPresenter initPresenter() {
        return new InoutPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inout;
    }

    @OnClick({R.id.bgLayout, R.id.backImg})
    public void onViewClicked(View view) {
        // bgLayout opens the add-face screen. backImg closes this one.
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.bgLayout:
                GoActivityUtils.startActivity(mContext, AddFaceActivity.class);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so FaceEvent reaches onMessageEvent only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // fitView takes the status bar's height under the transparent status bar, so content does
        // not slide beneath it.
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarView(fitView).init();
        // The onPageEnd in onDestroy uses the same page name, so the two analytics calls match.
        JAnalyticsInterface.onPageStart(this, "出入管理");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        JAnalyticsInterface.onPageEnd(this, "出入管理");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FaceEvent event) {
        // Runs on the main thread, so it can start the same reload as a swipe.
        onRefresh();
    }


    @Override
    public void loadMoreComplete() {
    }

    @Override
    public void loadMoreEnd() {
        // Passing true hides the load-more view instead of showing an end-of-list row.
        mAdapter.getLoadMoreModule().loadMoreEnd(true);
    }

    @Override
    public void loadMoreFail() {
    }


    @Override
    public void stopRefresh() {
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void enableLoadMore(boolean enable) {

    }

    @Override
    public void reducePage() {
        // Keeps page at 1 or above when a failed page has to be rolled back.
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

    }

    @Override
    public void hideNiDataView() {

    }

    @Override
    public void loadMoreList(List datas) {
        mAdapter.addData(datas);
    }

    @Override
    public void refreshList(List datas) {
        currDatas = datas;
        // With more than three faces, only the first three are shown and the footer counts the
        // rest. For example, 5 faces show rows 0 to 2 and the tip reports 2 more. The getParent
        // check stops the footer being added twice on repeated refreshes. With three or fewer
        // faces, the footer is removed and all of them are shown.
        if (datas.size() > 3) {
            if (footView.getParent() == null) mAdapter.addFooterView(footView);
            footTipTv.setText("展开查看剩余" + (datas.size() - 3) + "个出入成员V");
            mAdapter.setList(datas.subList(0, 3));
        } else {
            mAdapter.removeAllFooterView();
            mAdapter.setList(datas);
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.requestFaceList();
    }


    @Override
    public void onRefresh() {
        // page returns to 1 before the request. onMessageEvent calls this method too.
        page = 1;
        mPresenter.requestFaceList();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position is a row in the adapter, so while the list is folded it falls among the three
        // shown rows.
        switch (view.getId()) {
            case R.id.btnDelete:
                showDeleteDialog(position);
                break;
            case R.id.itemLayout:
            case R.id.picImg:
                doGoFaceDetail(position);
                break;
            case R.id.passingImg:
                showChangePassStatusDialog(position);
                break;
        }
    }

    private void doGoFaceDetail(int position) {
        Bundle bundle = new Bundle();
        FaceEntity faceEntity = mAdapter.getItem(position);
        // The detail screen receives the whole FaceEntity as a Serializable under the key "face".
        bundle.putSerializable("face", faceEntity);
        GoActivityUtils.startActivity(mContext, FaceDetailActivity.class, bundle);
    }

    private void showChangePassStatusDialog(int position) {
        MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.message(null, "确定需要修改通行状态吗？", null);
        dialog.positiveButton(null, "确定", materialDialog -> {
            FaceEntity faceEntity = mAdapter.getItem(position);
            // Flips the state: "0" becomes "1", and any other value, null included, becomes "0".
            // The row changes and redraws at once, and the server call goes out without the row
            // waiting for its reply.
            faceEntity.setUserEnterStatus("0".equals(faceEntity.getUserEnterStatus()) ? "1" : "0");
            mPresenter.requestUpdatePassing(faceEntity.getId(), faceEntity.getUserEnterStatus());
            mAdapter.notifyItemChanged(position);
            return null;
        });
        dialog.negativeButton(null, "取消", materialDialog -> null);
        dialog.show();
    }

    private void showDeleteDialog(int position) {
        MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.message(null, "确定删除吗？", null);
        dialog.positiveButton(null, "确定", materialDialog -> {
            FaceEntity faceEntity = mAdapter.getItem(position);
            // The row is not removed here. The position captured when the dialog opened goes
            // through the presenter and comes back to deleteSucess.
            mPresenter.deleteFace(faceEntity.getId(), position);
            return null;
        });
        dialog.negativeButton(null, "取消", materialDialog -> null);
        dialog.show();
    }


    @Override
    public void deleteSucess(int position) {
        // Runs only after a successful delete. On failure the row stays. The face also leaves the
        // list that the footer unfolds.
        currDatas.remove(mAdapter.getItem(position));
        mAdapter.removeAt(position);
    }

    @Override
    public String getClassId() {
        // Class id from the stored house membership object, or null when none is stored. The
        // presenter sends it with the equity request.
        HouseVipEntity houseVipEntity = (HouseVipEntity) SPUtils.getObjFromSp(mContext, "house_vip_info");
        if (houseVipEntity != null) {
            return houseVipEntity.getClassId();
        }
        return null;
    }

    @Override
    public String getHouseId() {
        // House id of the locally stored house, or null when none is stored. Both presenter
        // requests send it.
        HouseEntity houseEntity = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (houseEntity != null) {
            return houseEntity.getHouseId();
        }
        return null;
    }

    @Override
    public void showRecommEquity(List recordsBeans) {
        mEquityAdapter.setList(recordsBeans);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        Bundle bundle = new Bundle();
        // The detail screen gets the equity's id and its content, the content passed under the key
        // "url".
        bundle.putString("id", mEquityAdapter.getItem(position).getId());
        bundle.putString("url", mEquityAdapter.getItem(position).getEquityContent());
        GoActivityUtils.startActivity(mContext, EquityDetailActivity.class, bundle);
    }
}
