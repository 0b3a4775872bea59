/*
 * Stand-in for com.mc.developmentkit (vendor kit, not served by Maven): the order sent by MCThirdPartyPay.
 */
package com.mc.developmentkit.bean;

public class GetPaidInfo {
    public String pay_amount;
    public int good_type;
    public String user_sign;
    public String promote_id;
    public String game_id;
    public String payType;
}
