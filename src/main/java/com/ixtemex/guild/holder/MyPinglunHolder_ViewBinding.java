/*
 * Binds the icon ImageView and the name, conte and time TextViews of a MyPinglunHolder by view id,
 * and nulls those fields on unbind so the holder no longer holds the views. The binding object is
 * single-use: unbind clears its target, and a second call throws.
 */
package com.ixtemex.guild.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class MyPinglunHolder_ViewBinding<T extends MyPinglunHolder> implements Unbinder {
  protected T target;

  public MyPinglunHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Only icon is looked up as an ImageView; the other three ids must resolve to TextViews.
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.conte = finder.findRequiredViewAsType(source, R.id.conte, "field 'conte'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.name = null;
    target.conte = null;
    target.time = null;

    this.target = null;
  }
}
