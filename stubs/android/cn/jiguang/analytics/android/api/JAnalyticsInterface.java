// Stand-in for the JiGuang analytics SDK (not served here): analytics is not rebuilt. It keeps
// only the calls the app makes and records nothing beyond a log line.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    public static void init(Context context) {
        Log.i("JAnalytics", "init");
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i("JAnalytics", "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i("JAnalytics", "onPageEnd " + pageName);
    }
}
