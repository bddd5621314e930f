/*
 * Collects a new resident for the house saved under "loc_house" and submits it through
 * AddMemberPresenter. A radio group switches the form between adding by phone and adding by ID
 * card. A dialog picks the role. An optional photo is picked, cropped and handed to the presenter,
 * which fetches an upload token, uploads the file and calls back showPic with its URL. On submit
 * the form is checked and built into a MemberEntity. On success a MemberEvent is posted and the
 * screen closes.
 */
package com.normera.zhihuijia.ui.activity.home.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.MemberEntity;
import com.normera.zhihuijia.events.MemberEvent;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GlideEngine;
import com.normera.zhihuijia.utils.IdcardValidator;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddMemberActivity extends BaseActivity<AddMemberPresenter> implements AddMemberContact.View, OnResultCallbackListener<LocalMedia> {

    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.cardEt)
    EditText cardEt;
    @BindView(R.id.roleTv)
    TextView roleTv;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Role code sent with the member: "1" for the first dialog item and "2" for the second. It
     * stays "1" if the dialog is never used.
     */
    private String role = "1";
    /**
     * Remote URL of the uploaded photo, set only by showPic; it is still null at submit if no
     * upload finished.
     */
    private String picUrl;
    /**
     * "0" means add by phone and "1" means add by ID card. The radio group keeps it in step with
     * the visible field, and doSubmit reads it to choose which field to check and which to send.
     */
    String addType = "0";

    @Override
    protected void initView() {
        setModuleTitle("添加入住成员");
    }

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than phoneRb counts as ID-card mode. The hidden field keeps
                // its text, but doSubmit ignores it.
                if (checkedId == R.id.phoneRb) {
                    addType = "0";
                    phoneEt.setVisibility(View.VISIBLE);
                    cardEt.setVisibility(View.GONE);
                } else {
                    addType = "1";
                    phoneEt.setVisibility(View.GONE);
                    cardEt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected AddMemberPresenter initPresenter() {
        return new AddMemberPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member;
    }

    @OnClick({R.id.roleLayout, R.id.addImg, R.id.submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.roleLayout:
                showSelectRoleDialog();
                break;
            case R.id.addImg:
                selectPic();
                break;
            case R.id.submitBtn:
                doSubmit();
                break;
        }
    }

    /**
     * Checks the saved house, then the name, then the field for the current mode, and stops at the
     * first failure with a toast. Only after all checks pass does it build the entity and pass it
     * to the presenter.
     */
    private void doSubmit() {
        HouseEntity house = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (house == null || StringUtils.isEmpty(house.getHouseId())) {
            showtToast("当前房屋不存在!您可以已经退出房屋！");
            return;
        }
        String name = nameEt.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showtToast("姓名不能为空!");
            return;
        }
        String phone = phoneEt.getText().toString().trim();
        String idcard = cardEt.getText().toString().trim();
        if ("0".equals(addType)) {//按手机号
            if (StringUtils.isEmpty(phone)) {
                showtToast("手机号码不能为空!");
                return;
            }
        } else {//按身份证
            if (StringUtils.isEmpty(idcard)) {
                showtToast("身份证不能为空!");
                return;
            }
            // The empty check comes first, so a blank card shows the empty message rather than the
            // format message.
            if (!IdcardValidator.isValidatedAllIdcard(idcard)) {
                showtToast("身份证格式不正确!");
                return;
            }
        }
        MemberEntity memberEntity = new MemberEntity();
        memberEntity.setNickName(name);
        memberEntity.setAddType(addType);
        memberEntity.setHouseId(house.getHouseId());
        memberEntity.setUserRole(role);
        memberEntity.setPicUrl(picUrl);
        // Only the field for the current mode is copied. In ID-card mode the card type is fixed at
        // "0", the sex is derived from the card number, and phone is left unset.
        if ("1".equals(addType)) {
            memberEntity.setIdcardType("0");
            memberEntity.setIdcard(idcard);
            memberEntity.setSex(IdcardValidator.getGenderByIdCard(idcard));
        } else {
            memberEntity.setPhone(phone);
        }
        mPresenter.requestAddMember(memberEntity);
    }

    /**
     * 选择人员身份
     */
    private void showSelectRoleDialog() {
        final String[] items = {"成员", "租客"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("选择角色");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Index i is 0 or 1, so role becomes "1" or "2", and the label shows the chosen
                // item.
                role = String.valueOf(i + 1);
                roleTv.setText(items[i]);
            }
        });
        builder.show();
    }

    /**
     * Opens the gallery for a single image that returns as soon as it is picked. It forces a fixed
     * 1:1 crop of 200 by 200, so onResult can read a cut path.
     */
    private void selectPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//图片.ofAll(), 视频.ofVideo(), 音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .cropImageWideHigh(200, 200)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(this);
    }

    @Override
    public void onResult(List<LocalMedia> data) {
        // The crop path is read because cropping is on, and only the first item is read because
        // selection is single.
        String picPaht = data.get(0).getCutPath();
        String token = (String) SPUtils.getObjFromSp(mContext, "qiniu_token");
        String tokenTime = (String) SPUtils.getObjFromSp(mContext, "qiniu_token_time");
        mPresenter.requestUploadPicToken(picPaht, token, tokenTime);
    }

    @Override
    public void onCancel() {
    }

    /**
     * Caches the token, and today's date formatted yyyy-MM-dd, under "qiniu_token" and
     * "qiniu_token_time". SPUtils takes the value before the key.
     */
    @Override
    public void saveUploadPicToken(String token) {
        SPUtils.saveObj2SP(mContext, token, "qiniu_token");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SPUtils.saveObj2SP(mContext, format.format(new Date()), "qiniu_token_time");
    }

    /**
     * Keeps the URL for doSubmit and loads it into the add button, falling back to the add icon if
     * loading fails.
     */
    @Override
    public void showPic(String picUrl) {
        this.picUrl = picUrl;
        //头像
        Glide.with(mContext).load(picUrl).apply(new RequestOptions().error(R.mipmap.icon_add_img)).into(addImg);
    }

    @Override
    public void addMemberSuccess() {
        showtToast("添加成功！");
        EventBus.getDefault().post(new MemberEvent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsInterface.onPageStart(this, "添加入住成员");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "添加入住成员");
    }
}
