/*
 * Gives ButterKnife its binder for RegistPhoneFragment: bind builds a
 * RegistPhoneFragment_ViewBinding over the finder, target and source, and returns it as the
 * Unbinder.
 */
package com.ixtemex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistPhoneFragment_ViewBinder implements ViewBinder<RegistPhoneFragment> {
  @Override
  public Unbinder bind(Finder finder, RegistPhoneFragment target, Object source) {
    return new RegistPhoneFragment_ViewBinding<>(target, finder, source);
  }
}
