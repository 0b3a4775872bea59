/*
 * Finds the two password fields and the OK button of ForgetPassTweFragment by id, fills the
 * fragment's fields and sends OK clicks to onClick, which takes no view argument. unbind nulls
 * those fields and removes the listener. A second unbind throws because target is already null.
 */
package com.ixtemex.guild.Fragment.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class ForgetPassTweFragment_ViewBinding<T extends ForgetPassTweFragment> implements Unbinder {
  protected T target;

  private View btnOkView;

  public ForgetPassTweFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.editPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editAgainPassword = finder.findRequiredViewAsType(source, R.id.edit_again_password, "field 'editAgainPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    // Ignores a click that arrives before the previous one has been handled, so a quick double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPassword = null;
    target.editAgainPassword = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
