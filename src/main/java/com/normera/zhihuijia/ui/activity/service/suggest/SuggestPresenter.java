/*
 * Runs the three-step submit for the form view: fetch an upload token, upload each image with the
 * Qiniu upload manager, then post the form fields with the joined URLs. Data-provider calls run on
 * the io scheduler and report on the Android main thread. The view drives the chain between steps,
 * so this class holds no state but the view. The loading dialog is hidden by any failure or when
 * the final request ends.
 */
package com.normera.zhihuijia.ui.activity.service.suggest;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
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

public class SuggestPresenter extends SuggestContact.Presenter {

    SuggestContact.View view;

    public SuggestPresenter(SuggestContact.View view) {
        this.view = view;
    }

    @Override
    public void requestAddSuggent() {
        // Reads every field from the view at call time, so all URLs must already be collected.
        DataManager.getDataProvider().requestAddSuggest(view.getCommunityId(), view.getContent(), view.getPhone(), view.getAddress(), view.getPicUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        view.addSuggentSuccess();
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        view.showtToast("添加失败!请重新尝试！");
                    }

                    @Override
                    protected void onRequestStart() {

                    }

                    @Override
                    protected void onRequestEnd() {
                        // Hides the dialog that requestUploadPicToken showed before the token
                        // request.
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void requestUploadPicToken(String token, String time) {
        // A fresh token is requested on every submit.
        view.showLoadingDialog();
        getToken();
    }


    private void getToken() {
        DataManager.getDataProvider().requestUploadPicToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<String>>() {
                    @Override
                    protected void onSuccess(BaseEntity<String> response) {
                        String token = response.getData();
                        // Saving comes before notifying, because getTokenSuccess immediately
                        // starts the uploads with this token.
                        view.saveUploadPicToken(token);
                        view.getTokenSuccess(token);
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        view.hideLoadingDialog();
                        view.showtToast("获取Token失败！请重新尝试");
                    }
                });
    }

    public void qiniuUpload(String filePath, String qiNiuToken) {
        // Shown again for every file; only a failure or the end of the final request hides it.
        view.showLoadingDialog();
        // No key is passed; the stored key is read back from the response.
        UploadUtils.getUploadManager().put(filePath, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        // The URL is the response's baseUrl followed by its key; a missing field
                        // lands in the JSONException branch.
                        String url = response.getString("baseUrl") + response.getString("key");
                        view.uploadPicSuccess(url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.hideLoadingDialog();
                        view.showtToast("上传失败！请重新尝试");
                    }
                    LogUtils.i("qiniu", "Upload Success");
                } else {
                    // A failed file stops the chain, since uploadPicSuccess never reaches its
                    // submit count.
                    view.hideLoadingDialog();
                    view.showtToast("上传失败！请重新尝试");
                    LogUtils.i("qiniu", "Upload Fail");
                }
            }

        }, null);
    }
}
