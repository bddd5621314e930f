package com.normera.zhihuijia.ui.base;

/**
 * Base of every XxxContact.Presenter; each presenter keeps its own view.
 */
public abstract class BasePresenter {
}
