/*
 * Lists games in the discount area using HomeGameAdapter unchanged, including its download-state
 * forwarding.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;

/**
 * 折扣专区游戏列表适配器，条目为 HomeGameHolder。
 */
public class DiscountListAdapter extends HomeGameAdapter {

    public DiscountListAdapter(Activity activity) {
        super(activity);
    }
}
