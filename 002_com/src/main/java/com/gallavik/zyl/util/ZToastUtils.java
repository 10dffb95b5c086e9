/*
 * Shows a short toast from a string resource id or from plain text; call it on a thread with a
 * looper, such as the main one.
 */
package com.gallavik.zyl.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ZToastUtils {

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
