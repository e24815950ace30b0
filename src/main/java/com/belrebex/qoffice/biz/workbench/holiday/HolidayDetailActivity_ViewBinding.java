/*
 * Assigns HolidayDetailActivity's view fields from views found by id in the source view, and
 * routes clicks on the back icon and the new-memo text to its back and newMemo methods. unbind
 * reverses all of this. Each lookup in the constructor is required, so a missing view or a view of
 * the wrong type fails the binding. unbind clears the target's fields and both listeners, and can
 * succeed only once.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class HolidayDetailActivity_ViewBinding implements Unbinder {
  private HolidayDetailActivity target;

  /**
   * Kept so unbind can remove the listener after the target's field has been nulled.
   */
  private View backView;

  private View newMemoView;

  public HolidayDetailActivity_ViewBinding(final HolidayDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure reports which
    // bindings need this view.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'back'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on back
    // reaches back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.dateMonthTv = Utils.findRequiredViewAsType(source, R.id.date_month_tv, "field 'dateMonthTv'", TextView.class);
    target.dateDayTv = Utils.findRequiredViewAsType(source, R.id.date_day_tv, "field 'dateDayTv'", TextView.class);
    target.weekdayTv = Utils.findRequiredViewAsType(source, R.id.weekday_tv, "field 'weekdayTv'", TextView.class);
    target.holidayNameTv = Utils.findRequiredViewAsType(source, R.id.holiday_name_tv, "field 'holidayNameTv'", TextView.class);
    target.holidayDescTv = Utils.findRequiredViewAsType(source, R.id.holiday_desc_tv, "field 'holidayDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_memo_tv, "field 'newMemoTv' and method 'newMemo'");
    target.newMemoTv = Utils.castView(view, R.id.new_memo_tv, "field 'newMemoTv'", TextView.class);
    newMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMemo();
      }
    });
    target.bodyScrollView = Utils.findRequiredViewAsType(source, R.id.body_scroll_view, "field 'bodyScrollView'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    HolidayDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.dateMonthTv = null;
    target.dateDayTv = null;
    target.weekdayTv = null;
    target.holidayNameTv = null;
    target.holidayDescTv = null;
    target.newMemoTv = null;
    target.bodyScrollView = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    newMemoView.setOnClickListener(null);
    newMemoView = null;
  }
}
