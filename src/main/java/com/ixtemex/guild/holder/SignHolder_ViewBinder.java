/*
 * Hands a SignHolder and its row view to a new SignHolder_ViewBinding, which fills the four view
 * fields; the result unbinds them.
 */
package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignHolder_ViewBinder implements ViewBinder<SignHolder> {
  @Override
  public Unbinder bind(Finder finder, SignHolder target, Object source) {
    return new SignHolder_ViewBinding<>(target, finder, source);
  }
}
