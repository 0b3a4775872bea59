/*
 * Stand-in for the SwiftPass pay SDK (com.switfpass.pay, not served by Maven): billing answers unpaid,
 * there is no WeChat client here.
 */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.widget.Toast;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Toast.makeText(activity, "微信支付失败:未完成支付", Toast.LENGTH_SHORT).show();
    }
}
