/*
 * xUtils table row for server about and version info: the update version, its link, update notes,
 * support QQ and the real-name registration flag. autoGen is false, so callers set the id
 * themselves.
 */
package com.ixtemex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 关于我们 / 版本信息，本地存为 id 2。
 */
@Table(name = "aboutus")
public class AboutUs {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "version_hao")
    public String version_hao;
    @Column(name = "versionUrl")
    public String versionUrl;
    /** 更新说明 */
    @Column(name = "content")
    public String content;
    @Column(name = "qq")
    public String qq;
    /** 1 = 注册需实名 */
    @Column(name = "real_name_register")
    public int real_name_register;
}
