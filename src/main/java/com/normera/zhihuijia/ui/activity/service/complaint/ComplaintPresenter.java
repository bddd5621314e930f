/*
 * Drives complaint submission. requestUploadPicToken shows the loading dialog and fetches an
 * upload token, which the view stores and then uses to call qiniuUpload once per picture. Each
 * successful upload builds the picture URL from the response and hands it to the view, which calls
 * requestAddComplaint once all pictures are done. That request reads every form value from the
 * view and hides the dialog when it ends. Network calls run on the io scheduler and report on the
 * main thread.
 */
package com.normera.zhihuijia.ui.activity.service.complaint;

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

public class ComplaintPresenter extends ComplaintContact.Presenter {

    ComplaintContact.View view;

    public ComplaintPresenter(ComplaintContact.View view) {
        this.view = view;
    }

    @Override
    public void requestAddComplaint() {
        // All five values are read from the view at the moment of the call, so every picture URL
        // must be collected first.
        DataManager.getDataProvider().requestAddComplaint(
                view.getCommunityId(),
                view.getContent(),
                view.getPhone(),
                view.getAddress(),
                view.getPicUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onRequestStart() {
                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        view.addComplaintSuccess();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showtToast("添加失败!请重新尝试！");
                    }
                });
    }

    @Override
    public void requestUploadPicToken(String token, String tokenDate) {
        // Shows the dialog before the token request so it stays up through the uploads and the
        // submit.
        view.showLoadingDialog();
        getToken();
    }

    private void getToken(){
        DataManager.getDataProvider().requestUploadPicToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<String>>(){

                    @Override
                    protected void onSuccess(BaseEntity<String> entity) {
                        String token = entity.getData();
                        // The token is saved before the uploads start, and the view records the
                        // save date along with it.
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
        // Called once per picture, so the dialog is shown again for each upload.
        view.showLoadingDialog();
        // A null key and null options are passed to the Qiniu UploadManager; the stored name comes
        // back as "key" in the response.
        UploadUtils.getUploadManager().put(filePath, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        String baseUrl = res.getString("baseUrl");
                        String picName = res.getString("key");
                        // For example, baseUrl "b/" and key "k.jpg" give "b/k.jpg".
                        String pic = baseUrl + picName;
                        view.uploadPicSuccess(pic);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.hideLoadingDialog();
                        view.showtToast("上传失败！请重新尝试");
                    }
                    LogUtils.i("qiniu", "Upload Success");
                } else {
                    // A failed upload hides the dialog and shows a toast; the complaint is then
                    // not sent, because the upload count never reaches the picked count.
                    view.hideLoadingDialog();
                    view.showtToast("上传失败！请重新尝试");
                    LogUtils.i("qiniu", "Upload Fail");
                }
            }
        }, null);
    }
}
