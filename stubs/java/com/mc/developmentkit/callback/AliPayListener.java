/*
 * Stand-in for com.mc.developmentkit (vendor kit, not served by Maven): the Alipay result code
 * (9000 paid, 6001 cancelled, 6002 network error, ...).
 */
package com.mc.developmentkit.callback;

public interface AliPayListener {
    void zfbPayResult(String result);
}
