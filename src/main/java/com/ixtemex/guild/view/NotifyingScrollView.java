/*
 * Forwards each scroll change to one optional listener after ScrollView's own handling, passing
 * itself with the new and old offsets. A new listener replaces the old one, and null stops the
 * calls.
 */
package com.ixtemex.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时通知监听者的 ScrollView（首页用来渐变标题栏）
 */
public class NotifyingScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void OnScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener mOnScrollChangedListener;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            // t and oldt are vertical offsets in pixels, e.g. scrolling from 0 to 120 reports t
            // 120 and oldt 0.
            mOnScrollChangedListener.OnScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }
}
