/*
 * Presenter that only keeps its view and issues no requests.
 */
package com.normera.zhihuijia.ui.activity.comm;

public class WebViewPresenter extends WebViewContact.Presenter {

    WebViewContact.View view;

    public WebViewPresenter(WebViewContact.View view) {
        this.view = view;
    }
}
