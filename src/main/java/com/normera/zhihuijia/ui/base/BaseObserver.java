package com.normera.zhihuijia.ui.base;

import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a backend call: onRequestStart on subscribe, then onSuccess for a success code or
 * onError(ApiException) with the server's message, and onRequestEnd after either.
 */
public abstract class BaseObserver<T extends BaseEntity> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(T t) {
        if (t.getCode() == 200) {
            onSuccess(t);
        } else {
            onError(new ApiException(t.getCode(), t.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(-1, "网络异常，请稍后重试"));
        onRequestEnd();
    }

    @Override
    public void onComplete() {
        onRequestEnd();
    }

    protected abstract void onSuccess(T t);

    protected abstract void onError(ApiException e);

    protected void onRequestStart() {
    }

    protected void onRequestEnd() {
    }
}
