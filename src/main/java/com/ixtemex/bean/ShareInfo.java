/*
 * Share payload, made Serializable so it can travel in an Intent or Bundle.
 */
package com.ixtemex.bean;

import java.io.Serializable;

/**
 * 分享内容。
 */
public class ShareInfo implements Serializable {
    public String title;
    public String content;
    public String icon;
    public String url;
}
