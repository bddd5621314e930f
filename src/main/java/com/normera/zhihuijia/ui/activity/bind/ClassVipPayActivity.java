/*
 * Sells a family service package for one house. initView requests the package class and the user's
 * house list, and showHouseInfo requests the status of the current house. currHouse is the shared
 * state: it is restored from the "loc_house" stored object, otherwise taken from the first listed
 * house, changed through the house-switch dialog, and read by getHouseId when ordering. Submitting
 * opens a payment-method dialog whose chosen index goes to requestCreateOrder. The presenter
 * answers with showAliPayDialg or showWxPayDialg, and a successful payment refreshes the status,
 * posts a PayEvent and offers a way home or to the equity page.
 */
package com.normera.zhihuijia.ui.activity.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jpay.alipay.Alipay;
import com.jpay.alipay.JPay;
import com.jpay.wxpay.WeiXinPay;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.DoorClassEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.HouseVipEntity;
import com.normera.zhihuijia.data.entity.VipPayEntity;
import com.normera.zhihuijia.data.entity.WxResult;
import com.normera.zhihuijia.events.PayEvent;
import com.normera.zhihuijia.ui.activity.MainActivity;
import com.normera.zhihuijia.ui.activity.my.equity.EquityActivity;
import com.normera.zhihuijia.ui.adappter.ClassVipPayAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.greenrobot.eventbus.EventBus;

public class ClassVipPayActivity extends BaseActivity<ClassVipPayPresneter> implements ClassVipPayContact.View, OnItemClickListener {

