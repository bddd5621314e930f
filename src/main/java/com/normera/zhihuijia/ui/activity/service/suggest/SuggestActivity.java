/*
 * Collects text, a phone number, an address and up to three cropped images, then submits them
 * through SuggestPresenter as a chain. The save button validates the form and asks for an upload
 * token. getTokenSuccess then uploads each picked image, and uploadPicSuccess gathers the returned
 * URLs until all have arrived and the final request fires. The lists pics, picNum and picUrl carry
 * state across these steps.
 */
package com.normera.zhihuijia.ui.activity.service.suggest;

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

public class SuggestActivity extends BaseActivity<SuggestPresenter> implements SuggestContact.View, OnItemClickListener, OnResultCallbackListener<LocalMedia> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.addressEt)
    EditText addressEt;

    /**
     * pics mixes String paths of cropped images with one Integer resource id for the add tile; the
     * item type decides what a click or an upload does.
     */
    PicAdapter picAdapter;
    List<Object> pics = new ArrayList<>();

    /**
     * Comma-terminated URLs and a count of finished uploads; both are reset on each save press so
     * a retry starts empty.
     */
    StringBuffer picUrl = new StringBuffer();
    int picNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initView() {
        setModuleTitle("意见反馈");
        setRightTitle("保存");

        picAdapter = new PicAdapter(mContext);
        // The add tile starts alone and picked paths are inserted before it, so it stays last.
        pics.add(R.mipmap.icon_add_img);
        picAdapter.setList(pics);
        // Prefills address and phone from the objects stored under "loc_house" and "user", leaving
        // fields empty when none is stored.
        HouseEntity houseEntity = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (houseEntity != null) {
            addressEt.setText(houseEntity.getHouseFullName());
        }

        UserEntity userEntity = (UserEntity) SPUtils.getObjFromSp(mContext, "user");
        if (userEntity != null) {
            phoneEt.setText(userEntity.getPhone());
        }

        // Four columns fit the three pictures plus the add tile in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(picAdapter);
    }

    @Override
    protected void initListener() {
        picAdapter.setOnItemClickListener(this);
    }

    @Override
    protected SuggestPresenter initPresenter() {
        return new SuggestPresenter(this);
    }

    @Override
    public String getCommunityId() {
        // Read on every call; returns null when no house is stored.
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

    /**
     * Drops the trailing comma, e.g. "u1,u2," becomes "u1,u2"; with no uploads it returns an empty
     * string.
     */
    @Override
    public String getPicUrl() {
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
    public void addSuggentSuccess() {
        showtToast("提交成功！请耐心等待物业反馈！");
        finish();
    }

    /**
     * Caches the token with today's date in yyyy-MM-dd form; the save button hands both back to
     * the presenter.
     */
    @Override
    public void saveUploadPicToken(String token) {
        SPUtils.saveObj2SP(mContext, token, "qiniu_token");
        SPUtils.saveObj2SP(mContext, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "qiniu_token_time");
    }

    @Override
    public void uploadPicSuccess(String url) {
        picNum++;
        picUrl.append(url).append(",");
        // Submits once every picked image has reported a URL: with two images getMaxNum is 1, so
        // the second success gives 2 + 1 == 3. A failed upload never counts.
        if (picNum + getMaxNum() == 3) {
            mPresenter.requestAddSuggent();
        }
    }

    @Override
    public void getTokenSuccess(String token) {
        // One upload per String item; the Integer add tile is skipped.
        for (Object o : pics) {
            if (o instanceof String) {
                mPresenter.qiniuUpload((String) o, token);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the add tile opens the picker; tapping a picked image does nothing.
        if (picAdapter.getItem(position) instanceof Integer) {
            selectPic();
        }
    }

    private void selectPic() {
        // Caps the picker at the free slots and crops each image to a fixed 9:16 frame of 562 by
        // 1000.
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
    public void onResult(List<LocalMedia> list) {
        for (LocalMedia localMedia : list) {
            // Inserting at index 0 puts later picks first, ahead of the add tile.
            pics.add(0, localMedia.getCutPath());
        }
        // When the third picture arrives the add tile, still last, is dropped: [c, b, a, tile]
        // becomes [c, b, a].
        if (pics.size() > 3) {
            pics.remove(pics.size() - 1);
        }
        picAdapter.setList(pics);
    }

    @Override
    public void onCancel() {

    }

    private int getMaxNum() {
        // Free slots out of three, ignoring the add tile: [tile] gives 3, [a, b, tile] gives 1,
        // [a, b, c] gives 0.
        return 3 - (pics.contains(R.mipmap.icon_add_img) ? pics.size() - 1 : pics.size());
    }

    @Override
    protected void onClickRightTvButton(View view) {
        picNum = 0;
        picUrl = new StringBuffer();
        // Checks stop at the first failure; content needs at least ten characters after trimming,
        // and getMaxNum() == 3 means no image was picked.
        if (StringUtils.isEmpty(getContent())) {
            showtToast("请输入反馈内容!");
        } else if (getContent().length() < 10) {
            showtToast("反馈内容过少请详细描述问题!");
        } else if (getMaxNum() == 3) {
            showtToast("请上传图片!");
        } else if (StringUtils.isEmpty(getPhone())) {
            showtToast("请填写联系手机号码!");
        } else if (StringUtils.isEmpty(getAddress())) {
            showtToast("请填写联系地址!");
        } else {
            mPresenter.requestUploadPicToken((String) SPUtils.getObjFromSp(mContext, "qiniu_token"), (String) SPUtils.getObjFromSp(mContext, "qiniu_token_time"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page start and end events are paired with onDestroy under the same page name.
        JAnalyticsInterface.onPageStart(this, "意见反馈");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "意见反馈");
    }
}
