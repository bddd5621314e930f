/*
 * Builds the service tab: it first shows the notice and banner cached in shared preferences, then,
 * if a house with a community id is cached, asks the presenter for fresh copies. Fresh data is
 * written to the cache and redrawn from it, so the screen always shows what is stored. Menu clicks
 * open feature screens only when a community id exists; the notice opens its content in a web
 * view, and the phone item dials a number that is fetched once and kept in a field.
 */
package com.normera.zhihuijia.ui.activity.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.BannerEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.NoticeEntity;
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.activity.service.complaint.ComplaintActivity;
import com.normera.zhihuijia.ui.activity.service.lostfound.LostFoundActivity;
import com.normera.zhihuijia.ui.activity.service.losthelp.LostHelperActivity;
import com.normera.zhihuijia.ui.activity.service.notice.NoticeAcitivty;
import com.normera.zhihuijia.ui.activity.service.repair.RepairListActivity;
import com.normera.zhihuijia.ui.activity.service.sqdj.SqdjActivity;
import com.normera.zhihuijia.ui.activity.service.sqtz.SqtzActivity;
import com.normera.zhihuijia.ui.activity.service.suggest.SuggestActivity;
import com.normera.zhihuijia.ui.activity.service.yimiao.YimiaoActivity;
import com.normera.zhihuijia.ui.adappter.HomeBannerAdapter;
import com.normera.zhihuijia.ui.base.BaseFragment;
import com.normera.zhihuijia.utils.DensityUtil;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own banner click listener, so taps on a page reach OnBannerClick.
 */
public class ServiceFagment extends BaseFragment<ServicePresenter> implements ServiceContact.View ,OnBannerListener{

