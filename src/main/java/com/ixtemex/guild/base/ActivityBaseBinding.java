/*
 * Wraps the activity_base layout as a title bar plus a content frame. inflate builds the views,
 * the constructor looks up the title bar views inside title_layout, and getRoot returns the
 * LinearLayout for setContentView.
 */
package com.ixtemex.guild.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.guild.R;

/**
 * BaseActivity 外层布局 activity_base 的视图绑定（ViewBinding 生成类的形式）
 */
public final class ActivityBaseBinding {

    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final FrameLayout baseContent;

    private ActivityBaseBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Title bar views are looked up inside title_layout rather than the whole root.
        this.titleBar = new TitleBar(rootView.findViewById(R.id.title_layout));
        this.baseContent = (FrameLayout) rootView.findViewById(R.id.base_content);
    }

    public static ActivityBaseBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so it only takes its final
        // layout params when it is passed to setContentView.
        return new ActivityBaseBinding((LinearLayout) inflater.inflate(R.layout.activity_base, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    //标题栏
    public static final class TitleBar {
        public final View titleLayout;
        public final TextView tvBack;
        public final TextView tvTitle;
        public final TextView tvRight;

        TitleBar(View titleLayout) {
            this.titleLayout = titleLayout;
            this.tvBack = (TextView) titleLayout.findViewById(R.id.tv_back);
            this.tvTitle = (TextView) titleLayout.findViewById(R.id.tv_title);
            this.tvRight = (TextView) titleLayout.findViewById(R.id.tv_right);
        }
    }
}
