/*
 * Screen for changing the phone number with an SMS code. Tapping get-code checks the number,
 * disables the button behind a 30-second countdown and asks the presenter to send a code. Submit
 * checks both fields and asks the presenter to update the phone. The presenter reads the inputs
 * back through getPhone and getCode, and on success every activity is closed and login is opened.
 */
package com.normera.zhihuijia.ui.activity.my.setting;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.activity.start.login.LoginActivity;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.AppManager;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.StringUtils;

public class PhoneNextActivity extends BaseActivity<PhoneNextPresenter> implements PhoneNextContact.View{

    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.getCodeTv)
    TextView getCodeTv;

    /**
     * Countdown length in milliseconds; the timer ticks once a second.
     */
    long totalTime = 30000;
    private MyCountDownTimer mc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_next;
    }

    @Override
    protected void initView() {
        setModuleTitle("修改手机号码");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected PhoneNextPresenter initPresenter() {
        return new PhoneNextPresenter(this);
    }

    @OnClick({R.id.submitBtn, R.id.getCodeTv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.submitBtn:
                doSubmit();
                break;
            case R.id.getCodeTv:
                doRequestCode();
                break;
        }
    }

    public void doSubmit(){
        // The number must be exactly 11 characters after the ends are trimmed; inner spaces count,
        // so "138 0000 0000" has 13 and is rejected.
        if (StringUtils.isEmpty(getPhone()) || getPhone().length() != 11){
            showtToast("手机号码格式不正确！");
            return;
        }
        if (StringUtils.isEmpty(getCode())){
            showtToast("验证码为空！");
            return;
        }
        mPresenter.requestUpdatePhone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer updates the get-code label once the screen is gone.
        if (mc != null)mc.cancel();
    }

    public void doRequestCode(){
        if (StringUtils.isEmpty(getPhone()) || getPhone().length() != 11){
            showtToast("手机号码格式不正确！");
            return;
        }
        // The button is disabled and the countdown starts before the request is sent, so the wait
        // applies whether or not the code arrives.
        mc = new MyCountDownTimer(totalTime, 1000);
        getCodeTv.setEnabled(false);
        mc.start();
        mPresenter.requestCode();
    }

    @Override
    public String getPhone() {
        return phoneEt.getText().toString().trim();
    }

    @Override
    public void getCodeSuccess() {
        showtToast("验证码已发送");
    }

    @Override
    public void updatePhoneSuccess() {
        // Closes every tracked activity and then opens login, so the user signs in again after the
        // number changes.
        AppManager.getAppManager().finishAllActivity();
        GoActivityUtils.startActivity(mContext, LoginActivity.class);
        finish();
    }

    @Override
    public String getCode() {
        return codeEt.getText().toString().trim();
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 29,400 ms remaining shows 29.
            getCodeTv.setText(millisUntilFinished / 1000 + "s后获取");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the countdown runs out.
            getCodeTv.setEnabled(true);
            getCodeTv.setText("获取验证码");
        }
    }
}
