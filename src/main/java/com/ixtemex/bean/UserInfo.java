/*
 * Account profile saved in the userinfo table under the server user id. Points, balances and sex
 * are kept as strings. Utils.getLoginUser returns the first row whose dl is 2, so login state is
 * whichever row carries that value.
 */
package com.ixtemex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户信息；登录用户存在本表中，dl = 2。
 */
@Table(name = "userinfo")
public class UserInfo {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "account")
    public String account;
    @Column(name = "nickname")
    public String nickname;
    /** "0" 男，"1" 女 */
    @Column(name = "sex")
    public String sex;
    @Column(name = "phone")
    public String phone;
    /**
     * Sent as the token parameter on account requests, such as the two points-record screens.
     */
    @Column(name = "token")
    public String token;
    /** 积分 */
    @Column(name = "jifen")
    public String jifen;
    /** 平台币余额 */
    @Column(name = "balance")
    public String balance;
    /** 游戏币余额 */
    @Column(name = "game_balance")
    public String game_balance;
    /** 省钱卡类型，空为未开通 */
    @Column(name = "sqk_type")
    public String sqk_type;
    @Column(name = "icon")
    public String icon;
    @Column(name = "real_name")
    public String real_name;
    @Column(name = "idcard")
    public String idcard;
    /** 2 = 已登录 */
    @Column(name = "dl")
    public int dl;
}
