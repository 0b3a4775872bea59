/*
 * Hands ButterKnife a factory that builds a HomeGameHolder_ViewBinding for a holder and its source
 * view.
 */
package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeGameHolder_ViewBinder implements ViewBinder<HomeGameHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeGameHolder target, Object source) {
    return new HomeGameHolder_ViewBinding<>(target, finder, source);
  }
}
