/*
 * Presenter for the ladder control screen that only stores the view passed to its constructor.
 */
package com.normera.zhihuijia.ui.activity.home.ladder;

public class LadderControlPresenter extends LadderControlContact.Presenter{

    private LadderControlContact.View view;

    public LadderControlPresenter(LadderControlContact.View view){
        this.view = view;
    }
}
