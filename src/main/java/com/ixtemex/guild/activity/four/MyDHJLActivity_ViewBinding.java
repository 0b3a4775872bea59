/*
 * Fills MyDHJLActivity's bound view fields from source and routes clicks on back and shuaixuan to
 * the activity's onClick(View); unbind reverses this. The two clickable views are kept in their
 * own fields so unbind can remove their listeners after the activity's fields are cleared.
 */
package com.ixtemex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mc.developmentkit.views.SpringView;
import com.ixtemex.guild.R;

public class MyDHJLActivity_ViewBinding<T extends MyDHJLActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View shuaixuanView;

  public MyDHJLActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequired call fails with the quoted field description if the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The clicked view is passed on, so onClick can tell back from shuaixuan by id. The debouncing
    // listener ignores further clicks until its re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.shuaixuan, "field 'shuaixuan' and method 'onClick'");
    target.shuaixuan = finder.castView(view, R.id.shuaixuan, "field 'shuaixuan'", ImageView.class);
    shuaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.jlListview = finder.findRequiredViewAsType(source, R.id.jl_listview, "field 'jlListview'", ListView.class);
    target.jlSpringview = finder.findRequiredViewAsType(source, R.id.jl_springview, "field 'jlSpringview'", SpringView.class);
    target.llError = finder.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.shuaixuan = null;
    target.jifen = null;
    target.jlListview = null;
    target.jlSpringview = null;
    target.llError = null;

    // Removing the listeners drops the reference to the activity that the bound views hold through
    // them.
    backView.setOnClickListener(null);
    backView = null;
    shuaixuanView.setOnClickListener(null);
    shuaixuanView = null;

    this.target = null;
  }
}
