// Hand-written in the shape ViewBinding generates for res/layout/activity_forget_password.xml (ViewBinding is not on the class path).
package app.guild.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixtemex.guild.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Wraps only the root LinearLayout of the forget-password layout; no child views are looked up by
 * ID.
 */
public final class ActivityForgetPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params to the root; attaching is done by addView, which
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // With no children to find, the only checks are this null test and the cast below, which
    // throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityForgetPasswordBinding((LinearLayout) rootView);
  }
}
