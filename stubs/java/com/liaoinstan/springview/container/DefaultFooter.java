/*
 * Stand-in for SpringView of liaoinstan (com.liaoinstan.springview, not served by Maven): the footer
 * shown while more rows load.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setBackgroundColor(0xFFF2F2F2);
    }
}
