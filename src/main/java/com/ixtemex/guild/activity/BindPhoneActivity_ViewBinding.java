/*
 * Connects BindPhoneActivity's annotated fields to views found in the source and routes clicks on
 * the back, code and submit views to its onClick, then undoes all of this in unbind. The
 * constructor looks up each view by id through the Finder, which reports a required view that is
 * missing or of the wrong type, using the description strings passed to it. The three clickable
 * views are also stored here so unbind can detach their listeners. unbind works only once: it
 * clears the target reference and throws if called again.
 */
package com.ixtemex.guild.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Stored only so unbind can remove the click listener; the same view is also assigned to
   * target.back.
   */
  private View backView;

  private View btnBindCodeView;

  private View btnBindSubmitView;

  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Lookup and cast are separate steps because the found View is kept both as the typed field
    // and as the raw view that receives a listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores a click that comes too soon after one it has already
    // handled, then passes the clicked view on so the activity's switch sees its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.share = finder.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.etBindPhone = finder.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'etBindPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_bind_code, "field 'btnBindCode' and method 'onClick'");
    target.btnBindCode = finder.castView(view, R.id.btn_bind_code, "field 'btnBindCode'", Button.class);
    btnBindCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBindCode = finder.findRequiredViewAsType(source, R.id.et_bind_code, "field 'etBindCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_bind_submit, "field 'btnBindSubmit' and method 'onClick'");
    target.btnBindSubmit = finder.castView(view, R.id.btn_bind_submit, "field 'btnBindSubmit'", Button.class);
    btnBindSubmitView = view;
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
    // A null target means unbind already ran, so a second call fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.share = null;
    target.etBindPhone = null;
    target.btnBindCode = null;
    target.etBindCode = null;
    target.btnBindSubmit = null;

    // Listeners are removed before the references are dropped, so the views stop holding listener
    // objects that capture the target.
    backView.setOnClickListener(null);
    backView = null;
    btnBindCodeView.setOnClickListener(null);
    btnBindCodeView = null;
    btnBindSubmitView.setOnClickListener(null);
    btnBindSubmitView = null;

    this.target = null;
  }
}
