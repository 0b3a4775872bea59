/*
 * Lets ButterKnife bind MyDHJLActivity by creating a MyDHJLActivity_ViewBinding, which looks up
 * the views and serves as the Unbinder.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDHJLActivity_ViewBinder implements ViewBinder<MyDHJLActivity> {
  @Override public Unbinder bind(Finder finder, MyDHJLActivity target, Object source) {
    return new MyDHJLActivity_ViewBinding<>(target, finder, source);
  }
}
