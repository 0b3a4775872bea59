/*
 * Hands ButterKnife a GameDetCommentFragment_ViewBinding, which does the comment fragment's view
 * lookups and click wiring.
 */
package com.ixtemex.guild.Fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameDetCommentFragment_ViewBinder implements ViewBinder<GameDetCommentFragment> {
  @Override public Unbinder bind(Finder finder, GameDetCommentFragment target, Object source) {
    return new GameDetCommentFragment_ViewBinding<>(target, finder, source);
  }
}
