/*
 * Wires a memo detail screen's views and click handlers into a MemoDetailActivity and later
 * releases them. The constructor looks up each view under the given source by id and stores it in
 * the activity's field. For three views it also keeps a private reference and attaches a
 * debouncing click listener that calls clickMore, sendWeekReport or clickBack. unbind may run only
 * once after construction: it clears the activity's fields, then uses the kept references to
 * remove the listeners.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happly.link.R;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;

public class MemoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
   * released.
   */
  private MemoDetailActivity target;

  /**
   * Kept apart from the activity's own field so unbind can still detach the listener after that
   * field has been nulled.
   */
  private View moreFiView;

  private View weekReportTvView;

  private View backView;

  /**
   * Each findRequired call throws with a message naming the field when the id is absent from
   * source, so the layout must contain every id used here; the ids come from three different R
   * classes.
   */
  public MemoDetailActivity_ViewBinding(final MemoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mRecordView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.record_view, "field 'mRecordView'", RecordProgressView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mAlertTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.alert_time_tv, "field 'mAlertTimeTv'", TextView.class);
    // One lookup serves both the field and the click method, and the description names both so a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.more_fi, "field 'mMoreFi' and method 'clickMore'");
    target.mMoreFi = Utils.castView(view, com.belrebex.uban.R.id.more_fi, "field 'mMoreFi'", FontIcon.class);
    moreFiView = view;
    // Butterknife's debouncing listener ignores repeat clicks until it re-enables itself on the
    // main thread, so a quick double tap runs clickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMore();
      }
    });
    target.mMailLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.mail_layout, "field 'mMailLayout'", RelativeLayout.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_layout, "field 'msgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.week_report_tv, "field 'weekReportTv' and method 'sendWeekReport'");
    target.weekReportTv = Utils.castView(view, com.belrebex.uban.R.id.week_report_tv, "field 'weekReportTv'", TextView.class);
    weekReportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendWeekReport();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.msgRemindFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_remind_fi, "field 'msgRemindFi'", FontIcon.class);
    target.msgRemindTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    target.phoneRemindFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.phone_remind_fi, "field 'phoneRemindFi'", FontIcon.class);
    target.phoneRemindTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    // The back view only gets a listener; the activity has no field for it, so its description
    // names just the method.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MemoDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRecordView = null;
    target.mContentTv = null;
    target.mAlertTimeTv = null;
    target.mMoreFi = null;
    target.mMailLayout = null;
    target.msgLayout = null;
    target.weekReportTv = null;
    target.rootLayout = null;
    target.msgRemindFi = null;
    target.msgRemindTv = null;
    target.phoneRemindFi = null;
    target.phoneRemindTv = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // captures the activity.
    moreFiView.setOnClickListener(null);
    moreFiView = null;
    weekReportTvView.setOnClickListener(null);
    weekReportTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
