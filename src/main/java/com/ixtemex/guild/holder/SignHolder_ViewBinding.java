/*
 * Finds the four row views by id in source and assigns them to the matching SignHolder fields at
 * construction; unbind nulls them and the target.
 */
package com.ixtemex.guild.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class SignHolder_ViewBinding<T extends SignHolder> implements Unbinder {
  protected T target;

  public SignHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tu = finder.findRequiredViewAsType(source, R.id.tu, "field 'tu'", ImageView.class);
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.bg = finder.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    target.tiam = finder.findRequiredViewAsType(source, R.id.tiam, "field 'tiam'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tu = null;
    target.jifen = null;
    target.bg = null;
    target.tiam = null;

    this.target = null;
  }
}
