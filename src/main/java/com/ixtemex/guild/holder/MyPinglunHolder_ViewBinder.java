/*
 * ButterKnife entry point for MyPinglunHolder: bind returns a MyPinglunHolder_ViewBinding, which
 * looks up the holder's views in source.
 */
package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPinglunHolder_ViewBinder implements ViewBinder<MyPinglunHolder> {
    @Override
    public Unbinder bind(Finder finder, MyPinglunHolder target, Object source) {
        return new MyPinglunHolder_ViewBinding<>(target, finder, source);
    }
}
