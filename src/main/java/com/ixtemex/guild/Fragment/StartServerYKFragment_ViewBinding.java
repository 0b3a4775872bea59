/*
 * Writes the four views of a StartServerYKFragment into its fields on construction and sets them
 * back to null on unbind. One unbind therefore pairs with one construction.
 */
package com.ixtemex.guild.Fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.liaoinstan.springview.widget.SpringView;
import com.ixtemex.guild.R;

public class StartServerYKFragment_ViewBinding<T extends com.ixtemex.guild.Fragment.StartServerYKFragment> implements Unbinder {

    protected T target;

    public StartServerYKFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the view is missing or has a
        // different type.
        target.kaifuList = finder.findRequiredViewAsType(source, R.id.kaifuList, "field 'kaifuList'", ListView.class);
        target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
        target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
        target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.kaifuList = null;
        target.springview = null;
        target.errorText = null;
        target.errorLayout = null;

        this.target = null;
    }
}
