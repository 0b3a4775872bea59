package com.ixtemex.bean;

/**
 * 首页精品推荐列表（Gson），同 GameHotBean。
 */
public class GameJingPinBean extends GameHotBean {
}
