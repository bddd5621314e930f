package com.normera.zhihuijia.ui.activity.start.splash;

public class SplashPresenter extends SplashContact.Presenter {
    /**
     * Keeps the view passed in at construction. No splash logic lives here.
     */
    private SplashContact.View view;

    public SplashPresenter(SplashContact.View view) {
        this.view = view;
    }

}
