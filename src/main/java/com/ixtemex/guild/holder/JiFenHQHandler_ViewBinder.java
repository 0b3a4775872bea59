package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JiFenHQHandler_ViewBinder implements ViewBinder<JiFenHQHandler> {
  @Override
  public Unbinder bind(Finder finder, JiFenHQHandler target, Object source) {
    return new JiFenHQHandler_ViewBinding<>(target, finder, source);
  }
}
