package com.ixtemex.bean;

/**
 * 登录状态事件：what 1 登录，2 退出，3 刷新下载角标。
 */
public class UserLoginEventBusBean {
    public int what;
    public String msg;
}
