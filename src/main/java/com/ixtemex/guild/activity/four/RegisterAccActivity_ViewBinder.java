/*
 * ButterKnife entry point for RegisterAccActivity: bind builds a RegisterAccActivity_ViewBinding,
 * which does the lookups and returns the Unbinder.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterAccActivity_ViewBinder implements ViewBinder<RegisterAccActivity> {
  @Override public Unbinder bind(Finder finder, RegisterAccActivity target, Object source) {
    return new RegisterAccActivity_ViewBinding<>(target, finder, source);
  }
}
