/*
 * ButterKnife entry point for MyshouHolder: bind returns a MyshouHolder_ViewBinding, which looks
 * up the holder's views and click.
 */
package com.ixtemex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyshouHolder_ViewBinder implements ViewBinder<MyshouHolder> {
    @Override
    public Unbinder bind(Finder finder, MyshouHolder target, Object source) {
        return new MyshouHolder_ViewBinding<>(target, finder, source);
    }
}
