/*
 * Fills SearchActivity's @BindView fields from the layout and routes clicks on back, sreach and
 * delete to its onClick. The constructor does all the lookups. unbind later clears the fields and
 * the three click listeners, and it may run only once for each binding.
 */
package com.ixtemex.guild.activity.four;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.flexbox.FlexboxLayout;
import com.mc.developmentkit.views.SpringView;
import com.ixtemex.guild.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View sreachView;

  private View deleteView;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, so every bound view must exist
    // in activity_sreach.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, which stops a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameName = finder.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
    target.flexboxLayout = finder.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.sreachListview = finder.findRequiredViewAsType(source, R.id.sreach_listview, "field 'sreachListview'", ListView.class);
    target.sreachSpringview = finder.findRequiredViewAsType(source, R.id.sreach_springview, "field 'sreachSpringview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.lishiLayout = finder.findRequiredViewAsType(source, R.id.lishi_layout, "field 'lishiLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.sreach, "field 'sreach' and method 'onClick'");
    target.sreach = finder.castView(view, R.id.sreach, "field 'sreach'", TextView.class);
    sreachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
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
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.gameName = null;
    target.flexboxLayout = null;
    target.sreachListview = null;
    target.sreachSpringview = null;
    target.errorText = null;
    target.errorLayout = null;
    target.lishiLayout = null;
    target.sreach = null;
    target.delete = null;

    // Each listener is removed before its reference is dropped, so a later click cannot reach the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    sreachView.setOnClickListener(null);
    sreachView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
