/*
 * Binds the registration screen's views to fields on the target fragment and routes eight of them
 * to one click handler, then undoes all of it on unbind. The constructor looks up each view by
 * layout id in the given source, casts it to the field's type and stores it on the target. For
 * each clickable view, the uncast View is also kept in a private field of this binding. Every
 * click listener forwards to target.onViewClicked with the clicked view. unbind nulls the target's
 * view fields, detaches the eight listeners and drops the target, so it can succeed only once per
 * binding.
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

public class RegistPhoneFragment_ViewBinding<T extends RegistPhoneFragment> implements Unbinder {
  protected T target;

  /**
   * Raw references to the eight clickable views, kept so unbind can still remove their listeners
   * after it has nulled the target's fields.
   */
  private View btnCaptchaView;
  private View btnSendView;
  private View eyePasswordView;
  private View eyePassword2View;
  private View btnOkUrlView;
  private View btnXieyiView;
  private View btnRegisterView;
  private View btnToLoginView;

  /**
   * Each findRequired call throws if source has no view with that id, so the layout must contain
   * all twenty ids; the description string names the field in that failure message.
   */
  public RegistPhoneFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.editPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editImgCode = finder.findRequiredViewAsType(source, R.id.edit_img_code, "field 'editImgCode'", EditText.class);
    // Clickable views are fetched untyped and then cast, so one instance serves as the typed
    // field, the saved raw reference and the listener host.
    View view = finder.findRequiredView(source, R.id.btn_Captcha, "field 'btnCaptcha' and method 'onViewClicked'");
    target.btnCaptcha = finder.castView(view, R.id.btn_Captcha, "field 'btnCaptcha'", VerificationCodeView.class);
    btnCaptchaView = view;
    // Each anonymous listener captures target, so while it stays attached the view keeps a path to
    // the fragment; DebouncingOnClickListener collapses rapid repeat clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views share this handler, so onViewClicked can only tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.editCode = finder.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // These last three fields are only looked up and cast; no listener is attached to them.
    target.editTuijian = finder.findRequiredViewAsType(source, R.id.edit_tuijian, "field 'editTuijian'", EditText.class);
    target.layoutName = finder.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.layoutCard = finder.findRequiredViewAsType(source, R.id.layout_card, "field 'layoutCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because this.target is set to null at the end, a second unbind fails here instead of running
    // again over already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The binding keeps no other reference to the non-clickable views, so nulling these fields
    // releases them from the fragment.
    target.editPhone = null;
    target.editImgCode = null;
    target.btnCaptcha = null;
    target.editCode = null;
    target.btnSend = null;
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

    // Removing each listener breaks the link from the view to the fragment through the captured
    // target, and the raw reference is then dropped as well.
    btnCaptchaView.setOnClickListener(null);
    btnCaptchaView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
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

    this.target = null;
  }
}
