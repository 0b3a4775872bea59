package com.ixtemex.bean;

import java.io.Serializable;

/**
 * 邀请记录：被邀请人账号、注册时间（秒）、带来的平台币。
 */
public class YaoqingBean implements Serializable {
    public String account;
    public String time;
    public String qian;
}
