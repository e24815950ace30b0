/*
 * Binds the meeting reminder detail screen's views to its activity fields and routes nine
 * clickable views to one onClick(View) handler. The constructor looks each view up by id in the
 * source view, casts it to the field's type and stores it on the target. For each clickable view
 * it also keeps the view in this object so unbind can later drop its listener. unbind must run
 * once, after the constructor: it clears every field it set, then detaches the listeners.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MeetRemindDetailActivity_ViewBinding implements Unbinder {
  private MeetRemindDetailActivity target;

  /**
   * Each stored View below is a clickable one, held only so unbind can remove its listener; views
   * that are only displayed are not kept here.
   */
  private View backView;

  private View bigSignView;

  private View commentView;

  private View cancelView;

  private View moreView;

  private View laterSignView;

  private View refuseView;

  private View smallSignView;

  private View editView;

  /**
   * Every required lookup throws if its id is missing from source or the view has the wrong type,
   * so the layout must contain all these ids; the description strings name the field in that
   * error.
   */
  public MeetRemindDetailActivity_ViewBinding(final MeetRemindDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast separately because the same instance is also given a
    // listener and saved in backView.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    // The debouncing listener ignores a click that follows another before the view's posted
    // re-enable runs, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views call the same handler with the view itself, so the activity must
        // tell them apart by the view passed in.
        target.onClick(v);
      }
    });
    // The title id comes from a different package's R class, unlike the other ids here.
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_fi, "field 'moreFi' and method 'onClick'");
    target.moreFi = Utils.castView(view, R.id.more_fi, "field 'moreFi'", FontIcon.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_sign_tv, "field 'smallSignTv' and method 'onClick'");
    target.smallSignTv = Utils.castView(view, R.id.small_sign_tv, "field 'smallSignTv'", TextView.class);
    smallSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_sign_tv, "field 'bigSignTv' and method 'onClick'");
    target.bigSignTv = Utils.castView(view, R.id.big_sign_tv, "field 'bigSignTv'", TextView.class);
    bigSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.later_sign_tv, "field 'laterSignTv' and method 'onClick'");
    target.laterSignTv = Utils.castView(view, R.id.later_sign_tv, "field 'laterSignTv'", TextView.class);
    laterSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These layouts and lines get no listener, so they are bound straight to their typed field and
    // not kept for unbind.
    target.signDialogRootLayout = Utils.findRequiredViewAsType(source, R.id.sign_dialog_root_layout, "field 'signDialogRootLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // Bound as a plain View, so no cast or type check is made.
    target.bottomTopLine = Utils.findRequiredView(source, R.id.bottom_top_line, "field 'bottomTopLine'");
    view = Utils.findRequiredView(source, R.id.refuse_tv, "field 'refuseTv' and method 'onClick'");
    target.refuseTv = Utils.castView(view, R.id.refuse_tv, "field 'refuseTv'", TextView.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refuseVerticalLine = Utils.findRequiredView(source, R.id.refuse_vertical_line, "field 'refuseVerticalLine'");
    view = Utils.findRequiredView(source, R.id.comment_tv, "field 'commentTv' and method 'onClick'");
    target.commentTv = Utils.castView(view, R.id.comment_tv, "field 'commentTv'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment list is bound as AutoLoadRecyclerView; a layout using another view type fails
    // here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'recyclerView'", AutoLoadRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cancelVerticalLine = Utils.findRequiredView(source, R.id.cancel_vertical_line, "field 'cancelVerticalLine'");
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onClick'");
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editVerticalLine = Utils.findRequiredView(source, R.id.edit_vertical_line, "field 'editVerticalLine'");
  }

  /**
   * A second call throws, because target is nulled on the first; the local copy lets the method
   * finish clearing after that.
   */
  @Override
  public void unbind() {
    MeetRemindDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; code that touches them after
    // unbind will meet null.
    target.backFi = null;
    target.titleTv = null;
    target.moreFi = null;
    target.smallSignTv = null;
    target.bigSignTv = null;
    target.laterSignTv = null;
    target.signDialogRootLayout = null;
    target.bottomLayout = null;
    target.bottomTopLine = null;
    target.refuseTv = null;
    target.refuseVerticalLine = null;
    target.commentTv = null;
    target.recyclerView = null;
    target.cancelTv = null;
    target.cancelVerticalLine = null;
    target.editTv = null;
    target.editVerticalLine = null;

    // Listeners are detached after the fields are cleared, and each saved view is then nulled so
    // this binding holds no views either.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    smallSignView.setOnClickListener(null);
    smallSignView = null;
    bigSignView.setOnClickListener(null);
    bigSignView = null;
    laterSignView.setOnClickListener(null);
    laterSignView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
