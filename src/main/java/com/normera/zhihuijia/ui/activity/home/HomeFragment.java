/*
 * Shows the user's current house on the home tab and drives Homepresenter requests from it.
 * initData asks for the house list and the new-message and new-house flags. showMyHouseList then
 * picks a house and hands it to showHouse, which stores it and asks for membership, banners and
 * the door count. Answers come back through the HomeContact.View callbacks, which update the views
 * and save objects through SPUtils. The getters read those saved objects back, so the presenter
 * sees whatever house showHouse last stored. House and exit events reload the list, and message
 * events refresh the red dot.
 */
package com.normera.zhihuijia.ui.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.gyf.immersionbar.ImmersionBar;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.BannerEntity;
import com.normera.zhihuijia.data.entity.DeviceEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.HouseVipEntity;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.events.ExitHouseEvent;
import com.normera.zhihuijia.events.HouseEvent;
import com.normera.zhihuijia.events.MsgEvent;
import com.normera.zhihuijia.ui.activity.bind.BindHouseListActivity;
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.activity.home.house.HouseListActivity;
import com.normera.zhihuijia.ui.activity.home.inout.InoutActivity;
import com.normera.zhihuijia.ui.activity.home.ladder.LadderControlActivity;
import com.normera.zhihuijia.ui.activity.home.member.MemberListActivity;
import com.normera.zhihuijia.ui.activity.home.msg.MsgListActivity;
import com.normera.zhihuijia.ui.adappter.HomeBannerAdapter;
import com.normera.zhihuijia.ui.base.BaseFragment;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home tab. It keeps the current house under "loc_house" (the saved one while it is still the
 * user's, else the first), and that house's membership under "house_vip_info", for the other
 * screens to read.
 */
public class HomeFragment extends BaseFragment<Homepresenter> implements HomeContact.View, OnBannerListener {

    /** openType of requestDevice: count the doors for doorNumTv, or list them for the user. */
    private static final String OPEN_TYPE_NUM = "0";
    private static final String OPEN_TYPE_LIST = "1";

    @BindView(R.id.homeLou)
    ImageView homeLou;
    @BindView(R.id.mHomeTitleTv)
    TextView mTitleTv;
    @BindView(R.id.mMsgLayout)
    RelativeLayout mMsgLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fitView)
    View fitView;
    @BindView(R.id.lfLayout)
    LinearLayout lfLayout;
    @BindView(R.id.pTitleTv)
    TextView pTitleTv;
    @BindView(R.id.pTitleBgView)
    View pTitleBgView;
    @BindView(R.id.hTitleTv)
    TextView hTitleTv;
    @BindView(R.id.hTitleBgView)
    View hTitleBgView;
    @BindView(R.id.redDotTv)
    TextView redDotTv;
    @BindView(R.id.newEquityTv)
    TextView newEquityTv;
    @BindView(R.id.doorNumTv)
    TextView doorNumTv;
    @BindView(R.id.tipImg)
    ImageView tipImg;

    /**
     * Holds the last list from requestHouseList. showHouseDialog builds its names from it, and the
     * dialog callback indexes into it, so both must use the same list.
     */
    List<HouseEntity> houseList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Hides the base header once the base class has built the view; this layout carries its
        // own title views.
        hideHeadView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume after reset(); fitView is sized to the status bar so the content
        // clears the transparent bar.
        ImmersionBar.with(getActivity())
                .reset()
                .transparentStatusBar()
                .statusBarView(fitView)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected Homepresenter initPresenter() {
        return new Homepresenter(this);
    }

    @Override
    protected void initData() {
        // Starts with an empty adapter; showBannerList(null) right after puts in the default
        // picture until banners arrive.
        banner.setAdapter(new HomeBannerAdapter(new ArrayList(), mContext))
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(this)
                .setIndicator(new CircleIndicator(mContext));
        showBannerList(null);
        // false means pick and show a house rather than open the switch dialog.
        mPresenter.requestHouseList(false);
        mPresenter.requestHasNewMsg();
        mPresenter.requestHasNewHouse();
    }

    @OnClick({R.id.mHomeTitleTv, R.id.mMsgLayout, R.id.tipImg, R.id.fxImageView, R.id.openLayout, R.id.inoutLayout, R.id.ladderLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mHomeTitleTv: //切换房屋
                // true makes showMyHouseList open the switch dialog instead of reselecting a
                // house.
                mPresenter.requestHouseList(true);
                break;
            case R.id.mMsgLayout: //我的消息
                GoActivityUtils.startActivity(mContext, MsgListActivity.class);
                break;
            case R.id.tipImg: //我的房屋
                GoActivityUtils.startActivity(mContext, HouseListActivity.class);
                break;
            case R.id.fxImageView: //入住成员管理
                // The member, door and in-out entries need a stored house; with none, the tap does
                // nothing.
                if (StringUtils.isNotEmpty(getCommunityId())) {
                    GoActivityUtils.startActivity(mContext, MemberListActivity.class);
                }
                break;
            case R.id.openLayout: //小区门禁
                if (StringUtils.isNotEmpty(getCommunityId())) {
                    // OPEN_TYPE_LIST makes showDevice pop the door list as well as update the
                    // count.
                    mPresenter.requestDevice(getCommunityId(), OPEN_TYPE_LIST);
                }
                break;
            case R.id.inoutLayout: //出入管理
                if (StringUtils.isNotEmpty(getCommunityId())) {
                    GoActivityUtils.startActivity(mContext, InoutActivity.class);
                }
                break;
            case R.id.ladderLayout: //梯控服务
                GoActivityUtils.startActivity(mContext, LadderControlActivity.class);
                break;
        }
    }

    @Override
    public void showMyHouseList(List<HouseEntity> entityList, boolean goToSelected) {
        // Stored even on the dialog path, so the dialog and later switches use the newest list.
        houseList = entityList;
        if (goToSelected) {
            showHouseDialog();
            return;
        }
        // The first house is the default; the saved house wins if its id is still in the list.
        // Example: ids A, B, C with saved B gives B; saved D gives A.
        HouseEntity house = null;
        if (entityList != null && entityList.size() > 0) {
            house = entityList.get(0);
            HouseEntity locHouse = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
            for (HouseEntity houseEntity : entityList) {
                if (locHouse != null && houseEntity.getHouseId().equals(locHouse.getHouseId())) {
                    house = houseEntity;
                }
            }
        }
        // A null or empty list reaches showHouse as null, which clears the stored house.
        showHouse(house);
    }

    /**
     * Makes house the current one and loads what depends on it; null means the user has no house.
     */
    private void showHouse(HouseEntity house) {
        // Saved first, so getCommunityId, getHouseId and anything reading "loc_house" already see
        // this house while the requests below run.
        SPUtils.saveObj2SP(mContext, house, "loc_house");
        if (house == null) {
            // With no house, the membership and new-equity values are cleared too, so no screen
            // reads the previous house's values.
            SPUtils.saveObj2SP(mContext, null, "house_vip_info");
            SPUtils.saveObj2SP(mContext, false, "has_new_equity");
            mTitleTv.setText("暂无房屋");
            lfLayout.setVisibility(View.GONE);
            doorNumTv.setText("");
            showBannerList(null);
            return;
        }
        mTitleTv.setText(house.getHouseFullName());
        // Each of the three requests answers through its own callback: showHouseVipInfo,
        // showBannerList and showDevice.
        mPresenter.requestHouseVipInfo(house.getHouseId());
        mPresenter.requestBanner();
        // OPEN_TYPE_NUM only refreshes doorNumTv.
        mPresenter.requestDevice(house.getCommunityId(), OPEN_TYPE_NUM);
    }

    private void showHouseDialog() {
        // With zero or one house there is nothing to switch to, so no dialog opens.
        if (houseList == null || houseList.size() <= 1) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (HouseEntity houseEntity : houseList) {
            names.add(houseEntity.getHouseFullName());
        }
        MaterialDialog materialDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(null, "切换房屋");
        // index is the tapped position in names, which was built in houseList order, so it maps to
        // the same house.
        DialogListExtKt.listItems(materialDialog, null, names, null, false, (dialog, index, text) -> {
            HouseEntity houseEntity = houseList.get(index);
            // Picking the current house again does nothing, so no reload happens.
            if (!houseEntity.getHouseId().equals(getHouseId())) {
                showHouse(houseEntity);
            }
            // The callback must return a value, and null stands for the ignored result.
            return null;
        });
        materialDialog.show();
    }

    @Override
    public void showDevice(List<DeviceEntity> deviceEntityList, String openType) {
        // A null list counts as zero, so the label reads 0个门禁.
        int count = deviceEntityList == null ? 0 : deviceEntityList.size();
        doorNumTv.setText(count + "个门禁");
        // The count label is updated for both open types; only the list type goes on to the dialog
        // or toast.
        if (!OPEN_TYPE_LIST.equals(openType)) {
            return;
        }
        if (count == 0) {
            showtToast("本小区暂无门禁设备");
            return;
        }
        List<String> names = new ArrayList<>();
        for (DeviceEntity deviceEntity : deviceEntityList) {
            names.add(deviceEntity.getDeviceName());
        }
        MaterialDialog materialDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(null, "小区门禁");
        // No item listener is passed, so tapping a door opens nothing.
        DialogListExtKt.listItems(materialDialog, null, names, null, false, null);
        materialDialog.show();
    }

    @Override
    public void updateRedDotMsgView(boolean hasNewMsg) {
        redDotTv.setVisibility(hasNewMsg ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBannerList(List<BannerEntity> bannerEntityList) {
        // With no banners one default picture is shown.
        List bannerList = new ArrayList();
        if (bannerEntityList != null) {
            bannerList.addAll(bannerEntityList);
        }
        if (bannerList.size() == 0) {
            bannerList.add(R.mipmap.service_default_banner);
        }
        // The list mixes BannerEntity objects and a resource id, which is why it uses raw types;
        // the adapter receives both kinds.
        banner.setDatas(bannerList);
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // The default picture is an Integer, so the instanceof check makes it do nothing on tap.
        // Only gotoType "1" opens the gotoAddress in WebViewActivity under the "url" key.
        if (data instanceof BannerEntity && "1".equals(((BannerEntity) data).getGotoType())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", ((BannerEntity) data).getGotoAddress());
            GoActivityUtils.startActivity(mContext, WebViewActivity.class, bundle);
        }
    }

    @Override
    public String getClassId() {
        // Reads the membership that showHouseVipInfo saved; it is null before the first answer or
        // when there is no house.
        HouseVipEntity houseVipEntity = (HouseVipEntity) SPUtils.getObjFromSp(mContext, "house_vip_info");
        return houseVipEntity == null ? null : houseVipEntity.getClassId();
    }

    @Override
    public String getCommunityId() {
        // Returns the community of the house showHouse last saved, or null if none is saved.
        HouseEntity houseEntity = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        return houseEntity == null ? null : houseEntity.getCommunityId();
    }

    private String getHouseId() {
        HouseEntity houseEntity = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        return houseEntity == null ? null : houseEntity.getHouseId();
    }

    @Override
    public String getPhone() {
        UserEntity userEntity = (UserEntity) SPUtils.getObjFromSp(mContext, "user");
        // With no saved user this returns an empty string rather than null.
        return userEntity == null ? "" : userEntity.getPhone();
    }

    @Override
    public void goBindHouseListActivity() {
        GoActivityUtils.startActivity(mContext, BindHouseListActivity.class);
    }

    @Override
    public void updateHasEquityView(boolean hasEquity) {
        // Saved for other screens to read; showHouse resets it to false when there is no house.
        SPUtils.saveObj2SP(mContext, hasEquity, "has_new_equity");
        newEquityTv.setVisibility(hasEquity ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHouseVipInfo(HouseVipEntity houseVipEntity) {
        SPUtils.saveObj2SP(mContext, houseVipEntity, "house_vip_info");
        // classId "1" is the basic class; another class is in force while isExpire is "0".
        boolean vip = houseVipEntity != null && !"1".equals(houseVipEntity.getClassId())
                && "0".equals(houseVipEntity.getIsExpire());
        // Example: classId "2" with isExpire "0" is vip and highlights the family-plan title;
        // classId "1", or any isExpire other than "0", is not. lfLayout comes back here after
        // showHouse hid it for no house.
        lfLayout.setVisibility(View.VISIBLE);
        pTitleBgView.setBackgroundResource(vip ? R.color.line : R.color.colorPrimary);
        hTitleBgView.setBackgroundResource(vip ? R.color.colorPrimary : R.color.line);
        hTitleTv.setText(vip ? "家庭版-生效中" : "家庭版-未生效");
        if (houseVipEntity != null) {
            // The new-equity check runs only when a membership came back.
            mPresenter.requestHasNewEquity();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the
        // fragment's views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseEvent(HouseEvent event) {
        // Houses changed elsewhere, so the list is reloaded and a house reselected without the
        // dialog.
        mPresenter.requestHouseList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitHouseEvent(ExitHouseEvent event) {
        mPresenter.requestHouseList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        mPresenter.requestHasNewMsg();
    }
}
