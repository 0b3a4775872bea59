/*
 * Looks up each view field of ShouHuoActivity by id, casts it to its declared type and stores it
 * on the activity. It wires the back and add buttons to the activity's onClick through debouncing
 * listeners. The two clickable views are kept so unbind can detach their listeners. unbind nulls
 * every bound field and the target, so a second call throws.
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

public class ShouHuoActivity_ViewBinding<T extends ShouHuoActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View tianjiaView;

  /**
   * Each lookup is "required", so a missing or wrongly typed view makes binding fail at once
   * instead of leaving a null field.
   */
  public ShouHuoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener filters rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tianjia, "field 'tianjia' and method 'onClick'");
    target.tianjia = finder.castView(view, R.id.tianjia, "field 'tianjia'", TextView.class);
    tianjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dizhiList = finder.findRequiredViewAsType(source, R.id.dizhi_list, "field 'dizhiList'", ListView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and that is reported instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.tianjia = null;
    target.dizhiList = null;
    target.errorText = null;
    target.errorLayout = null;

    // The listeners hold the target, so they are cleared to release the activity.
    backView.setOnClickListener(null);
    backView = null;
    tianjiaView.setOnClickListener(null);
    tianjiaView = null;

    this.target = null;
  }
}
