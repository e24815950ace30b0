/*
 * Connects the views of the weekly reminder screen to ReminderTimeForWeekActivity and forwards
 * their clicks to its single onClick. The constructor finds each view by id under the given root
 * and assigns it to the matching activity field. It attaches a debounced listener to back, done,
 * the seven day rows and the time row, and keeps those views in its own fields. unbind clears the
 * activity fields, detaches those listeners and refuses to run twice.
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

public class ReminderTimeForWeekActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null on unbind, and that is how a repeated unbind is detected.
   */
  private ReminderTimeForWeekActivity target;

  /**
   * Each of these ten view fields keeps a view that received a click listener, so unbind can
   * remove the listener even after the activity's fields are cleared.
   */
  private View viewBack;

  private View viewDone;

  private View viewMondayLayout;

  private View viewTuesdayLayout;

  private View viewWednesdayLayout;

  private View viewThursdayLayout;

  private View viewFridayLayout;

  private View viewSaturdayLayout;

  private View viewSundayLayout;

  private View viewSelectTiemLayout;

  /**
   * Binding is eager and strict. Any id missing from source, or bound to a view of the wrong
   * class, makes a Utils lookup throw IllegalStateException with the quoted description, before
   * the activity can use a partly bound screen.
   */
  public ReminderTimeForWeekActivity_ViewBinding(final ReminderTimeForWeekActivity target,
      View source) {
    this.target = target;

    View view;
    // Unlike the other binding class, back here is both assigned to a field (as a FontIcon) and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    viewBack = view;
    // These listeners share ButterKnife's single debounce flag. A click on any bound view blocks
    // clicks on all of them until the posted re-enable runs, so fast taps on two day rows register
    // only the first until then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The day indicators are plain View fields, so they are fetched without a cast and any view
    // class is accepted. toggleDay uses only their visibility.
    target.mondayIv = Utils.findRequiredView(source, R.id.monday_iv, "field 'mondayIv'");
    view = Utils.findRequiredView(source, R.id.monday_layout, "field 'mondayLayout' and method 'onClick'");
    target.mondayLayout = Utils.castView(view, R.id.monday_layout, "field 'mondayLayout'", LinearLayout.class);
    viewMondayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tuesdayIv = Utils.findRequiredView(source, R.id.tuesday_iv, "field 'tuesdayIv'");
    view = Utils.findRequiredView(source, R.id.tuesday_layout, "field 'tuesdayLayout' and method 'onClick'");
    target.tuesdayLayout = Utils.castView(view, R.id.tuesday_layout, "field 'tuesdayLayout'", LinearLayout.class);
    viewTuesdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wednesdayIv = Utils.findRequiredView(source, R.id.wednesday_iv, "field 'wednesdayIv'");
    view = Utils.findRequiredView(source, R.id.wednesday_layout, "field 'wednesdayLayout' and method 'onClick'");
    target.wednesdayLayout = Utils.castView(view, R.id.wednesday_layout, "field 'wednesdayLayout'", LinearLayout.class);
    viewWednesdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.thursdayIv = Utils.findRequiredView(source, R.id.thursday_iv, "field 'thursdayIv'");
    view = Utils.findRequiredView(source, R.id.thursday_layout, "field 'thursdayLayout' and method 'onClick'");
    target.thursdayLayout = Utils.castView(view, R.id.thursday_layout, "field 'thursdayLayout'", LinearLayout.class);
    viewThursdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fridayIv = Utils.findRequiredView(source, R.id.friday_iv, "field 'fridayIv'");
    view = Utils.findRequiredView(source, R.id.friday_layout, "field 'fridayLayout' and method 'onClick'");
    target.fridayLayout = Utils.castView(view, R.id.friday_layout, "field 'fridayLayout'", LinearLayout.class);
    viewFridayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.saturdayIv = Utils.findRequiredView(source, R.id.saturday_iv, "field 'saturdayIv'");
    view = Utils.findRequiredView(source, R.id.saturday_layout, "field 'saturdayLayout' and method 'onClick'");
    target.saturdayLayout = Utils.castView(view, R.id.saturday_layout, "field 'saturdayLayout'", LinearLayout.class);
    viewSaturdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sundayIv = Utils.findRequiredView(source, R.id.sunday_iv, "field 'sundayIv'");
    view = Utils.findRequiredView(source, R.id.sunday_layout, "field 'sundayLayout' and method 'onClick'");
    target.sundayLayout = Utils.castView(view, R.id.sunday_layout, "field 'sundayLayout'", LinearLayout.class);
    viewSundayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The time text view's id comes from another module's R class. It is bound as a field only,
    // because clicks go to the surrounding select_tiem_layout row.
    target.mTimeTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.time, "field 'mTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_tiem_layout, "field 'selectTiemLayout' and method 'onClick'");
    target.selectTiemLayout = Utils.castView(view, R.id.select_tiem_layout, "field 'selectTiemLayout'", LinearLayout.class);
    viewSelectTiemLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The picker is bound as a field with no listener. The activity later looks it up again and
    // installs its own confirmation listener.
    target.mTimePicker = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
  }

  /**
   * The target is read and cleared first, so a second call throws and does not fail with a
   * NullPointerException on the already nulled listener fields.
   */
  @Override
  public void unbind() {
    ReminderTimeForWeekActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer points at its views after unbind. The
    // order matches the constructor's assignments.
    target.back = null;
    target.done = null;
    target.mondayIv = null;
    target.mondayLayout = null;
    target.tuesdayIv = null;
    target.tuesdayLayout = null;
    target.wednesdayIv = null;
    target.wednesdayLayout = null;
    target.thursdayIv = null;
    target.thursdayLayout = null;
    target.fridayIv = null;
    target.fridayLayout = null;
    target.saturdayIv = null;
    target.saturdayLayout = null;
    target.sundayIv = null;
    target.sundayLayout = null;
    target.mTimeTv = null;
    target.selectTiemLayout = null;
    target.mTimePicker = null;

    // Removing the listeners lets the views drop the anonymous listeners that capture the
    // activity. Each saved reference is nulled right after its listener is removed.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewMondayLayout.setOnClickListener(null);
    viewMondayLayout = null;
    viewTuesdayLayout.setOnClickListener(null);
    viewTuesdayLayout = null;
    viewWednesdayLayout.setOnClickListener(null);
    viewWednesdayLayout = null;
    viewThursdayLayout.setOnClickListener(null);
    viewThursdayLayout = null;
    viewFridayLayout.setOnClickListener(null);
    viewFridayLayout = null;
    viewSaturdayLayout.setOnClickListener(null);
    viewSaturdayLayout = null;
    viewSundayLayout.setOnClickListener(null);
    viewSundayLayout = null;
    viewSelectTiemLayout.setOnClickListener(null);
    viewSelectTiemLayout = null;
  }
}
