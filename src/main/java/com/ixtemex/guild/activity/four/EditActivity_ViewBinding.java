/*
 * Connects an EditActivity's view fields to views found by resource id in a source object, and
 * sends clicks on nine of them to the activity's single onClick(View). The constructor resolves
 * each view through ButterKnife's Finder and assigns it to the target field. For clickable views
 * it also keeps a private reference and installs a debouncing listener. unbind() undoes this: it
 * nulls all eighteen target fields, removes the nine listeners through the kept references and
 * drops the target. The object is single-use, since a second unbind() throws.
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

public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards is the marker the guard in unbind()
   * checks.
   */
  protected T target;

  private View backView;

  private View touxiangView;

  private View XGNicknameView;

  private View XGPasswordView;

  private View XGshouhuoView;

  private View tuichuView;

  private View xingbieLayView;

  private View renzhengView;

  private View rlBindPhoneView;

  /**
   * Each required lookup throws IllegalStateException carrying the quoted description when the id
   * is missing, and castView or findRequiredViewAsType throws when the view has another type.
   * Lookups run in order, so a failure leaves the fields bound before it set and returns no
   * Unbinder.
   */
  public EditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // tou, title, icon, xx, nickname and xingbie are looked up and typed in one step because they
    // take no click listener.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // The same View goes into target.back and into backView. The second copy is what
    // unbind() uses to remove the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables
    // clicking, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onClick, so EditActivity must tell them apart by the id
        // of p0.
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.touxiang, "field 'touxiang' and method 'onClick'");
    target.touxiang = finder.castView(view, R.id.touxiang, "field 'touxiang'", RelativeLayout.class);
    touxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xx = finder.findRequiredViewAsType(source, R.id.xx, "field 'xx'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    view = finder.findRequiredView(source, R.id.XG_nickname, "field 'XGNickname' and method 'onClick'");
    target.XGNickname = finder.castView(view, R.id.XG_nickname, "field 'XGNickname'", RelativeLayout.class);
    XGNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xingbie = finder.findRequiredViewAsType(source, R.id.xingbie, "field 'xingbie'", TextView.class);
    view = finder.findRequiredView(source, R.id.XG_password, "field 'XGPassword' and method 'onClick'");
    target.XGPassword = finder.castView(view, R.id.XG_password, "field 'XGPassword'", RelativeLayout.class);
    XGPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.XG_shouhuo, "field 'XGshouhuo' and method 'onClick'");
    target.XGshouhuo = finder.castView(view, R.id.XG_shouhuo, "field 'XGshouhuo'", RelativeLayout.class);
    XGshouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuichu, "field 'tuichu' and method 'onClick'");
    target.tuichu = finder.castView(view, R.id.tuichu, "field 'tuichu'", TextView.class);
    tuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xingbie_lay, "field 'xingbieLay' and method 'onClick'");
    target.xingbieLay = finder.castView(view, R.id.xingbie_lay, "field 'xingbieLay'", RelativeLayout.class);
    xingbieLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is renzheng_lay while the field is renzheng; the listener sits on that layout.
    view = finder.findRequiredView(source, R.id.renzheng_lay, "field 'renzheng' and method 'onClick'");
    target.renzheng = finder.castView(view, R.id.renzheng_lay, "field 'renzheng'", RelativeLayout.class);
    renzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is tvState but the id is renzheng_state.
    target.tvState = finder.findRequiredViewAsType(source, R.id.renzheng_state, "field 'tvState'", TextView.class);
    target.tvAccount = finder.findRequiredViewAsType(source, R.id.account, "field 'tvAccount'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // rlBindPhone is the ninth and last clickable view; tvState, tvAccount and tvPhone above it
    // get no listener.
    view = finder.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onClick'");
    target.rlBindPhone = finder.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    rlBindPhoneView = view;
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
    // target is set to null only as the last step, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, activity code that still reads these fields gets null, so any view work after
    // unbind must check for it.
    target.tou = null;
    target.back = null;
    target.title = null;
    target.icon = null;
    target.touxiang = null;
    target.xx = null;
    target.nickname = null;
    target.XGNickname = null;
    target.xingbie = null;
    target.XGPassword = null;
    target.XGshouhuo = null;
    target.tuichu = null;
    target.xingbieLay = null;
    target.renzheng = null;
    target.tvState = null;
    target.tvAccount = null;
    target.tvPhone = null;
    target.rlBindPhone = null;

    // Target fields are already null at this point, which is why the listeners are removed through
    // the private copies rather than through target.back and the rest.
    backView.setOnClickListener(null);
    backView = null;
    touxiangView.setOnClickListener(null);
    touxiangView = null;
    XGNicknameView.setOnClickListener(null);
    XGNicknameView = null;
    XGPasswordView.setOnClickListener(null);
    XGPasswordView = null;
    XGshouhuoView.setOnClickListener(null);
    XGshouhuoView = null;
    tuichuView.setOnClickListener(null);
    tuichuView = null;
    xingbieLayView.setOnClickListener(null);
    xingbieLayView = null;
    renzhengView.setOnClickListener(null);
    renzhengView = null;
    rlBindPhoneView.setOnClickListener(null);
    rlBindPhoneView = null;

    this.target = null;
  }
}
