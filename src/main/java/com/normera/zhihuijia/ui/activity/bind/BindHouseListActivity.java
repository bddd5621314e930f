/*
 * Lists the houses the logged-in user may move into, lets them tick houses, and submits the ticked
 * set. initView builds a vertical list and asks the presenter for eligible houses by the stored
 * phone number, and the presenter answers through showBindHouseList. Row taps toggle each house's
 * check flag in place, and those flags are the only selection state. The submit button checks that
 * getSelectHouseIds is non-empty before calling requestCheckInHouse, and the presenter then reads
 * the same comma-joined ids back from this view. On success the screen posts a HouseEvent, opens
 * SelectClassActivity and closes itself.
 */
package com.normera.zhihuijia.ui.activity.bind;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.events.HouseEvent;
import com.normera.zhihuijia.ui.adappter.BindHouseListAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BindHouseListActivity  extends BaseActivity<BindHouseListPresenter> implements BindHouseListContact.View, OnItemClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the HouseEntity rows; their check flags are read by getSelectHouseIds and changed by
     * onItemClick.
     */
    BindHouseListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_house_list;
    }

    @Override
    protected void initView() {
        setModuleTitle("绑定房屋");

        mAdapter = new BindHouseListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // First load of eligible houses; onClickFailureResetButton repeats this same request as
        // the retry path.
        mPresenter.requestEnableCheckInHouseList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected BindHouseListPresenter initPresenter() {
        return new BindHouseListPresenter(this);
    }




    @OnClick({R.id.submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // getSelectHouseIds returns null when no row is ticked, so submission stops here with a
        // prompt to select at least one house.
        if (StringUtils.isEmpty(getSelectHouseIds())){
            showtToast("请至少选择一个房屋！");
            return;
        }
        // The presenter pulls the ids back through getSelectHouseIds, so the rows ticked at this
        // moment are what gets sent.
        mPresenter.requestCheckInHouse();
    }

    @Override
    public String getPhone() {
        // Reads the user object saved under the key "user"; with none stored an empty string is
        // returned and passed on to the list request unchanged.
        UserEntity userEntity = (UserEntity) SPUtils.getObjFromSp(mContext, "user");
        if (userEntity != null) {
            return userEntity.getPhone();
        }
        return "";
    }

    @Override
    public String getSelectHouseIds() {
        // Joins the ids of checked rows in list order and trims the trailing comma, e.g. rows 12
        // (checked), 20 (unchecked), 30 (checked) build "12,30," and return "12,30"; with nothing
        // checked it returns null rather than an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (HouseEntity houseEntity : mAdapter.getData()) {
            if (houseEntity.isCheck()){
                stringBuffer.append(houseEntity.getHouseId()).append(",");
            }
        }
        if (stringBuffer.length() > 0){
            return stringBuffer.substring(0,stringBuffer.length() - 1);
        }else {
            return null;
        }
    }

    /**
     * 显示可入住的房屋列表
     * @param houseEntities
     */
    @Override
    public void showBindHouseList(List<HouseEntity> houseEntities) {
        // Preselects the first house so a user with one house can submit at once; the guard keeps
        // an empty list from failing on get(0).
        if (houseEntities.size() > 0) {
            houseEntities.get(0).setCheck(true);
        }
        mAdapter.setList(houseEntities);
    }


    /**
     * 入住成功
     */
    @Override
    public void checkInSuccess() {
        showtToast("入住成功！");
        // Notifies EventBus subscribers of the house change before this screen leaves.
        EventBus.getDefault().post(new HouseEvent());
        GoActivityUtils.startActivity(mContext,SelectClassActivity.class);
        finish();
    }


    @Override
    protected void onClickFailureResetButton(View view) {
        mPresenter.requestEnableCheckInHouseList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int postion) {
        HouseEntity houseEntity =  mAdapter.getItem(postion);
        // Flips the flag on the adapter's own item, then redraws only that row.
        houseEntity.setCheck(!houseEntity.isCheck());
        mAdapter.notifyItemChanged(postion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //页面起始位置处添加
        JAnalyticsInterface.onPageStart(this, "绑定房屋");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面结束位置处添加
        JAnalyticsInterface.onPageEnd(this, "绑定房屋");
    }
}
