// Hand-written in the shape ViewBinding generates for res/layout/activity_register_out.xml (ViewBinding is not on the class path).
package app.guild.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixtemex.guild.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binds the register-out layout: two LinearLayouts and three TextViews under a LinearLayout root.
 */
public final class ActivityRegisterOutBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * layoutConfirm and layoutNotice are separate LinearLayouts found by ID; neither is the root.
   */
  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final TextView tvAssets;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvUnregister;

  /**
   * Private; bind calls it only after all five children are non-null.
   */
  private ActivityRegisterOutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutConfirm, @NonNull LinearLayout layoutNotice, @NonNull TextView tvAssets, @NonNull TextView tvConfirm, @NonNull TextView tvUnregister) {
    this.rootView = rootView;
    this.layoutConfirm = layoutConfirm;
    this.layoutNotice = layoutNotice;
    this.tvAssets = tvAssets;
    this.tvConfirm = tvConfirm;
    this.tvUnregister = tvUnregister;
  }

  /**
   * Returns the same LinearLayout that bind received.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params.
   */
  @NonNull
  public static ActivityRegisterOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params; when attachToParent is true, addView attaches the root
   * and throws if parent is null.
   */
  @NonNull
  public static ActivityRegisterOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view instead of collecting all missing ones.
   */
  @NonNull
  public static ActivityRegisterOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If tv_confirm is missing, the first three lookups succeed, id stays on tv_confirm, and the
    // message names it.
    missingId: {
      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = rootView.findViewById(id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayout layoutNotice = rootView.findViewById(id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.tv_assets;
      TextView tvAssets = rootView.findViewById(id);
      if (tvAssets == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      TextView tvUnregister = rootView.findViewById(id);
      if (tvUnregister == null) {
        break missingId;
      }

      return new ActivityRegisterOutBinding((LinearLayout) rootView, layoutConfirm, layoutNotice, tvAssets, tvConfirm, tvUnregister);
    }
    // The resource name makes the failure name the view the layout lacks rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
