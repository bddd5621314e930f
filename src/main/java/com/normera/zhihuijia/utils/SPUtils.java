/*
 * Stores any Serializable value in one private preferences file, named by FILE_NAME, as Base64
 * text of its Java serialized bytes, and rebuilds it on read. saveObj2SP and getObjFromSp must use
 * the same key and agree on the value's class. Failures on either side are logged and never
 * thrown.
 */
package com.normera.zhihuijia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps any Serializable value in SharedPreferences, so it comes back with its type; null clears
 * the key.
 */
public class SPUtils {

    /**
     * Every key shares this one file, so two callers using the same key overwrite each other.
     */
    private static final String FILE_NAME = "zhihuijia";

    public static void saveObj2SP(Context context, Object obj, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // A null value removes the key, so a later read returns null just as it does for a key
        // that was never written.
        if (obj == null) {
            editor.remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            // If writeObject throws, for example on a value that is not Serializable, apply is
            // never reached and the old stored value stays.
            editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            LogUtils.e("SPUtils", "save " + key + ": " + e);
        }
    }

    /**
     * Returns null in three cases: the key is absent, the Base64 text does not decode, or the
     * bytes do not deserialize. Callers cast the result to the type they stored.
     */
    public static Object getObjFromSp(Context context, String key) {
        String value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            // Decoding uses the same DEFAULT flag as encoding, so the line breaks that DEFAULT
            // inserts are accepted.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            return ois.readObject();
        } catch (Exception e) {
            LogUtils.e("SPUtils", "read " + key + ": " + e);
            return null;
        }
    }
}
