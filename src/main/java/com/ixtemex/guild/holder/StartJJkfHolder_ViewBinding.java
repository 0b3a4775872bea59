/*
 * Wires a StartJJkfHolder to its row views. Seven fields are filled from view ids, and the
 * down_layout view also gets a click listener that calls the holder's onClick. unbind nulls every
 * field, detaches that listener and clears the target, after which another unbind throws.
 */
package com.ixtemex.guild.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class StartJJkfHolder_ViewBinding<T extends StartJJkfHolder> implements Unbinder {
  protected T target;

  private View downLayoutView;

  public StartJJkfHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // down_layout is fetched once as a plain View so the same view can be cast into downLayout and
    // also given the click handler.
    view = finder.findRequiredView(source, R.id.down_layout, "field 'downLayout' and method 'onClick'");
    target.downLayout = finder.castView(view, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    // Kept by this binding so unbind can remove the listener later.
    downLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.downTu = finder.findRequiredViewAsType(source, R.id.down_tu, "field 'downTu'", ImageView.class);
    target.downZi = finder.findRequiredViewAsType(source, R.id.down_zi, "field 'downZi'", TextView.class);
    target.timeShi = finder.findRequiredViewAsType(source, R.id.time_shi, "field 'timeShi'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.qufu = finder.findRequiredViewAsType(source, R.id.qufu, "field 'qufu'", TextView.class);
    target.timeNyr = finder.findRequiredViewAsType(source, R.id.time_nyr, "field 'timeNyr'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.downLayout = null;
    target.downTu = null;
    target.downZi = null;
    target.timeShi = null;
    target.name = null;
    target.qufu = null;
    target.timeNyr = null;

    // Removing the listener also drops the anonymous listener's reference to target.
    downLayoutView.setOnClickListener(null);
    downLayoutView = null;

    this.target = null;
  }
}
