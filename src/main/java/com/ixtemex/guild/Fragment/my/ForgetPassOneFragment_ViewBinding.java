/*
 * Looks up each view of ForgetPassOneFragment by id, assigns the views to the fragment's fields
 * and routes clicks on both buttons to onViewClicked. unbind reverses all of this. If any required
 * view is missing from source, the constructor throws. unbind may run only once: target is cleared
 * at its end, so a second call throws.
 */
package com.ixtemex.guild.Fragment.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class ForgetPassOneFragment_ViewBinding<T extends ForgetPassOneFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener attached to it.
   */
  private View btnSendView;

  private View btnNextView;

  public ForgetPassOneFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.editPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = finder.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which limits duplicate requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPhone = null;
    target.editCode = null;
    target.btnSend = null;
    target.btnNext = null;

    // Removing the listeners detaches the fragment from views that may outlive the binding.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
