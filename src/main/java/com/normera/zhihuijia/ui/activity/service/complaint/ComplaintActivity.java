/*
 * Online complaint screen: the user enters a description, a contact phone and an address, picks up
 * to three cropped pictures, then taps the right title button to submit. Submitting checks the
 * fields, asks the presenter for an upload token and uploads every picked picture. Once the count
 * of finished uploads equals the count of picked pictures, it asks the presenter to send the
 * complaint with the joined picture URLs. The pics list holds picked file paths as Strings,
 * followed by the add-picture icon id as an Integer while fewer than three are picked; the adapter
 * shows this list, and getMaxNum derives the free slots from it.
 */
package com.normera.zhihuijia.ui.activity.service.complaint;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.ui.adappter.PicAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GlideEngine;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComplaintActivity extends BaseActivity<ComplaintPresenter> implements ComplaintContact.View, OnItemClickListener, OnResultCallbackListener<LocalMedia> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.addressEt)
    EditText addressEt;

    PicAdapter picAdapter;
    /**
     * Picture paths are inserted at the front, so the add icon, when present, stays last.
     */
    List<Object> pics = new ArrayList<>();
    /**
     * Count of finished uploads in the current submit; reset on each tap of the save button.
     */
    int picNum;
    /**
     * Each uploaded URL followed by a comma, e.g. "u1,u2,".
     */
    StringBuffer picUrl = new StringBuffer();

    @Override
    protected void initView() {
        setModuleTitle("在线投诉");
        setRightTitle("保存");
        picAdapter = new PicAdapter(mContext);
        pics.add(R.mipmap.icon_add_img);
        picAdapter.setList(pics);

        // Address and phone are prefilled from the house and user stored under "loc_house" and
        // "user"; each field stays empty if nothing is stored.
        HouseEntity locHouse = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (locHouse != null) {
            addressEt.setText(locHouse.getHouseFullName());
        }

        UserEntity userInfo = (UserEntity) SPUtils.getObjFromSp(mContext, "user");
        if (userInfo != null) {
            phoneEt.setText(userInfo.getPhone());
        }

        GridLayoutManager gm = new GridLayoutManager(this, 4);
        gm.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gm);
        mRecyclerView.setAdapter(picAdapter);
    }

    @Override
    protected void initListener() {
        picAdapter.setOnItemClickListener(this);
    }

    /**
     * 初始化presenter
     */
    @Override
    protected ComplaintPresenter initPresenter() {
        return new ComplaintPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public String getCommunityId() {
        // Read from the stored "loc_house" on each call; null when no house is stored.
        HouseEntity locHouse = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        return locHouse != null ? locHouse.getCommunityId() : null;
    }

    @Override
    public String getPhone() {
        return phoneEt.getText().toString().trim();
    }

    @Override
    public String getAddress() {
        return addressEt.getText().toString().trim();
    }

    @Override
    public String getPicUrl() {
        // Drops the trailing comma, so "u1,u2," becomes "u1,u2"; with no uploads the result is
        // empty.
        if (picUrl.length() > 0) {
            return picUrl.substring(0, picUrl.length() - 1);
        }
        return picUrl.toString();
    }

    @Override
    public String getContent() {
        return contentEt.getText().toString().trim();
    }

    @Override
    public void addComplaintSuccess() {
        showtToast("提交成功！请耐心等待物业反馈！");
        finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void saveUploadPicToken(String token) {
        SPUtils.saveObj2SP(mContext, token, "qiniu_token");
        SPUtils.saveObj2SP(mContext, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "qiniu_token_time");
    }

    @Override
    public void uploadPicSuccess(String url) {
        picNum++;
        picUrl.append(url).append(",");
        // getMaxNum is 3 minus the picked count, so this holds once every picked picture is
        // uploaded: with two picked, getMaxNum is 1 and the second upload gives 2 + 1 = 3.
        if (picNum + getMaxNum()==3){
            mPresenter.requestAddComplaint();
        }
    }

    @Override
    public void getTokenSuccess(String token) {
        // Uploads only the String paths, skipping the Integer add icon; each result arrives
        // through uploadPicSuccess.
        for (Object pic : pics){
            if (pic instanceof String){
                mPresenter.qiniuUpload((String) pic, token);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // Only the add icon opens the picker; tapping a picked picture does nothing.
        if (picAdapter.getItem(i) instanceof Integer) {
            selectPic();
        }
    }

    /**
     * 选取照片
     */
    private void selectPic() {
        // The selection limit is set to the free slots, so picked plus new pictures never exceed
        // three.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(getMaxNum())
                .imageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .cropImageWideHigh(562, 1000)
                .withAspectRatio(9, 16)
                .freeStyleCropEnabled(false)
                .forResult(this);
    }

    /**
     * 选取照片结果返回
     */
    @Override
    public void onResult(List<LocalMedia> list) {
        // Each cropped path goes to index 0, ahead of the add icon.
        for (LocalMedia localMedia : list) {
            pics.add(0, localMedia.getCutPath());
        }
        // When all three slots are filled the list has four entries, and the last one, the add
        // icon, is removed: [c, b, a, icon] becomes [c, b, a].
        if (pics.size()>3){
            pics.remove(pics.size()-1);
        }
        picAdapter.setList(pics);
    }

    private int getMaxNum(){
        // Counts pictures without the add icon: [a, b, icon] gives 3 - 2 = 1 free slot, [a, b, c]
        // gives 0, and the starting [icon] gives 3.
        return 3 - (pics.contains(R.mipmap.icon_add_img)?pics.size()-1:pics.size());
    }

    @Override
    protected void onClickRightTvButton(View view) {
        // Clears results from an earlier attempt so uploadPicSuccess counts only this submit's
        // uploads.
        picNum = 0;
        picUrl = new StringBuffer();

        if (StringUtils.isEmpty(getContent())) {
            showtToast("请输入投诉内容!");
            return;
        }

        if (getContent().length()<10){
            showtToast("投诉内容过少请详细描述问题!");
            return;
        }

        // All three slots free means no picture has been picked yet.
        if (getMaxNum()==3) {
            showtToast("请上传图片!");
            return;
        }

        if (StringUtils.isEmpty(getPhone())) {
            showtToast("请填写联系手机号码!");
            return;
        }

        if (StringUtils.isEmpty(getAddress())) {
            showtToast("请填写联系地址!");
            return;
        }

        // Passes the stored token and its save date; the chain continues in getTokenSuccess.
        mPresenter.requestUploadPicToken((String) SPUtils.getObjFromSp(mContext,"qiniu_token"),(String) SPUtils.getObjFromSp(mContext,"qiniu_token_time"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics page start and end are paired with the activity's creation and
        // destruction.
        JAnalyticsInterface.onPageStart(this,"在线投诉");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this,"在线投诉");
    }
}
