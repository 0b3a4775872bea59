/*
 * Creates the UnBindPhoneActivity_ViewBinding that performs the activity's view lookups and click
 * wiring when ButterKnife binds it.
 */
package com.ixtemex.guild.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnBindPhoneActivity_ViewBinder implements ViewBinder<UnBindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, UnBindPhoneActivity target, Object source) {
    return new UnBindPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
