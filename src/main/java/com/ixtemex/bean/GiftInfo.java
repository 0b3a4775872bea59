package com.ixtemex.bean;

/**
 * 礼包；领取后 novice 为激活码。
 */
public class GiftInfo {
    public int id;
    public int game_id;
    public String game_name;
    public String icon;
    /** 礼包名 */
    public String name;
    /** 礼包内容 */
    public String desc;
    /** 剩余 / 总数 */
    public int remain;
    public int all_num;
    /** 激活码（已领取时） */
    public String novice;
    /** 1 已领取，0 未领取 */
    public int received;
    /** 有效期，秒 */
    public String start_time;
    public String end_time;
}
