/*
 * Entry point through which ButterKnife binds MyJiFenActivity; it only builds a
 * MyJiFenActivity_ViewBinding, which does every lookup.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyJiFenActivity_ViewBinder implements ViewBinder<MyJiFenActivity> {
  @Override public Unbinder bind(Finder finder, MyJiFenActivity target, Object source) {
    return new MyJiFenActivity_ViewBinding<>(target, finder, source);
  }
}
