/*
 * Connects the activity's view fields and tab click handlers to the layout. The constructor looks
 * up each required view by id, stores it on the activity, and for the three tabs attaches a
 * debounced listener that calls onClickSport, onClickRank or onClickInfo. unbind then clears those
 * fields and listeners. A second unbind call throws.
 */
package com.belrebex.pedometer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;

public class PedometerMainActivity_ViewBinding implements Unbinder {
  private PedometerMainActivity target;

  private View viewSportTab;

  private View viewRankTab;

  private View viewInfoTab;

  /**
   * findRequiredView throws if an id is missing from source; its message string names the field
   * and method that needed it.
   */
  public PedometerMainActivity_ViewBinding(final PedometerMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_sport, "field 'mSportTab' and method 'onClickSport'");
    target.mSportTab = view;
    viewSportTab = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled, so a double tap runs the tab method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSport();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rank, "field 'mRankTab' and method 'onClickRank'");
    target.mRankTab = view;
    viewRankTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_info, "field 'mInfoTab' and method 'onClickInfo'");
    target.mInfoTab = view;
    viewInfoTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickInfo();
      }
    });
    target.mSportIcon = Utils.findRequiredViewAsType(source, R.id.tab_sport_icon, "field 'mSportIcon'", FontIcon.class);
    target.mRankIcon = Utils.findRequiredViewAsType(source, R.id.tab_rank_icon, "field 'mRankIcon'", FontIcon.class);
    target.mInfoIcon = Utils.findRequiredViewAsType(source, R.id.tab_info_icon, "field 'mInfoIcon'", FontIcon.class);
  }

  @Override
  public void unbind() {
    PedometerMainActivity target = this.target;
    // Clearing target first makes any second unbind call fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSportTab = null;
    target.mRankTab = null;
    target.mInfoTab = null;
    target.mSportIcon = null;
    target.mRankIcon = null;
    target.mInfoIcon = null;

    // Removing the listeners stops the views from holding references to the activity after unbind.
    viewSportTab.setOnClickListener(null);
    viewSportTab = null;
    viewRankTab.setOnClickListener(null);
    viewRankTab = null;
    viewInfoTab.setOnClickListener(null);
    viewInfoTab = null;
  }
}
