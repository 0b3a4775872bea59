/*
 * Gives ButterKnife the binding for ModifyPassWord by constructing a ModifyPassWord_ViewBinding on
 * the given target and source.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPassWord_ViewBinder implements ViewBinder<ModifyPassWord> {
  @Override public Unbinder bind(Finder finder, ModifyPassWord target, Object source) {
    return new ModifyPassWord_ViewBinding<>(target, finder, source);
  }
}
