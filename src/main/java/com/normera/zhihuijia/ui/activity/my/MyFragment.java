/*
 * Shows the user's personal-center page: a cached profile from shared preferences, a three-column
 * grid of equities and links to other screens. initData first fills the page from stored data. It
 * asks the presenter for fresh user info and equities only when a stored user exists; those
 * results come back through showUserInfo and showEquitys. Picking a head image runs a crop, then a
 * token fetch and an upload in the presenter, and ends in uploadUserHeadSuccess. User and pay
 * events on EventBus, registered for the life of the view, trigger refreshes.
 */
package com.normera.zhihuijia.ui.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.EquityEntity;
import com.normera.zhihuijia.data.entity.HouseVipEntity;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.events.PayEvent;
import com.normera.zhihuijia.events.UserEvent;
import com.normera.zhihuijia.ui.activity.comm.EquityDetailActivity;
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.activity.my.abourt.AbourtUsActivity;
import com.normera.zhihuijia.ui.activity.my.card.CouponActivity;
import com.normera.zhihuijia.ui.activity.my.equity.EquityActivity;
import com.normera.zhihuijia.ui.activity.my.info.UserInfoActivity;
import com.normera.zhihuijia.ui.activity.my.setting.SettingActivity;
import com.normera.zhihuijia.ui.activity.start.login.LoginActivity;
import com.normera.zhihuijia.ui.adappter.EquityAdapter;
import com.normera.zhihuijia.ui.base.BaseFragment;
import com.normera.zhihuijia.utils.AppManager;
import com.normera.zhihuijia.utils.GlideEngine;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.LogUtils;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;
import com.spark.huabang.view.SquareLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the contract view, as the listener for the picture selector's result and as the click
 * listener for the equity grid's items.
 */
