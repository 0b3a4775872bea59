/*
 * Binds BindedPhoneActivity's views. The constructor looks up each required view by id, stores it
 * in the activity's fields, and routes clicks on the back view and the unbind button to the
 * activity's onClick. unbind reverses all of this. The two clickable views are also kept here so
 * that unbind can still detach their listeners after the activity's fields are nulled.
 */
package com.ixtemex.guild.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class BindedPhoneActivity_ViewBinding<T extends BindedPhoneActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected with
   * IllegalStateException.
   */
  protected T target;

  private View backView;

  private View btnUnbindPhoneView;

  public BindedPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener skips rapid repeat clicks and passes the clicked view on, so a
    // single onClick in the activity serves both back and the unbind button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.share = finder.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.tvBindPhone = finder.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_unbind_phone, "field 'btnUnbindPhone' and method 'onClick'");
    target.btnUnbindPhone = finder.castView(view, R.id.btn_unbind_phone, "field 'btnUnbindPhone'", Button.class);
    btnUnbindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.share = null;
    target.tvBindPhone = null;
    target.btnUnbindPhone = null;

    // Detaching the listeners drops the anonymous listeners, which hold a reference to target,
    // from the views.
    backView.setOnClickListener(null);
    backView = null;
    btnUnbindPhoneView.setOnClickListener(null);
    btnUnbindPhoneView = null;

    this.target = null;
  }
}
