// Hand-written in the shape ViewBinding generates for res/layout/activity_integral_records.xml (ViewBinding is not on the class path).
package app.guild.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.ixtemex.guild.R;
import com.google.android.material.tabs.TabLayout;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binds the integral-records layout: a TabLayout and a ViewPager2 under a LinearLayout root.
 */
public final class ActivityIntegralRecordsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only found by ID here; nothing in this class links the tabs to the pager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the only caller, after both children have been found.
   */
  private ActivityIntegralRecordsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching.
   */
  @NonNull
  public static ActivityIntegralRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching happens afterwards through
   * addView, which throws if parent is null while attachToParent is true.
   */
  @NonNull
  public static ActivityIntegralRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_integral_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tab_layout, then view_pager, and throws on the first one missing.
   */
  @NonNull
  public static ActivityIntegralRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If view_pager is missing, tab_layout is found, id is left on view_pager, and the message
    // below names it.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityIntegralRecordsBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // Reached only by breaking out of the block above, so id is always the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
