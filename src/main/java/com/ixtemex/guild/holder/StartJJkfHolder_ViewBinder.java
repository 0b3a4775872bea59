/*
 * Creates a StartJJkfHolder_ViewBinding for the holder and its row view and returns it as the
 * Unbinder for those bindings.
 */
package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartJJkfHolder_ViewBinder implements ViewBinder<StartJJkfHolder> {
  @Override
  public Unbinder bind(Finder finder, StartJJkfHolder target, Object source) {
    return new StartJJkfHolder_ViewBinding<>(target, finder, source);
  }
}
