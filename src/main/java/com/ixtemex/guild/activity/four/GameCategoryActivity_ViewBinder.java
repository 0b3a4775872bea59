/*
 * Gives ButterKnife a binder for GameCategoryActivity; each bind call returns a new
 * GameCategoryActivity_ViewBinding as the Unbinder.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameCategoryActivity_ViewBinder implements ViewBinder<GameCategoryActivity> {
  @Override public Unbinder bind(Finder finder, GameCategoryActivity target, Object source) {
    return new GameCategoryActivity_ViewBinding<>(target, finder, source);
  }
}
