/*
 * Full points-shop item detail; cost, stock and description arrive as strings.
 */
package com.ixtemex.bean;

/**
 * 积分商城商品详情；xushi 1 实物，2 虚拟物品。
 */
public class ShopDetBean {
    public int id;
    public String name;
    public String icon;
    public String jifen;
    public String shuliang;
    public String xiangqing;
    public String introduction;
    public int xushi;
}
