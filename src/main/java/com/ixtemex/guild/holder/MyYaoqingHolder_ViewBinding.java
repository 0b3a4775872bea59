/*
 * Fills a MyYaoqingHolder's account, time and qian text views from the inflated source, and clears
 * them again on unbind.
 */
package com.ixtemex.guild.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class MyYaoqingHolder_ViewBinding<T extends MyYaoqingHolder> implements Unbinder {
  protected T target;

  public MyYaoqingHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or is not a TextView.
    target.account = finder.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.qian = finder.findRequiredViewAsType(source, R.id.qian, "field 'qian'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.account = null;
    target.time = null;
    target.qian = null;

    this.target = null;
  }
}
