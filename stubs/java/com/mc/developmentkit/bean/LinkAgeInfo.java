/*
 * Stand-in for com.mc.developmentkit (vendor kit, not served by Maven): one game the user can recharge.
 */
package com.mc.developmentkit.bean;

public class LinkAgeInfo {
    public int game_id;
    public String game_name;
}
