/*
 * Finds every view the game detail screen uses in a source by resource id, casts it to the
 * expected widget type, and writes it into the matching GameDetActivity field. Clicks on the back
 * and down_manger views are forwarded to the activity's onClick, which chooses the action by view
 * id. unbind reverses all of this: it nulls each bound field, removes both click listeners and
 * drops the activity reference. Any missing id or wrong widget type fails during construction.
 * Calling unbind a second time throws.
 */
package com.ixtemex.guild.activity.four;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mc.developmentkit.views.FilletImageView;
import com.ixtemex.guild.R;

public class GameDetActivity_ViewBinding<T extends GameDetActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that it already ran.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it was given.
   */
  private View backView;

  private View downMangerView;

  public GameDetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Fetched as a plain View and cast afterwards, because the same view also receives a click
    // listener and is stored for unbind.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Both clickable views share target.onClick, which tells them apart by view id; the listener
    // also collapses rapid repeated clicks into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.down_manger, "field 'downManger' and method 'onClick'");
    target.downManger = finder.castView(view, R.id.down_manger, "field 'downManger'", ImageView.class);
    downMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound as fields only, with no listeners, so unbind just nulls them.
    target.homeGameIcon = finder.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.homeGameName = finder.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.homeGameRatingBar = finder.findRequiredViewAsType(source, R.id.home_game_ratingBar, "field 'homeGameRatingBar'", RatingBar.class);
    target.gameSize = finder.findRequiredViewAsType(source, R.id.game_size, "field 'gameSize'", TextView.class);
    target.downNum = finder.findRequiredViewAsType(source, R.id.down_num, "field 'downNum'", TextView.class);
    target.jianjie = finder.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", TextView.class);
    target.zhishu = finder.findRequiredViewAsType(source, R.id.zhishu, "field 'zhishu'", RelativeLayout.class);
    target.zhekou = finder.findRequiredViewAsType(source, R.id.zhekou, "field 'zhekou'", TextView.class);
    target.btnJianjie = finder.findRequiredViewAsType(source, R.id.btn_jianjie, "field 'btnJianjie'", RadioButton.class);
    target.btnGift = finder.findRequiredViewAsType(source, R.id.btn_gift, "field 'btnGift'", RadioButton.class);
    target.btnStartfu = finder.findRequiredViewAsType(source, R.id.btn_startfu, "field 'btnStartfu'", RadioButton.class);
    target.btnPinglun = finder.findRequiredViewAsType(source, R.id.btn_pinglun, "field 'btnPinglun'", RadioButton.class);
    target.btnGroup = finder.findRequiredViewAsType(source, R.id.btn_group, "field 'btnGroup'", RadioGroup.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.kfViewpager = finder.findRequiredViewAsType(source, R.id.kf_viewpager, "field 'kfViewpager'", ViewPager.class);
    target.downloadingCount = finder.findRequiredViewAsType(source, R.id.downloading_count, "field 'downloadingCount'", TextView.class);
    target.fanli = finder.findRequiredViewAsType(source, R.id.fanli, "field 'fanli'", TextView.class);
    target.rlFanliLayout = finder.findRequiredViewAsType(source, R.id.rl_fanli_layout, "field 'rlFanliLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Single-use: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.downManger = null;
    target.homeGameIcon = null;
    target.homeGameName = null;
    target.homeGameRatingBar = null;
    target.gameSize = null;
    target.downNum = null;
    target.jianjie = null;
    target.zhishu = null;
    target.zhekou = null;
    target.btnJianjie = null;
    target.btnGift = null;
    target.btnStartfu = null;
    target.btnPinglun = null;
    target.btnGroup = null;
    target.line = null;
    target.kfViewpager = null;
    target.downloadingCount = null;
    target.fanli = null;
    target.rlFanliLayout = null;

    // Detaching the listeners drops the views' references to the activity captured by the
    // anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    downMangerView.setOnClickListener(null);
    downMangerView = null;

    // Cleared last, so any later unbind call is rejected by the check above.
    this.target = null;
  }
}
