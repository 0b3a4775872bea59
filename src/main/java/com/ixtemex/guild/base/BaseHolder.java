/*
 * Row holder base class: the constructor calls initView to build the row once, and each setData
 * stores the item and calls refreshView. Adapters then reuse the holder through getRootView.
 */
package com.ixtemex.guild.base;

import android.app.Activity;
import android.view.View;

/**
 * 列表条目的基类：构造时创建条目布局，setData 时刷新
 */
public abstract class BaseHolder<T> {

    protected T data;
    private View rootView;

    public BaseHolder() {
        // initView runs from this constructor, before any field initializers in the subclass, so
        // it must not depend on them.
        rootView = initView();
    }

    public View getRootView() {
        return rootView;
    }

    public void setData(T data, int position, Activity activity) {
        this.data = data;
        refreshView(data, position, activity);
    }

    protected abstract View initView();

    protected abstract void refreshView(T data, int position, Activity activity);
}
