// Hand-written in the shape ViewBinding generates for res/layout/activity_game_footer.xml (ViewBinding is not on the class path).
package app.guild.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtemex.guild.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Gives typed access to six children of the game-footer layout: a FrameLayout, a LinearLayout, a
 * RecyclerView, a SmartRefreshLayout and two TextViews; all fields are final and set once by the
 * private constructor.
 */
public final class ActivityGameFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Separate from the root even though both are LinearLayouts; bind finds it by ID, not by
   * position.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view with this ID must be a SmartRefreshLayout or a subclass, otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGoHome;

  private ActivityGameFooterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentLayout, @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvDelete, @NonNull TextView tvGoHome) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDelete = tvDelete;
    this.tvGoHome = tvGoHome;
  }

  /**
   * The same LinearLayout that was passed to bind, not a copy or a wrapper.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root keeps default layout params until it is added somewhere.
   */
  @NonNull
  public static ActivityGameFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind runs on the root alone; when attachToParent is true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static ActivityGameFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first absent child ends the lookups, and no binding object is built from a
   * partial set.
   */
  @NonNull
  public static ActivityGameFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If only tv_delete is missing, the first four lookups succeed, id is left on tv_delete, and
    // the exception names that view.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_go_home;
      TextView tvGoHome = rootView.findViewById(id);
      if (tvGoHome == null) {
        break missingId;
      }

      return new ActivityGameFooterBinding((LinearLayout) rootView, contentLayout, emptyView, recyclerView, refreshLayout, tvDelete, tvGoHome);
    }
    // getResourceName turns the integer ID into its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
