/*
 * Shared helper for the back button and title text of whichever activity was last passed to
 * setContext. setContext must be called before setBack or setTitle, because both look up views in
 * that activity.
 */
package com.ixtemex.guild.manager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixtemex.guild.R;

/**
 * 标题栏（R.id.back 返回、R.id.title 标题）
 */
public class TitleManger {

    private static TitleManger insetance;
    private Activity activity;

    public static TitleManger getInsetance() {
        if (insetance == null) {
            insetance = new TitleManger();
        }
        return insetance;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    //显示返回按钮，点击关闭页面
    public void setBack() {
        // The activity is captured at this point, so a later setContext does not change which
        // activity the button finishes.
        final Activity act = activity;
        View back = act.findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finish();
            }
        });
    }

    public void setTitle(String title) {
        ((TextView) activity.findViewById(R.id.title)).setText(title);
    }
}
