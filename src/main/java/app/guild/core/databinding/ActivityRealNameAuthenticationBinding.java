// Hand-written in the shape ViewBinding generates for res/layout/activity_real_name_authentication.xml (ViewBinding is not on the class path).
package app.guild.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixtemex.guild.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binds the real-name authentication layout: a submit Button, two EditTexts and two ImageViews
 * under a LinearLayout root.
 */
public final class ActivityRealNameAuthenticationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The view with this ID must be an EditText or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClearIdcard;

  @NonNull
  public final ImageView ivClearName;

  /**
   * Private, so fields can only be set after bind has found every view.
   */
  private ActivityRealNameAuthenticationBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull EditText etIdcard, @NonNull EditText etName, @NonNull ImageView ivClearIdcard, @NonNull ImageView ivClearName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIdcard = etIdcard;
    this.etName = etName;
    this.ivClearIdcard = ivClearIdcard;
    this.ivClearName = ivClearName;
  }

  /**
   * Returns the exact LinearLayout that bind received.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; attaching is a separate
   * addView that needs a non-null parent.
   */
  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_name_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups in a fixed order; the first null ends them and no binding object is built.
   */
  @NonNull
  public static ActivityRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If et_name is missing, btn_submit and et_idcard are found, id stays on et_name, and the
    // exception below reports its name.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_idcard;
      EditText etIdcard = rootView.findViewById(id);
      if (etIdcard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_clear_idcard;
      ImageView ivClearIdcard = rootView.findViewById(id);
      if (ivClearIdcard == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      ImageView ivClearName = rootView.findViewById(id);
      if (ivClearName == null) {
        break missingId;
      }

      return new ActivityRealNameAuthenticationBinding((LinearLayout) rootView, btnSubmit, etIdcard, etName, ivClearIdcard, ivClearName);
    }
    // Only reached by break, so id is never a view that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
