/*
 * Stores the guide view it is given and declares no requests or behaviour.
 */
package com.normera.zhihuijia.ui.activity.start.guide;

public class GuidePresenter extends GuideContact.Presenter{

    private GuideContact.View view;

    public GuidePresenter(GuideContact.View view){
        this.view = view;
    }


}
