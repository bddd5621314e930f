/*
 * Screen for adding an entry member by name and face photo. Tapping the image opens a single-image
 * gallery picker with a fixed square crop. The cropped file goes to the presenter, which gets an
 * upload token, uploads the file and returns the resulting URL through showPic; showPic stores
 * that URL in picUrl and displays it. Tapping submit checks for a stored house, a non-blank name
 * and a set picUrl, then asks the presenter to send the request. The presenter reads those values
 * back through the View getters, so a submit only goes through after an upload has completed.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.normera.zhihuijia.events.FaceEvent;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GlideEngine;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddFaceActivity extends BaseActivity<AddFacePresenter> implements AddFaceContact.View,OnResultCallbackListener<LocalMedia> {

    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.nameEt)
    EditText nameEt;
    /**
     * URL of the uploaded face image. It is null until showPic runs after a successful upload, and
     * doSubmit refuses to send while it is empty.
     */
    private String picUrl;

    @Override
    protected void initView() {
        setModuleTitle("添加出入成员");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected AddFacePresenter initPresenter() {
        return new AddFacePresenter(this);
    }

    /**
     * A single handler serves both views; the binding class routes clicks on the image and on the
     * submit button here.
     */
    @OnClick({R.id.addImg, R.id.submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addImg:
                selectPic();
                break;
            case R.id.submitBtn:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // Both ids come from the house object stored under "loc_house". When that is absent, both
        // getters return null and the request is never sent.
        if (StringUtils.isEmpty(getCommunityId())||StringUtils.isEmpty(getHouseId())){
            showtToast("当前房屋不存在!您可以已经退出房屋！");
            return;
        }
        // getNickName trims the text, so a name made only of spaces counts as empty.
        if (StringUtils.isEmpty(getNickName())){
            showtToast("姓名不能为空！");
            return;
        }
        // picUrl is set only by showPic, so this blocks submission until an upload has finished.
        if (StringUtils.isEmpty(getPicUrl())){
            showtToast("图片不能为空！");
            return;
        }
        // The call takes no arguments because the presenter pulls the four values back through
        // this activity's getters.
        mPresenter.requestAddFace();
    }

    private void selectPic() {
        // Single selection with direct return, and cropping fixed at 1:1 and 200 by 200, so
        // onResult receives one item that has a crop path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .cropImageWideHigh(200,200).withAspectRatio(1,1).freeStyleCropEnabled(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(this);
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Uses the first item's cropped path, which the single-selection and crop settings in
        // selectPic provide; the two values read from preferences are passed along with it.
        mPresenter.requestUploadPicToken(result.get(0).getCutPath(),(String)SPUtils.getObjFromSp(mContext,"qiniu_token"),(String)SPUtils.getObjFromSp(mContext,"qiniu_token_time"));
    }

    @Override
    public void onCancel() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_face;
    }



    @Override
    public void saveUploadPicToken(String token) {
        // Stores the token and the save date under the keys that onResult reads back.
        SPUtils.saveObj2SP(mContext,token,"qiniu_token");
        // Day-level format, so the saved time records only the calendar day and not the hour.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SPUtils.saveObj2SP(mContext,format.format(new Date()),"qiniu_token_time");
    }

    @Override
    public void showPic(String picUrl) {
        this.picUrl=picUrl;
        // If the image fails to load, the add-image placeholder is shown, although picUrl has
        // already been kept.
        Glide.with(mContext).load(picUrl).apply(new RequestOptions().error(R.mipmap.icon_add_img)).into(addImg);
    }

    @Override
    public String getCommunityId() {
        // Reads the stored house on every call, so a change made between picking the photo and
        // submitting is seen.
        HouseEntity house = (HouseEntity)SPUtils.getObjFromSp(mContext, "loc_house");
        if (house!= null) {
            return house.getCommunityId();
        } else {
            return null;
        }
    }

    @Override
    public String getHouseId() {
        HouseEntity house = (HouseEntity)SPUtils.getObjFromSp(mContext, "loc_house");
        if (house!= null) {
            return house.getHouseId();
        } else {
            return null;
        }
    }

    @Override
    public String getNickName() {
        return nameEt.getText().toString().trim();
    }

    @Override
    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public void addFaceSuccess() {
        showtToast("添加成功！");
        // Posts a FaceEvent so EventBus subscribers elsewhere can react before this screen closes.
        EventBus.getDefault().post(new FaceEvent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts page tracking; onDestroy ends it under the same page name.
        JAnalyticsInterface.onPageStart(this,"添加出入成员");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this,"添加出入成员");
    }
}
