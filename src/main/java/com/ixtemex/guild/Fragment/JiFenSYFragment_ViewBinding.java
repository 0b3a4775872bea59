/*
 * Fills the fragment's list, error text and error layout fields from the views under source.
 * unbind clears those fields again.
 */
package com.ixtemex.guild.Fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class JiFenSYFragment_ViewBinding<T extends JiFenSYFragment> implements Unbinder {
  protected T target;

  public JiFenSYFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout and the fields must stay in step.
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.errorText = null;
    target.errorLayout = null;

    this.target = null;
  }
}
