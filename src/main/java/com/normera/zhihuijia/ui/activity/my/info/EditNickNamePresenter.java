/*
 * Only holds the view; the nickname screen does all its work in the activity.
 */
package com.normera.zhihuijia.ui.activity.my.info;

public class EditNickNamePresenter extends EditNickNameContact.Presenter {

    EditNickNameContact.View view;
    public EditNickNamePresenter(EditNickNameContact.View view) {
        this.view = view;
    }
    
}