    @BindView(R.id.fitView)
    View fitView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.noticeTitleTv)
    TextView noticeTitleTv;
    HomeBannerAdapter homeBannerAdapter;
    /**
     * Raw list because it holds either BannerEntity items or, when the cache is empty, a single
     * drawable resource id.
     */
    List bannerList=new ArrayList();
    /**
     * Last notice loaded from the cache; while it is null, a click on the title does nothing.
     */
    NoticeEntity noticeEntity;
    /**
     * Service phone number, set by showPhoneDialog so later clicks dial without another request.
     */
    String phone;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=super.onCreateView(inflater, container, savedInstanceState);

        // The base header is hidden; the layout's own fitView sits under the status bar instead.
        hideHeadView();

        return view;
    }



    @Override
    public void onResume() {
        super.onResume();

        // Reset first so status-bar settings from another page don't carry over; fitView takes the
        // status bar's height, so content starts below the transparent bar with dark icons.
        ImmersionBar.with(getActivity())
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .statusBarView(fitView)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initData() {

        // Cached content is drawn first, so the tab isn't blank while requests run or when no
        // house is chosen.
        showLocNotice();
        showLocBanner();

        if(StringUtils.isNotEmpty(getCommunityId())){
            mPresenter.requestBanner();
            mPresenter.requestNotice();
        }


    }

    @Override
    protected ServicePresenter initPresenter() {
        return new ServicePresenter(this);
    }


    @OnClick({R.id.complaintLayout, R.id.lostFoundLayout, R.id.lostHelperLayout, R.id.moreTv, R.id.noticeTitleTv,R.id.phoneLayout,R.id.repairLayout, R.id.sqdjLayout, R.id.sqtzLayout, R.id.suggestLayout, R.id.yimiaoLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complaintLayout: //投诉
                // getCommunityId reads the cache on each call, so each feature entry checks the
                // house saved at click time; without a community id the click does nothing.
                if(StringUtils.isNotEmpty(getCommunityId())){
                    GoActivityUtils.startActivity(mContext, ComplaintActivity.class);
                }

                break;
            case R.id.lostFoundLayout://失物招领
                if(StringUtils.isNotEmpty(getCommunityId())){
                    GoActivityUtils.startActivity(mContext, LostFoundActivity.class);
                }

                break;
            case R.id.lostHelperLayout://寻人启事
                if(StringUtils.isNotEmpty(getCommunityId())){
                    GoActivityUtils.startActivity(mContext, LostHelperActivity.class);
                }

                break;
            case R.id.moreTv: //更多公告
                if(StringUtils.isNotEmpty(getCommunityId())){
                    GoActivityUtils.startActivity(mContext, NoticeAcitivty.class);
                }

                break;
            case R.id.noticeTitleTv: //单条信息
                // Not gated on the community id: any cached notice opens, with its content passed
                // as the url.
                if (noticeEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", noticeEntity.getContent());
                    GoActivityUtils.startActivity(mContext, WebViewActivity.class, bundle);
                }

                break;
            case R.id.phoneLayout://电话
                if(StringUtils.isNotEmpty(getCommunityId())){
                    // The number is requested only until showPhoneDialog stores it; after that,
                    // clicks go straight to the dialer.
                    if (StringUtils.isNotEmpty(phone)) {
                        showPhoneDialog(phone);
                    } else {
                        mPresenter.requestPhone();
                    }
                }

                break;
            case R.id.repairLayout://物业报修
                if(StringUtils.isNotEmpty(getCommunityId())){
                    GoActivityUtils.startActivity(mContext, RepairListActivity.class);
                }

                break;
            case R.id.sqdjLayout:
                if(StringUtils.isNotEmpty(getCommunityId())){
                    GoActivityUtils.startActivity(mContext, SqdjActivity.class);
                }

                break;
            case R.id.sqtzLayout: //社区通知
                if(StringUtils.isNotEmpty(getCommunityId())){
                    GoActivityUtils.startActivity(mContext, SqtzActivity.class);
                }

                break;
            case R.id.suggestLayout: //意见建议
                if(StringUtils.isNotEmpty(getCommunityId())){
                    GoActivityUtils.startActivity(mContext, SuggestActivity.class);
                }

                break;
            case R.id.yimiaoLayout: //疫苗
                if(StringUtils.isNotEmpty(getCommunityId())){
                    GoActivityUtils.startActivity(mContext, YimiaoActivity.class);
                }

                break;
        }
    }

    @Override
    public String getCommunityId() {
        // Read from shared preferences on every call rather than kept in a field.
        HouseEntity houseEntity = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (houseEntity != null) {
            return houseEntity.getCommunityId();
        }
        return null;
    }

    @Override
    public void showNotice(NoticeEntity noticeEntity) {
        // Saved before display so showLocNotice, which reads only the cache, picks it up, and
        // later launches show it before any request returns.
        SPUtils.saveObj2SP(mContext, noticeEntity, "loc_notice");
        showLocNotice();
    }

    private void showLocNotice() {
        noticeEntity = (NoticeEntity) SPUtils.getObjFromSp(mContext, "loc_notice");
        if (noticeEntity != null) {
            // When nothing is cached, the title keeps whatever text the layout gave it.
            noticeTitleTv.setText(noticeEntity.getTitle());
        }

    }


    @Override
    public void showBannerList(List<BannerEntity> bannerEntityList) {
        // Same cache-then-redraw path as notices; the whole banner is rebuilt from the stored
        // list.
        SPUtils.saveObj2SP(mContext, bannerEntityList, "loc_banner");
        showLocBanner();
    }

    @Override
    public void showPhoneDialog(String phone) {
        this.phone = phone;
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private  void showLocBanner() {

        bannerList = (List) SPUtils.getObjFromSp(mContext, "loc_banner");
        // A missing or empty cache falls back to one default image, so the banner always has a
        // page to show.
        if(bannerList==null||bannerList.size()==0){
            bannerList=new ArrayList();
            bannerList.add(R.mipmap.service_default_banner);
        }

        homeBannerAdapter = new HomeBannerAdapter(bannerList, mContext);

        // Corners are rounded at 5 dp, the circle indicator is centred 40 dp above the bottom, and
        // the banner follows this fragment's lifecycle.
        banner.setAdapter(homeBannerAdapter)
                .setBannerRound(DensityUtil.dip2px(getContext(), 5))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, DensityUtil.dip2px(getContext(), 40)))
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(this)
                .setIndicator(new CircleIndicator(mContext));
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // The default image is an Integer, not a BannerEntity, so tapping it does nothing; only
        // goto type "1" opens gotoAddress in a web view, and other types are ignored.
        if (data instanceof BannerEntity) {
            BannerEntity bannerEntity = (BannerEntity) data;
            if ("1".equals(bannerEntity.getGotoType())) {
                Bundle bundle = new Bundle();
                bundle.putString("url", bannerEntity.getGotoAddress());
                GoActivityUtils.startActivity(mContext, WebViewActivity.class, bundle);
            }
        }

    }
}
