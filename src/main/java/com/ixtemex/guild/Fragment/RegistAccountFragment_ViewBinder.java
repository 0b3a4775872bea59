/*
 * Lets ButterKnife bind a RegistAccountFragment by building a RegistAccountFragment_ViewBinding
 * from the finder and source and returning it as the Unbinder.
 */
package com.ixtemex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistAccountFragment_ViewBinder implements ViewBinder<RegistAccountFragment> {
  @Override
  public Unbinder bind(Finder finder, RegistAccountFragment target, Object source) {
    return new RegistAccountFragment_ViewBinding<>(target, finder, source);
  }
}
