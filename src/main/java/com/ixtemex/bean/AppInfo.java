/*
 * Game record shared by the list, detail and server-open screens. Annotated fields persist to the
 * appinfo table, keyed by the game id. introduce, Collection, jietu, kaifu and time have no
 * @Column and exist only in memory.
 */
package com.ixtemex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 * 游戏信息（列表、详情、开服共用）；下载过的游戏按 id 存在本地表里。
 */
@Table(name = "appinfo")
public class AppInfo {
    /**
     * autoGen is false, so the game id must be assigned before saving and doubles as the row key.
     */
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "name")
    public String name;
    @Column(name = "iconurl")
    public String iconurl;
    @Column(name = "size")
    public String size;
    /**
     * A boxed Float, so it can hold null when no rating is set, unlike the primitive int columns.
     */
    @Column(name = "rating")
    public Float rating;
    @Column(name = "DownNum")
    public int DownNum;
    @Column(name = "packname")
    public String packname;
    /** 返利比例，如 "5.00" */
    @Column(name = "fanli")
    public String fanli;
    @Column(name = "features")
    public String features;
    /** 1 可下载，0 不可下载 */
    @Column(name = "canDownload")
    public int canDownload;
    /** 折扣，如 "8.5" */
    @Column(name = "discount")
    public String discount;
    /** 游戏类型名 */
    @Column(name = "type")
    public String type;
    public String introduce;
    /** 1 已收藏，2 未收藏 */
    public int Collection = 2;
    /** 截图地址 */
    public List<String> jietu;
    /** 开服：区服名与开服时间（秒） */
    public String kaifu;
    public String time;
}
