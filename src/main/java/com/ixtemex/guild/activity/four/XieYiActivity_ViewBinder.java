/*
 * Butter Knife entry point that binds an XieYiActivity by creating an XieYiActivity_ViewBinding
 * for the given finder and source.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class XieYiActivity_ViewBinder implements ViewBinder<XieYiActivity> {
  @Override public Unbinder bind(Finder finder, XieYiActivity target, Object source) {
    return new XieYiActivity_ViewBinding<>(target, finder, source);
  }
}
