/*
 * Runs the repair submission in steps: fetch an upload token, upload each photo with the Qiniu
 * SDK, then post the repair with the collected URLs. Requests go through the data provider on the
 * IO scheduler, with results on the main thread. Each step reports back to the view, which decides
 * when to move on. The loading dialog is shown when the token is requested and at each upload, and
 * hidden on a failure or when the final request ends.
 */
package com.normera.zhihuijia.ui.activity.service.repair;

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

public class AddRepairPresenter extends AddRepairContact.Presenter {

    AddRepairContact.View view;

    public AddRepairPresenter(AddRepairContact.View view) {
        this.view = view;
    }

    @Override
    public void requestAddRepair() {
        // All form values are read from the view at call time, so every photo URL must already be
        // appended before this runs.
        DataManager.getDataProvider().requestAddRepair(view.getCommunityId(), view.getContent(), view.getPhone(), view.getAddress(), view.getPicUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onRequestStart() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        view.addRepairSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Only a toast here; onRequestEnd hides the dialog.
                        view.showtToast("添加失败!请重新尝试！");
                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void requestUploadPicToken(String token, String tokenTime) {
        view.showLoadingDialog();
        // A new token is fetched from the server on every submit.
        getToken();
    }


    private void getToken() {
        DataManager.getDataProvider().requestUploadPicToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<String>>() {
                    @Override
                    protected void onSuccess(BaseEntity<String> entity) {
                        String token = entity.getData();
                        // Hands the token to the view for storage before the view starts uploads
                        // with it.
                        view.saveUploadPicToken(token);
                        view.getTokenSuccess(token);

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.hideLoadingDialog();
                        view.showtToast("获取Token失败！请重新尝试");
                    }
                });
    }

    public void qiniuUpload(String filePath, String token) {
        view.showLoadingDialog();
        // No key is passed, so the stored key is read back from the response; the null options
        // argument means default upload options.
        UploadUtils.getUploadManager().put(filePath, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            try {
                                // The photo URL is the response's baseUrl followed by its key.
                                view.uploadPicSuccess(res.getString("baseUrl") + res.getString("key"));
                            } catch (JSONException e) {
                                // A reply without those fields is shown as a failed upload, and
                                // this photo is not counted toward the submit.
                                e.printStackTrace();
                                view.hideLoadingDialog();
                                view.showtToast("上传失败！请重新尝试");
                            }
                            LogUtils.i("qiniu", "Upload Success");
                        } else {

                            view.hideLoadingDialog();
                            view.showtToast("上传失败！请重新尝试");
                            LogUtils.i("qiniu", "Upload Fail");
                        }
                    }
                }, null);
    }
}
