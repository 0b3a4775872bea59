/*
 * Plain holder for one news item as returned by the server.
 */
package com.ixtemex.bean;

/**
 * 资讯：图标、标题、简介、时间、链接。
 */
public class InformationBean {
    public String icon;
    public String title;
    public String introduce;
    public String time;
    public String url;
}
