/*
 * Holds the view it is given and has no other state or behaviour.
 */
package com.normera.zhihuijia.ui.activity.service.yimiao;

public class YimiaoPresenter extends YimiaoContact.Presenter {

    YimiaoContact.View view;

    public YimiaoPresenter(YimiaoContact.View view){
         this.view = view;
    }
}
