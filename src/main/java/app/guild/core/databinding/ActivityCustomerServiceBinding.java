// Hand-written in the shape ViewBinding generates for res/layout/activity_customer_service.xml (ViewBinding is not on the class path).
package app.guild.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtemex.guild.R;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Holds the root LinearLayout of the customer-service layout plus four child views; instances come
 * only from bind, which checks that every child exists before building one.
 */
public final class ActivityCustomerServiceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MultiLineChooseLayout chooseLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvQqService;

  /**
   * Private, so every instance goes through bind and its null checks.
   */
  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull MultiLineChooseLayout chooseLayout, @NonNull RecyclerView recyclerView, @NonNull TextView tvQqService) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.chooseLayout = chooseLayout;
    this.recyclerView = recyclerView;
    this.tvQqService = tvQqService;
  }

  /**
   * Returns the same view object that bind received, ready for setContentView or for adding to a
   * container.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it.
   */
  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params that fit it; attaching is
   * done by addView, and attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first one that is absent.
   */
  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last ID looked up, so breaking out leaves it on the missing view; if
    // only recycler_view is absent, the message names recycler_view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      MultiLineChooseLayout chooseLayout = rootView.findViewById(id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_qq_service;
      TextView tvQqService = rootView.findViewById(id);
      if (tvQqService == null) {
        break missingId;
      }

      return new ActivityCustomerServiceBinding((LinearLayout) rootView, ivBack, chooseLayout, recyclerView, tvQqService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
