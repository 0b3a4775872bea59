/*
 * Stand-in for com.mchsdk.paysdk (vendor SDK, not served by Maven): its logger.
 */
package com.mchsdk.paysdk.utils;

import android.util.Log;

public class MCLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
