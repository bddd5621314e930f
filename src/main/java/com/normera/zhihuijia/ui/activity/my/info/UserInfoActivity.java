/*
 * Edits the user's profile: avatar, nickname, sex and birthday. Values are shown from the stored
 * "user_info". Each change is shown at once and sent through requestUpdateUserInfo(nickname, sex,
 * birthday), with only the changed argument non-null. For the avatar, PictureSelector crops a
 * square image, and onResult passes its cut path with the cached upload token and the token's date
 * to the presenter. saveUploadPicToken and uploadUserHeadSuccess then cache the token and apply
 * the new URL. A successful update sets hasUpdate, and onDestroy then posts a UserEvent on the
 * default EventBus.
 */
package com.normera.zhihuijia.ui.activity.my.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.datetime.DateTimePickerExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.events.UserEvent;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GlideEngine;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContact.View, OnResultCallbackListener<LocalMedia> {


    @BindView(R.id.headIv)
    ImageView headIv;
    @BindView(R.id.nicknameTv)
    TextView nicknameTv;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.brithTv)
    TextView brithTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setModuleTitle("编辑资料");

        UserEntity userEntity = (UserEntity) SPUtils.getObjFromSp(mContext,"user_info");
        if(userEntity != null){
            // If the image fails to load, Glide shows the default head icon.
            Glide.with(mContext).load(userEntity.getUserHead()).apply(new RequestOptions().error(R.mipmap.icon_default_head)).into(headIv);
            nicknameTv.setText(userEntity.getNickName());
            String str = "";
            // Maps the sex codes "0", "1" and "2" to labels; any other value, including null,
            // shows "未设置" because equals is called on the literal.
            if("0".equals(userEntity.getSex())){
                str = "男";
            }else if("1".equals(userEntity.getSex())){
                str = "女";
            }else if("2".equals(userEntity.getSex())){
                str = "保密";
            }else{
                str = "未设置";
            }
            sexTv.setText(str);
            // An empty or missing birthday shows "未设置".
            brithTv.setText(StringUtils.isNotEmpty(userEntity.getBrithday())?userEntity.getBrithday():"未设置");
        }

    }

    @Override
    protected UserInfoPresenter initPresenter() {
        return new UserInfoPresenter(this);
    }

    @OnClick({R.id.headLayout, R.id.nameLayout, R.id.sexLayout, R.id.brithLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headLayout:
                selectPic();
                break;
            case R.id.nameLayout:
                goEditNickNameActivity();
                break;
            case R.id.sexLayout:
                doSexClick();
                break;
            case R.id.brithLayout:
                doBrithClick();
                break;
        }
    }


    /**
     * The chosen item's index is sent as the sex code, so the order of R.array.sexs must match the
     * codes 0, 1 and 2 read in initView.
     */
    private void doSexClick(){

        MaterialDialog dialog =  new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());

        dialog.title(null,"选择性别");
        DialogListExtKt.listItems(dialog, R.array.sexs,
                null,null,true,
                (materialDialog, index, text) -> {

                    // The label is shown before the server answers and stays even if the update
                    // fails.
                    sexTv.setText(text);

                    mPresenter.requestUpdateUserInfo(null,String.valueOf(index),null);

                    return null;
                });

        dialog.show();
    }

    private void doBrithClick(){

        MaterialDialog dialog =  new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());

        dialog.title(null,"选择生日");

        // The existing date is not read, so the picker always starts from the preset below.
        Calendar initalCal = Calendar.getInstance();
        // Presets the picker to 1 February 1990.
        initalCal.set(1990,Calendar.FEBRUARY,1);

        DateTimePickerExtKt.dateTimePicker(dialog, null, initalCal, false, false,
                true, (materialDialog, calendar) -> {
                    // Formats the pick as yyyy-MM-dd, e.g. 1990-02-01, and sends that same text to
                    // the server.
                    brithTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));

                    mPresenter.requestUpdateUserInfo(null,null,brithTv.getText().toString());

                    return null;
                });

        dialog.negativeButton(android.R.string.cancel,null, materialDialog -> null);

        dialog.show();

    }

    private void goEditNickNameActivity() {
        // Request code 1 must match the check in onActivityResult.
        GoActivityUtils.startActivityForResult(this, EditNickNameActivity.class,null,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits and other request codes are ignored; with RESULT_OK,
        // EditNickNameActivity always supplies the intent.
        if(requestCode == 1 && resultCode == RESULT_OK){
            String nickName = data.getStringExtra("nickname");
            nicknameTv.setText(nickName);
            mPresenter.requestUpdateUserInfo(nickName,null,null);
        }
    }

    /*选择头像*/
    private void selectPic(){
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

        // Single-selection mode gives a one-item list, and getCutPath is the cropped file, since
        // cropping is enabled. The cached token and its date are read as Strings, in the form
        // saveUploadPicToken wrote them.
        mPresenter.requestUploadPicToken(result.get(0).getCutPath(),(String) SPUtils.getObjFromSp(mContext,"qiniu_token"), (String) SPUtils.getObjFromSp(mContext,"qiniu_token_time"));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void uploadUserHeadSuccess(String headUrl) {

        Glide.with(mContext).load(headUrl).apply(new RequestOptions().error(R.mipmap.icon_default_head)).into(headIv);

        // Writes the new head URL into the stored user so it shows the next time the screen opens.
        UserEntity userEntity = (UserEntity) SPUtils.getObjFromSp(mContext,"user_info");
        if(userEntity != null){
            userEntity.setUserHead(headUrl);
            SPUtils.saveObj2SP(mContext,userEntity,"user_info");
        }

        hasUpdate = true;
    }

    @Override
    public void saveUploadPicToken(String token) {

        SPUtils.saveObj2SP(mContext,token,"qiniu_token");
        // Stores the day the token was saved, as yyyy-MM-dd, next to the token; onResult passes
        // both back.
        SPUtils.saveObj2SP(mContext,new SimpleDateFormat("yyyy-MM-dd").format(new Date()),"qiniu_token_time");

    }

    @Override
    public void updatUserInfoSuccess(int type) {

        // Writes the shown nickname into the stored user after every successful update, whatever
        // type is.
        UserEntity userEntity = (UserEntity) SPUtils.getObjFromSp(mContext,"user_info");
        if(userEntity != null){
            // The nickname is taken from the text view, which onActivityResult updated before
            // sending the request.
            userEntity.setNickName(nicknameTv.getText().toString().trim());
            SPUtils.saveObj2SP(mContext,userEntity,"user_info");
        }

        hasUpdate = true;
    }

    /**
     * Set by a successful avatar upload or profile update; read only in onDestroy.
     */
    boolean hasUpdate;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this,"编辑资料");
        // One event is posted however many updates succeeded, and none when nothing changed.
        if(hasUpdate){
            EventBus.getDefault().post(new UserEvent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsInterface.onPageStart(this,"编辑资料");
    }
}
