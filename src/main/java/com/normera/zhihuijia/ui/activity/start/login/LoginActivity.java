/*
 * Login screen using a phone number and an SMS code. A code request checks the number, disables
 * the code link and starts a 30-second countdown, then asks the presenter to send the code. A
 * login request checks the number, the code and the agreement checkbox; if the box is unchecked it
 * shows a policy dialog instead. The presenter reads the inputs back through getPhone and getCode
 * and reports results through getCodeSuccess and loginSuccess, which saves the user and opens
 * MainActivity.
 */
package com.normera.zhihuijia.ui.activity.start.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.gyf.immersionbar.ImmersionBar;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.ui.activity.MainActivity;
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;

import java.util.Random;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContact.View {

    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.getCodeTv)
    TextView getCodeTv;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * A new timer is created on each code request; the field stays null until the first request,
     * which is why onDestroy checks for null.
     */
    private MyCountDownTimer mc;

    /**
     * Countdown length in milliseconds; the timer ticks once per second.
     */
    long totalTime = 30000;

    @Override
    protected void initView() {
        hideHeadView();
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).reset()
                .fitsSystemWindows(false)   /*隐藏状态栏后不设置为true*/
                .init();
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.getCodeTv, R.id.submitBtn, R.id.xieyiTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCodeTv: {
                doRequestCode();
            }
            break;
            case R.id.xieyiTv:{
                doXieyiClick();
            }
            break;
            case R.id.submitBtn:{
                doRequestLogin();
            }
        }
    }

    private void doXieyiClick() {
        Bundle bundle = new Bundle();
        // Opens the same agreement page as the link inside the policy dialog.
        bundle.putString("url", "http://web.sample-app.example/common/xieyi");
        GoActivityUtils.startActivity(mContext, WebViewActivity.class, bundle);
    }

    /**
     * 请求登录
     */
    public void doRequestLogin() {
        // Both fields are trimmed, and the number only has to be exactly 11 characters long; no
        // digit check is done here.
        if (StringUtils.isEmpty(getPhone())||getPhone().length()!=11){
            showtToast("手机号码格式不正确！");
            return;
        }
        if (StringUtils.isEmpty(getCode())){
            showtToast("验证码为空！");
            return;
        }
        // The dialog's accept button only ticks the box, so the user must press submit again to
        // log in.
        if (!checkbox.isChecked()){
            showPrivatePloicyDiolog();
            return;
        }
        mPresenter.requestLogin();
    }

    /**
     * 请求验证码
     */
    public void doRequestCode() {
        if (StringUtils.isEmpty(getPhone())||getPhone().length()!=11){
            showtToast("手机号码格式不正确！");
            return;
        }
        //倒计时
        mc = new MyCountDownTimer(totalTime, 1000);
        //防止计时过程中重复点击
        getCodeTv.setEnabled(false);
        //开启
        mc.start();
        // The countdown starts before the request is made, and only onFinish re-enables the link,
        // so it stays disabled for the full 30 s whatever the request's outcome.
        mPresenter.requestCode();
    }

    @Override
    public String getPhone() {
        return phoneEt.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return codeEt.getText().toString().trim();
    }

    @Override
    public void loginSuccess(UserEntity data) {
        // The first argument to setAlias is a random sequence number from 0 to 999, and the user
        // id is the alias.
        JPushInterface.setAlias(mContext,new Random().nextInt(1000),data.getId());
        // The same entity is stored under both keys, "user" and "user_info".
        SPUtils.saveObj2SP(mContext,data,"user");
        SPUtils.saveObj2SP(mContext,data,"user_info");
        GoActivityUtils.startActivityKillCurrent(mContext,MainActivity.class);
    }

    @Override
    public void getCodeSuccess() {
        showtToast("验证码已发送！");
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时结束
            getCodeTv.setEnabled(true);
            getCodeTv.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUnitFinished) {//计时过程
            // Integer division truncates, so with 29999 ms left the text reads 29s后获取.
            getCodeTv.setText((millisUnitFinished/1000)+"s后获取");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching getCodeTv after the screen is destroyed.
        if (mc!=null){
            mc.cancel();
        }
    }
    /**
     * 展示隐私政策协议
     */
    private void showPrivatePloicyDiolog() {
        String str = "我们依据相关法律制定了《使用协议》和《隐私协议》，请您再点击之前仔细阅读并充分理解相关条款，其中重点条款已为您表，方便您了解自己的权力。";
        // Inflates a separate layout; its xieyiTv is a different view from the activity's bound
        // xieyiTv and gets its own listener below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_private_policy, null, false);
        TextView xieyiTv = view.findViewById(R.id.xieyiTv);
        SpannableStringBuilder sp = new SpannableStringBuilder(str);
        // Offsets 11 and 24 (end-exclusive, past the closing 》) are character positions in str; changing the text means recomputing
        // them.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#3E97E6")), 11, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyiTv.setText(sp);
        xieyiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://web.sample-app.example/common/xieyi");
                GoActivityUtils.startActivity(mContext, WebViewActivity.class, bundle);
            }
        });
        MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, "温馨提示");
        // The dialog cannot be closed by a back press or an outside touch, only through its
        // buttons.
        dialog.cancelable(false);
        // Passes the inflated view directly with no layout id, not scrollable, and with vertical
        // padding removed.
        DialogCustomViewExtKt.customView(dialog, null, view, false, true, false, false);
        // The lambdas return null to satisfy the Kotlin Unit return type.
        dialog.positiveButton(null, "同意", materialDialog -> {
            checkbox.setChecked(true);
            return null;
        });
        // Refusing leaves the checkbox unchecked, so login stays blocked.
        dialog.negativeButton(null, "拒绝", materialDialog -> null);
        dialog.show();
    }
}
