/*
 * One download task stored in the downdata table under the game id. It holds the file URL, the
 * package name and the saved button state.
 */
package com.ixtemex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 一个下载任务：游戏 id、下载地址、安装包包名、按钮状态。
 */
@Table(name = "downdata")
public class DownDataBean {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "DownUrl")
    public String DownUrl;
    @Column(name = "packageName")
    public String packageName;
    @Column(name = "btnStatus")
    public int btnStatus;
}
