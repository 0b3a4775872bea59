/*
 * Gives ButterKnife a DiscountZoneActivity_ViewBinding for the activity. The binding does the view
 * lookups and the click wiring as it is built.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscountZoneActivity_ViewBinder implements ViewBinder<DiscountZoneActivity> {
  @Override
  public Unbinder bind(Finder finder, DiscountZoneActivity target, Object source) {
    return new DiscountZoneActivity_ViewBinding<>(target, finder, source);
  }
}
