package com.normera.zhihuijia.ui.activity.service.sqdj;

public class SqdjPresenter extends SqdjContact.Presenter {

    SqdjContact.View view;

    /**
     * Keeps the view for later calls; nothing here reads it.
     */
    public SqdjPresenter(SqdjContact.View view) {
        this.view = view;
    }
}
