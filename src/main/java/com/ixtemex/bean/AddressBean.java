/*
 * Plain holder for one shipping address as returned by the server.
 */
package com.ixtemex.bean;

/**
 * 收货地址；status 1 为默认地址。
 */
public class AddressBean {
    public int id;
    public String name;
    public String phone;
    public String shiqu;
    public String address;
    public int status;
}