    @BindView(R.id.fitView)
    View fitView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.houseNameTv)
    TextView houseNameTv;
    @BindView(R.id.calssDescImg)
    ImageView calssDescImg;
    @BindView(R.id.houseStatusTv)
    TextView houseStatusTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_vip_pay;
    }

    /**
     * Holds the three package options; its checked entry supplies getDateType and the duration
     * shown in the payment dialog.
     */
    ClassVipPayAdapter mAdapter;
    /**
     * House being paid for; null until it is restored from storage or the first house list
     * arrives.
     */
    HouseEntity currHouse;
    /**
     * Full house list used by the switch dialog; null until showMyHouseList runs.
     */
    List<HouseEntity> houseEntityList;

    @Override
    protected void initView() {
        // The layout has its own header with backImg, so the shared header is hidden.
        hideHeadView();
        mAdapter = new ClassVipPayAdapter();
        mAdapter.setOnItemClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.requestDoorClass();
        mPresenter.requestHouseList();
        // A house stored earlier takes precedence; showMyHouseList only fills currHouse while it
        // is still null.
        currHouse = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        showHouseInfo();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected ClassVipPayPresneter initPresenter() {
        return new ClassVipPayPresneter(this);
    }

    @Override
    public void showMyHouseList(List<HouseEntity> arrLists) {
        houseEntityList = arrLists;
        // The first house is only a fallback, e.g. with no stored house and a list [A, B], A is
        // shown and its status is requested; a stored or already chosen house is kept.
        if (houseEntityList != null && houseEntityList.size() > 0 && currHouse == null) {
            currHouse = houseEntityList.get(0);
            showHouseInfo();
        }
    }


    /**
     * 房屋开通详情
     *
     * @param houseVipEntity
     */
    @Override
    public void showHouseVipInfo(HouseVipEntity houseVipEntity) {
        // A null result leaves the status label unchanged.
        if (houseVipEntity != null) {
            // Label mapping: classId "1" always shows the gray not-in-effect label; any other
            // class shows the red in-effect label only when isExpire is "0", and gray otherwise.
            if ("1".equals(houseVipEntity.getClassId())) {
                houseStatusTv.setText("家庭版-未生效");
                houseStatusTv.setBackgroundResource(R.drawable.half_circle_gray);
            } else {
                //生效
                if ("0".equals(houseVipEntity.getIsExpire())) {
                    houseStatusTv.setText("家庭版-生效中");
                    houseStatusTv.setBackgroundResource(R.drawable.half_circle_red);
                } else {
                    houseStatusTv.setText("家庭版-未生效");
                    houseStatusTv.setBackgroundResource(R.drawable.half_circle_gray);
                }
            }

        }
    }

    @Override
    public void showClass(DoorClassEntity doorClassEntity) {
        //图片
        Glide.with(mContext).load(doorClassEntity.getClassPicDesc()).apply(new RequestOptions()
                .error(R.mipmap.icon_default)
        ).into(calssDescImg);


        //价格
        List<VipPayEntity> list = new ArrayList<>();
        // Builds three fixed options, monthly, quarterly and yearly, each with its new and old
        // price from the class entity and a dateType of "0", "1" or "2" that getDateType later
        // returns.
        VipPayEntity vipPayEntity1 = new VipPayEntity();
        vipPayEntity1.setDay("月包");
        vipPayEntity1.setDayDesc("1个月");
        vipPayEntity1.setPrice(doorClassEntity.getmNPrice());
        vipPayEntity1.setOldPrice(doorClassEntity.getmOPrice());
        vipPayEntity1.setDateType("0");
        VipPayEntity vipPayEntity2 = new VipPayEntity();
        vipPayEntity2.setDay("季包");
        vipPayEntity2.setDayDesc("3个月");
        vipPayEntity2.setPrice(doorClassEntity.getqNPrice());
        vipPayEntity2.setOldPrice(doorClassEntity.getqOPrice());
        // The quarterly option starts checked, so a package is already selected when the grid
        // first appears.
        vipPayEntity2.setCheck(true);
        vipPayEntity2.setDateType("1");
        VipPayEntity vipPayEntity3 = new VipPayEntity();
        vipPayEntity3.setDay("年包");
        vipPayEntity3.setDayDesc("12个月");
        vipPayEntity3.setPrice(doorClassEntity.getyNPrice());
        vipPayEntity3.setOldPrice(doorClassEntity.getyOPrice());
        vipPayEntity3.setDateType("2");
        list.add(vipPayEntity1);
        list.add(vipPayEntity2);
        list.add(vipPayEntity3);
        mAdapter.setList(list);

    }

    @Override
    public String getDateType() {
        return mAdapter.getCheckInfo().getDateType();
    }

    @Override
    public String getHouseId() {
        // Null while no house is known; doSubmitClick refuses to open the payment dialog in that
        // state.
        return currHouse == null ? null : currHouse.getHouseId();
    }

    @Override
    public void showAliPayDialg(String payInfo) {
        // Hands the payInfo string from the presenter to the Alipay wrapper; only success reaches
        // paySuccess, while errors and cancel just show a toast.
        Alipay.getInstance(this).startAliPay(payInfo, new JPay.AliPayListener() {
            @Override
            public void onPaySuccess() {
                paySuccess();
            }

            @Override
            public void onPayError(int error_code, String message) {
                showtToast("支付失败+" + message);
            }

            @Override
            public void onPayCancel() {
                showtToast("支付取消");
            }
        });

    }

    /**
     * 微信支付、
     *
     * @param info
     */
    @Override
    public void showWxPayDialg(WxResult info) {
        // Passes the six WxResult fields to the WeChat pay call in this order; outcomes are
        // handled the same way as the Alipay path.
        WeiXinPay.getInstance(this).startWXPay(info.getAppid(), info.getPartnerid(), info.getPrepayid(), info.getNoncestr(), info.getTimestamp(), info.getSign(), new com.jpay.wxpay.JPay.WxPayListener() {
            @Override
            public void onPaySuccess() {
                paySuccess();
            }

            @Override
            public void onPayError(int error_code, String message) {
                showtToast("支付失败+" + message);
            }

            @Override
            public void onPayCancel() {
                showtToast("支付取消");
            }
        });
    }

    private void paySuccess() {
        // Refreshes the status label and posts a PayEvent carrying the paid house's id; without a
        // current house this is skipped, but the success dialog still appears.
        if (currHouse != null) {
            mPresenter.requestHouseVipInfo(currHouse.getHouseId());
            EventBus.getDefault().post(new PayEvent(currHouse.getHouseId()));
        }
        MaterialDialog materialDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.message(null, "支付成功，已为您的家庭升级便捷服务包", null);
        // Both dialog buttons leave this screen through startActivityKillCurrent, one to
        // MainActivity and the other to EquityActivity.
        materialDialog.positiveButton(null, "返回首页", new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                GoActivityUtils.startActivityKillCurrent(mContext, MainActivity.class);
                return null;
            }
        });
        materialDialog.negativeButton(null, "查看权益", new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                GoActivityUtils.startActivityKillCurrent(mContext, EquityActivity.class);
                return null;
            }
        });
        materialDialog.show();
    }

    /**
     * 显示房屋信息
     */
    private void showHouseInfo() {
        //显示房屋
        if (currHouse != null) {
            // Shows the house name and requests its status, so the label matches the selected
            // house; this runs on start, on the first house list and after each switch.
            houseNameTv.setText(currHouse.getHouseFullName());
            mPresenter.requestHouseVipInfo(currHouse.getHouseId());
        }
    }

    /**
     * The back arrow is part of this layout because the shared header is hidden.
     */
    @OnClick({R.id.backImg, R.id.submitBtn, R.id.houseLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                doSubmitClick();
                break;
            case R.id.houseLayout:
                doHouseLayoutClick();
                break;
            case R.id.backImg:
                finish();
                break;
        }
    }

    /**
     * 我要开通按钮点击事件
     */
    private void doSubmitClick() {
        // Ordering needs a house; without one the user is asked to leave the page and try again.
        if (currHouse == null) {
            showtToast("房屋初始化失败！请退出当前页面重新尝试");
            return;
        }
        VipPayEntity vipPayEntity = mAdapter.getCheckInfo();
        // With no checked package nothing happens and no dialog opens.
        if (vipPayEntity != null) {
            List<String> listItemsArrayList = new ArrayList<>();
            listItemsArrayList.add("支付宝支付");
            listItemsArrayList.add("微信支付");
            final MaterialDialog materialDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
            materialDialog.title(null, "选择支付方式");
            // The message names the house and the duration of the checked package so the user can
            // confirm the order.
            materialDialog.message(null, "您正在为" + currHouse.getHouseFullName() + "房家庭订购" + vipPayEntity.getDayDesc() + "家庭版便捷服务", null);
            DialogListExtKt.listItems(materialDialog, null, listItemsArrayList, null, true, new Function3<MaterialDialog, Integer, CharSequence, Unit>() {
                @Override
                public Unit invoke(MaterialDialog materialDialog, Integer integer, CharSequence charSequence) {
                    // integer is the tapped row index, following the list order above: 0 for
                    // Alipay and 1 for WeChat, sent as the string "0" or "1".
                    mPresenter.requestCreateOrder(String.valueOf(integer));
                    return null;
                }
            });
            materialDialog.show();
        }
    }

    /**
     * 切换房屋
     */
    private void doHouseLayoutClick() {
        // With no list or only one house there is nothing to switch to, so no dialog is shown.
        if (houseEntityList == null || houseEntityList.size() <= 1) {
            return;
        }
        List<String> listItemsArrayList = new ArrayList<>();
        for (int i = 0; i < houseEntityList.size(); i++) {
            listItemsArrayList.add(houseEntityList.get(i).getHouseFullName());
        }
        final MaterialDialog materialDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(null, "切换房屋");
        DialogListExtKt.listItems(materialDialog, null, listItemsArrayList, null, true, new Function3<MaterialDialog, Integer, CharSequence, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog, Integer selectPostion, CharSequence charSequence) {
                // selectPostion indexes houseEntityList directly, because the names list was built
                // from it in the same order.
                HouseEntity houseEntity = houseEntityList.get(selectPostion);
                // Picking the house already shown does nothing; only a different id replaces
                // currHouse and reloads its status.
                if (!houseEntity.getHouseId().equals(currHouse.getHouseId())) {
                    currHouse = houseEntity;
                    showHouseInfo();
                }
                return null;
            }
        });
        materialDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int postion) {
        // Choosing among the packages is handled by the adapter's checkPostion.
        mAdapter.checkPostion(postion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent and uses fitView as the status-bar spacer so the
        // content starts below it.
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarView(fitView).init();
        //页面起始位置处添加
        JAnalyticsInterface.onPageStart(this, "开通家庭版便捷服务");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面结束位置处添加
        JAnalyticsInterface.onPageEnd(this, "开通家庭版便捷服务");
    }
}
