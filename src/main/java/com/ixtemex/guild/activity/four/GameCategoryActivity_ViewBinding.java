/*
 * Finds the game category screen's views in a source by resource id and stores them into the
 * activity's fields. It also routes clicks on the back and sreach views to the activity's onClick.
 * unbind undoes all of this: it nulls every bound field, detaches both click listeners and drops
 * the activity. The constructor must run first, and unbind may run only once.
 */
package com.ixtemex.guild.activity.four;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.liaoinstan.springview.widget.SpringView;
import com.ixtemex.guild.R;

public class GameCategoryActivity_ViewBinding<T extends GameCategoryActivity> implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared, which is how unbind
   * detects a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View backView;

  private View sreachView;

  public GameCategoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Looked up as a plain View first and cast separately, because the raw view is also kept and
    // given a listener; the description text names both the field and the method for the error
    // raised if the id is missing.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The listener collapses rapid repeated clicks into one, and it captures target, so it keeps
    // the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.sreach, "field 'sreach' and method 'onClick'");
    target.sreach = finder.castView(view, R.id.sreach, "field 'sreach'", ImageView.class);
    sreachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameName = finder.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
    target.gameList = finder.findRequiredViewAsType(source, R.id.gameList, "field 'gameList'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind is single-use; calling it again after target was cleared throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.sreach = null;
    target.gameName = null;
    target.gameList = null;
    target.springview = null;
    target.errorText = null;
    target.errorLayout = null;

    // Removing the listeners breaks the views' reference to the activity held by the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    sreachView.setOnClickListener(null);
    sreachView = null;

    // Cleared last, so a later unbind call hits the check above.
    this.target = null;
  }
}
