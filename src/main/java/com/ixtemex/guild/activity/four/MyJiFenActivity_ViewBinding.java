/*
 * Fills MyJiFenActivity's view fields from the layout and routes clicks on back and fangfa to its
 * single onClick(View), undoing both in unbind. Each view comes from a required, typed Finder
 * lookup, which throws if the id is missing or the class does not match. The two clickable views
 * are kept in their own fields so that their listeners can be detached after the target's fields
 * are nulled. unbind clears target at the end, so a second call throws.
 */
package com.ixtemex.guild.activity.four;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class MyJiFenActivity_ViewBinding<T extends MyJiFenActivity> implements Unbinder {
  protected T target;

  /**
   * Retained so that unbind can remove the back listener after target.back is nulled.
   */
  private View backView;

  /**
   * Retained for the same reason as backView, for the fangfa listener.
   */
  private View fangfaView;

  public MyJiFenActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick can switch on its id and tell back from
        // fangfa.
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.fangfa, "field 'fangfa' and method 'onClick'");
    target.fangfa = finder.castView(view, R.id.fangfa, "field 'fangfa'", TextView.class);
    fangfaView = view;
    // The debouncing listener ignores repeated clicks that arrive before the first is handled, so
    // a double tap on fangfa starts the guide activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.btnHq = finder.findRequiredViewAsType(source, R.id.btn_hq, "field 'btnHq'", RadioButton.class);
    target.btnSy = finder.findRequiredViewAsType(source, R.id.btn_sy, "field 'btnSy'", RadioButton.class);
    target.btnGroup = finder.findRequiredViewAsType(source, R.id.btn_group, "field 'btnGroup'", RadioGroup.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.jfViewpager = finder.findRequiredViewAsType(source, R.id.jf_viewpager, "field 'jfViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.fangfa = null;
    target.jifen = null;
    target.btnHq = null;
    target.btnSy = null;
    target.btnGroup = null;
    target.line = null;
    target.jfViewpager = null;

    // Both listeners are detached so that neither keeps a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    fangfaView.setOnClickListener(null);
    fangfaView = null;

    this.target = null;
  }
}
