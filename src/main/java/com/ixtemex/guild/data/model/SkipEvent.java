package com.ixtemex.guild.data.model;

/**
 * 界面跳转事件（org.greenrobot EventBus）：从 from 界面要求跳到 to 界面，data 是附带的值（如页签序号）。
 */
public class SkipEvent<T> {
    public final String from;
    public final String to;
    public final T data;

    public SkipEvent(String from, String to, T data) {
        this.from = from;
        this.to = to;
        this.data = data;
    }
}
