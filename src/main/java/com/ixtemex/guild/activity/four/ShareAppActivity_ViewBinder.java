/*
 * Butter Knife's entry point for ShareAppActivity: bind returns a new ShareAppActivity_ViewBinding
 * that connects the activity to its views.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareAppActivity_ViewBinder implements ViewBinder<ShareAppActivity> {
    @Override
    public Unbinder bind(Finder finder, ShareAppActivity target, Object source) {
        return new ShareAppActivity_ViewBinding<>(target, finder, source);
    }
}
