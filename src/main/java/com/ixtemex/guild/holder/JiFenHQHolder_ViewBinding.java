/*
 * Assigns the three JiFenHQHolder text views in its constructor and sets them back to null in
 * unbind, after which it keeps no target.
 */
package com.ixtemex.guild.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class JiFenHQHolder_ViewBinding<T extends JiFenHQHolder> implements Unbinder {
  protected T target;

  public JiFenHQHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails at once if the view is missing or is not a TextView. The text names the
    // field for the error message.
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.time = null;
    target.jifen = null;

    this.target = null;
  }
}
