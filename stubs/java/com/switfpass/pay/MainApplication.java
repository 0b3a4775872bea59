/*
 * Stand-in for the SwiftPass pay SDK (com.switfpass.pay, not served by Maven): its trade type constant.
 */
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
