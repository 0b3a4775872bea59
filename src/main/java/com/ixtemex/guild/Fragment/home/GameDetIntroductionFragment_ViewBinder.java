/*
 * Butter Knife entry point: bind returns a GameDetIntroductionFragment_ViewBinding, which wires
 * the fragment's views and click handlers from source.
 */
package com.ixtemex.guild.Fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameDetIntroductionFragment_ViewBinder implements ViewBinder<GameDetIntroductionFragment> {
  @Override
  public Unbinder bind(Finder finder, GameDetIntroductionFragment target, Object source) {
    return new GameDetIntroductionFragment_ViewBinding<>(target, finder, source);
  }
}
