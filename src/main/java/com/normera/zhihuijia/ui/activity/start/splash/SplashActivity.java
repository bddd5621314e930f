/*
 * Shows the launch screen. On first run it asks the user to agree to the service agreement and
 * privacy policy; once they agree it initialises third-party SDKs, fades the logo in and then
 * routes onward. The agreement and guide flags are read from SharedPreferences through SPUtils.
 * initView calls showPrivatePloicyDiolog, which either starts the fade at once or waits for the
 * dialog's agree button. onAnimationEnd fires when the 2.5-second fade finishes, picks the next
 * screen and closes this one. Refusing finishes the activity without initialising anything.
 */
package com.normera.zhihuijia.ui.activity.start.splash;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.gyf.immersionbar.ImmersionBar;
import com.normera.zhihuijia.BaseApplication;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.activity.MainActivity;
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.activity.start.guide.GuideActivity;
import com.normera.zhihuijia.ui.activity.start.login.LoginActivity;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;

/**
 * 开屏页
 */
public class SplashActivity extends BaseActivity<SplashPresenter>
        implements SplashContact.View, Animation.AnimationListener {

    @BindView(R.id.mLogoIv)
    ImageView mLogoIv;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen window flag is applied before super.onCreate, so it is already in place
        // when the base class's setup runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // reset drops earlier ImmersionBar settings, and fitsSystemWindows(false) lets the splash
        // content extend under the system bars.
        ImmersionBar.with(this).reset().fitsSystemWindows(false).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter initPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void initView() {
        hideHeadView();
        // Starts the whole splash flow. SDK init, animation and navigation all depend on the
        // stored agreement flag checked there.
        showPrivatePloicyDiolog();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Fades the logo from 30% to full opacity over 2500 ms. This activity is the animation
     * listener, so the end of the fade triggers navigation.
     */
    private void startAnimation() {
        // 渐变展示启动屏
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(2500);
        mLogoIv.startAnimation(aa);
        aa.setAnimationListener(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If the guide flag is true, login state chooses MainActivity or LoginActivity; if it is
        // null or false, GuideActivity opens. Each branch replaces this activity, so back does not
        // return to the splash.
        Boolean isGuide = (Boolean) SPUtils.getObjFromSp(mContext, "guide");
        if (isGuide != null && isGuide) {
            if(BaseApplication.isLogin()){
                GoActivityUtils.startActivityKillCurrent(mContext, MainActivity.class);
            }else{
                GoActivityUtils.startActivityKillCurrent(mContext, LoginActivity.class);
            }
        } else {
            GoActivityUtils.startActivityKillCurrent(mContext, GuideActivity.class);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void showPrivatePloicyDiolog() {
        // A missing flag counts as not agreed, so a fresh install always sees the dialog.
        Boolean isPrivateAgree = (Boolean) SPUtils.getObjFromSp(mContext, "private_policy");
        if (isPrivateAgree != null && isPrivateAgree) {
            BaseApplication.initAllSdk();
            startAnimation();
        } else {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_private_policy, null, false);
            TextView xieyiTv = contentView.findViewById(R.id.xieyiTv);
            SpannableStringBuilder ssb = new SpannableStringBuilder("我们依据相关法律制定了《服务协议》和《隐私政策》，请您再点击之前仔细阅读并充分理解相关条款，其中重点条款已为您表，方便您了解自己的权力。");
            // The span runs from index 11 up to, but not including, 24: characters 11–23 are
            // 《服务协议》和《隐私政策》 with their brackets, so both titles turn blue. Changing the sentence
            // means recomputing these offsets.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3E97E6")), 11, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            xieyiTv.setText(ssb);
            // The whole text view is one click target that opens a single page in WebViewActivity;
            // the two titles are not linked separately.
            xieyiTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://web.example/common/xieyi");
                    GoActivityUtils.startActivity(mContext, WebViewActivity.class, bundle);
                }
            });
            MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, "温馨提示");
            // Back and outside taps cannot dismiss the dialog, so the user must choose one of the
            // two buttons.
            dialog.cancelable(false);
            DialogCustomViewExtKt.customView(dialog, null, contentView, false, true, false, false);
            // Agreeing starts the fade, stores the flag so later launches skip the dialog, and
            // then initialises SDKs; in both branches SDKs start only after agreement. Returning
            // null satisfies the Kotlin callback's Unit result.
            dialog.positiveButton(null, "同意", materialDialog -> {
                startAnimation();
                SPUtils.saveObj2SP(mContext, true, "private_policy");
                //把第三方SDK初始化放入同意机制
                BaseApplication.initAllSdk();
                return null;
            });
            // Refusal closes the splash without storing a flag, so the dialog appears again on the
            // next launch.
            dialog.negativeButton(null, "拒绝", materialDialog -> {
                finish();
                return null;
            });
            dialog.show();
        }


    }
}
