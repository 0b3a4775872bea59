/*
 * On each touch-down, closes every open SwipeListLayout row except the one under the finger, then
 * leaves interception to ListView as usual. Only the children currently laid out are checked.
 */
package com.ixtemex.guild.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 放 SwipeListLayout 条目的列表：按下时把其他已打开的条目关上
 */
public class CustomSwipeListView extends ListView {

    private Rect rect = new Rect();

    public CustomSwipeListView(Context context) {
        super(context);
    }

    public CustomSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(rect);
                // getHitRect gives the child's bounds in this list's coordinates, the same space
                // as ev.getX and ev.getY, so the contains test finds the touched row.
                if (child instanceof SwipeListLayout && !rect.contains((int) ev.getX(), (int) ev.getY())
                        && ((SwipeListLayout) child).getStatus() == SwipeListLayout.Status.Open) {
                    ((SwipeListLayout) child).setStatus(SwipeListLayout.Status.Close, true);
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
