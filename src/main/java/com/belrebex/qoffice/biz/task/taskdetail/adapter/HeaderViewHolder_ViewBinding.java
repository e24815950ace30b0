/*
 * Connects a HeaderViewHolder to the views under a given root. The constructor looks up each
 * required view by id and stores it in the holder's fields. It also attaches debounced click
 * listeners that forward to the holder's onClick or onSelectRemindTime. The clickable views are
 * kept in this object's own fields as well, so unbind() can detach their listeners after the
 * holder's fields are cleared. Build one binding per holder and root, and call unbind() at most
 * once, since a second call throws.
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
 * Binds the views of HeaderViewHolder and wires its click handlers; unbind() undoes all of it.
 */
public class HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() sets it to null, and that is how a repeated unbind() is
   * detected.
   */
  private HeaderViewHolder target;

  /**
   * Each clickable view is kept here as well as in the holder so its listener can be removed in
   * unbind(). The last of these exists only here, because its view has a handler but no holder
   * field.
   */
  private View checkboxView;
  private View btnSwitchView;
  private View llMembersView;
  private View llChargerView;
  private View llStarView;
  private View llProgressView;
  private View llDeadlineView;
  private View iconNoneDeadlineView;
  private View view2131298495View;

  /**
   * Every lookup is required: if any id is absent under source, Butter Knife's Utils throws an
   * IllegalStateException whose message includes the description string. The layout must therefore
   * contain all of these ids. Holder fields are assigned in the order shown, so a failure midway
   * leaves the earlier ones already set.
   */
  public HeaderViewHolder_ViewBinding(final HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // A view with both a field and a handler is looked up once. It is cast into the holder field
    // and also remembered here for unbind().
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.icon_none_deadline, "field 'mNoneDeadline' and method 'onClick'");
    target.mNoneDeadline = Utils.castView(view, com.belrebex.uban.R.id.icon_none_deadline, "field 'mNoneDeadline'", View.class);
    iconNoneDeadlineView = view;
    // The debounced listener drops taps that arrive before the main thread re-enables clicks after
    // the previous tap. A quick double tap therefore does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All of these clickable views share the holder's single onClick, which has to tell them
        // apart by the view passed in.
        target.onClick(v);
      }
    });
    // Stored as a plain View with no cast check, unlike the typed lookups around it.
    target.mArrowDeadline = Utils.findRequiredView(source, com.belrebex.uban.R.id.icon_arrow_deadline, "field 'mArrowDeadline'");
    target.mTxtCreatorPrompt = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_creator_prompt, "field 'mTxtCreatorPrompt'", TextView.class);
    target.txtParentTask = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_parent_task, "field 'txtParentTask'", TextView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.checkbox, "field 'mCheckbox' and method 'onClick'");
    target.mCheckbox = Utils.castView(view, com.belrebex.uban.R.id.checkbox, "field 'mCheckbox'", FontIcon.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
    target.btnSwitch = Utils.castView(view, com.belrebex.uban.R.id.btn_switch, "field 'btnSwitch'", FontIcon.class);
    btnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mContentEdit = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.contentEdit, "field 'mContentEdit'", EditText.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_count, "field 'mTextCount'", TextView.class);
    target.mTxtEndTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_end_time, "field 'mTxtEndTime'", TextView.class);
    target.mSdvCharge = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sdv_charge, "field 'mSdvCharge'", AvatarImageView.class);
    target.llContainer = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_detail_container, "field 'llContainer'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_deadline, "field 'llDeadline' and method 'onClick'");
    target.llDeadline = Utils.castView(view, com.belrebex.uban.R.id.ll_deadline, "field 'llDeadline'", LinearLayout.class);
    llDeadlineView = view;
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
    target.mTxtMembers = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_members, "field 'mTxtMembers'", TextView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_charger, "field 'llCharger' and method 'onClick'");
    target.llCharger = Utils.castView(view, com.belrebex.uban.R.id.ll_charger, "field 'llCharger'", LinearLayout.class);
    llChargerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSdvMember1 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sdv_member_1, "field 'mSdvMember1'", AvatarImageView.class);
    target.mSdvMember2 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sdv_member_2, "field 'mSdvMember2'", AvatarImageView.class);
    target.mSdvMember3 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sdv_member_3, "field 'mSdvMember3'", AvatarImageView.class);
    target.mFiStar = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_star, "field 'mFiStar'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_star, "field 'llStar' and method 'onClick'");
    target.llStar = Utils.castView(view, com.belrebex.uban.R.id.ll_star, "field 'llStar'", LinearLayout.class);
    llStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRemindTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_remind_time, "field 'mTvRemindTime'", TextView.class);
    target.mLlRemindTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_remind_time, "field 'mLlRemindTime'", LinearLayout.class);
    target.mRlRemindTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_remind_time, "field 'mRlRemindTime'", RelativeLayout.class);
    target.mLlSubTaskList = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_sub_task_list, "field 'mLlSubTaskList'", LinearLayout.class);
    target.llSubTaskDivider = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_sub_task_divider, "field 'llSubTaskDivider'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_progress, "field 'llProgress' and method 'onClick'");
    target.llProgress = Utils.castView(view, com.belrebex.uban.R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    llProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtProgress = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_progress, "field 'mTxtProgress'", TextView.class);
    // This view is looked up by a numeric id literal rather than an R.id constant and is stored in
    // no holder field. Only its click listener is set, which forwards to onSelectRemindTime.
    view = Utils.findRequiredView(source, 2131298495, "method 'onSelectRemindTime'");
    view2131298495View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectRemindTime(v);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    // A repeated unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so any later call fails at the check above.
    this.target = null;

    // Releases every view reference the constructor stored in the holder, so the holder no longer
    // keeps the view tree alive. After this, any holder code that reads these fields gets null.
    target.mNoneDeadline = null;
    target.mArrowDeadline = null;
    target.mTxtCreatorPrompt = null;
    target.txtParentTask = null;
    target.mCheckbox = null;
    target.btnSwitch = null;
    target.mContentEdit = null;
    target.mTextCount = null;
    target.mTxtEndTime = null;
    target.mSdvCharge = null;
    target.llContainer = null;
    target.llDeadline = null;
    target.llMembers = null;
    target.mTxtMembers = null;
    target.llCharger = null;
    target.mSdvMember1 = null;
    target.mSdvMember2 = null;
    target.mSdvMember3 = null;
    target.mFiStar = null;
    target.llStar = null;
    target.mTvRemindTime = null;
    target.mLlRemindTime = null;
    target.mRlRemindTime = null;
    target.mLlSubTaskList = null;
    target.llSubTaskDivider = null;
    target.llProgress = null;
    target.mTxtProgress = null;

    // Listeners are removed through this object's own copies because the holder's fields were just
    // nulled. Each anonymous listener captures the holder, so leaving one attached would keep the
    // holder reachable from its view.
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
    llMembersView.setOnClickListener(null);
    llMembersView = null;
    llChargerView.setOnClickListener(null);
    llChargerView = null;
    llStarView.setOnClickListener(null);
    llStarView = null;
    llProgressView.setOnClickListener(null);
    llProgressView = null;
    llDeadlineView.setOnClickListener(null);
    llDeadlineView = null;
    iconNoneDeadlineView.setOnClickListener(null);
    iconNoneDeadlineView = null;
    // The view that has only a handler is detached last, since it has no holder field to clear.
    view2131298495View.setOnClickListener(null);
    view2131298495View = null;
  }
}
