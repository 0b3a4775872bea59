/*
 * ButterKnife entry point for MyYaoqingHolder: bind returns a MyYaoqingHolder_ViewBinding, which
 * looks up the holder's views in source.
 */
package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyYaoqingHolder_ViewBinder implements ViewBinder<MyYaoqingHolder> {
    @Override
    public Unbinder bind(Finder finder, MyYaoqingHolder target, Object source) {
        return new MyYaoqingHolder_ViewBinding<>(target, finder, source);
    }
}
