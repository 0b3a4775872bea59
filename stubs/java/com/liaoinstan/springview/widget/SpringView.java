/*
 * Stand-in for SpringView of liaoinstan (com.liaoinstan.springview, not served by Maven): a FrameLayout
 * around one content view. Dragging down while the content is at its top calls onRefresh, dragging up
 * while it is at its bottom calls onLoadmore; the header/footer shows until onFinishFreshAndLoad().
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    /**
     * Only FOLLOW exists in this stub, unlike SpringView, whose Type also offers OVERLAP; setType
     * ignores its argument here.
     */
    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private View content, header, footer;
    private OnFreshListener listener;
    private float downY;

    public SpringView(Context context) {
        super(context);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    //只有 FOLLOW 一种：内容随手指移动
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(View header) {
        this.header = replace(this.header, header, Gravity.TOP);
    }

    public void setFooter(View footer) {
        this.footer = replace(this.footer, footer, Gravity.BOTTOM);
    }

    private View replace(View old, View v, int gravity) {
        removeView(old);
        v.setVisibility(GONE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return v;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = ev.getY() - downY;
            return Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && !content.canScrollVertically(dy > 0 ? -1 : 1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) content.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                float trigger = 60 * getResources().getDisplayMetrics().density;
                if (dy > trigger) {
                    callFresh();
                } else if (dy < -trigger) {
                    callLoadmore();
                }
                break;
        }
        return true;
    }

    //下拉松手：显示 header 并刷新
    public void callFresh() {
        if (header != null) header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh();
    }

    //上拉松手：显示 footer 并加载更多
    public void callLoadmore() {
        if (footer != null) footer.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadmore();
    }

    public void onFinishFreshAndLoad() {
        if (header != null) header.setVisibility(GONE);
        if (footer != null) footer.setVisibility(GONE);
    }
}
