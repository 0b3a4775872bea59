/*
 * Binds ShareActivity's header and share views and routes clicks on back, share-to-friend and
 * copy-link to the target's single onClick(View), which tells them apart by id. The constructor
 * resolves each required id through the Finder, assigns the target's fields, and gives each
 * clickable view a debouncing listener while saving it locally. unbind nulls all six fields,
 * removes the three listeners through the saved views and clears target, so a repeated call
 * throws.
 */
package com.ixtemex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held in its own field so unbind can remove its listener after the
   * target's matching field is nulled.
   */
  private View backView;

  private View shareFriendView;

  private View copyLinkView;

  public ShareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // The raw View is cast into target.back and also receives the listener; a missing id fails
    // with the quoted description.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shareTitle = finder.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
    // Same pattern as back; the local view now points at the share button, with back already kept
    // in backView.
    view = finder.findRequiredView(source, R.id.share_friend, "field 'shareFriend' and method 'onClick'");
    target.shareFriend = finder.castView(view, R.id.share_friend, "field 'shareFriend'", TextView.class);
    shareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The third clickable view; its listener also calls onClick(View), so the id decides the
    // action.
    view = finder.findRequiredView(source, R.id.copy_link, "field 'copyLink' and method 'onClick'");
    target.copyLink = finder.castView(view, R.id.copy_link, "field 'copyLink'", TextView.class);
    copyLinkView = view;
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
    // target is nulled at the end of a successful unbind, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.shareTitle = null;
    target.shareFriend = null;
    target.copyLink = null;

    // Listeners are detached through the saved views because the target's fields were nulled
    // above.
    backView.setOnClickListener(null);
    backView = null;
    shareFriendView.setOnClickListener(null);
    shareFriendView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;

    this.target = null;
  }
}
