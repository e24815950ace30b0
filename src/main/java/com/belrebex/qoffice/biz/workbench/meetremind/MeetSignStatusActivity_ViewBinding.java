/*
 * Binds the sign status screen's six views to the activity and routes the back button to its
 * no-argument onClick; unbind clears them once.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MeetSignStatusActivity_ViewBinding implements Unbinder {
  private MeetSignStatusActivity target;

  /**
   * Only the back button gets a listener, so it is the one view kept for unbind.
   */
  private View backView;

  public MeetSignStatusActivity_ViewBinding(final MeetSignStatusActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    // The debouncing listener drops a repeat click before the next frame, so back does not finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Bound as a plain View with no type check.
    target.split = Utils.findRequiredView(source, R.id.split, "field 'split'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MeetSignStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.rightTv = null;
    target.tabLayout = null;
    target.split = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
