/*
 * Gson model for the home carousel response: a status code and a list of slides, each with an
 * image address, a title and a target link. Fields are filled by reflection from JSON keys of the
 * same name.
 */
package com.ixtemex.bean;

import java.util.List;

/**
 * 首页轮播图（Gson）。
 */
public class TopTuBean {
    private int code;
    private List<Item> data;

    public int getCode() {
        return code;
    }

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        /** 图片地址 */
        private String data;
        private String title;
        private String url;

        public String getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
