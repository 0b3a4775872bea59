/*
 * Sets up the shared frame in onCreate. It inflates ActivityBaseBinding, wires the back text to
 * onBackPressed and copies the activity title into the title bar. It then asks createView for
 * content and sets the frame as the content view only when that content is not null. initStatusBar
 * and setStatusBarColorRes are not called here; subclasses call them when they want them.
 */
package com.ixtemex.guild.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * 新版页面基类：子类在 createView() 里返回内容布局，放在标题栏下面；
 * 返回 null 时（如 PictureActivity）由子类自己 setContentView
 */
public class BaseActivity extends AppCompatActivity {

    protected ActivityBaseBinding baseBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        baseBinding.titleBar.tvBack.setText("返回");
        baseBinding.titleBar.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        baseBinding.titleBar.tvTitle.setText(getTitle());
        // createView runs after baseBinding exists, so a subclass may use baseBinding inside
        // createView.
        View v = createView();
        // When createView returns null, the frame is never shown, so hideTitleBar and the title
        // set above have no visible effect.
        if (v != null) {
            baseBinding.baseContent.addView(v);
            setContentView(baseBinding.getRoot());
        }
    }

    protected View createView() {
        return null;
    }

    //按宽度适配屏幕（返回 false 的页面按高度）
    public boolean isBaseOnWidth() {
        return true;
    }

    //白色状态栏、深色图标
    protected void initStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        // Sets the status bar flags to LIGHT_STATUS_BAR alone, which clears any other system UI
        // flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected void setStatusBarColorRes(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    protected void hideTitleBar() {
        baseBinding.titleBar.titleLayout.setVisibility(View.GONE);
    }
}
