/*
 * One saved search term in the sreach table. autoGen is false, so callers assign the id.
 */
package com.ixtemex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 搜索历史。
 */
@Table(name = "sreach")
public class SreachBean {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "name")
    public String name;
}
