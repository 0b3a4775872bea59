/*
 * Finds the fragment's views in source by resource id, stores them in the target's fields, and
 * routes clicks on six of them to the target's single onClick handler. The constructor does every
 * lookup and listener registration in one pass. unbind reverses it: it nulls each target field,
 * detaches each listener through the private View copies, and finally clears its own target
 * reference. That last step makes a second unbind throw instead of running twice.
 */
package com.ixtemex.guild.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mc.developmentkit.views.SpringView;
import com.ixtemex.guild.R;

/**
 * T lets any subtype of PaiHangFragment be bound with the same field assignments.
 */
public class PaiHangFragment_ViewBinding<T extends PaiHangFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that it already ran.
   */
  protected T target;

  /**
   * Keeps the clickable view apart from target.twe so unbind can still remove its listener after
   * the target fields are nulled; the other five View fields follow the same pattern.
   */
  private View viewTwe;

  private View viewOne;

  private View viewThree;

  private View viewDowm2;

  private View viewDowm1;

  private View viewDowm3;

  /**
   * The findRequired lookups fail when an id is absent from source or has the wrong type, so a
   * layout missing any of these ids fails here; the quoted strings only describe the field in that
   * failure.
   */
  public PaiHangFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.icon2 = finder.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    target.name2 = finder.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    // Clickable views are fetched as a plain View first, so one reference can be cast into the
    // target field, saved for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.twe, "field 'twe' and method 'onClick'");
    target.twe = finder.castView(view, R.id.twe, "field 'twe'", LinearLayout.class);
    viewTwe = view;
    // The debouncing listener drops clicks that come too close together, and every bound view
    // calls the same target.onClick, which receives the clicked view and must tell them apart
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icon1 = finder.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.name1 = finder.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    view = finder.findRequiredView(source, R.id.one, "field 'one' and method 'onClick'");
    target.one = finder.castView(view, R.id.one, "field 'one'", LinearLayout.class);
    viewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icon3 = finder.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", ImageView.class);
    target.name3 = finder.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    view = finder.findRequiredView(source, R.id.three, "field 'three' and method 'onClick'");
    target.three = finder.castView(view, R.id.three, "field 'three'", LinearLayout.class);
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.dowm2, "field 'dowm2' and method 'onClick'");
    // Unlike twe, one and three, which are LinearLayouts, the dowm views are cast to TextView.
    target.dowm2 = finder.castView(view, R.id.dowm2, "field 'dowm2'", TextView.class);
    viewDowm2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dowm1, "field 'dowm1' and method 'onClick'");
    target.dowm1 = finder.castView(view, R.id.dowm1, "field 'dowm1'", TextView.class);
    viewDowm1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dowm3, "field 'dowm3' and method 'onClick'");
    target.dowm3 = finder.castView(view, R.id.dowm3, "field 'dowm3'", TextView.class);
    viewDowm3 = view;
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
    // The first unbind ends by nulling this.target, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields leaves the fragment holding no references to the bound views.
    target.icon2 = null;
    target.name2 = null;
    target.twe = null;
    target.icon1 = null;
    target.name1 = null;
    target.one = null;
    target.icon3 = null;
    target.name3 = null;
    target.three = null;
    target.listview = null;
    target.springview = null;
    target.errorText = null;
    target.errorLayout = null;
    target.dowm2 = null;
    target.dowm1 = null;
    target.dowm3 = null;

    // Listeners are removed through the saved views because the matching target fields were
    // already set to null above.
    viewTwe.setOnClickListener(null);
    viewTwe = null;
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewDowm2.setOnClickListener(null);
    viewDowm2 = null;
    viewDowm1.setOnClickListener(null);
    viewDowm1 = null;
    viewDowm3.setOnClickListener(null);
    viewDowm3 = null;

    this.target = null;
  }
}
