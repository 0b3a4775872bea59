/*
 * Connects a MyshouHolder to its inflated row. The constructor looks up each annotated view, casts
 * it into the holder's fields and wires clicks on the quxiao view to the holder's onClick. unbind
 * undoes both, so the holder no longer refers to the views.
 */
package com.ixtemex.guild.holder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mc.developmentkit.views.FilletImageView;
import com.ixtemex.guild.R;

public class MyshouHolder_ViewBinding<T extends MyshouHolder> implements Unbinder {
  protected T target;

  private View quxiaoView;

  public MyshouHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.homeGameIcon = finder.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.homeGameName = finder.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.homeGameRatingBar = finder.findRequiredViewAsType(source, R.id.home_game_ratingBar, "field 'homeGameRatingBar'", RatingBar.class);
    target.gameSize = finder.findRequiredViewAsType(source, R.id.game_size, "field 'gameSize'", TextView.class);
    target.downNum = finder.findRequiredViewAsType(source, R.id.down_num, "field 'downNum'", TextView.class);
    target.homeGameSize = finder.findRequiredViewAsType(source, R.id.home_game_size, "field 'homeGameSize'", TextView.class);
    target.jianjie = finder.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", TextView.class);
    // quxiao is looked up once and serves both as a field and as the click source; the view is
    // kept in quxiaoView so unbind can remove the listener later.
    View view = finder.findRequiredView(source, R.id.quxiao, "field 'quxiao' and method 'onClick'");
    target.quxiao = finder.castView(view, R.id.quxiao, "field 'quxiao'", TextView.class);
    quxiaoView = view;
    // The debouncing listener drops further clicks until the main thread has run its queued
    // re-enable, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeGameIcon = null;
    target.homeGameName = null;
    target.homeGameRatingBar = null;
    target.gameSize = null;
    target.downNum = null;
    target.homeGameSize = null;
    target.jianjie = null;
    target.quxiao = null;

    // Removing the listener stops a later click from calling onClick on a holder whose fields are
    // now null.
    quxiaoView.setOnClickListener(null);
    quxiaoView = null;

    this.target = null;
  }
}
