package com.ixtemex.bean;

/**
 * 签到日：积分与状态（1 已签，2 未签）。
 */
public class SignBean {
    public int jifen;
    public int zhuagntai;
}
