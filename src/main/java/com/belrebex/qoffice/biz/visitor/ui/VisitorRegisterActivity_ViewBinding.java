/*
 * Connects VisitorRegisterActivity's annotated fields and click handlers to its layout when
 * ButterKnife.bind runs. The constructor looks up each required view, assigns it to the activity,
 * and gives each clickable view a DebouncingOnClickListener that calls the matching activity
 * method. Every clicked view is also held in its own field so unbind can detach its listener
 * later. unbind clears every injected field and listener and may run only once; a second call
 * throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.StartAndEndTimeLayout;
import com.belrebex.uban.R;

public class VisitorRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null to detect a repeated call.
   */
  private VisitorRegisterActivity target;

  /**
   * Clicked views are held only so unbind can remove their listeners.
   */
  private View view2131298469;

  private View view2131299173;

  private View view2131298653;

  private View view2131297683;

  private View view2131297810;

  private View view2131297811;

  private View view2131296514;

  private View view2131297500;

  private View view2131298483;

  private View view2131296596;

  public VisitorRegisterActivity_ViewBinding(final VisitorRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has the wrong type.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mEtIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'mEtIdentity'", EditText.class);
    target.mLlDeleteVisitor = Utils.findRequiredViewAsType(source, R.id.ll_delete_visitor, "field 'mLlDeleteVisitor'", RelativeLayout.class);
    target.mLlVisitorContainer = Utils.findRequiredViewAsType(source, R.id.ll_visitor_container, "field 'mLlVisitorContainer'", LinearLayout.class);
    target.mImgHeadUser = Utils.findRequiredViewAsType(source, R.id.img_head_user, "field 'mImgHeadUser'", AvatarImageView.class);
    target.startAndEndTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_end_time_layout, "field 'startAndEndTimeLayout'", StartAndEndTimeLayout.class);
    // This view is both an injected field and a click target, so it is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_attend_member, "field 'attendMemberItem' and method 'onSelectAttenders'");
    target.attendMemberItem = Utils.castView(view, R.id.rl_attend_member, "field 'attendMemberItem'", SelectMemberView.class);
    view2131298469 = view;
    // The debouncing listener ignores rapid repeat taps, so one press opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAttenders();
      }
    });
    target.mLlCarContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'mLlCarContainer'", LinearLayout.class);
    target.mIdCardLayout = Utils.findRequiredViewAsType(source, R.id.id_card_layout, "field 'mIdCardLayout'", LinearLayout.class);
    target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_visitor_company, "field 'mEtCompany'", EditText.class);
    target.mTvVisitAddress = Utils.findRequiredViewAsType(source, R.id.tv_visit_address, "field 'mTvVisitAddress'", TextView.class);
    target.mTvVisitIntent = Utils.findRequiredViewAsType(source, R.id.tv_visit_intent, "field 'mTvVisitIntent'", TextView.class);
    // tv_history, select_phone_layout, ll_add_visitor, ll_visit_address, ll_visit_intent and back
    // all forward the clicked view to the same onClick. Its switch on the view's id tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    view2131299173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_phone_layout, "method 'onClick'");
    view2131298653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_visitor, "method 'onClick'");
    view2131297683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visit_address, "method 'onClick'");
    view2131297810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visit_intent, "method 'onClick'");
    view2131297811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_add_car, rl_head_user and bt_submit are click targets only, with no activity field.
    view = Utils.findRequiredView(source, R.id.img_add_car, "method 'addCar'");
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_user, "method 'onSelectHead'");
    view2131298483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickConfirm'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    VisitorRegisterActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the activity's references to the views.
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mEtIdentity = null;
    target.mLlDeleteVisitor = null;
    target.mLlVisitorContainer = null;
    target.mImgHeadUser = null;
    target.startAndEndTimeLayout = null;
    target.attendMemberItem = null;
    target.mLlCarContainer = null;
    target.mIdCardLayout = null;
    target.mEtCarNum = null;
    target.mEtCompany = null;
    target.mTvVisitAddress = null;
    target.mTvVisitIntent = null;

    // Each listener is removed before its field is cleared, so these views no longer call into the
    // activity.
    view2131298469.setOnClickListener(null);
    view2131298469 = null;
    view2131299173.setOnClickListener(null);
    view2131299173 = null;
    view2131298653.setOnClickListener(null);
    view2131298653 = null;
    view2131297683.setOnClickListener(null);
    view2131297683 = null;
    view2131297810.setOnClickListener(null);
    view2131297810 = null;
    view2131297811.setOnClickListener(null);
    view2131297811 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131298483.setOnClickListener(null);
    view2131298483 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}
