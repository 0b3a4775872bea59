/*
 * Click listener that lets a click through only when 500 ms or more have passed since the last
 * click it let through, timed per listener instance.
 */
package app.guild.core.util;

import android.os.SystemClock;
import android.view.View;

/** 点击监听：距上次生效的点击不到 500 毫秒的点击被忽略（防连点）。 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long INTERVAL = 500;
    /**
     * Starting at -INTERVAL lets the first click pass even right after boot; clicks at 1000, 1300
     * and 1500 ms fire, skip, fire.
     */
    private long lastClick = -INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick >= INTERVAL) {
            lastClick = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
