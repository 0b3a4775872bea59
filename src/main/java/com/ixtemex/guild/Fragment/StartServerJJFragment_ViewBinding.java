/*
 * Looks up the fragment's list, refresh container, error text and error panel by id and stores
 * them on the fragment; unbind clears those four fields and the stored target.
 */
package com.ixtemex.guild.Fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.liaoinstan.springview.widget.SpringView;
import com.ixtemex.guild.R;

public class StartServerJJFragment_ViewBinding<T extends StartServerJJFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the layout lacks the id, so all four views must exist in the inflated
     * layout.
     */
    public StartServerJJFragment_ViewBinding(T target, Finder finder, Object obj) {
        this.target = target;
        target.kaifuList = finder.findRequiredViewAsType(obj, R.id.kaifuList, "field 'kaifuList'", ListView.class);
        target.springview = finder.findRequiredViewAsType(obj, R.id.springview, "field 'springview'", SpringView.class);
        target.errorText = finder.findRequiredViewAsType(obj, R.id.error_text, "field 'errorText'", TextView.class);
        target.errorLayout = finder.findRequiredViewAsType(obj, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end of unbind, a second call throws here instead of
        // nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.kaifuList = null;
        target.springview = null;
        target.errorText = null;
        target.errorLayout = null;
        this.target = null;
    }
}
