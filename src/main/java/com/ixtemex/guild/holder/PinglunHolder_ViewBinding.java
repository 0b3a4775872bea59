/*
 * Looks up the six comment-row views by resource id in source, casts each to its declared type and
 * stores it on the PinglunHolder. The holder's annotated fields are usable once construction
 * returns, and unbind later nulls all six and drops the target.
 */
package com.ixtemex.guild.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class PinglunHolder_ViewBinding<T extends PinglunHolder> implements Unbinder {
  protected T target;

  public PinglunHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.context = finder.findRequiredViewAsType(source, R.id.context, "field 'context'", TextView.class);
    target.contextMore = finder.findRequiredViewAsType(source, R.id.context_more, "field 'contextMore'", TextView.class);
    target.btnMore = finder.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.name = null;
    target.time = null;
    target.context = null;
    target.contextMore = null;
    target.btnMore = null;

    this.target = null;
  }
}
