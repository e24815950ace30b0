/*
 * Connects a TaskDetailActivity to its inflated layout: the constructor looks up each required
 * view by resource id, stores it in the activity's fields and attaches debouncing click listeners
 * that forward to the activity's onClick. Clickable views are also kept in this binder's own
 * fields so that unbind can detach their listeners after clearing the activity's fields. unbind
 * may run only once; the nulled target marks the binding as cleared.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.task.SectionSeekBar;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already gone.
   */
  private TaskDetailActivity target;

  /**
   * References to the six clickable views, held only so unbind can remove their listeners;
   * backView has no matching activity field.
   */
  private View btnMoreView;
  private View llPromptView;
  private View llCommentView;
  private View llPhoneView;
  private View llMailView;
  private View backView;

  public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
    this.target = target;

    // One temporary reused for each view that needs both a field and a listener.
    View view;
    // findRequiredView throws with the description string in its message when the id is absent
    // from source, so a layout missing any of these ids stops binding at once.
    view =
        Utils.findRequiredView(
            source, com.belrebex.uban.R.id.btn_more, "field 'btnMore' and method 'onClick'");
    // btnMore is stored as a plain View without castView, while the other clickable containers are
    // cast to LinearLayout.
    target.btnMore = view;
    btnMoreView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables after a previous
    // click, so rapid taps reach onClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // Every listener forwards the clicked view to the same target.onClick.
            target.onClick(p0);
          }
        });
    // findRequiredViewAsType combines the lookup and the type cast for views that only need a
    // field.
    target.mListTaskDetail =
        Utils.findRequiredViewAsType(
            source, com.belrebex.uban.R.id.list_task_detail, "field 'mListTaskDetail'", ListView.class);
    view =
        Utils.findRequiredView(
            source, com.belrebex.uban.R.id.btn_prompt, "field 'llPrompt' and method 'onClick'");
    // castView checks the already found view against LinearLayout and throws if it is another
    // type.
    target.llPrompt = Utils.castView(view, com.belrebex.uban.R.id.btn_prompt, "field 'llPrompt'", LinearLayout.class);
    llPromptView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.fiPrompt =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_prompt, "field 'fiPrompt'", FontIcon.class);
    target.mTvPrompt =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    view =
        Utils.findRequiredView(
            source, com.belrebex.uban.R.id.btn_comment, "field 'llComment' and method 'onClick'");
    target.llComment =
        Utils.castView(view, com.belrebex.uban.R.id.btn_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.fiComment =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_comment, "field 'fiComment'", FontIcon.class);
    target.mTvComment =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_comment, "field 'mTvComment'", TextView.class);
    view =
        Utils.findRequiredView(source, com.belrebex.uban.R.id.btn_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone =
        Utils.castView(view, com.belrebex.uban.R.id.btn_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.fiPhone =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_phone, "field 'fiPhone'", FontIcon.class);
    target.mTvPhone =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view =
        Utils.findRequiredView(source, com.belrebex.uban.R.id.btn_mail, "field 'llMail' and method 'onClick'");
    target.llMail =
        Utils.castView(view, com.belrebex.uban.R.id.btn_mail, "field 'llMail'", LinearLayout.class);
    llMailView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.fiMail =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_mail, "field 'fiMail'", FontIcon.class);
    target.mTvMail =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_mail, "field 'mTvMail'", TextView.class);
    target.rlProgressContainer =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_progress_container, "field 'rlProgressContainer'", RelativeLayout.class);
    target.mSeekBar =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ssb_progress, "field 'mSeekBar'", SectionSeekBar.class);
    target.mTxtProgress =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_progress, "field 'mTxtProgress'", TextView.class);
    target.mBtnSetProgress =
        Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.btn_set_progress, "field 'mBtnSetProgress'", Button.class);
    // The back button is bound for its click only; no activity field receives it.
    view =
        Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Clears target first, then every activity field, then each listener, so the activity holds no
   * view references once this returns.
   */
  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second call finds target null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMore = null;
    target.mListTaskDetail = null;
    target.llPrompt = null;
    target.fiPrompt = null;
    target.mTvPrompt = null;
    target.llComment = null;
    target.fiComment = null;
    target.mTvComment = null;
    target.llPhone = null;
    target.fiPhone = null;
    target.mTvPhone = null;
    target.llMail = null;
    target.fiMail = null;
    target.mTvMail = null;
    target.rlProgressContainer = null;
    target.mSeekBar = null;
    target.mTxtProgress = null;
    target.mBtnSetProgress = null;

    // Listeners are removed through the kept references because the activity fields were already
    // nulled above.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    llPromptView.setOnClickListener(null);
    llPromptView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llMailView.setOnClickListener(null);
    llMailView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
