package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind call to a new JiFenSYHolder_ViewBinding for that target.
 */
public final class JiFenSYHolder_ViewBinder implements ViewBinder<JiFenSYHolder> {
  @Override
  public Unbinder bind(Finder finder, JiFenSYHolder target, Object source) {
    return new JiFenSYHolder_ViewBinding<>(target, finder, source);
  }
}
