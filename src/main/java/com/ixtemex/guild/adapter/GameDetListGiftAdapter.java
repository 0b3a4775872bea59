/*
 * Shows the gifts on a game's detail page with ListGiftAdapter's rows and claim handling
 * unchanged.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;

/**
 * 游戏详情“礼包”页的礼包列表，条目与礼包页相同（请求带 token，已领取的直接显示激活码）
 */
public class GameDetListGiftAdapter extends ListGiftAdapter {

    public GameDetListGiftAdapter(Activity activity) {
        super(activity);
    }
}
