/*
 * Gson model for a home-page game list response: a status code plus a list of Item entries. Gson
 * fills the private fields by reflection from JSON keys of the same name, and only getters are
 * exposed.
 */
package com.ixtemex.bean;

import java.util.List;

/**
 * 首页游戏列表（Gson）：热门；精品与最新同形。
 */
public class GameHotBean {
    private int code;
    private List<Item> data;

    public int getCode() {
        return code;
    }

    public List<Item> getData() {
        return data;
    }

    /**
     * Static, so Gson can build an Item without an outer GameHotBean instance. Each field name
     * must match its JSON key exactly.
     */
    public static class Item {
        private String id;
        private String game_name;
        /**
         * The primitive game_score and xia_status read as 0 when their key is missing from the
         * JSON, while the String fields stay null.
         */
        private double game_score;
        private String game_size;
        private String dow_num;
        private String pack_name;
        private String icon;
        private String ratio;
        private String features;
        private int xia_status;

        public String getId() {
            return id;
        }

        public String getGame_name() {
            return game_name;
        }

        public double getGame_score() {
            return game_score;
        }

        public String getGame_size() {
            return game_size;
        }

        public String getDow_num() {
            return dow_num;
        }

        public String getPack_name() {
            return pack_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getRatio() {
            return ratio;
        }

        public String getFeatures() {
            return features;
        }

        public int getXia_status() {
            return xia_status;
        }
    }
}
