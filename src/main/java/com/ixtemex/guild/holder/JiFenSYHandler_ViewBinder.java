package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind call to a new JiFenSYHandler_ViewBinding for that target.
 */
public final class JiFenSYHandler_ViewBinder implements ViewBinder<JiFenSYHandler> {
  @Override
  public Unbinder bind(Finder finder, JiFenSYHandler target, Object source) {
    return new JiFenSYHandler_ViewBinding<>(target, finder, source);
  }
}
