/*
 * Calls initView right after super.onCreate, so every subclass must set its content view and set
 * up its views there.
 */
package com.ixtemex.guild.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 页面基类：onCreate 里调用 initView()（子类在其中 setContentView 并初始化）
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public abstract void initView();
}
