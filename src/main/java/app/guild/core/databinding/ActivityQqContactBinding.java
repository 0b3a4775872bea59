// Hand-written in the shape ViewBinding generates for res/layout/activity_qq_contact.xml (ViewBinding is not on the class path).
package app.guild.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixtemex.guild.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binds the qq-contact layout: an ImageView and two TextViews under a LinearLayout root, each
 * found by ID in bind.
 */
public final class ActivityQqContactBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Private; every field is set once here and never changes, and only bind calls it.
   */
  private ActivityQqContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvAccount, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAccount = tvAccount;
    this.tvGroupName = tvGroupName;
  }

  /**
   * Returns the LinearLayout handed to bind.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params yet.
   */
  @NonNull
  public static ActivityQqContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params, then attaches with addView when asked; attachToParent
   * true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityQqContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qq_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants; the first absent ID stops the lookups.
   */
  @NonNull
  public static ActivityQqContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If tv_group_name alone is missing, iv_avatar and tv_account are found, id stays on
    // tv_group_name, and the exception names it.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ActivityQqContactBinding((LinearLayout) rootView, ivAvatar, tvAccount, tvGroupName);
    }
    // Turns the integer ID into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
