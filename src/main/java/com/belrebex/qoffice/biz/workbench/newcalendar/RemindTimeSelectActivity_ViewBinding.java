/*
 * Binds the remind-time screen's fourteen views onto a RemindTimeSelectActivity, wires twelve of
 * them to its onViewClicked handler, and undoes all of it in unbind. For each view, the
 * constructor finds it in the source view and casts it into the matching activity field. For
 * clickable views, it also keeps the view in a field of its own and installs a listener that
 * forwards the click. unbind nulls the activity fields, detaches each stored listener and drops
 * the stored views, so afterwards neither the activity nor the binding references the view tree.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.widget.CheckItemView;
import com.belrebex.uban.R;

public class RemindTimeSelectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RemindTimeSelectActivity target;

  /**
   * Each clickable view is kept here, apart from the activity field, so unbind can remove its
   * listener even after the activity field has been nulled.
   */
  private View backView;

  private View rightTvView;

  private View noRemindView;

  private View immediateRemindView;

  private View remind5MinView;

  private View remind15MinView;

  private View remind30MinView;

  private View remind1HourView;

  private View remind2HourView;

  private View remind1DayView;

  private View remind2DayView;

  private View remind1WeekView;

  /**
   * Every lookup is required, so a missing id or a wrong view class throws with the quoted
   * description. For clickable views, that description also names onViewClicked.
   */
  public RemindTimeSelectActivity_ViewBinding(final RemindTimeSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView replaces a single typed lookup because the same View
    // object is needed both as the typed field and as the owner of the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onViewClicked'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice in a row. doClick passes the clicked view along so the handler can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Title and scroll view are bound without a listener and so have no stored view field. The
    // title id comes from the com.happly.link R class rather than the app's own.
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The no-remind item and each of the nine offset items follow the same pattern: store the
    // view, then forward its clicks to the single handler.
    view = Utils.findRequiredView(source, R.id.no_remind_cv, "field 'noRemindCv' and method 'onViewClicked'");
    target.noRemindCv = Utils.castView(view, R.id.no_remind_cv, "field 'noRemindCv'", CheckItemView.class);
    noRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.immediate_remind_cv, "field 'immediateRemindCv' and method 'onViewClicked'");
    target.immediateRemindCv = Utils.castView(view, R.id.immediate_remind_cv, "field 'immediateRemindCv'", CheckItemView.class);
    immediateRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_5_min_cv, "field 'remind5MinCv' and method 'onViewClicked'");
    target.remind5MinCv = Utils.castView(view, R.id.remind_5_min_cv, "field 'remind5MinCv'", CheckItemView.class);
    remind5MinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_15_min_cv, "field 'remind15MinCv' and method 'onViewClicked'");
    target.remind15MinCv = Utils.castView(view, R.id.remind_15_min_cv, "field 'remind15MinCv'", CheckItemView.class);
    remind15MinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_30_min_cv, "field 'remind30MinCv' and method 'onViewClicked'");
    target.remind30MinCv = Utils.castView(view, R.id.remind_30_min_cv, "field 'remind30MinCv'", CheckItemView.class);
    remind30MinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_1_hour_cv, "field 'remind1HourCv' and method 'onViewClicked'");
    target.remind1HourCv = Utils.castView(view, R.id.remind_1_hour_cv, "field 'remind1HourCv'", CheckItemView.class);
    remind1HourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_2_hour_cv, "field 'remind2HourCv' and method 'onViewClicked'");
    target.remind2HourCv = Utils.castView(view, R.id.remind_2_hour_cv, "field 'remind2HourCv'", CheckItemView.class);
    remind2HourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_1_day_cv, "field 'remind1DayCv' and method 'onViewClicked'");
    target.remind1DayCv = Utils.castView(view, R.id.remind_1_day_cv, "field 'remind1DayCv'", CheckItemView.class);
    remind1DayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_2_day_cv, "field 'remind2DayCv' and method 'onViewClicked'");
    target.remind2DayCv = Utils.castView(view, R.id.remind_2_day_cv, "field 'remind2DayCv'", CheckItemView.class);
    remind2DayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_1_week_cv, "field 'remind1WeekCv' and method 'onViewClicked'");
    target.remind1WeekCv = Utils.castView(view, R.id.remind_1_week_cv, "field 'remind1WeekCv'", CheckItemView.class);
    remind1WeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RemindTimeSelectActivity target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first. The listeners are cleared afterwards through the stored
    // views, which is why those views are kept separately.
    target.backFi = null;
    target.titleTv = null;
    target.rightTv = null;
    target.noRemindCv = null;
    target.immediateRemindCv = null;
    target.remind5MinCv = null;
    target.remind15MinCv = null;
    target.remind30MinCv = null;
    target.remind1HourCv = null;
    target.remind2HourCv = null;
    target.remind1DayCv = null;
    target.remind2DayCv = null;
    target.remind1WeekCv = null;
    target.scrollView = null;

    // Removing each listener drops the anonymous class that captures target, so the view tree no
    // longer keeps the activity reachable through it.
    backView.setOnClickListener(null);
    backView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    noRemindView.setOnClickListener(null);
    noRemindView = null;
    immediateRemindView.setOnClickListener(null);
    immediateRemindView = null;
    remind5MinView.setOnClickListener(null);
    remind5MinView = null;
    remind15MinView.setOnClickListener(null);
    remind15MinView = null;
    remind30MinView.setOnClickListener(null);
    remind30MinView = null;
    remind1HourView.setOnClickListener(null);
    remind1HourView = null;
    remind2HourView.setOnClickListener(null);
    remind2HourView = null;
    remind1DayView.setOnClickListener(null);
    remind1DayView = null;
    remind2DayView.setOnClickListener(null);
    remind2DayView = null;
    remind1WeekView.setOnClickListener(null);
    remind1WeekView = null;
  }
}
