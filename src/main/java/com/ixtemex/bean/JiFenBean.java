package com.ixtemex.bean;

/**
 * 积分记录 / 兑换记录；type "1" 实物，"2" 虚拟物品，"3" 平台币。
 */
public class JiFenBean {
    public String id;
    public String name;
    public String time;
    public String jifen;
    public String shu;
    public String type;
}
