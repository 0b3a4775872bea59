/*
 * Butter Knife entry point that binds a ShouHuoActivity by creating a ShouHuoActivity_ViewBinding
 * for the given finder and source.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShouHuoActivity_ViewBinder implements ViewBinder<ShouHuoActivity> {
  @Override public Unbinder bind(Finder finder, ShouHuoActivity target, Object source) {
    return new ShouHuoActivity_ViewBinding<>(target, finder, source);
  }
}
