/*
 * Entry point through which ButterKnife binds MyInvitationActivity; it only creates a
 * MyInvitationActivity_ViewBinding, which performs every lookup.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyInvitationActivity_ViewBinder implements ViewBinder<MyInvitationActivity> {
  @Override public Unbinder bind(Finder finder, MyInvitationActivity target, Object source) {
    return new MyInvitationActivity_ViewBinding<>(target, finder, source);
  }
}
