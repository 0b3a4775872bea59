/*
 * Binds a ForgetPassOneFragment to its views by creating a ForgetPassOneFragment_ViewBinding; the
 * returned Unbinder undoes that binding.
 */
package com.ixtemex.guild.Fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPassOneFragment_ViewBinder implements ViewBinder<ForgetPassOneFragment> {
  @Override
  public Unbinder bind(Finder finder, ForgetPassOneFragment target, Object source) {
    return new ForgetPassOneFragment_ViewBinding<>(target, finder, source);
  }
}
