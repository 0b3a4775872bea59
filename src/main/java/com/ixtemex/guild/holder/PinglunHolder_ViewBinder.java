/*
 * Creates the binding that fills a PinglunHolder's six view fields from source; the returned
 * Unbinder clears them again.
 */
package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PinglunHolder_ViewBinder implements ViewBinder<PinglunHolder> {
  @Override
  public Unbinder bind(Finder finder, PinglunHolder target, Object source) {
    return new PinglunHolder_ViewBinding<>(target, finder, source);
  }
}
