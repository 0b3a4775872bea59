/*
 * Connects LoginActivity's annotated fields to their layout views and routes its clickable views
 * to LoginActivity.onClick. The constructor looks up each view by id through the Finder, whose
 * required lookups fail when a view is absent or of the wrong type, and keeps the seven clickable
 * views in private fields. unbind undoes all of this and may run only once: it nulls the
 * activity's fields, detaches every click listener and drops the target.
 */
package com.ixtemex.guild.activity.four;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;
import com.ixtemex.guild.view.WaveView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Each of these seven views is kept so unbind can remove the listener set on it, even after the
   * matching activity field has been nulled.
   */
  private View backView;

  private View haoDeleteView;

  private View passDeleteView;

  private View teLoginView;

  private View zhuceView;

  private View forgetPasswordView;

  private View lebazhuceView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views without click handling use a single typed lookup; views that also take clicks are
    // fetched first and then cast, so the same View both fills the field and receives the
    // listener.
    target.wave = finder.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveView.class);
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks and passes the rest on; all
    // seven listeners here forward to the one onClick method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setting = finder.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.toubu = finder.findRequiredViewAsType(source, R.id.toubu, "field 'toubu'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.hao_delete, "field 'haoDelete' and method 'onClick'");
    target.haoDelete = finder.castView(view, R.id.hao_delete, "field 'haoDelete'", ImageView.class);
    haoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_delete, "field 'passDelete' and method 'onClick'");
    target.passDelete = finder.castView(view, R.id.pass_delete, "field 'passDelete'", ImageView.class);
    passDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.te_login, "field 'teLogin' and method 'onClick'");
    target.teLogin = finder.castView(view, R.id.te_login, "field 'teLogin'", TextView.class);
    teLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuce, "field 'zhuce' and method 'onClick'");
    target.zhuce = finder.castView(view, R.id.zhuce, "field 'zhuce'", TextView.class);
    zhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields get no listeners here; LoginActivity attaches its own TextWatchers to
    // them.
    target.edHao = finder.findRequiredViewAsType(source, R.id.ed_hao, "field 'edHao'", EditText.class);
    target.edPass = finder.findRequiredViewAsType(source, R.id.ed_pass, "field 'edPass'", EditText.class);
    view = finder.findRequiredView(source, R.id.lebazhuce, "field 'lebazhuce' and method 'onClick'");
    target.lebazhuce = finder.castView(view, R.id.lebazhuce, "field 'lebazhuce'", TextView.class);
    lebazhuceView = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wave = null;
    target.tou = null;
    target.back = null;
    target.setting = null;
    target.toubu = null;
    target.haoDelete = null;
    target.passDelete = null;
    target.teLogin = null;
    target.zhuce = null;
    target.forgetPassword = null;
    target.edHao = null;
    target.edPass = null;
    target.lebazhuce = null;

    // Each anonymous listener captures the target, so detaching them stops these views from
    // keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    haoDeleteView.setOnClickListener(null);
    haoDeleteView = null;
    passDeleteView.setOnClickListener(null);
    passDeleteView = null;
    teLoginView.setOnClickListener(null);
    teLoginView = null;
    zhuceView.setOnClickListener(null);
    zhuceView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    lebazhuceView.setOnClickListener(null);
    lebazhuceView = null;

    // Cleared last, so the guard at the top trips on any later call.
    this.target = null;
  }
}
