/*
 * Stand-in for com.mc.developmentkit (vendor kit, not served by Maven): SpringView's header.
 */
package com.mc.developmentkit.views;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultHeader;

public class SimpleHeader extends DefaultHeader {

    public SimpleHeader(Context context) {
        super(context);
    }
}
