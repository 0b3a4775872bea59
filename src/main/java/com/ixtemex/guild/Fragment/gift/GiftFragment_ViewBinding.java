/*
 * Writes the views of a GiftFragment into its fields and sends taps on the search icon to its
 * onClick. unbind undoes both.
 */
package com.ixtemex.guild.Fragment.gift;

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

public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the target's own sreach field has
   * been set to null.
   */
  private View sreachView;

  public GiftFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou1 = finder.findRequiredViewAsType(source, R.id.tou1, "field 'tou1'", ImageView.class);
    // Fetched first as a plain view, so the same instance can take both the field and the
    // listener; castView then checks that it is an ImageView.
    view = finder.findRequiredView(source, R.id.sreach, "field 'sreach' and method 'onClick'");
    target.sreach = finder.castView(view, R.id.sreach, "field 'sreach'", ImageView.class);
    sreachView = view;
    // ButterKnife's debouncing listener turns rapid repeated clicks into one call, so a double tap
    // sends a single search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.gameName = finder.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
    target.giftList = finder.findRequiredViewAsType(source, R.id.giftList, "field 'giftList'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou1 = null;
    target.sreach = null;
    target.gameName = null;
    target.giftList = null;
    target.springview = null;
    target.title = null;
    target.errorText = null;
    target.errorLayout = null;

    // The listener captures target, so clearing it stops a view that stays alive, as
    // GiftFragment's cached layout does, from calling into that fragment.
    sreachView.setOnClickListener(null);
    sreachView = null;

    this.target = null;
  }
}
