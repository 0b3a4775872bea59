/*
 * Event payload copying a chosen address's fields, tagged with a what code.
 */
package com.ixtemex.bean;

/**
 * 选中收货地址的事件，what 1。
 */
public class EventBusAddressBean {
    public int what;
    public int AddressId;
    public String name;
    public String phone;
    public String shiqu;
    public String address;
}
