/*
 * Binds PedometerRankFragment's annotated views from an inflated layout and wires the back and
 * month views to its onClick. The constructor looks each view up by id and fails if any is
 * missing. It keeps the two clickable views so unbind can detach their listeners and null every
 * bound field. unbind may be called once, and the fragment calls it from onDestroy.
 */
package com.belrebex.pedometer.rank;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.pedometer.R;

public class PedometerRankFragment_ViewBinding implements Unbinder {
  private PedometerRankFragment target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View view2131492938;

  /**
   * Kept only so unbind can remove the month view's click listener.
   */
  private View view2131493306;

  public PedometerRankFragment_ViewBinding(final PedometerRankFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    view2131492938 = view;
    // Forwards the click to onClick, which tells back from month by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onClick'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    view2131493306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PedometerRankFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.month = null;
    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;

    view2131492938.setOnClickListener(null);
    view2131492938 = null;
    view2131493306.setOnClickListener(null);
    view2131493306 = null;
  }
}
