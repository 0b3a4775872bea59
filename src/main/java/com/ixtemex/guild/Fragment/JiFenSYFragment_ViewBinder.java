/*
 * Butter Knife entry point: bind returns a JiFenSYFragment_ViewBinding, which assigns the
 * fragment's views from source.
 */
package com.ixtemex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JiFenSYFragment_ViewBinder implements ViewBinder<JiFenSYFragment> {
  @Override
  public Unbinder bind(Finder finder, JiFenSYFragment target, Object source) {
    return new JiFenSYFragment_ViewBinding<>(target, finder, source);
  }
}
