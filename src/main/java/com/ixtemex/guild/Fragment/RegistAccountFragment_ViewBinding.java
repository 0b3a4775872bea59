/*
 * Binds the views of a RegistAccountFragment. The constructor looks up each required view in
 * source through the Finder, casts it and stores it in the target's fields. Each clickable view
 * also gets a debouncing click listener that forwards to the target's onViewClicked. Those
 * clickable views are kept in this object's own fields as well, so unbind can detach their
 * listeners after clearing the target. unbind can run only once per binding, because a second call
 * finds the target gone and throws.
 */
package com.ixtemex.guild.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;
import com.ixtemex.guild.view.VerificationCodeView;

/**
 * Bounding T by RegistAccountFragment lets the same binding fill any subclass, since it only
 * writes the view fields and calls onViewClicked through that type.
 */
public class RegistAccountFragment_ViewBinding<T extends RegistAccountFragment> implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of the seven View fields keeps one clickable view, so unbind can still reach its listener
   * after the matching target field has been nulled.
   */
  private View eyePasswordView;

  private View btnCaptchaView;

  private View eyePassword2View;

  private View btnOkUrlView;

  private View btnXieyiView;

  private View btnRegisterView;

  private View btnToLoginView;

  /**
   * Every lookup is a required find, so a missing id or a view of another class stops binding with
   * an exception; the description string names the field for that message.
   */
  public RegistAccountFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.editAccount = finder.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.editImgCode = finder.findRequiredViewAsType(source, R.id.edit_img_code, "field 'editImgCode'", EditText.class);
    // A clickable view is fetched once as a plain View and then cast for the field, so the same
    // instance receives the listener and is remembered for unbind.
    view = finder.findRequiredView(source, R.id.btn_Captcha, "field 'btnCaptcha' and method 'onViewClicked'");
    target.btnCaptcha = finder.castView(view, R.id.btn_Captcha, "field 'btnCaptcha'", VerificationCodeView.class);
    btnCaptchaView = view;
    // DebouncingOnClickListener ignores clicks that arrive while another click of its kind is
    // still being handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method and pass the clicked view, which lets the
        // target branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.editSettingPassword = finder.findRequiredViewAsType(source, R.id.edit_setting_password, "field 'editSettingPassword'", EditText.class);
    target.imgEyes = finder.findRequiredViewAsType(source, R.id.img_eyes, "field 'imgEyes'", ImageView.class);
    view = finder.findRequiredView(source, R.id.eye_password, "field 'eyePassword' and method 'onViewClicked'");
    target.eyePassword = finder.castView(view, R.id.eye_password, "field 'eyePassword'", RelativeLayout.class);
    eyePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editAgainPassword = finder.findRequiredViewAsType(source, R.id.edit_again_password, "field 'editAgainPassword'", EditText.class);
    target.imgEyes2 = finder.findRequiredViewAsType(source, R.id.img_eyes2, "field 'imgEyes2'", ImageView.class);
    view = finder.findRequiredView(source, R.id.eye_password2, "field 'eyePassword2' and method 'onViewClicked'");
    target.eyePassword2 = finder.castView(view, R.id.eye_password2, "field 'eyePassword2'", RelativeLayout.class);
    eyePassword2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editName = finder.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editIDCard = finder.findRequiredViewAsType(source, R.id.edit_ID_card, "field 'editIDCard'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_ok_url, "field 'btnOkUrl' and method 'onViewClicked'");
    target.btnOkUrl = finder.castView(view, R.id.btn_ok_url, "field 'btnOkUrl'", ImageView.class);
    btnOkUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_xieyi, "field 'btnXieyi' and method 'onViewClicked'");
    target.btnXieyi = finder.castView(view, R.id.btn_xieyi, "field 'btnXieyi'", TextView.class);
    btnXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_to_login, "field 'btnToLogin' and method 'onViewClicked'");
    target.btnToLogin = finder.castView(view, R.id.btn_to_login, "field 'btnToLogin'", TextView.class);
    btnToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTuijian = finder.findRequiredViewAsType(source, R.id.edit_tuijian, "field 'editTuijian'", EditText.class);
    target.layoutName = finder.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.layoutCard = finder.findRequiredViewAsType(source, R.id.layout_cord, "field 'layoutCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local keeps the null check and the clearing below on one reference.
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the view tree be collected while the fragment object
    // itself lives on.
    target.editAccount = null;
    target.editImgCode = null;
    target.btnCaptcha = null;
    target.editSettingPassword = null;
    target.imgEyes = null;
    target.eyePassword = null;
    target.editAgainPassword = null;
    target.imgEyes2 = null;
    target.eyePassword2 = null;
    target.editName = null;
    target.editIDCard = null;
    target.btnOkUrl = null;
    target.btnXieyi = null;
    target.btnRegister = null;
    target.btnToLogin = null;
    target.editTuijian = null;
    target.layoutName = null;
    target.layoutCard = null;

    // Listeners are removed through the saved views, because the target fields were nulled above;
    // each anonymous listener holds the target, so leaving it set would keep the fragment
    // reachable from its views.
    btnCaptchaView.setOnClickListener(null);
    btnCaptchaView = null;
    eyePasswordView.setOnClickListener(null);
    eyePasswordView = null;
    eyePassword2View.setOnClickListener(null);
    eyePassword2View = null;
    btnOkUrlView.setOnClickListener(null);
    btnOkUrlView = null;
    btnXieyiView.setOnClickListener(null);
    btnXieyiView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnToLoginView.setOnClickListener(null);
    btnToLoginView = null;

    // Dropping the target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
