/*
 * Binds a ForgetPassTweFragment to its views by creating a ForgetPassTweFragment_ViewBinding; the
 * returned Unbinder undoes that binding.
 */
package com.ixtemex.guild.Fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPassTweFragment_ViewBinder implements ViewBinder<ForgetPassTweFragment> {
  @Override
  public Unbinder bind(Finder finder, ForgetPassTweFragment target, Object source) {
    return new ForgetPassTweFragment_ViewBinding<>(target, finder, source);
  }
}
