package com.normera.zhihuijia.ui.base;

import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.utils.LogUtils;

/**
 * Observer for calls whose caller only handles success; failures are logged.
 */
public abstract class SimpleObserver<T extends BaseEntity> extends BaseObserver<T> {

    @Override
    protected void onError(ApiException e) {
        LogUtils.e("SimpleObserver", e.getMessage());
    }
}
