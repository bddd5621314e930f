/*
 * Presenter for the settings screen; it only keeps the view passed to its constructor.
 */
package com.normera.zhihuijia.ui.activity.my.setting;

public class SettingPresenter extends SettingContact.Presenter {

    SettingContact.View view;

    public SettingPresenter(SettingContact.View view) {
        this.view = view;
    }
}
