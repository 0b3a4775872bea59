/*
 * Creates a fresh JiFenHQHolder_ViewBinding for each bind call, which fills the holder's three
 * text views from source.
 */
package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JiFenHQHolder_ViewBinder implements ViewBinder<JiFenHQHolder> {
  @Override
  public Unbinder bind(Finder finder, JiFenHQHolder target, Object source) {
    return new JiFenHQHolder_ViewBinding<>(target, finder, source);
  }
}
