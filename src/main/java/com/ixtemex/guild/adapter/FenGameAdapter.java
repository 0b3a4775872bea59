/*
 * Lists games on the category page using HomeGameAdapter unchanged, including its download-state
 * forwarding.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;

/**
 * 游戏分类页的游戏列表适配器，条目为 HomeGameHolder。
 */
public class FenGameAdapter extends HomeGameAdapter {

    public FenGameAdapter(Activity activity) {
        super(activity);
    }
}
