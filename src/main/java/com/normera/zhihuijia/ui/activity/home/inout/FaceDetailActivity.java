/*
 * Shows a face record's picture and the devices in the current community, and lets the user
 * re-send the face to one device. initView reads the FaceEntity from the "face" intent extra,
 * loads its picture, sets up the list and starts the first device request with the spinner shown.
 * A swipe repeats the request. The presenter fills the list with showDeviceList and ends the
 * spinner with stopRefresh. Tapping a row's status view opens a confirmation dialog; confirming
 * re-pushes this face to that device, and success shows a notice dialog.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.DeviceEntity;
import com.normera.zhihuijia.data.entity.FaceEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.ui.adappter.FaceDetailAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.SPUtils;

import java.util.List;

public class FaceDetailActivity extends BaseActivity<FaceDetailPresenter> implements FaceDetailContact.View, SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.addImg)
    ImageView addImg;
    FaceDetailAdapter mAdapter;
    /**
     * Null when the "face" extra is missing; in that case no picture loads and confirming a
     * re-push does nothing.
     */
    FaceEntity faceEntity;

    @Override
    protected void initView() {
        setModuleTitle("无法出行解决方案");
        faceEntity = (FaceEntity) getIntent().getSerializableExtra("face");
        if (faceEntity != null) {
            Glide.with(mContext).load(faceEntity.getPicUrl()).apply(new RequestOptions().error(R.mipmap.icon_add_img)).into(addImg);
        }

        mAdapter = new FaceDetailAdapter();
        // Registers statusTv so that taps on it reach onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.statusTv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Shows the spinner for the first load, which is not started by a swipe; stopRefresh turns
        // it off when the request ends.
        mSwipeLayout.setRefreshing(true);
        mPresenter.requestDevice();
    }

    @Override
    protected void initListener() {
        // mAdapter is created in initView, so this needs initView to have run first.
        mSwipeLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected FaceDetailPresenter initPresenter() {
        return new FaceDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_detail;
    }

    @Override
    public String getCommunityId() {
        HouseEntity house = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (house != null) {
            return house.getCommunityId();
        } else {
            return null;
        }
    }

    @Override
    public void showDeviceList(List<DeviceEntity> data) {
        // setList replaces the whole list on every load, including loads triggered by a refresh.
        mAdapter.setList(data);
    }

    @Override
    public void onRefresh() {
        mPresenter.requestDevice();
    }

    @Override
    public void stopRefresh() {
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void pushSuccess() {
        MaterialDialog successDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        successDialog.message(null, "推送指令下发成功，请耐心等待2分钟左右再尝试", null);
        // These dialog callbacks return null to satisfy the Kotlin function type that
        // MaterialDialog expects.
        successDialog.positiveButton(null, "我知道了", dialog -> {
            return null;
        });
        successDialog.show();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.statusTv) {
            showSureDialog(position);
        }
    }

    private void showSureDialog(int position) {
        // The item is captured when the dialog opens, so the confirm button targets the row that
        // was tapped.
        DeviceEntity item = mAdapter.getItem(position);
        MaterialDialog confirmDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        confirmDialog.message(null, "确定要重新下发人脸图片到此设备上吗？", null);
        confirmDialog.positiveButton(null, "确定", dialog -> {
         // Does nothing when no face record was passed in.
         if (faceEntity!=null){   mPresenter.requestRePushFace(faceEntity.getId(),item.getId());
         }
            return null;
        });
        confirmDialog.negativeButton(null,"取消",(dialog)->{
            return null;
        });
        confirmDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsInterface.onPageStart(this,"无法出行解决方案");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this,"无法出行解决方案");
    }
}
