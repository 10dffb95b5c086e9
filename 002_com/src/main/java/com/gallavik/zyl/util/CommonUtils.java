/*
 * Static checks for the form of a phone number and for network availability.
 */
package com.gallavik.zyl.util;

import android.content.Context;

import us.zoom.androidlib.util.NetworkUtil;

/**
 * 常用工具
 */
public class CommonUtils {

    /**
     * 大陆手机号：1开头，第二位3到9，共11位
     */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string: "13800000000" passes, while "12345678901" fails on its
        // second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isNetWorkConnected(Context context) {
        return NetworkUtil.hasDataNetwork(context);
    }
}
