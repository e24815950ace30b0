/*
 * Connects the detail activity's annotated fields to views in a layout and wires up the back
 * button. The constructor looks up each required view in the source view and assigns it straight
 * into the activity's package-visible fields. unbind later nulls those fields and removes the
 * click listener, and it may run only once.
 */
package com.belrebex.qoffice.biz.workbench.systemcalendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SystemCalendarDetailActivity_ViewBinding implements Unbinder {
  private SystemCalendarDetailActivity activity;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View backView;

  public SystemCalendarDetailActivity_ViewBinding(final SystemCalendarDetailActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'back'");
    activity.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    // The debouncing listener ignores a click that follows one just handled, so a double tap calls
    // back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back();
      }
    });
    activity.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    activity.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    activity.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    activity.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
    activity.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
    activity.allDayTv = Utils.findRequiredViewAsType(source, R.id.all_day_tv, "field 'allDayTv'", TextView.class);
    activity.remindTimeTv = Utils.findRequiredViewAsType(source, R.id.remind_time_tv, "field 'remindTimeTv'", TextView.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SystemCalendarDetailActivity activity = this.activity;
    // A null activity means unbind already ran, so a second call throws instead of passing
    // silently.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.backFi = null;
    activity.titleTv = null;
    activity.contentTv = null;
    activity.locationTv = null;
    activity.locationLayout = null;
    activity.timeTv = null;
    activity.allDayTv = null;
    activity.remindTimeTv = null;
    activity.scrollView = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
