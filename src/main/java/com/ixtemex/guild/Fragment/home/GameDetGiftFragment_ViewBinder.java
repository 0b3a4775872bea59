/*
 * Hands ButterKnife a GameDetGiftFragment_ViewBinding, which fills and later clears the gift
 * fragment's three view fields.
 */
package com.ixtemex.guild.Fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameDetGiftFragment_ViewBinder implements ViewBinder<GameDetGiftFragment> {
  @Override public Unbinder bind(Finder finder, GameDetGiftFragment target, Object source) {
    return new GameDetGiftFragment_ViewBinding<>(target, finder, source);
  }
}
