/*
 * Builds a User from the current login's UserInfo by serialising it to JSON with Gson and parsing
 * that JSON as User, so only fields with matching JSON names carry over.
 */
package com.ixtemex.guild.service;

import com.google.gson.Gson;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.db.User;

/**
 * 新版界面的登录用户：与旧版同一个登录（Utils.getLoginUser() 的 UserInfo 行）。
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** 当前登录用户，没登录时为 null。 */
    public User getUser() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(userInfo), User.class);
    }
}
