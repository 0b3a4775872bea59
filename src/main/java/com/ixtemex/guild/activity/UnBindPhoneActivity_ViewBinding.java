/*
 * Binds UnBindPhoneActivity's views: the constructor looks up each required view in source, writes
 * it into the activity's package-visible fields, and attaches click listeners that forward to
 * target.onClick. The four clickable views are also kept in private fields so unbind can detach
 * their listeners. unbind clears the activity fields, the listeners and target, and can succeed
 * only once.
 */
package com.ixtemex.guild.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class UnBindPhoneActivity_ViewBinding<T extends UnBindPhoneActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View btnUnbindCodeView;

  private View btnUnbindSubmitView;

  private View tvUnbindServiceView;

  /**
   * ButterKnife's required lookups throw when an id is absent from source, so the layout must
   * contain all nine bound ids.
   */
  public UnBindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    View view;
    // A clickable view is fetched once, cast into its field and kept for unbind; the description
    // names both the field and the method so a lookup error identifies each.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener passes one click on and ignores further clicks until the main
    // thread has run its re-enable post, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.share = finder.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.tvUnbindPhone = finder.findRequiredViewAsType(source, R.id.tv_unbind_phone, "field 'tvUnbindPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_unbind_code, "field 'btnUnbindCode' and method 'onClick'");
    target.btnUnbindCode = finder.castView(view, R.id.btn_unbind_code, "field 'btnUnbindCode'", Button.class);
    btnUnbindCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etUnbindCode = finder.findRequiredViewAsType(source, R.id.et_unbind_code, "field 'etUnbindCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_unbind_submit, "field 'btnUnbindSubmit' and method 'onClick'");
    target.btnUnbindSubmit = finder.castView(view, R.id.btn_unbind_submit, "field 'btnUnbindSubmit'", Button.class);
    btnUnbindSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unbind_service, "field 'tvUnbindService' and method 'onClick'");
    target.tvUnbindService = finder.castView(view, R.id.tv_unbind_service, "field 'tvUnbindService'", TextView.class);
    tvUnbindServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, since every field below has been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.share = null;
    target.tvUnbindPhone = null;
    target.btnUnbindCode = null;
    target.etUnbindCode = null;
    target.btnUnbindSubmit = null;
    target.tvUnbindService = null;

    // Removing the listeners drops the references the views hold back to target through the
    // anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    btnUnbindCodeView.setOnClickListener(null);
    btnUnbindCodeView = null;
    btnUnbindSubmitView.setOnClickListener(null);
    btnUnbindSubmitView = null;
    tvUnbindServiceView.setOnClickListener(null);
    tvUnbindServiceView = null;

    this.target = null;
  }
}
