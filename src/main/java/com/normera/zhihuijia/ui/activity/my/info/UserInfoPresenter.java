/*
 * Handles avatar and profile updates for the user-info screen. An avatar change runs as a chain:
 * fetch an upload token from the data provider, give it to the view, upload the local file to
 * Qiniu storage, then send the resulting URL to the server and report success to the view. Profile
 * text updates go straight to the server. Each server call is subscribed on the io scheduler and
 * observed on the Android main thread, so view callbacks and the loading dialog run on the UI
 * thread.
 */
package com.normera.zhihuijia.ui.activity.my.info;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.utils.LogUtils;
import com.normera.zhihuijia.utils.StringUtils;
import com.normera.zhihuijia.utils.UploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends UserInfoContact.Presenter {

    /**
     * Set once by the constructor; all results, toasts and dialog changes go to it.
     */
    UserInfoContact.View view;

    public UserInfoPresenter(UserInfoContact.View view) {
        this.view = view;
    }

    @Override
    public void requestUploadPicToken(String filePath, String token, String tokenTime) {
        // A new token is fetched from the server on each call, and filePath is carried through to
        // the upload.
        getToken(filePath);
    }

    private void getToken(final String filePath){
        DataManager.getDataProvider().requestUploadPicToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<String>>() {
                    @Override
                    protected void onSuccess(BaseEntity<String> baseEntity) {
                        // The token reaches the view before the upload starts, and the upload runs
                        // only after this request succeeds; on error nothing is uploaded and a
                        // failure toast is shown.
                        String token = baseEntity.getData();
                        view.saveUploadPicToken(token);
                        qiniuUpload(filePath, token);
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

    private void qiniuUpload(String filePath, String upToken){
        // Passes no object key and no upload options; the outcome arrives through the completion
        // handler.
        UploadUtils.getUploadManager().put(filePath, null, upToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()){
                    try {
                        // The saved image URL is the server's baseUrl joined directly to the
                        // object key, with no separator added: baseUrl "B/" and key "k" give
                        // "B/k".
                        requestUpdateHead(response.getString("baseUrl") + response.getString("key"));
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
    public void requestUpdateHead(final String headUrl){
        DataManager.getDataProvider().requestUpdateUserHead(headUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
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
    public void requestUpdateUserInfo(final String nickname, String sex, String birthday) {

        DataManager.getDataProvider().requestUpdateUser(nickname, sex, birthday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        // The type tells the view which edit succeeded: ("Tom", null, null) gives
                        // 0, while ("", "1", null) fails the non-empty check and gives 1.
                        if (StringUtils.isNotEmpty(nickname))
                            view.updatUserInfoSuccess(0);
                        else view.updatUserInfoSuccess(1);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showtToast("提交失败！请重新尝试");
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
}
