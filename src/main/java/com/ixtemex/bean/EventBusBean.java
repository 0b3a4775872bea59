package com.ixtemex.bean;

/**
 * 主页事件（what 选择页面等）。
 */
public class EventBusBean {
    public int what;
}
