/*
 * Assigns WorkbenchFragment's calendar, list, refresh, week-label and empty-state view fields from
 * views found by id in the source view, and routes three clicks to the fragment: the create-intro
 * text and the previous-week and next-week buttons. Both week buttons call navigateWeekClick and
 * pass the clicked view as its argument. unbind nulls every field, removes all three listeners and
 * throws if it is called a second time.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.calendar.CalendarHeaderView;
import com.belrebex.core.widget.calendar.FullDayView;
import com.belrebex.uban.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  private WorkbenchFragment target;

  /**
   * The three clickable views are held only so unbind can detach their listeners; no target field
   * is assigned from them here.
   */
  private View createIntroView;

  private View nextWeekView;

  private View preWeekView;

  public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
    this.target = target;

    View view;
    target.mCalendarViewPage = Utils.findRequiredViewAsType(source, R.id.calendar_viewpager, "field 'mCalendarViewPage'", ViewPager.class);
    target.mCalendarHeaderView = Utils.findRequiredViewAsType(source, R.id.calendar_header, "field 'mCalendarHeaderView'", CalendarHeaderView.class);
    target.mFullDayView = Utils.findRequiredViewAsType(source, R.id.calendar_day_title_view, "field 'mFullDayView'", FullDayView.class);
    target.mCalendarContentLayout = Utils.findRequiredViewAsType(source, R.id.calendar_content_layout, "field 'mCalendarContentLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_workbench, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_workbench, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mLlListTitle = Utils.findRequiredViewAsType(source, R.id.ll_list_title, "field 'mLlListTitle'", LinearLayout.class);
    target.txtWeekDes = Utils.findRequiredViewAsType(source, R.id.txt_week_des, "field 'txtWeekDes'", TextView.class);
    // Looked up as a plain View, so no type check is applied to the empty-state view.
    target.mEmptyView = Utils.findRequiredView(source, R.id.sdv_empty, "field 'mEmptyView'");
    // This view is bound to a method only, so createIntroView is the sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_create_intro, "method 'goCreateIntro'");
    createIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCreateIntro();
      }
    });
    // Both week buttons share this handler; the view argument is the only difference between their
    // calls.
    view = Utils.findRequiredView(source, R.id.btn_pre_week, "method 'navigateWeekClick'");
    preWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateWeekClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_week, "method 'navigateWeekClick'");
    nextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateWeekClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkbenchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail the null check above.
    this.target = null;

    target.mCalendarViewPage = null;
    target.mCalendarHeaderView = null;
    target.mFullDayView = null;
    target.mCalendarContentLayout = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mLlListTitle = null;
    target.txtWeekDes = null;
    target.mEmptyView = null;

    // The anonymous listeners capture the fragment, so they are detached to keep these views from
    // holding it.
    createIntroView.setOnClickListener(null);
    createIntroView = null;
    preWeekView.setOnClickListener(null);
    preWeekView = null;
    nextWeekView.setOnClickListener(null);
    nextWeekView = null;
  }
}
