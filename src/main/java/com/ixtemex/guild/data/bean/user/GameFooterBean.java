/*
 * JSON holder for one day of browsing history. Besides the server fields, the day and each game
 * carry UI-only flags for manage mode and item selection.
 */
package com.ixtemex.guild.data.bean.user;

import java.util.List;

/**
 * center/user_foot 的 data 元素：某一天（time）看过的游戏。
 */
public class GameFooterBean {
    public String time;
    private List<GameDataBean> game_data;
    /** 管理模式（显示勾选框），只在界面里用，不来自服务器。 */
    private transient boolean showCheckBox;

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public List<GameDataBean> getGame_data() {
        return game_data;
    }

    /** 一条足迹：bid 是足迹记录的 id（action/delete_foot 按它删除），id/game_name/icon 是游戏。 */
    public static class GameDataBean {
        private String bid;
        public String id;
        public String game_name;
        public String icon;
        /**
         * transient, so these start false on every parsed object and carry only the UI state of
         * manage mode and the selection.
         */
        private transient boolean showCheckBox;
        private transient boolean check;

        public String getBid() {
            return bid;
        }

        public boolean isShowCheckBox() {
            return showCheckBox;
        }

        public void setShowCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
