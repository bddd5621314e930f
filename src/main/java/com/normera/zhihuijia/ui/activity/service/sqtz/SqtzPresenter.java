package com.normera.zhihuijia.ui.activity.service.sqtz;

public class SqtzPresenter extends SqtzContact.Presenter {

    SqtzContact.View view;

    /**
     * Keeps the view for later calls; nothing here reads it.
     */
    public SqtzPresenter(SqtzContact.View view) {
        this.view = view;
    }
}
