/*
 * Binds CommentActivity's views by id and routes their clicks to the activity, and is meant to be
 * discarded through unbind. The constructor resolves required views into the activity's fields and
 * keeps the clickable views in its own fields. Those views get debouncing listeners that call
 * target.onClick with the clicked view, or handleKeyboard for second_rela. unbind nulls every
 * bound field, detaches each listener and clears target, so a second unbind fails fast.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Holds the target plus one reference per clickable view so unbind can detach exactly the
 * listeners it installed.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View btnCompleteView;

  private View backView;

  private View btnPictureView;

  private View btnDiskView;

  private View secondRelaView;

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'mEdtContent'", EditText.class);
    target.mLlAttachment = Utils.findRequiredViewAsType(source, R.id.ll_attachment, "field 'mLlAttachment'", LinearLayout.class);
    target.mRlCountHint = Utils.findRequiredView(source, R.id.rl_count_hint, "field 'mRlCountHint'");
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.mDividerAttach = Utils.findRequiredView(source, R.id.divider_attach, "field 'mDividerAttach'");
    // title is looked up with an id from com.happly.link.R rather than the app's R, so that
    // resource must exist in the inflated layout.
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    // The description string names both the field and the method, so a missing btn_complete
    // reports both uses in the lookup error.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", TextView.class);
    btnCompleteView = view;
    // All four onClick bindings share one target method, which has to branch on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_picture, "method 'onClick'");
    btnPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disk, "method 'onClick'");
    btnDiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Unlike the others, this binding drops the clicked view and calls handleKeyboard with no
    // arguments.
    view = Utils.findRequiredView(source, R.id.second_rela, "method 'handleKeyboard'");
    secondRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // target doubles as the "still bound" flag; a second call hits this check instead of
    // dereferencing already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtContent = null;
    target.mLlAttachment = null;
    target.mRlCountHint = null;
    target.mTextCount = null;
    target.mDividerAttach = null;
    target.title = null;
    target.btnComplete = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // inner classes that reference the activity.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnPictureView.setOnClickListener(null);
    btnPictureView = null;
    btnDiskView.setOnClickListener(null);
    btnDiskView = null;
    secondRelaView.setOnClickListener(null);
    secondRelaView = null;
  }
}
