/*
 * Finds each view the create-team-schedule screen needs in the given root view and stores it in
 * the activity's fields. The back and right-hand text views also get debounced click listeners
 * that forward to the activity's onClick. Those two clicked views are kept in their own fields so
 * that unbind can detach their listeners after it has cleared the activity's references. The
 * constructor binds everything once, unbind undoes it, and a second unbind throws.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.LimitEditText;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.biz.workbench.widget.SelectStringView;
import com.belrebex.qoffice.biz.workbench.widget.SelectTimeView;
import com.belrebex.uban.R;

public class CreateTeamScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a null value marks bindings that are already
   * cleared.
   */
  private CreateTeamScheduleActivity target;

  /**
   * Held apart from the activity's backFi field so the listener can still be removed after that
   * field is nulled.
   */
  private View viewBack;

  private View viewRightTv;

  public CreateTeamScheduleActivity_ViewBinding(final CreateTeamScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // message names the field. A layout lacking any of these ids therefore fails at bind time
    // instead of later.
    target.selectTimeView = Utils.findRequiredViewAsType(source, R.id.select_tiem_view, "field 'selectTimeView'", SelectTimeView.class);
    target.memberView = Utils.findRequiredViewAsType(source, R.id.member_view, "field 'memberView'", SelectMemberView.class);
    target.leaderView = Utils.findRequiredViewAsType(source, R.id.leader_view, "field 'leaderView'", SelectMemberView.class);
    // One lookup serves both the field and the click handler, so the description names both uses
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    viewBack = view;
    // A debounced listener drops a click that arrives while a previous one is still being handled,
    // so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.remindTimeTv = Utils.findRequiredViewAsType(source, R.id.remind_time_tv, "field 'remindTimeTv'", TextView.class);
    target.remindTimeLayout = Utils.findRequiredViewAsType(source, R.id.remind_time_layout, "field 'remindTimeLayout'", RelativeLayout.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", LimitEditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", LimitEditText.class);
    target.remindTypeLayout = Utils.findRequiredViewAsType(source, R.id.remind_type_layout, "field 'remindTypeLayout'", SelectStringView.class);
    target.remindSwitchBtn = Utils.findRequiredViewAsType(source, R.id.remind_switch_btn, "field 'remindSwitchBtn'", SwitchButton.class);
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.remind_layout, "field 'remindLayout'", LinearLayout.class);
    // These three are bound as plain View with no type check, so the activity can use them only
    // through View methods.
    target.selectDept = Utils.findRequiredView(source, R.id.select_dept, "field 'selectDept'");
    target.deptLayout = Utils.findRequiredView(source, R.id.dept_layout, "field 'deptLayout'");
    target.selectDeptLayout = Utils.findRequiredView(source, R.id.select_dept_layout, "field 'selectDeptLayout'");
  }

  @Override
  public void unbind() {
    CreateTeamScheduleActivity target = this.target;
    // A second unbind throws here instead of touching an activity whose fields are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so that any later call trips the guard above.
    this.target = null;

    target.selectTimeView = null;
    target.memberView = null;
    target.leaderView = null;
    target.backFi = null;
    target.rightTv = null;
    target.titleTv = null;
    target.remindTimeTv = null;
    target.remindTimeLayout = null;
    target.addressEt = null;
    target.contentEt = null;
    target.remarkEt = null;
    target.remindTypeLayout = null;
    target.remindSwitchBtn = null;
    target.remindLayout = null;
    target.selectDept = null;
    target.deptLayout = null;
    target.selectDeptLayout = null;

    // The local references stay valid after the activity's fields are nulled. Removing the
    // listeners drops the anonymous handlers that hold the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
  }
}
