/*
 * Builds the StartServerYKFragment_ViewBinding that fills the fragment's view fields and returns
 * it as the Unbinder that clears them.
 */
package com.ixtemex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartServerYKFragment_ViewBinder implements ViewBinder<com.ixtemex.guild.Fragment.StartServerYKFragment> {
  @Override
  public Unbinder bind(Finder finder, com.ixtemex.guild.Fragment.StartServerYKFragment target,
      Object source) {
    return new StartServerYKFragment_ViewBinding<>(target, finder, source);
  }
}
