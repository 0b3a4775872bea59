/*
 * Creates the view binding for StartServerJJFragment by passing the Finder and source object to
 * StartServerJJFragment_ViewBinding, and returns that instance as the Unbinder.
 */
package com.ixtemex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartServerJJFragment_ViewBinder implements ViewBinder<StartServerJJFragment> {
    @Override
    public Unbinder bind(Finder finder, StartServerJJFragment startServerJJFragment, Object obj) {
        return new StartServerJJFragment_ViewBinding(startServerJJFragment, finder, obj);
    }
}
