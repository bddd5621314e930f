/*
 * Runs the entry-and-exit screen's network calls and reports the results to the screen. Each
 * request runs on the IO scheduler and delivers on the main thread, so view callbacks can touch
 * widgets. The house and class ids are read from the view just before each call. Results go back
 * through refreshList, showRecommEquity and deleteSucess, while the loading-dialog and spinner
 * hooks track request start and end.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.EquityEntity;
import com.normera.zhihuijia.data.entity.FaceEntity;
import com.normera.zhihuijia.data.entity.PageEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.ui.base.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InoutPresenter extends InoutContact.Presenter {

    /**
     * The screen this presenter reports to, set once in the constructor.
     */
    private InoutContact.View view;

    public InoutPresenter(InoutContact.View view) {
        this.view = view;
    }

    @Override
    public void requestFaceList() {
        // Asks for page 1 with a size of 100 using fixed arguments, so the view's page fields do
        // not change the request.
        DataManager.getDataProvider().requestFaceList(view.getHouseId(), 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<PageEntity<FaceEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<PageEntity<FaceEntity>> result) {
                        // The record list goes straight to refreshList, which decides how many
                        // rows to show.
                        view.refreshList(result.getData().getRecords());
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        view.showtToast(exception.message);
                    }

                    @Override
                    protected void onRequestEnd() {
                        // The end hook turns off the swipe spinner started in initView or by a
                        // pull.
                        view.stopRefresh();
                    }
                });
    }

    @Override
    public void requestUpdatePassing(String faceId, String userEnterStatus) {
        // The success result is not used. The activity has already changed and redrawn the row
        // before this call.
        DataManager.getDataProvider().requestUpdateFacePassing(faceId, userEnterStatus)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {

                    }
                });
    }

    @Override
    public void requestRecommEquity() {
        // Sends both the class id and the house id, either of which may be null when nothing is
        // stored.
        DataManager.getDataProvider().requestRecommEquity(view.getClassId(), view.getHouseId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<List<EquityEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<EquityEntity>> data) {
                        view.showRecommEquity(data.getData());
                    }
                });
    }

    @Override
    public void deleteFace(String faceId, int position) {
        DataManager.getDataProvider().requestDelFace(faceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity result) {
                        // The position comes from the dialog that started the delete and is
                        // returned untouched.
                        view.deleteSucess(position);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        // On error a fixed message is shown and deleteSucess is not called, so the
                        // row stays.
                        view.showtToast("删除失败，请重新尝试！");
                    }

                    @Override
                    protected void onRequestStart() {
                        // A loading dialog covers the delete from request start until the end hook
                        // hides it.
                        view.showLoadingDialog();
                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoadingDialog();
                    }
                });
    }
}
