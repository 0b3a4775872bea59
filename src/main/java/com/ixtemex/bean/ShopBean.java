/*
 * Plain holder for one points-shop item in a list.
 */
package com.ixtemex.bean;

/**
 * 积分商城商品（列表）；price 为所需积分。
 */
public class ShopBean {
    public int id;
    public String name;
    public String icon;
    public String price;
}
