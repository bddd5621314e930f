/*
 * Holds the about screen's view only; it sends no requests.
 */
package com.normera.zhihuijia.ui.activity.my.abourt;

public class AbourtUsPresenter extends AbourtUsContact.Presenter {

    AbourtUsContact.View view;

    public AbourtUsPresenter(AbourtUsContact.View view) {
        this.view = view;
    }
}
