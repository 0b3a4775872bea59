/*
 * Adds the status bar height to a title bar's top padding, but only when the window draws under
 * the status bar. It then sets or clears the light-status-bar flag according to darkFont.
 */
package com.ixtemex.guild.commenUI;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    /**
     * 标题栏 titleBar 配合状态栏：内容画在状态栏下面时（LAYOUT_FULLSCREEN），标题栏上方让出状态栏的高度；
     * darkFont 为 true 时状态栏图标用深色（浅色状态栏上看得清）。
     */
    public static void setTitleBar(Activity activity, View titleBar, boolean darkFont) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if ((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) {
            // The system dimension is looked up by name, and a missing resource counts as 0
            // pixels.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // The height is added to the existing padding, so calling this twice on the same view
            // adds it twice.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        // Only the light-status-bar bit changes, and every other flag read above is kept.
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
