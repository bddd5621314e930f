/*
 * Shows one repair request. It reads an id from the launching intent and asks
 * RepairDetailPresenter to fetch the record. When the result comes back through showRepairDetail,
 * it fills the status, phone, address and content views and a four-column picture grid. The
 * presenter reads the id back through getId, so id must be set before requestDetail runs, as
 * initView does. Page start and page end are reported to JAnalytics under the same page name in
 * onCreate and onDestroy.
 */
package com.normera.zhihuijia.ui.activity.service.repair;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.RepairEntity;
import com.normera.zhihuijia.ui.adappter.PicAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailActivity extends BaseActivity<RepairDetailPresenter> implements RepairDetailContact.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.addressTv)
    TextView addressTv;

    PicAdapter picAdapter;

    /**
     * Repair id from the intent extra "id". When it is null or empty, no request is made and the
     * views stay as the layout left them.
     */
    String id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    protected void initView() {
        setModuleTitle("报修详情");
        picAdapter = new PicAdapter(mContext);
        // Four columns, so five pictures fill one row of four and a second row of one.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(picAdapter);
        id = getIntent().getStringExtra("id");
        if (StringUtils.isNotEmpty(id)) {
            mPresenter.requestDetail();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected RepairDetailPresenter initPresenter() {
        return new RepairDetailPresenter(this);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void showRepairDetail(RepairEntity repairEntity) {
        // Exceptions while filling the views are printed and not rethrown, and the error layout
        // shows. Fields set before the failure keep their new values.
        try {
            // A null RepairEntity makes this first call throw, which lands in the catch below and
            // shows the error layout.
            phoneTv.setText(repairEntity.getPhone());
            addressTv.setText(repairEntity.getAddress());
            contentTv.setText(repairEntity.getContent());
            // Each status check puts the literal first, so a null status does not throw. "0" and
            // "1" get their own label and background. Any other value, null included, gets the
            // third label with the yellow background.
            if ("0".equals(repairEntity.getStatus())) {
                statusTv.setText("待处理");
                statusTv.setBackgroundResource(R.drawable.half_circle_red);
            } else if ("1".equals(repairEntity.getStatus())) {
                statusTv.setText("处理中");
                statusTv.setBackgroundResource(R.drawable.half_circle_gray);
            } else {
                statusTv.setText("已完成");
                statusTv.setBackgroundResource(R.drawable.half_circle_yellow);
            }
            String picUrl = repairEntity.getPicUrl();
            if (StringUtils.isNotEmpty(picUrl)) {
                // URLs are separated by commas, so "a.jpg,b.jpg" gives two items. split drops
                // trailing empty parts, so "a.jpg," gives one item, but ",a.jpg" keeps an empty
                // first item.
                String[] split = picUrl.split(",");
                List<String> pics = new ArrayList<>();
                for (String s : split) {
                    pics.add(s);
                }
                // Replaces the adapter's list. When picUrl is null or empty this step is skipped
                // and the grid keeps what it already had.
                picAdapter.setList(pics);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showErrorLayout();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsInterface.onPageStart(this, "报修详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "报修详情");
    }
}
