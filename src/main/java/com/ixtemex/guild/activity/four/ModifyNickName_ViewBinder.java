/*
 * Gives ButterKnife the binding for ModifyNickName by constructing a ModifyNickName_ViewBinding on
 * the given target and source.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyNickName_ViewBinder implements ViewBinder<ModifyNickName> {
    @Override public Unbinder bind(Finder finder, ModifyNickName target, Object source) {
        return new ModifyNickName_ViewBinding<>(target, finder, source);
    }
}
