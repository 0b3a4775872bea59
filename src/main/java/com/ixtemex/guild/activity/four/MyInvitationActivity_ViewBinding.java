/*
 * Fills MyInvitationActivity's view fields from the layout, wires its back button, and undoes both
 * in unbind. Each field is looked up by id with a required, typed Finder lookup, which throws if
 * the view is missing or is not the expected class. The back view is kept so that its click
 * listener can be detached later. unbind nulls the fields, removes the listener and clears target,
 * so it can succeed only once.
 */
package com.ixtemex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class MyInvitationActivity_ViewBinding<T extends MyInvitationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.back because unbind clears the target's fields before it removes this
   * listener.
   */
  private View backView;

  public MyInvitationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores repeated clicks that arrive before the first is handled, so
    // onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ptb = finder.findRequiredViewAsType(source, R.id.ptb, "field 'ptb'", TextView.class);
    target.ren = finder.findRequiredViewAsType(source, R.id.ren, "field 'ren'", TextView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.ptb = null;
    target.ren = null;
    target.listview = null;
    target.errorText = null;
    target.errorLayout = null;

    // Detaching the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
