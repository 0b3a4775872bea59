/*
 * Butter Knife entry point: bind returns a JiFenHQFragment_ViewBinding, which assigns the
 * fragment's views from source.
 */
package com.ixtemex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JiFenHQFragment_ViewBinder implements ViewBinder<JiFenHQFragment> {
  @Override
  public Unbinder bind(Finder finder, JiFenHQFragment target, Object source) {
    return new JiFenHQFragment_ViewBinding<>(target, finder, source);
  }
}
