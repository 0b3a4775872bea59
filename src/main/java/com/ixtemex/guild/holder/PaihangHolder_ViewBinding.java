/*
 * Wires the views of a list row into the fields of a PaihangHolder and later releases them. The
 * constructor looks up each of the thirteen views by resource id inside source and stores it on
 * the target, cast to the declared type. unbind then nulls the same fields and drops the target.
 * Construction comes first, and unbind may run only once per binding, because the second call
 * finds target already null.
 */
package com.ixtemex.guild.holder;

import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.mc.developmentkit.views.FilletImageView;
import com.ixtemex.guild.R;

public class PaihangHolder_ViewBinding<T extends PaihangHolder> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws when an id is absent from source or the view is not of the given
   * class, and the quoted field name appears in that message. A layout change that drops or
   * retypes a view therefore fails here, at bind time.
   */
  public PaihangHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mingci = finder.findRequiredViewAsType(source, R.id.mingci, "field 'mingci'", TextView.class);
    target.homeGameIcon = finder.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.homeGameName = finder.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.homeGameRatingBar = finder.findRequiredViewAsType(source, R.id.home_game_ratingBar, "field 'homeGameRatingBar'", RatingBar.class);
    target.gameSize = finder.findRequiredViewAsType(source, R.id.game_size, "field 'gameSize'", TextView.class);
    target.downNum = finder.findRequiredViewAsType(source, R.id.down_num, "field 'downNum'", TextView.class);
    target.jianjie = finder.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", TextView.class);
    target.spend = finder.findRequiredViewAsType(source, R.id.spend, "field 'spend'", TextView.class);
    target.size = finder.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.progressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundCornerProgressBar.class);
    target.downLayout = finder.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    target.homeGameDownload = finder.findRequiredViewAsType(source, R.id.home_game_download, "field 'homeGameDownload'", TextView.class);
    target.homeGameFanli = finder.findRequiredViewAsType(source, R.id.home_game_fanli, "field 'homeGameFanli'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the row's views be released even while the holder object itself is
    // still referenced.
    target.mingci = null;
    target.homeGameIcon = null;
    target.homeGameName = null;
    target.homeGameRatingBar = null;
    target.gameSize = null;
    target.downNum = null;
    target.jianjie = null;
    target.spend = null;
    target.size = null;
    target.progressbar = null;
    target.downLayout = null;
    target.homeGameDownload = null;
    target.homeGameFanli = null;

    this.target = null;
  }
}
