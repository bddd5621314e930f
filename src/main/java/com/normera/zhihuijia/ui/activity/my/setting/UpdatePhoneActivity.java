/*
 * Opens the phone-change flow: on start it reads the saved user, starts a resend countdown and has
 * the presenter send a verification code to the current number, which the presenter reads back
 * through getPhone. Submitting only checks that a code was typed before opening PhoneNextActivity.
 * The timer lives in a field so onDestroy can cancel it.
 */
package com.normera.zhihuijia.ui.activity.my.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;

public class UpdatePhoneActivity extends BaseActivity<UpdatePhonePresenter> implements UpdatePhoneContact.View {

    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.getCodeTv)
    TextView getCodeTv;

    /**
     * Countdown length in milliseconds: 30 seconds pass before the code button is enabled again.
     */
    long totalTime=30000;
    private MyCountDownTimer mc;
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initView() {
        setModuleTitle("修改手机号码");
        // When no user is saved nothing is requested, so phone stays null and the button stays
        // enabled.
        UserEntity userEntity= (UserEntity) SPUtils.getObjFromSp(this,"user");
        if(userEntity!=null){
            phone = userEntity.getPhone();
            doRequestCode();
        }

    }

    @Override
    protected void initListener() {


    }

    @Override
    protected UpdatePhonePresenter initPresenter() {
        return new UpdatePhonePresenter(this);
    }



    @OnClick({R.id.getCodeTv, R.id.submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCodeTv:
                doRequestCode();
                break;
            case R.id.submitBtn:
                goNext();
                break;
        }
    }

    public String getCode() {
        return codeEt.getText().toString().trim();
    }

    private void goNext() {

        // Only presence is checked here, and because getCode trims, a field holding just spaces
        // counts as empty.
        if (StringUtils.isEmpty(getCode())) {
            showtToast("请输入验证码！");
            return;
        }

        GoActivityUtils.startActivity(mContext, PhoneNextActivity.class);



    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void getCodeSuccess() {
        showtToast("验证码已发送！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending tick or finish from touching the view after the activity is
        // gone.
        if (mc != null) {
            mc.cancel();
        }
        JAnalyticsInterface.onPageEnd(this, "修改手机号码");
    }


    /**
     * Created from the main thread in doRequestCode, so its callbacks run there and may update
     * getCodeTv directly.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {

            getCodeTv.setEnabled(true);
            getCodeTv.setText("获取验证码");
        }


        public void onTick(long millisUntilFinished) {

            // Integer division drops the remainder: with 29,400 ms left the button shows 29s.
            getCodeTv.setText(millisUntilFinished / 1000 + "s后获取");

        }
    }


    public void doRequestCode() {

        // A new timer replaces the field on each call; the button is disabled first so it can't be
        // pressed again until onFinish enables it.
        mc = new MyCountDownTimer(totalTime, 1000);

        getCodeTv.setEnabled(false);
        mc.start();


        mPresenter.requestCode();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsInterface.onPageStart(this, "修改手机号码");
    }
}
