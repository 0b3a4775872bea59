/*
 * Read-only user profile values. Each field starts as an empty string and has no setter, so a
 * field that is never copied in reads as "" rather than null.
 */
package com.ixtemex.guild.db;

/**
 * 新版界面看到的登录用户（UserManager 从旧版登录行 com.ixtemex.bean.UserInfo 按同名字段复制）。
 * 登录行没有的字段是空串。
 */
public class User {
    private String idcard = "";
    private String real_name = "";
    private String balance = "";
    private String game_balance = "";
    private String sqk_type = "";

    public String getIdcard() {
        return idcard;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getBalance() {
        return balance;
    }

    public String getGame_balance() {
        return game_balance;
    }

    public String getSqk_type() {
        return sqk_type;
    }
}