public class MyFragment extends BaseFragment<MyPresenter> implements MyContact.View,
        OnResultCallbackListener<LocalMedia>, OnItemClickListener {


    @BindView(R.id.mTitleTv)
    TextView mTitleTv;
    @BindView(R.id.headIv)
    CircleImageView headIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bgLayout)
    SquareLinearLayout bgLayout;
    @BindView(R.id.perfectTv)
    TextView perfectTv;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.fitView)
    View fitView;

    /**
     * Last user record read from preferences. It is null when none is stored, and then requestData
     * makes no network calls.
     */
    UserEntity userEntity;


    EquityAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment inflates the layout from getLayoutId. The status bar is then made
        // transparent and fitView is sized to it, so content does not sit under the bar.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.hideHeadView();
        ImmersionBar.with(getActivity())
                .reset()
                .transparentStatusBar()  //透明状态栏
                .statusBarView(fitView)
                .init();
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        // Stored data is shown before any request, so the page is filled without a network reply.
        // requestData must come after the adapter is created, because showEquitys writes into
        // mAdapter.
        showLocUserInfo();
        showHasNewEquity();

        mAdapter = new EquityAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        mRecyclerView.setAdapter(mAdapter);

        requestData();
    }

    private void requestData() {
        // With no stored user, as after logout, both requests are skipped.
        if (userEntity != null){
            mPresenter.requestUserInfo();
            mPresenter.requestEquitys();
        }
    }

    private void showHasNewEquity() {
        // A missing flag reads as null and is treated as false, which hides the badge.
        Boolean has_new_equity = (Boolean) SPUtils.getObjFromSp(mContext,"has_new_equity");
        if (has_new_equity == null){
            has_new_equity = false;
        }
        statusTv.setVisibility(has_new_equity ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the user from preferences and refreshes the name, the completeness label and the
     * head. With perfect 80 the label reads 资料完善度:80>. An empty head URL leaves headIv as it is,
     * and a failed load shows the default head.
     */
    private void showLocUserInfo() {
        userEntity = (UserEntity) SPUtils.getObjFromSp(mContext,"user_info");
        if (userEntity != null){
            nameTv.setText(userEntity.getNickName());
            perfectTv.setText("资料完善度:"+userEntity.getPerfect()+">");
            if (StringUtils.isNotEmpty(userEntity.getUserHead())){
                Glide.with(mContext).load(userEntity.getUserHead()).apply(new RequestOptions().error(R.mipmap.icon_default_head)).into(headIv);
            }
        }
    }

    /**
     * Falls back to "1" when no house info is stored, while getHouseId falls back to an empty
     * string. Both read preferences on each call, so clearing data at logout changes what
     * requestEquitys sends.
     */
    @Override
    public String getClassId() {
        HouseVipEntity houseVipEntity = (HouseVipEntity) SPUtils.getObjFromSp(mContext,"house_vip_info");
        if (houseVipEntity == null){
            return "1";
        }
        return houseVipEntity.getClassId();
    }

    @Override
    public String getHouseId() {
        HouseVipEntity houseVipEntity = (HouseVipEntity) SPUtils.getObjFromSp(mContext,"house_vip_info");
        if (houseVipEntity == null){
            return "";
        }
        return houseVipEntity.getHouseId();
    }

    @Override
    protected MyPresenter initPresenter() {
        return new MyPresenter(this);
    }

    @OnClick({R.id.exitLayout,R.id.cardLayout, R.id.headIv,R.id.perfectTv,R.id.questionLayout,R.id.settingLayout,R.id.abourtLayout,R.id.equityCenterTv,R.id.statusTv})
    public void onViewClicked(View view) {
        // The equity entry and the new-equity badge both open the equity screen. Ids not listed
        // fall through to default.
        switch (view.getId()) {
            case R.id.equityCenterTv:
            case R.id.statusTv:
                GoActivityUtils.startActivity(mContext, EquityActivity.class);
                break;
            case R.id.headIv:
                selectPic();
                break;
            case R.id.perfectTv:
                GoActivityUtils.startActivity(mContext, UserInfoActivity.class);
                break;
            case R.id.cardLayout:
                GoActivityUtils.startActivity(mContext, CouponActivity.class);
                break;
            case R.id.settingLayout:
                GoActivityUtils.startActivity(mContext, SettingActivity.class);
                break;
            case R.id.abourtLayout:
                doAourtUsActivity();
                break;
            case R.id.questionLayout:
                doQuestionClick();
                break;
            case R.id.exitLayout:
                doExitClick();
                break;
            default:
                break;
        }
    }

    private void doAourtUsActivity() {
        GoActivityUtils.startActivity(mContext, AbourtUsActivity.class);
    }

    private void doQuestionClick() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://web.help.example/app/question/questionList");
        GoActivityUtils.startActivity(mContext, WebViewActivity.class, bundle);
    }

    private void doExitClick() {
        // The confirm callback runs the logout steps in order: it clears local data, removes the
        // push alias, finishes every tracked activity and starts the login screen. The lambdas
        // return null because the dialog takes Kotlin callbacks.
        MaterialDialog dialog = new MaterialDialog(mContext,MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.message(null, "确定要退出登录吗？",null);
        dialog.positiveButton(null, "确定", materialDialog -> {
            clearAllLocData();
            // The random number is only the request sequence handed to the push SDK.
            JPushInterface.deleteAlias(mContext,new Random().nextInt(1000));
            AppManager.getAppManager().finishAllActivity();
            GoActivityUtils.startActivity(mContext,LoginActivity.class);
            return null;
        });
        dialog.negativeButton(null, "取消", materialDialog -> null);
        dialog.show();
    }

    private void clearAllLocData() {
        // Overwrites each stored key with null. The readers of these keys, such as showLocUserInfo
        // and getHouseId, handle a null result with their defaults.
        SPUtils.saveObj2SP(mContext,null,"user");
        SPUtils.saveObj2SP(mContext,null,"user_info");
        SPUtils.saveObj2SP(mContext,null,"loc_house");
        SPUtils.saveObj2SP(mContext,null,"loc_banner");
        SPUtils.saveObj2SP(mContext,null,"loc_notice");
        SPUtils.saveObj2SP(mContext,null,"house_vip_info");
    }

    private void selectPic() {
        // Opens the gallery for a single image that returns as soon as it is picked. The image is
        // cropped to a fixed 1:1 square of 200 by 200, with rotate and scale gestures, and the
        // result goes to onResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .cropImageWideHigh(200,200)
                .withAspectRatio(1,1)
                .freeStyleCropEnabled(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(this);
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Single mode gives one item, and its cropped path, not the original file, is uploaded.
        // The cached token and the date it was saved are passed along with it.
        LogUtils.e("dingyc",result.get(0).getCutPath());
        mPresenter.requestUploadPicToken(result.get(0).getCutPath(),
                (String) SPUtils.getObjFromSp(mContext,"qiniu_token"),
                (String) SPUtils.getObjFromSp(mContext,"qiniu_token_time"));
    }

    @Override
    public void uploadUserHeadSuccess(String url) {
        Glide.with(mContext).load(url).apply(new RequestOptions().error(R.mipmap.icon_default_head)).into(headIv);
    }


    @Override
    public void saveUploadPicToken(String token) {
        // Stores the token with today's date in year-month-day form. onResult later reads this
        // back as qiniu_token_time.
        SPUtils.saveObj2SP(mContext,token,"qiniu_token");
        SPUtils.saveObj2SP(mContext,new SimpleDateFormat("yyyy-MM-dd").format(new Date()),"qiniu_token_time");
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void showUserInfo(UserEntity data) {
        // The record is saved before showLocUserInfo runs, because that method reads from
        // preferences; the page and the cached record then match.
        SPUtils.saveObj2SP(mContext,data,"user_info");
        showLocUserInfo();
    }

    @Override
    public void showEquitys(List<EquityEntity> data) {
        // Replaces the whole list shown in the grid.
        mAdapter.setList(data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView follow the view's lifetime. A
        // recreated view registers once, and events never reach views that are no longer bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Shows the stored user at once, then asks the server for a fresh copy, which arrives
        // through showUserInfo.
        showLocUserInfo();
        mPresenter.requestUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // A payment can change the user's equities, so the grid is reloaded.
        mPresenter.requestEquitys();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Both extras come from the tapped item, and the equity content is passed under the url
        // key for the detail screen.
        bundle.putString("id", mAdapter.getItem(position).getId());
        bundle.putString("url", mAdapter.getItem(position).getEquityContent());
        GoActivityUtils.startActivity(mContext, EquityDetailActivity.class,bundle);
    }
}
