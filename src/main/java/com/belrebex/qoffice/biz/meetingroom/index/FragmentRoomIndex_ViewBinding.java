/*
 * Connects FragmentRoomIndex's view fields and click handlers to an inflated view tree. The
 * constructor looks up each view by ID, casts it into the matching field and attaches debounced
 * click listeners to the help icon and the back button. IDs come from three different resource
 * classes, and every one must exist in the layout or the lookup throws. unbind reverses each step
 * and may run only once per binding.
 */
package com.belrebex.qoffice.biz.meetingroom.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class FragmentRoomIndex_ViewBinding implements Unbinder {
  private FragmentRoomIndex target;

  /**
   * The clicked views are held here, apart from the target, so unbind can still remove their
   * listeners after it has cleared the target's fields.
   */
  private View helpIvView;

  private View backView;

  public FragmentRoomIndex_ViewBinding(final FragmentRoomIndex target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the ID is missing, so a layout
    // without the help icon fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.help_iv, "field 'helpIv' and method 'onViewClicked'");
    target.helpIv = Utils.castView(view, R.id.help_iv, "field 'helpIv'", FontIcon.class);
    helpIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    target.tabLinearLayout = Utils.findRequiredViewAsType(source, R.id.tab_linear_layout, "field 'tabLinearLayout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.empty_view, "field 'emptyView'", StandardEmptyView.class);
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.title_btn, "field 'titleBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentRoomIndex target = this.target;
    // A second unbind fails fast, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpIv = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.title = null;
    target.tabLinearLayout = null;
    target.emptyView = null;
    target.titleBtn = null;

    helpIvView.setOnClickListener(null);
    helpIvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
