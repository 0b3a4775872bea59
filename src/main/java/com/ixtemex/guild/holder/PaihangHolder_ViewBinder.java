/*
 * ButterKnife entry point for PaihangHolder: bind returns a PaihangHolder_ViewBinding, which looks
 * up the holder's views in source.
 */
package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaihangHolder_ViewBinder implements ViewBinder<PaihangHolder> {
    @Override
    public Unbinder bind(Finder finder, PaihangHolder target, Object source) {
        return new PaihangHolder_ViewBinding<>(target, finder, source);
    }
}
