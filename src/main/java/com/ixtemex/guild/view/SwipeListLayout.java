/*
 * Stacks two children and lets the user drag the front child to the left, no further than the back
 * child's width, to uncover it. A ViewDragHelper does the dragging: its callback lets only the
 * front child be grabbed, clamps that child's left edge, and on release calls setStatus to settle
 * open or closed. setStatus starts a smooth slide that computeScroll keeps stepping frame by
 * frame, and it tells the listener before the slide begins. onFinishInflate reads the children by
 * index, so both must be inflated from layout in that order.
 */
package com.ixtemex.guild.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 左滑显示菜单的列表条目布局。
 * 第一个子 View 是藏在后面的菜单（靠右，如“删除”），第二个子 View 是盖在上面的条目内容；
 * 向左拖动内容露出菜单，松手时按位置打开或关上。
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    public interface OnSwipeStatusListener {
        void onStatusChanged(Status status);

        void onStartCloseAnimation();

        void onStartOpenAnimation();
    }

    private ViewDragHelper dragHelper;
    private View hiddenView;
    private View itemView;
    private Status status = Status.Close;
    private OnSwipeStatusListener listener;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the front child can be grabbed, so a touch that starts on the menu behind
                // it drags nothing.
                return child == itemView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return hiddenView.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The clamp keeps the left edge between minus the menu width and 0. With a 200 px
                // menu, a drag to -250 stops at -200 and any rightward drag stops at 0.
                return Math.max(-hiddenView.getWidth(), Math.min(0, left));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling always opens and a rightward fling always closes. Without a
                // fling, the row opens only past half the menu: with a 200 px menu it opens once
                // the left edge is below -100.
                boolean open = xvel < 0 || (xvel == 0 && itemView.getLeft() < -hiddenView.getWidth() / 2);
                setStatus(open ? Status.Open : Status.Close, true);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hiddenView = getChildAt(0);
        itemView = getChildAt(1);
    }

    //重新布局时保持内容当前的滑动位置
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout puts the front child back at 0, so its left edge is saved first and the
        // same offset applied again afterwards, which keeps an open row open through a relayout.
        int itemLeft = itemView.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        itemView.offsetLeftAndRight(itemLeft - itemView.getLeft());
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * 打开或关上菜单；smooth 为 true 时滑动过去，否则直接到位
     */
    public void setStatus(Status status, boolean smooth) {
        int left = status == Status.Open ? -hiddenView.getWidth() : 0;
        if (listener != null) {
            if (status == Status.Open) {
                listener.onStartOpenAnimation();
            } else {
                listener.onStartCloseAnimation();
            }
        }
        // smoothSlideViewTo returns false when the child is already at the target, and then no
        // frame is requested. The status field below changes at once, not when the slide finishes,
        // and the start callbacks fire even when smooth is false.
        if (smooth && dragHelper.smoothSlideViewTo(itemView, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (!smooth) {
            itemView.offsetLeftAndRight(left - itemView.getLeft());
        }
        if (this.status != status) {
            this.status = status;
            if (listener != null) {
                listener.onStatusChanged(status);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }
}
