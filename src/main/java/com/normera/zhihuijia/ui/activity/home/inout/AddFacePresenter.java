/*
 * Handles the network work for adding a face. requestUploadPicToken fetches an upload token from
 * the data provider and saves it through the View. It then puts the file to Qiniu's UploadManager
 * and passes the URL built from the response to showPic. requestAddFace sends the community,
 * house, name and picture URL read from the View, and calls addFaceSuccess on success. Both
 * requests subscribe on the io scheduler, deliver on the main thread, and show and hide the
 * loading dialog around the request.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.utils.LogUtils;
import com.normera.zhihuijia.utils.UploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFacePresenter extends AddFaceContact.Presenter {

    /**
     * The activity; every result and message is reported through it.
     */
    private AddFaceContact.View view;

    public AddFacePresenter(AddFaceContact.View view) {
        this.view = view;
    }

    @Override
    public void requestUploadPicToken(String path, String token, String tokenTime) {
        // A fresh token is always requested; the cached token and its time are not used
        getToken(path);
    }



    @Override
    public void requestAddFace() {
        // Values are read when the request is built, so they reflect the form at the moment submit
        // was tapped.
        DataManager.getDataProvider().requestAddFace(view.getCommunityId(),view.getHouseId(),view.getNickName(),view.getPicUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        view.addFaceSuccess();
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        // Shows a fixed failure message; the ApiException details are not
                        // displayed.
                        view.showtToast("添加失败!请重新尝试！");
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

    private void getToken(String filePath) {
        // The upload starts only from onSuccess with the token just received; on error no upload
        // is attempted.
        DataManager.getDataProvider().requestUploadPicToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<String>>() {
                    @Override
                    protected void onSuccess(BaseEntity<String> entity) {
                        String token=entity.getData();
                        view.saveUploadPicToken(token);
                        qiniuUpload(filePath,token);
                    }

                    @Override
                    protected void onError(ApiException apiException) {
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

    private void qiniuUpload(String filePath, String token) {
        UploadManager uploadManager = UploadUtils.getUploadManager();
        // A null key leaves naming to the service, so the key used to build the URL comes from its
        // response.
        uploadManager.put(filePath, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            try {
                                // No separator is added between the two parts: for example,
                                // baseUrl "img/" and key "k1" give "img/k1".
                                view.showPic(res.getString("baseUrl")+res.getString("key"));
                            } catch (JSONException e) {
                                // On a parse failure picUrl stays unchanged and the upload is
                                // reported failed, yet "Upload Success" is still logged.
                                e.printStackTrace();
                                view.showtToast("上传失败！请重新尝试");
                            }
                            LogUtils.i("qiniu", "Upload Success");
                        } else {
                            // A non-OK response leaves picUrl unchanged, so submit stays blocked
                            // until a later upload succeeds.
                            view.showtToast("上传失败！请重新尝试");
                            LogUtils.i("qiniu", "Upload Fail");
                        }
                    }
                }, null);
    }
}
