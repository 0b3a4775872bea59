/*
 * Search results reuse HomeGameAdapter unchanged, and only the constructor is declared.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;

/**
 * 搜索结果列表适配器，条目为 HomeGameHolder。
 */
public class SreachAdapter extends HomeGameAdapter {

    public SreachAdapter(Activity activity) {
        super(activity);
    }
}
