/*
 * Serves the personal-center view by running network calls on the IO scheduler and delivering
 * their results on the main thread. A head change passes through three stages in order. getToken
 * fetches an upload token and saves it through the view, qiniuUpload sends the file to Qiniu
 * storage, and requestUpdateHead saves the resulting URL on the server before the view shows it.
 * User info and equity results go straight to the view.
 */
package com.normera.zhihuijia.ui.activity.my;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.EquityEntity;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.ui.base.SimpleObserver;
import com.normera.zhihuijia.utils.LogUtils;
import com.normera.zhihuijia.utils.UploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPresenter extends MyContact.Presenter {

    /**
     * The single view this presenter reports to; every callback goes to it.
     */
    private MyContact.View view;

    public MyPresenter(MyContact.View view) {
        this.view = view;
    }

    @Override
    public void requestUploadPicToken(String picPath, String token, String tokenTime) {
        // Starts the head-image upload chain at the token stage.
        getToken(picPath);
    }

    private void getToken(String picPath) {
        // The loading dialog covers only this token request; the upload that follows runs without
        // it. The token is saved before the upload starts, and an API error ends the chain with a
        // toast.
        DataManager.getDataProvider()
                .requestUploadPicToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<String>>() {
                    @Override
                    protected void onSuccess(BaseEntity<String> data) {
                        String token = data.getData();
                        view.saveUploadPicToken(token);
                        qiniuUpload(picPath, token);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showtToast("上传失败！请重新尝试");
                    }

                    @Override
                    protected void onRequestStart() {
                        view.showLoadingDialog();
                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoadingDialog();
                    }
                });

    }

    private void qiniuUpload(String picPath, String token) {
        // No key is passed. When info reports success, the response supplies the baseUrl and key
        // fields used to build the image URL.
        UploadUtils.getUploadManager().put(picPath, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        // No separator is added, so baseUrl "a/" and key "b.jpg" give "a/b.jpg". A
                        // missing field means no head update, and the upload is reported failed.
                        requestUpdateHead(res.getString("baseUrl") + res.getString("key"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showtToast("上传失败！请重新尝试");
                    }
                    LogUtils.i("qiniu", "Upload Success");
                } else {
                    view.showtToast("上传失败！请重新尝试");
                    LogUtils.i("qiniu", "Upload Fail");
                }
            }
        }, null);
    }

    @Override
    public void requestUpdateHead(String headUrl) {
        // On success the view shows headUrl exactly as it was sent, and user info is not fetched
        // again.
        DataManager.getDataProvider()
                .requestUpdateUserHead(headUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        view.uploadUserHeadSuccess(headUrl);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showtToast("上传失败！请重新尝试");
                    }

                    @Override
                    protected void onRequestStart() {
                        view.showLoadingDialog();
                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void requestUserInfo() {
        // Uses SimpleObserver, so this code shows no loading dialog and no error toast. The entity
        // in the response goes to showUserInfo, which caches it.
        DataManager.getDataProvider()
                .requestUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<UserEntity>>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserEntity> data) {
                        view.showUserInfo(data.getData());
                    }
                });
    }

    @Override
    public void requestEquitys() {
        // The class and house ids are read from the view when the request is built, so they match
        // whatever house info is stored at that moment.
        DataManager.getDataProvider()
                .requestMyCenterEquity(view.getClassId(),view.getHouseId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<List<EquityEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<EquityEntity>> data) {
                        view.showEquitys(data.getData());
                    }
                });
    }
}
