package com.ixtemex.bean;

/**
 * 首页最新游戏列表（Gson），同 GameHotBean。
 */
public class GameNewBean extends GameHotBean {
}
