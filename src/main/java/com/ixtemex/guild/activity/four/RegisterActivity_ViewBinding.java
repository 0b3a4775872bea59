/*
 * Binds RegisterActivity's fields to views found by id in the source and sends clicks on btn_back,
 * btn_phone and btn_account to its onViewClicked through debouncing listeners. unbind nulls all
 * ten fields, removes the three listeners and clears the target. The binding is single-use, and a
 * second unbind throws IllegalStateException.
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
import com.ixtemex.guild.view.NoSlidePager;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Raw clickable views are kept only so unbind can remove their click listeners.
   */
  private View btnBackView;

  private View btnPhoneView;

  private View btnAccountView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imgTou = finder.findRequiredViewAsType(source, R.id.img_tou, "field 'imgTou'", ImageView.class);
    // A clickable view is looked up untyped and then cast for the field, so the same instance can
    // take the listener; a missing id throws here.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhoneRegist = finder.findRequiredViewAsType(source, R.id.tv_phone_regist, "field 'tvPhoneRegist'", TextView.class);
    // The underline fields are typed View, so no cast is needed and findRequiredView is used
    // directly.
    target.imgPhoneLine = finder.findRequiredView(source, R.id.img_phone_line, "field 'imgPhoneLine'");
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'", RelativeLayout.class);
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountRegist = finder.findRequiredViewAsType(source, R.id.tv_account_regist, "field 'tvAccountRegist'", TextView.class);
    target.imgAccountLine = finder.findRequiredView(source, R.id.img_account_line, "field 'imgAccountLine'");
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount' and method 'onViewClicked'");
    target.btnAccount = finder.castView(view, R.id.btn_account, "field 'btnAccount'", RelativeLayout.class);
    btnAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // RegisterActivity sets the pager's adapter only after binding, so this field must be non-null
    // once the constructor returns.
    target.VPNoSlidePager = finder.findRequiredViewAsType(source, R.id.VP_NoSlidePager, "field 'VPNoSlidePager'", NoSlidePager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTou = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvPhoneRegist = null;
    target.imgPhoneLine = null;
    target.btnPhone = null;
    target.tvAccountRegist = null;
    target.imgAccountLine = null;
    target.btnAccount = null;
    target.VPNoSlidePager = null;

    // Listeners are removed through the kept views because the target's own fields are already
    // null at this point.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnAccountView.setOnClickListener(null);
    btnAccountView = null;

    this.target = null;
  }
}
