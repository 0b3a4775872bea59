/*
 * Stand-in for com.mc.developmentkit (vendor kit, not served by Maven): SpringView's footer.
 */
package com.mc.developmentkit.views;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultFooter;

public class SimpleFooter extends DefaultFooter {

    public SimpleFooter(Context context) {
        super(context);
    }
}
