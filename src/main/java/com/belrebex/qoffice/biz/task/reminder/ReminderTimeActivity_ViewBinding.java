/*
 * Connects the views of the reminder-time screen to ReminderTimeActivity and routes their clicks
 * back to it. The constructor looks up each view by id under the given root and writes it into the
 * activity's fields. It attaches a click listener to the done view, the back view and the five
 * option rows, and each listener forwards to the activity's single onClick. It keeps its own
 * references to those clickable views so that unbind can later detach the listeners and clear the
 * activity's fields.
 */
package com.belrebex.qoffice.biz.task.reminder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.timepicker.TimePicker;
import com.belrebex.uban.R;

public class ReminderTimeActivity_ViewBinding implements Unbinder {
  private ReminderTimeActivity target;

  /**
   * Each view* field holds the exact view whose listener was set in the constructor, so unbind can
   * remove it. The matching fields on the activity are nulled separately.
   */
  private View viewDone;

  private View viewOneTimeLayout;

  private View viewWorkTimeLayout;

  private View viewEverydayLayout;

  private View viewEveryWeekLayout;

  private View viewNoneLayout;

  /**
   * The back view is held only here. It is bound for clicks but written to no field of the
   * activity, so unbind has no target field to clear for it.
   */
  private View viewBack;

  /**
   * source is the root searched for every id. findRequiredView throws IllegalStateException when
   * an id is absent, and its message names the description string. castView and
   * findRequiredViewAsType also throw when the view is not of the requested class, so a layout
   * missing any of these views fails here and not later in onClick.
   */
  public ReminderTimeActivity_ViewBinding(final ReminderTimeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    viewDone = view;
    // DebouncingOnClickListener in ButterKnife shares one enabled flag across all its instances.
    // After one click gets through, further clicks on any of these views are dropped until the
    // re-enable posted to the view's queue runs. A double tap on done therefore reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.oneTimeIv = Utils.findRequiredViewAsType(source, R.id.one_time_iv, "field 'oneTimeIv'", FontIcon.class);
    target.oneTimeTip = Utils.findRequiredViewAsType(source, R.id.one_time_tip, "field 'oneTimeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.one_time_layout, "field 'oneTimeLayout' and method 'onClick'");
    target.oneTimeLayout = Utils.castView(view, R.id.one_time_layout, "field 'oneTimeLayout'", LinearLayout.class);
    viewOneTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.workTimeIv = Utils.findRequiredViewAsType(source, R.id.work_time_iv, "field 'workTimeIv'", FontIcon.class);
    target.workTimeTip = Utils.findRequiredViewAsType(source, R.id.work_time_tip, "field 'workTimeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_time_layout, "field 'workTimeLayout' and method 'onClick'");
    target.workTimeLayout = Utils.castView(view, R.id.work_time_layout, "field 'workTimeLayout'", LinearLayout.class);
    viewWorkTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.everydayIv = Utils.findRequiredViewAsType(source, R.id.everyday_iv, "field 'everydayIv'", FontIcon.class);
    target.everydayTip = Utils.findRequiredViewAsType(source, R.id.everyday_tip, "field 'everydayTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.everyday_layout, "field 'everydayLayout' and method 'onClick'");
    target.everydayLayout = Utils.castView(view, R.id.everyday_layout, "field 'everydayLayout'", LinearLayout.class);
    viewEverydayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.everyWeekIv = Utils.findRequiredViewAsType(source, R.id.every_week_iv, "field 'everyWeekIv'", FontIcon.class);
    target.everyWeekTip = Utils.findRequiredViewAsType(source, R.id.every_week_tip, "field 'everyWeekTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.every_week_layout, "field 'everyWeekLayout' and method 'onClick'");
    target.everyWeekLayout = Utils.castView(view, R.id.every_week_layout, "field 'everyWeekLayout'", LinearLayout.class);
    viewEveryWeekLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from the base module's R and not from the app's own R. The picker is bound as
    // a field only and gets no listener here.
    target.mTimePicker = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
    target.noneIv = Utils.findRequiredViewAsType(source, R.id.none_iv, "field 'noneIv'", FontIcon.class);
    target.noneTip = Utils.findRequiredViewAsType(source, R.id.none_tip, "field 'noneTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.none_layout, "field 'noneLayout' and method 'onClick'");
    target.noneLayout = Utils.castView(view, R.id.none_layout, "field 'noneLayout'", LinearLayout.class);
    viewNoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back is looked up without a cast because only its click is needed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * this.target is cleared before anything else. A second call then throws "Bindings already
   * cleared." and does not reach the null listener fields below, which would throw a
   * NullPointerException.
   */
  @Override
  public void unbind() {
    ReminderTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.done = null;
    target.oneTimeIv = null;
    target.oneTimeTip = null;
    target.oneTimeLayout = null;
    target.workTimeIv = null;
    target.workTimeTip = null;
    target.workTimeLayout = null;
    target.everydayIv = null;
    target.everydayTip = null;
    target.everydayLayout = null;
    target.everyWeekIv = null;
    target.everyWeekTip = null;
    target.everyWeekLayout = null;
    target.mTimePicker = null;
    target.noneIv = null;
    target.noneTip = null;
    target.noneLayout = null;

    // Setting each listener to null drops the anonymous listeners, which hold the activity through
    // the captured target. This runs after the activity's fields are cleared and uses the
    // references saved in the constructor.
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewOneTimeLayout.setOnClickListener(null);
    viewOneTimeLayout = null;
    viewWorkTimeLayout.setOnClickListener(null);
    viewWorkTimeLayout = null;
    viewEverydayLayout.setOnClickListener(null);
    viewEverydayLayout = null;
    viewEveryWeekLayout.setOnClickListener(null);
    viewEveryWeekLayout = null;
    viewNoneLayout.setOnClickListener(null);
    viewNoneLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
