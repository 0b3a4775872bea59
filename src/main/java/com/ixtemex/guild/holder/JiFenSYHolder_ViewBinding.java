/*
 * Binds four TextView fields of a JiFenSYHolder (name, jifen, time, shu) to views found by id in
 * the source, and clears them on unbind. The constructor does all the binding, and each binding
 * object can be unbound only once.
 */
package com.ixtemex.guild.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class JiFenSYHolder_ViewBinding<T extends JiFenSYHolder> implements Unbinder {
  protected T target;

  public JiFenSYHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, and the description string names the field in the error raised when
    // that id has no matching TextView.
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.shu = finder.findRequiredViewAsType(source, R.id.shu, "field 'shu'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.jifen = null;
    target.time = null;
    target.shu = null;

    this.target = null;
  }
}
