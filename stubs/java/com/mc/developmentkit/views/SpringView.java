/*
 * Stand-in for com.mc.developmentkit (vendor kit, not served by Maven): the kit's pull-to-refresh view,
 * the same SpringView (Type, OnFreshListener, header/footer, onFinishFreshAndLoad) as liaoinstan's.
 */
package com.mc.developmentkit.views;

import android.content.Context;
import android.util.AttributeSet;

public class SpringView extends com.liaoinstan.springview.widget.SpringView {

    public SpringView(Context context) {
        super(context);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
