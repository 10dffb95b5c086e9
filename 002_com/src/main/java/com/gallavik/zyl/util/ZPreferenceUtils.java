/*
 * Reads and writes int settings in the app's private "ggdoctor" preferences file, fetched through
 * the application instance on each call.
 */
package com.gallavik.zyl.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallavik.ggdoctor.MyApplication;

/**
 * 应用的偏好设置
 */
public class ZPreferenceUtils {
    private static SharedPreferences getPreferences() {
        return MyApplication.getInstance().getSharedPreferences("ggdoctor", Context.MODE_PRIVATE);
    }

    public static int getPrefInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void setPrefInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background.
        getPreferences().edit().putInt(key, value).apply();
    }
}
