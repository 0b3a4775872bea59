/*
 * Builds the ShopDetActivity_ViewBinding that assigns ShopDetActivity's view fields and click
 * listeners when ButterKnife binds it.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopDetActivity_ViewBinder implements ViewBinder<ShopDetActivity> {
  @Override public Unbinder bind(Finder finder, ShopDetActivity target, Object source) {
    return new ShopDetActivity_ViewBinding<>(target, finder, source);
  }
}
