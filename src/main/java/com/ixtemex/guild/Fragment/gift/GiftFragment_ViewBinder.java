/*
 * Builds the GiftFragment_ViewBinding that binds views and the search click, and returns it as the
 * Unbinder that undoes both.
 */
package com.ixtemex.guild.Fragment.gift;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftFragment_ViewBinder implements ViewBinder<GiftFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftFragment target, Object source) {
    return new GiftFragment_ViewBinding<>(target, finder, source);
  }
}
