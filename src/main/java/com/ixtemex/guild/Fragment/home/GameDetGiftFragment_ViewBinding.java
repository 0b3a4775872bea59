/*
 * Fills GameDetGiftFragment's list and error views from its inflated layout, failing if any id is
 * missing, and unbind sets them back to null.
 */
package com.ixtemex.guild.Fragment.home;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class GameDetGiftFragment_ViewBinding<T extends GameDetGiftFragment> implements Unbinder {
  protected T target;

  public GameDetGiftFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.giftList = finder.findRequiredViewAsType(source, R.id.gift_list, "field 'giftList'", ListView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.giftList = null;
    target.errorText = null;
    target.errorLayout = null;

    this.target = null;
  }
}
