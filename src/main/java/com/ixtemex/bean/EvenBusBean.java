/*
 * Event payload carrying a single type code for download-list changes.
 */
package com.ixtemex.bean;

/**
 * 下载列表事件，type 10 = 删除了下载。
 */
public class EvenBusBean {
    public int type;
}
