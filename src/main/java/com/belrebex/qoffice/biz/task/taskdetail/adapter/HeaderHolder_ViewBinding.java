/*
 * Connects a HeaderHolder to its task-detail header layout. The constructor looks up each required
 * view in source and stores it in a holder field; for the tappable ones it also keeps its own
 * reference and attaches a debounced listener that forwards the view to onClick(v), or, for the
 * remind-time row, to onSelectRemindTime(v). The holder's fields are usable only after this
 * constructor has run. unbind() nulls every holder field, then detaches each listener through the
 * kept references, and throws if called a second time.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;

/**
 * Binds the views of HeaderHolder and wires its click handlers; unbind() undoes all of it.
 */
public class HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(), which is how a repeat call is detected.
   */
  private HeaderHolder target;

  /**
   * These keep the tappable views apart from the holder fields, so their listeners can still be
   * removed after unbind() has nulled those fields.
   */
  private View btnSwitchView;
  private View checkboxView;
  private View llChargerView;
  private View llMembersView;
  private View llStarView;
  private View llDeadlineView;
  private View llProgressView;
  private View iconNoneDeadlineView;
  private View rlRemindTimeView;

  public HeaderHolder_ViewBinding(final HeaderHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView() throws if the id is not in source; the description string only names the
    // field and method in that exception's message.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
    // castView() also throws if the found view is not a FontIcon.
    target.btnSwitch = Utils.castView(view, com.belrebex.uban.R.id.btn_switch, "field 'btnSwitch'", FontIcon.class);
    btnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each tappable view except the remind-time row shares one onClick(v), so the holder has
        // to tell them apart by the view passed in.
        target.onClick(v);
      }
    });
    // A display-only view: stored in the holder with no listener and no reference kept here.
    target.mTxtCreatorPrompt = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_creator_prompt, "field 'mTxtCreatorPrompt'", TextView.class);
    target.mTxtEndTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_end_time, "field 'mTxtEndTime'", TextView.class);
    target.mSdvCharge = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sdv_charge, "field 'mSdvCharge'", AvatarImageView.class);
    target.mSdvMember1 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sdv_member_1, "field 'mSdvMember1'", AvatarImageView.class);
    target.mSdvMember2 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sdv_member_2, "field 'mSdvMember2'", AvatarImageView.class);
    target.mSdvMember3 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sdv_member_3, "field 'mSdvMember3'", AvatarImageView.class);
    target.mTxtProgress = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_progress, "field 'mTxtProgress'", TextView.class);
    target.mTxtMembers = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_members, "field 'mTxtMembers'", TextView.class);
    target.mFiStar = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_star, "field 'mFiStar'", FontIcon.class);
    // The check box id comes from com.happly.link.R, not com.belrebex.uban.R, so the layout must
    // carry a view under that package's id.
    view = Utils.findRequiredView(source, com.happly.link.R.id.checkbox, "field 'mCheckbox' and method 'onClick'");
    target.mCheckbox = Utils.castView(view, com.happly.link.R.id.checkbox, "field 'mCheckbox'", FontIcon.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View, with no type check.
    target.llContainer = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_detail_container, "field 'llContainer'");
    target.mContentEdit = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.contentEdit, "field 'mContentEdit'", EditText.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_count, "field 'mTextCount'", TextView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_charger, "field 'llCharger' and method 'onClick'");
    target.llCharger = Utils.castView(view, com.belrebex.uban.R.id.ll_charger, "field 'llCharger'", LinearLayout.class);
    llChargerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_members, "field 'llMembers' and method 'onClick'");
    target.llMembers = Utils.castView(view, com.belrebex.uban.R.id.ll_members, "field 'llMembers'", LinearLayout.class);
    llMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_star, "field 'llStar' and method 'onClick'");
    target.llStar = Utils.castView(view, com.belrebex.uban.R.id.ll_star, "field 'llStar'", LinearLayout.class);
    llStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_progress, "field 'llProgress' and method 'onClick'");
    target.llProgress = Utils.castView(view, com.belrebex.uban.R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    llProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_deadline, "field 'llDeadline' and method 'onClick'");
    target.llDeadline = Utils.castView(view, com.belrebex.uban.R.id.ll_deadline, "field 'llDeadline'", LinearLayout.class);
    llDeadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlSubTaskList = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_sub_task_list, "field 'mLlSubTaskList'", LinearLayout.class);
    target.llSubTaskDivider = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_sub_task_divider, "field 'llSubTaskDivider'", LinearLayout.class);
    target.mLlRemindTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_remind_time, "field 'mLlRemindTime'", LinearLayout.class);
    target.mTvRemindTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_remind_time, "field 'mTvRemindTime'", TextView.class);
    // The remind-time row is the only view routed to onSelectRemindTime() instead of onClick().
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.rl_remind_time, "field 'mRlRemindTime' and method 'onSelectRemindTime'");
    target.mRlRemindTime = Utils.castView(view, com.belrebex.uban.R.id.rl_remind_time, "field 'mRlRemindTime'", RelativeLayout.class);
    rlRemindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectRemindTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.icon_none_deadline, "field 'mNoneDeadline' and method 'onClick'");
    // Bound as a plain View, yet it is tappable and forwards to onClick() like the rows above.
    target.mNoneDeadline = Utils.castView(view, com.belrebex.uban.R.id.icon_none_deadline, "field 'mNoneDeadline'", View.class);
    iconNoneDeadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtParentTask = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_parent_task, "field 'txtParentTask'", TextView.class);
    // The last lookup; if any earlier required view is missing, the constructor throws before
    // reaching it and the holder is left half bound.
    target.mArrowDeadline = Utils.findRequiredView(source, com.belrebex.uban.R.id.icon_arrow_deadline, "field 'mArrowDeadline'");
  }

  @Override
  public void unbind() {
    HeaderHolder target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every holder field set in the constructor, so the holder keeps no views after
    // unbinding.
    target.btnSwitch = null;
    target.mTxtCreatorPrompt = null;
    target.mTxtEndTime = null;
    target.mSdvCharge = null;
    target.mSdvMember1 = null;
    target.mSdvMember2 = null;
    target.mSdvMember3 = null;
    target.mTxtProgress = null;
    target.mTxtMembers = null;
    target.mFiStar = null;
    target.mCheckbox = null;
    target.llContainer = null;
    target.mContentEdit = null;
    target.mTextCount = null;
    target.llCharger = null;
    target.llMembers = null;
    target.llStar = null;
    target.llProgress = null;
    target.llDeadline = null;
    target.mLlSubTaskList = null;
    target.llSubTaskDivider = null;
    target.mLlRemindTime = null;
    target.mTvRemindTime = null;
    target.mRlRemindTime = null;
    target.mNoneDeadline = null;
    target.txtParentTask = null;
    target.mArrowDeadline = null;

    // Removes every listener the constructor attached, so the views no longer refer back to the
    // holder.
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    llChargerView.setOnClickListener(null);
    llChargerView = null;
    llMembersView.setOnClickListener(null);
    llMembersView = null;
    llStarView.setOnClickListener(null);
    llStarView = null;
    llDeadlineView.setOnClickListener(null);
    llDeadlineView = null;
    llProgressView.setOnClickListener(null);
    llProgressView = null;
    iconNoneDeadlineView.setOnClickListener(null);
    iconNoneDeadlineView = null;
    rlRemindTimeView.setOnClickListener(null);
    rlRemindTimeView = null;
  }
}
