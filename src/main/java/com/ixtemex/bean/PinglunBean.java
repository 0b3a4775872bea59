/*
 * Plain holder for one comment as returned by the server.
 */
package com.ixtemex.bean;

/**
 * 评论：头像、昵称、内容、时间（秒）。
 */
public class PinglunBean {
    public int id;
    public String icon;
    public String name;
    public String conte;
    public String time;
}
