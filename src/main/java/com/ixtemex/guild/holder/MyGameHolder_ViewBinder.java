/*
 * Butter Knife hook that binds a MyGameHolder by creating a MyGameHolder_ViewBinding over the
 * given source.
 */
package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyGameHolder_ViewBinder implements ViewBinder<MyGameHolder> {
  @Override
  public Unbinder bind(Finder finder, MyGameHolder target, Object source) {
    return new MyGameHolder_ViewBinding<>(target, finder, source);
  }
}
