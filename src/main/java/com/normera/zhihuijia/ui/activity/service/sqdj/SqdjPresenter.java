package com.normera.zhihuijia.ui.activity.service.sqdj;

import com.normera.zhihuijia.ui.activity.service.sqtz.SqtzContact;

public class SqdjPresenter extends SqtzContact.Presenter {

    SqtzContact.View view;

    /**
     * Keeps the view for later calls; nothing here reads it yet.
     */
    public SqdjPresenter(SqtzContact.View view) {
        this.view = view;
    }
}
