/*
 * Connects the memo create/edit screen's views to fields of CreateOrEditMemoActivity and routes
 * taps on twelve views to that activity's handler methods, then undoes both on unbind. The
 * constructor looks up each id inside the source view. Where the activity needs a typed field, it
 * casts the found view. For each clickable view, it keeps a private reference so that unbind can
 * later detach the listener. ButterKnife's Utils lookups throw when a required id is missing, so
 * the layout must contain every id used here. unbind may run only once after construction; a
 * second call throws.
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
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.progress.RecordProgressView;

public class CreateOrEditMemoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are already cleared.
   */
  private CreateOrEditMemoActivity target;

  /**
   * These twelve references exist only so unbind can remove each listener; back, the remind time
   * layout and the five pay and birth entries have no field on the activity, so these are the only
   * handles on them.
   */
  private View rightTvView;
  private View remindFrequencyLayoutView;
  private View appRemindTvView;
  private View msgRemindTvView;
  private View phoneRemindTvView;
  private View backView;
  private View remindTimeLayoutView;
  private View waterPayView;
  private View cardPayView;
  private View birthView;
  private View monthPayView;
  private View weekPayView;

  /**
   * Every id must resolve under source. The order of lookups does not matter to the result, but
   * each clickable view must be stored in its field before unbind can run.
   */
  public CreateOrEditMemoActivity_ViewBinding(CreateOrEditMemoActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from com.happly.link.R, not from com.belrebex.uban.R like the other ids.
    // Moving it to the other R class changes which id is looked up.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    // One findRequiredView call serves both the field and the click target. castView then checks
    // that the view is a TextView, and the description string names both uses in any failure
    // message.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.right_tv, "field 'mRightTv' and method 'clickRightBtn'");
    target.mRightTv = Utils.castView(view, com.belrebex.uban.R.id.right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous one has
    // been handled, so a quick double tap calls clickRightBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRightBtn();
      }
    });
    target.mRecordView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.record_view, "field 'mRecordView'", RecordProgressView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.content_et, "field 'mContentEt'", SmileEditText.class);
    target.mRemindTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.remind_time_tv, "field 'mRemindTimeTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.scroll_view, "field 'mScrollView'", CustomScrollView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_count, "field 'mTextCount'", TextView.class);
    target.remindFrequencyTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.remind_frequency_tv, "field 'remindFrequencyTv'", TextView.class);
    // This layout and the app, SMS and phone remind views all call the same target.onClick(v), so
    // the handler can only tell them apart by the view's id, and those ids must stay distinct.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.remind_frequency_layout, "field 'remindFrequencyLayout' and method 'onClick'");
    target.remindFrequencyLayout = Utils.castView(view, com.belrebex.uban.R.id.remind_frequency_layout, "field 'remindFrequencyLayout'", RelativeLayout.class);
    remindFrequencyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.remindFrequencyTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.remind_frequency_title_tv, "field 'remindFrequencyTitleTv'", TextView.class);
    target.rlCountHint = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_count_hint, "field 'rlCountHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.app_remind_tv, "field 'appRemindTv' and method 'onClick'");
    target.appRemindTv = Utils.castView(view, com.belrebex.uban.R.id.app_remind_tv, "field 'appRemindTv'", TextView.class);
    appRemindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.msg_remind_tv, "field 'msgRemindTv' and method 'onClick'");
    target.msgRemindTv = Utils.castView(view, com.belrebex.uban.R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    msgRemindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.phone_remind_tv, "field 'phoneRemindTv' and method 'onClick'");
    target.phoneRemindTv = Utils.castView(view, com.belrebex.uban.R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    phoneRemindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept as a plain View with no cast, so any widget type at this id satisfies the binding.
    target.remindBottomLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.remind_bottom_line, "field 'remindBottomLine'");
    // Back only has a click handler and no field, so the view is found but never cast.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.remind_time_layout, "method 'clickRemindTime'");
    remindTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRemindTime();
      }
    });
    // The water, card, birth, month and week entries each call their own no-argument method, so
    // the tapped view is not passed on.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.water_pay_tv, "method 'waterPay'");
    waterPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.waterPay();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.card_pay_tv, "method 'cardPay'");
    cardPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardPay();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.birth_tv, "method 'birthMemo'");
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.birthMemo();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.month_pay_tv, "method 'monthPay'");
    monthPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.monthPay();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.week_pay_tv, "method 'weekPay'");
    weekPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weekPay();
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before this.target is cleared, so its fields can still be
    // reset below.
    CreateOrEditMemoActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding on to views after unbinding.
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mRecordView = null;
    target.mContentEt = null;
    target.mRemindTimeTv = null;
    target.mScrollView = null;
    target.mTextCount = null;
    target.remindFrequencyTv = null;
    target.remindFrequencyLayout = null;
    target.remindFrequencyTitleTv = null;
    target.rlCountHint = null;
    target.appRemindTv = null;
    target.msgRemindTv = null;
    target.phoneRemindTv = null;
    target.remindBottomLine = null;

    // Each anonymous listener captured the constructor's target, so removing the listener also
    // releases that reference. Without this, a later tap would still call a handler on an activity
    // whose view fields are now null.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    remindFrequencyLayoutView.setOnClickListener(null);
    remindFrequencyLayoutView = null;
    appRemindTvView.setOnClickListener(null);
    appRemindTvView = null;
    msgRemindTvView.setOnClickListener(null);
    msgRemindTvView = null;
    phoneRemindTvView.setOnClickListener(null);
    phoneRemindTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    remindTimeLayoutView.setOnClickListener(null);
    remindTimeLayoutView = null;
    waterPayView.setOnClickListener(null);
    waterPayView = null;
    cardPayView.setOnClickListener(null);
    cardPayView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    monthPayView.setOnClickListener(null);
    monthPayView = null;
    weekPayView.setOnClickListener(null);
    weekPayView = null;
  }
}
