/*
 * Butter Knife entry point that binds a StartServerActivity by creating a
 * StartServerActivity_ViewBinding for the given finder and source.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartServerActivity_ViewBinder implements ViewBinder<StartServerActivity> {
  @Override public Unbinder bind(Finder finder, StartServerActivity target, Object source) {
    return new StartServerActivity_ViewBinding<>(target, finder, source);
  }
}
