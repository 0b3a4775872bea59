/*
 * Builds a BindedPhoneActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder that later releases those bindings.
 */
package com.ixtemex.guild.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindedPhoneActivity_ViewBinder implements ViewBinder<BindedPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, BindedPhoneActivity target, Object source) {
    return new BindedPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
