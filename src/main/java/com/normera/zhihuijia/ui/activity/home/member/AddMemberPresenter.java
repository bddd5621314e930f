/*
 * Runs the add-member screen's network work with RxJava. Each request runs on the io scheduler,
 * reports on the main thread to the stored view, and shows a loading dialog while it runs. A
 * picture upload first fetches a token from the data provider and caches it through the view. It
 * then puts the file to Qiniu with that token and builds the picture URL from the response. Adding
 * a member posts the entity, then either reports success to the view or shows the error message.
 */
package com.normera.zhihuijia.ui.activity.home.member;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.MemberEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.utils.LogUtils;
import com.normera.zhihuijia.utils.UploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMemberPresenter extends AddMemberContact.Presenter {

    private AddMemberContact.View view;

    public AddMemberPresenter(AddMemberContact.View view) {
        this.view = view;
    }

    @Override
    public void requestUploadPicToken(String picPaht, String token, String tokenTime) {
        getToken(picPaht);
    }

    @Override
    public void requestAddMember(MemberEntity memberEntity) {
        DataManager.getDataProvider()
                .requestAddMember(memberEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        view.addMemberSuccess();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Only a toast is shown; the activity stays open, so the user can submit
                        // again.
                        view.showtToast(e.message);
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

    private void getToken(String picPath) {
        DataManager.getDataProvider()
                .requestUploadPicToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<String>>() {
                    @Override
                    protected void onSuccess(BaseEntity<String> entity) {
                        // The token is cached before the upload starts, so it is saved even if the
                        // upload then fails.
                        String token = entity.getData();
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
        // No key is passed, so the stored key is read from the response below; the last null
        // passes no extra upload options.
        UploadUtils.getUploadManager().put(picPath, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            try {
                                // baseUrl and key are joined with no separator, so baseUrl "B/"
                                // and key "k1" give "B/k1". A missing field throws JSONException,
                                // which shows the failure toast instead.
                                String picUrl = res.getString("baseUrl") + res.getString("key");
                                view.showPic(picUrl);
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
}
