/*
 * Binds RemindFrequencyActivity's seventeen view fields from a source view and routes clicks from
 * eight of them to its single onClick method. For each clickable row the constructor looks the
 * view up once, casts it into the activity's field, keeps its own reference, and attaches a
 * debouncing listener. That listener passes the clicked view on, so onClick tells the rows apart
 * by id. unbind reverses this once: it nulls all the activity's fields and then detaches every
 * listener through the kept references.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class RemindFrequencyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as released.
   */
  private RemindFrequencyActivity target;

  /**
   * This and the seven View fields after it hold the clickable views so their listeners can be
   * removed after the activity's own fields are nulled.
   */
  private View backView;

  private View neverLayoutView;

  private View everydayLayoutView;

  private View weekdayLayoutView;

  private View everyWeekLayoutView;

  private View everyMonthLayoutView;

  private View everyYearLayoutView;

  private View customLayoutView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * naming the field in the message; every id here comes from the one imported R class.
   */
  public RemindFrequencyActivity_ViewBinding(final RemindFrequencyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    // Passes v rather than a fixed action, so the activity's switch on getId decides what the back
    // icon does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Check icons are bound as fields only and get no listener of their own.
    target.neverFi = Utils.findRequiredViewAsType(source, R.id.never_fi, "field 'neverFi'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.never_layout, "field 'neverLayout' and method 'onClick'");
    target.neverLayout = Utils.castView(view, R.id.never_layout, "field 'neverLayout'", RelativeLayout.class);
    neverLayoutView = view;
    // Debouncing ignores repeat taps until it re-enables itself, so one quick double tap on a row
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.everydayFi = Utils.findRequiredViewAsType(source, R.id.everyday_fi, "field 'everydayFi'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.everyday_layout, "field 'everydayLayout' and method 'onClick'");
    target.everydayLayout = Utils.castView(view, R.id.everyday_layout, "field 'everydayLayout'", RelativeLayout.class);
    everydayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.weekdayFi = Utils.findRequiredViewAsType(source, R.id.weekday_fi, "field 'weekdayFi'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.weekday_layout, "field 'weekdayLayout' and method 'onClick'");
    target.weekdayLayout = Utils.castView(view, R.id.weekday_layout, "field 'weekdayLayout'", RelativeLayout.class);
    weekdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.everyWeekFi = Utils.findRequiredViewAsType(source, R.id.every_week_fi, "field 'everyWeekFi'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.every_week_layout, "field 'everyWeekLayout' and method 'onClick'");
    target.everyWeekLayout = Utils.castView(view, R.id.every_week_layout, "field 'everyWeekLayout'", RelativeLayout.class);
    everyWeekLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.everyMonthFi = Utils.findRequiredViewAsType(source, R.id.every_month_fi, "field 'everyMonthFi'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.every_month_layout, "field 'everyMonthLayout' and method 'onClick'");
    target.everyMonthLayout = Utils.castView(view, R.id.every_month_layout, "field 'everyMonthLayout'", RelativeLayout.class);
    everyMonthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.everyYearFi = Utils.findRequiredViewAsType(source, R.id.every_year_fi, "field 'everyYearFi'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.every_year_layout, "field 'everyYearLayout' and method 'onClick'");
    target.everyYearLayout = Utils.castView(view, R.id.every_year_layout, "field 'everyYearLayout'", RelativeLayout.class);
    everyYearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // customTv is bound alongside the icons because the activity changes its visibility and text,
    // not because it is clickable.
    target.customFi = Utils.findRequiredViewAsType(source, R.id.custom_fi, "field 'customFi'", FontIcon.class);
    target.customTv = Utils.findRequiredViewAsType(source, R.id.custom_tv, "field 'customTv'", TextView.class);
    target.customRightFi = Utils.findRequiredViewAsType(source, R.id.custom_right_fi, "field 'customRightFi'", FontIcon.class);
    // The custom row forwards to the same onClick, which opens the day picker instead of finishing
    // at once.
    view = Utils.findRequiredView(source, R.id.custom_layout, "field 'customLayout' and method 'onClick'");
    target.customLayout = Utils.castView(view, R.id.custom_layout, "field 'customLayout'", RelativeLayout.class);
    customLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RemindFrequencyActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching these views once they are released.
    target.back = null;
    target.neverFi = null;
    target.neverLayout = null;
    target.everydayFi = null;
    target.everydayLayout = null;
    target.weekdayFi = null;
    target.weekdayLayout = null;
    target.everyWeekFi = null;
    target.everyWeekLayout = null;
    target.everyMonthFi = null;
    target.everyMonthLayout = null;
    target.everyYearFi = null;
    target.everyYearLayout = null;
    target.customFi = null;
    target.customTv = null;
    target.customRightFi = null;
    target.customLayout = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, which capture the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    neverLayoutView.setOnClickListener(null);
    neverLayoutView = null;
    everydayLayoutView.setOnClickListener(null);
    everydayLayoutView = null;
    weekdayLayoutView.setOnClickListener(null);
    weekdayLayoutView = null;
    everyWeekLayoutView.setOnClickListener(null);
    everyWeekLayoutView = null;
    everyMonthLayoutView.setOnClickListener(null);
    everyMonthLayoutView = null;
    everyYearLayoutView.setOnClickListener(null);
    everyYearLayoutView = null;
    customLayoutView.setOnClickListener(null);
    customLayoutView = null;
  }
}
