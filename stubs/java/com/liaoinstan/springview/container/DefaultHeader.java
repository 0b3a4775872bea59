/*
 * Stand-in for SpringView of liaoinstan (com.liaoinstan.springview, not served by Maven): the header
 * shown while a refresh runs.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultHeader extends TextView {

    public DefaultHeader(Context context) {
        super(context);
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setBackgroundColor(0xFFF2F2F2);
    }
}
