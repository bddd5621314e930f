// Stand-in for the JPush SDK (not served here): push is not rebuilt. It keeps only the calls the
// app makes; no message is ever pushed.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static void init(Context context) {
        Log.i("JPush", "init");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i("JPush", "setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.i("JPush", "deleteAlias " + sequence);
    }
}
