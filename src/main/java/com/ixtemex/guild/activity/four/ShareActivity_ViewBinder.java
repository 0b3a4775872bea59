/*
 * Butter Knife's entry point for ShareActivity: bind returns a new ShareActivity_ViewBinding that
 * connects the activity to its views.
 */
package com.ixtemex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareActivity_ViewBinder implements ViewBinder<ShareActivity> {
    @Override
    public Unbinder bind(Finder finder, ShareActivity target, Object source) {
        return new ShareActivity_ViewBinding<>(target, finder, source);
    }
}
