/*
 * Keeps one shared stack of open activities that addActivity fills. finishActivity removes and
 * finishes one activity, and finishAllActivity finishes every tracked activity and empties the
 * stack.
 */
package com.normera.zhihuijia.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open screens, so that all of them can be closed at once (logout, phone change).
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        // An activity that is already finishing is only removed, not finished twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Loops over a copy so the stack may change while activities are finishing.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
