/*
 * Game details cached for the download manager in the mydowndate table, keyed by the game id.
 * autoGen is off, so the caller supplies the id. The columns mirror AppInfo's listing fields, with
 * playNum in place of DownNum.
 */
package com.ixtemex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 下载管理里显示的游戏信息，id 为游戏 id。
 */
@Table(name = "mydowndate")
public class MyDownDateBean {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "name")
    public String name;
    @Column(name = "iconurl")
    public String iconurl;
    @Column(name = "size")
    public String size;
    @Column(name = "features")
    public String features;
    @Column(name = "playNum")
    public int playNum;
    @Column(name = "fanli")
    public String fanli;
    @Column(name = "rating")
    public Float rating;
    @Column(name = "canDownload")
    public int canDownload;
    @Column(name = "type")
    public String type;
    @Column(name = "discount")
    public String discount;
}
