/*
 * Keeps the application Context in a static field set in onCreate, so that static helpers such as
 * isLogin and initAllSdk can reach it. They work only after onCreate has run, because the field is
 * null before then.
 */
package com.normera.zhihuijia;

import android.app.Application;
import android.content.Context;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.normera.zhihuijia.utils.SPUtils;

public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 已登录：登录时保存了用户
     */
    public static boolean isLogin() {
        return SPUtils.getObjFromSp(context, "user") != null;
    }

    /**
     * 第三方SDK初始化，用户同意隐私政策后调用
     */
    public static void initAllSdk() {
        JPushInterface.init(context);
        JAnalyticsInterface.init(context);
    }
}
