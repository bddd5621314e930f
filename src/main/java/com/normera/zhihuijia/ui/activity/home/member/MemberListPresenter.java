/*
 * Fetches a house's members and deletes members through the data provider. Each request runs on
 * the IO scheduler and delivers its result on the Android main thread, so the view callbacks can
 * touch the UI. The start of a member-list request shows the view's loading indicator and the end
 * of the request hides it. A delete hands the original member object back to the view so it can
 * remove that exact entry.
 */
package com.normera.zhihuijia.ui.activity.home.member;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.MemberEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.ui.base.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MemberListPresenter extends MemberListContact.Presenter{

    /**
     * Every callback below dereferences this view after its request returns.
     */
    MemberListContact.View view ;

    public MemberListPresenter(MemberListContact.View view){
        this.view = view;
    }

    @Override
    public void requestMemberList(String houseId) {
        DataManager.getDataProvider().requestHouseMember(houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<MemberEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<MemberEntity>> entity) {
                        view.showMemberList(entity.getData());
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onRequestStart() {
                        view.showLoading();
                    }
                });
    }

    @Override
    public void deleteMember(final MemberEntity member) {
        DataManager.getDataProvider().requestDelMember(member.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        view.deleteSucess(member);
                    }
                });
    }
}
