/*
 * Finds each view field of WebGuanWangActivity by id, casts it to its declared type and assigns it
 * on the activity. These fields are the header views, the WebView and the error views. Only the
 * back view gets a debounced click listener, and it is kept so unbind can detach it. unbind clears
 * every field and the target, so a second call throws.
 */
package com.ixtemex.guild.activity.four;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixtemex.guild.R;

public class WebGuanWangActivity_ViewBinding<T extends WebGuanWangActivity> implements Unbinder {
  protected T target;

  private View backView;

  public WebGuanWangActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // A required lookup makes binding fail at once if the back view is missing.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes the tap to the activity's no-argument onClick, and the clicked view is dropped.
        target.onClick();
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.webview = null;
    target.errorText = null;
    target.errorLayout = null;

    // The listener holds the target, so it is removed before the references are dropped.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
