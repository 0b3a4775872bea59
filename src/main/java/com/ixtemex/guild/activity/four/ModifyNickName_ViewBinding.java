/*
 * Binds ModifyNickName's header views, Save button and name field. Clicks on both back and Save go
 * to the target's single onClick(View), which must tell them apart by the view it receives. The
 * constructor resolves each required id through the Finder and fills the target's fields; unbind
 * nulls them, removes both listeners and clears target, so a repeated call throws.
 */
package com.ixtemex.guild.activity.four;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class ModifyNickName_ViewBinding<T extends ModifyNickName> implements Unbinder {
  protected T target;

  /**
   * Saved so unbind can remove the back listener once target.back is nulled.
   */
  private View backView;

  /**
   * Saved for the same reason as backView, for the Save listener.
   */
  private View SaveView;

  public ModifyNickName_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reuses the local view variable; the previous View is already kept in backView.
    view = finder.findRequiredView(source, R.id.Save, "field 'Save' and method 'onClick'");
    target.Save = finder.castView(view, R.id.Save, "field 'Save'", TextView.class);
    SaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtName = finder.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of a successful unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.Save = null;
    target.edtName = null;

    // Listeners are removed through the saved views because the target's fields were nulled just
    // above.
    backView.setOnClickListener(null);
    backView = null;
    SaveView.setOnClickListener(null);
    SaveView = null;

    this.target = null;
  }
}
