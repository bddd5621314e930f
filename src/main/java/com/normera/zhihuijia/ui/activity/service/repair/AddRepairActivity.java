/*
 * Form for filing a repair request with content, phone, address and up to three photos. The photos
 * are uploaded first and the request is then submitted with their URLs. The right title button
 * validates the fields and asks the presenter for an upload token. getTokenSuccess then starts one
 * upload per chosen photo path, and each uploadPicSuccess appends a URL. When the uploaded count
 * reaches the number of photos chosen, the presenter submits the repair. Success posts a
 * RepairEvent and closes the screen.
 */
package com.normera.zhihuijia.ui.activity.service.repair;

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
import com.normera.zhihuijia.events.RepairEvent;
import com.normera.zhihuijia.ui.adappter.PicAdapter;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GlideEngine;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布报修
 */
public class AddRepairActivity extends BaseActivity<AddRepairPresenter> implements AddRepairContact.View, OnItemClickListener, OnResultCallbackListener<LocalMedia> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.addressEt)
    EditText addressEt;

    PicAdapter picAdapter;

    // 选择图片
    List<Object> pics = new ArrayList<>();

    /**
     * Uploads finished in the current submit; reset on each submit.
     */
    int picNum;
    // 拼接图片url地址
    StringBuffer picUrl = new StringBuffer();

    @Override
    protected void initView() {
        setModuleTitle("发布报修");
        setRightTitle("保存");
        picAdapter = new PicAdapter(mContext);
        // Starts with only the add tile, so getMaxNum returns 3.
        pics.add(R.mipmap.icon_add_img);
        picAdapter.setList(pics);
        HouseEntity houseEntity = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (houseEntity != null) {
            addressEt.setText(houseEntity.getHouseFullName());
        }
        UserEntity user = (UserEntity) SPUtils.getObjFromSp(mContext, "user");
        if (user != null) {
            phoneEt.setText(user.getPhone());
        }

        // Four columns, so three photos plus the add tile fit on one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(picAdapter);

    }

    @Override
    protected void initListener() {
        picAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_repair;
    }

    @Override
    protected AddRepairPresenter initPresenter() {
        return new AddRepairPresenter(this);
    }

    @Override
    public String getCommunityId() {
        HouseEntity houseEntity = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (houseEntity != null) {
            return houseEntity.getCommunityId();
        }
        return null;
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
        if (picUrl.length() > 0) {
            // Example: "u1,u2," becomes "u1,u2"; an empty buffer stays empty.
            return picUrl.substring(0, picUrl.length() - 1);
        } else {
            return picUrl.toString();
        }

    }

    @Override
    public String getContent() {
        return contentEt.getText().toString().trim();
    }

    @Override
    public void addRepairSuccess() {
        showtToast("添加成功！");
        EventBus.getDefault().post(new RepairEvent());
        finish();
    }

    @Override
    public void saveUploadPicToken(String token) {
        // Stores the token together with today's date as yyyy-MM-dd; both are read back and passed
        // to requestUploadPicToken on the next submit.
        SPUtils.saveObj2SP(mContext, token, "qiniu_token");
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SPUtils.saveObj2SP(mContext, time, "qiniu_token_time");
    }

    @Override
    public void uploadPicSuccess(String url) {
        picNum++;
        picUrl.append(url).append(",");
        // Example: two photos chosen keep the add tile, so getMaxNum is 3-(3-1)=1, and after the
        // second upload 2+1=3 triggers the submit. With three photos the tile is gone, the maximum
        // is 0, and the third upload triggers it. Only the count matters, so uploads may finish in
        // any order.
        if ((picNum + getMaxNum()) == 3) {
            mPresenter.requestAddRepair();
        }
    }

    @Override
    public void getTokenSuccess(String token) {
        // Only String entries are file paths; the Integer add tile is skipped.
        for (Object o : pics) {
            if (o instanceof String) {
                mPresenter.qiniuUpload((String) o, token);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the add tile opens the picker; tapping a photo does nothing.
        if (picAdapter.getItem(position) instanceof Integer)
            selectPic();
    }


    private void selectPic() {
        // Multi-select of images, limited to the free slots, each cropped to a fixed 9:16 ratio
        // with a 562x1000 output size.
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

    @Override
    public void onResult(List<LocalMedia> result) {
        for (LocalMedia localMedia : result) {
            // Each cropped path goes in at index 0, so the add tile stays last.
            pics.add(0, localMedia.getCutPath());
        }
        // Three photos plus the tile make four entries, so the tile, which is last, is dropped.
        // Example: 1 photo + tile, pick 2 → 4 entries → tile removed. The picker limit keeps the
        // total from going past that.
        if (pics.size() > 3) {
            pics.remove(pics.size() - 1);
        }
        picAdapter.setList(pics);
    }

    @Override
    public void onCancel() {

    }

    private int getMaxNum() {
        // Free photo slots out of 3. With the tile present the list holds size-1 photos, and
        // without it, size photos. Example: [p1, tile] gives 3-1=2.
        return pics.contains(R.mipmap.icon_add_img) ? 3 - (pics.size() - 1) : 3 - pics.size();
    }


    @Override
    protected void onClickRightTvButton(View view) {
        // Reset before validation so a second submit doesn't count uploads or join URLs from an
        // earlier attempt.
        picNum = 0;
        picUrl = new StringBuffer();
        if (StringUtils.isEmpty(getContent())) {
            showtToast("请输入报修内容!");
            return;
        }
        // Measured on the trimmed text; fewer than 10 characters is rejected.
        if (getContent().length() < 10) {
            showtToast("报修内容过少请详细描述问题!");
            return;
        }
        // A maximum of 3 means no photo has been chosen.
        if (getMaxNum() == 3) {
            showtToast("请上传报修图片!");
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
        // The presenter shows the loading dialog from here on and hides it on a failure or when
        // the final request ends.
        mPresenter.requestUploadPicToken((String) SPUtils.getObjFromSp(mContext, "qiniu_token"), (String) SPUtils.getObjFromSp(mContext, "qiniu_token_time"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsInterface.onPageStart(this, "发布报修");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "发布报修");
    }
}
