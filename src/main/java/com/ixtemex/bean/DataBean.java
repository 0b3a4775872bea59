package com.ixtemex.bean;

/**
 * 下载链接：游戏 id 与地址。
 */
public class DataBean {
    public int id;
    public String url;
}
