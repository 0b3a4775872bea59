/*
 * Single-row local settings table whose id is set by the caller, since autoGen is false.
 */
package com.ixtemex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本地设置，id 1。
 */
@Table(name = "settinginfo")
public class SettingInfo {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    /** 1 = 仅 WiFi 下载 */
    @Column(name = "wlti")
    public int wlti;
}
