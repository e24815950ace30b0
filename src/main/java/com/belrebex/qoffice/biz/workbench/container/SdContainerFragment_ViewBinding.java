/*
 * Binds the schedule container fragment's layout to the fragment's fields and routes five
 * clickable views to its handler methods. The constructor looks up each required view in the
 * source view, casts it where a typed field needs it, and attaches a debouncing click listener.
 * The clickable views are also kept in this binding's own fields. unbind() then nulls the
 * fragment's fields and detaches those listeners. unbind() may run only once per binding.
 */
package com.belrebex.qoffice.biz.workbench.container;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.widget.NoScrollViewPager;
import com.belrebex.uban.R;

public class SdContainerFragment_ViewBinding implements Unbinder {
  private SdContainerFragment target;

  /**
   * These view fields exist only so unbind() can remove the click listeners; viewTeamPop has no
   * matching field on the fragment.
   */
  private View viewFabAdd;

  private View viewToday;

  private View viewSwitch;

  private View viewCreateTeam;

  private View viewTeamPop;

  /**
   * findRequiredView fails when an id is missing from source, and the quoted text names the field
   * or method in that failure message, so a layout change that drops an id breaks here rather than
   * later.
   */
  public SdContainerFragment_ViewBinding(final SdContainerFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_schedule, "field 'mTabLayout'", TabLayout.class);
    target.mDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mDivider'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'mFabAdd' and method 'add'");
    target.mFabAdd = Utils.castView(view, R.id.fab_add, "field 'mFabAdd'", FloatingActionButton.class);
    viewFabAdd = view;
    // ButterKnife's debouncing listener drops a second tap that lands while the first is still
    // being dispatched, so a quick double tap calls add() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    target.mBack = Utils.findRequiredView(source, R.id.back, "field 'mBack'");
    view = Utils.findRequiredView(source, R.id.fi_today, "field 'fiToday' and method 'setBackToToday'");
    target.fiToday = Utils.castView(view, R.id.fi_today, "field 'fiToday'", FontIcon.class);
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBackToToday();
      }
    });
    target.fiExpand = Utils.findRequiredViewAsType(source, R.id.fi_expand, "field 'fiExpand'", FontIcon.class);
    target.mTxtWbTitle = Utils.findRequiredViewAsType(source, R.id.txt_wb_title, "field 'mTxtWbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_switch, "field 'mSwitch' and method 'switchCalendarType'");
    // mSwitch stays a plain View, so no cast is needed; the label it toggles is bound separately
    // as mTvSwitchType.
    target.mSwitch = view;
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, switchCalendarType receives the tapped view.
        target.switchCalendarType(v);
      }
    });
    target.mTvSwitchType = Utils.findRequiredViewAsType(source, R.id.tv_switch_type, "field 'mTvSwitchType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_create_team, "field 'txtCreateTeam' and method 'createTeam'");
    target.txtCreateTeam = Utils.castView(view, R.id.txt_create_team, "field 'txtCreateTeam'", TextView.class);
    viewCreateTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createTeam();
      }
    });
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mTvWeather'", TextView.class);
    // ll_team_pop is bound only for its click; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.ll_team_pop, "method 'showTeamPop'");
    viewTeamPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTeamPop();
      }
    });
  }

  @Override
  public void unbind() {
    SdContainerFragment target = this.target;
    // A null target means unbind() already ran, so a second call fails fast instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mDivider = null;
    target.mViewPager = null;
    target.mFabAdd = null;
    target.mBack = null;
    target.fiToday = null;
    target.fiExpand = null;
    target.mTxtWbTitle = null;
    target.mSwitch = null;
    target.mTvSwitchType = null;
    target.txtCreateTeam = null;
    target.mTvWeather = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer call into a fragment that has been unbound.
    viewFabAdd.setOnClickListener(null);
    viewFabAdd = null;
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewCreateTeam.setOnClickListener(null);
    viewCreateTeam = null;
    viewTeamPop.setOnClickListener(null);
    viewTeamPop = null;
  }
}
