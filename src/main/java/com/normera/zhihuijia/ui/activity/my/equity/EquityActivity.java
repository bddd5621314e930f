/*
 * Screen that lists equity entries in a vertical RecyclerView with pull-to-refresh. initView
 * builds the adapter and starts the first request, and onRefresh repeats the same request. The
 * presenter reads the class id and house id back from this view, which takes them from the object
 * stored under "house_vip_info". The list comes back through shpwAllEquity, and the spinner stops
 * through stopRefresh. Analytics page start and end calls are tied to onCreate and onDestroy.
 */
package com.normera.zhihuijia.ui.activity.my.equity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.AllEquityEntity;
import com.normera.zhihuijia.data.entity.HouseVipEntity;
import com.normera.zhihuijia.ui.adappter.AllEquityAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.SPUtils;

import java.util.List;

public class EquityActivity extends BaseActivity<EquityPresenter> implements EquityContact.View,SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh_layout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Holds the rows shown; each result replaces its list through setList.
     */
    AllEquityAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_equity;
    }

    @Override
    protected void initView() {
        setModuleTitle("权益中心");

        mAdapter = new AllEquityAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The first load starts as soon as the list is wired; the empty, error and loading layouts
        // are driven by the presenter.
        mPresenter.requestAllEquity();
    }

    @Override
    protected void initListener() {
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected EquityPresenter initPresenter() {
        return new EquityPresenter(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.requestAllEquity();
    }

    @Override
    public void shpwAllEquity(List<AllEquityEntity> mList) {
        mAdapter.setList(mList);
    }

    /**
     * Falls back to "1" when no house VIP object is stored, so the request still carries a class
     * id.
     */
    @Override
    public String getClassId() {
        // The stored object is cast to HouseVipEntity, so the value saved under this key must be
        // of that type.
        HouseVipEntity houseVipEntity = (HouseVipEntity) SPUtils.getObjFromSp(mContext,"house_vip_info");
        if(houseVipEntity==null){
            return "1";
        }
        return houseVipEntity.getClassId();
    }

    /**
     * Returns an empty string rather than null when nothing is stored.
     */
    @Override
    public String getHouseId() {
        HouseVipEntity houseVipEntity = (HouseVipEntity) SPUtils.getObjFromSp(mContext,"house_vip_info");
        if(houseVipEntity == null){
            return "";
        }
        return houseVipEntity.getHouseId();
    }

    @Override
    public void stopRefresh() {
        // Called by the presenter when a request ends, on success or failure, to hide the
        // pull-to-refresh spinner.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsInterface.onPageStart(this,"权益中心");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this,"权益中心");
    }
}
