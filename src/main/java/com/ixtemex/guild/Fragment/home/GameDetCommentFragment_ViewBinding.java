/*
 * Connects GameDetCommentFragment to its inflated layout. The constructor looks up each required
 * view, stores it in the fragment's fields, and sends clicks on the collect, share and comment
 * views to the fragment's onClick; unbind reverses all of it. The three clickable views are kept
 * in this object so that their listeners can be removed later.
 */
package com.ixtemex.guild.Fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mc.developmentkit.views.SpringView;
import com.ixtemex.guild.R;

public class GameDetCommentFragment_ViewBinding<T extends GameDetCommentFragment> implements Unbinder {
  protected T target;

  private View shoucangView;

  private View shareView;

  private View pinglunView;

  public GameDetCommentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a layout
    // missing any of these views fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onClick'");
    target.shoucang = finder.castView(view, R.id.shoucang, "field 'shoucang'", ImageView.class);
    shoucangView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before passing the view on
    // to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pinglun, "field 'pinglun' and method 'onClick'");
    target.pinglun = finder.castView(view, R.id.pinglun, "field 'pinglun'", TextView.class);
    pinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shoucang = null;
    target.share = null;
    target.pinglun = null;
    target.listview = null;
    target.springview = null;
    target.errorText = null;
    target.errorLayout = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    pinglunView.setOnClickListener(null);
    pinglunView = null;

    this.target = null;
  }
}
