/*
 * Binds AddCommentActivity's view fields from the given root and routes clicks on the disk,
 * complete, picture and back views to the activity's onClick. Each required view is looked up by
 * id, and the descriptive string is used in the exception if that view is missing. References to
 * the four clickable views are kept so unbind can detach their listeners. unbind may run only once
 * and clears every bound field on the activity.
 */
package com.belrebex.qoffice.biz.comment.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.SmileEditText;
import com.belrebex.uban.R;

public class AddCommentActivity_ViewBinding implements Unbinder {
  private AddCommentActivity target;

  /**
   * Kept only so unbind can remove the listener; the picture and back views have no field on the
   * activity.
   */
  private View btnDiskView;

  private View btnCompleteView;

  private View btnPictureView;

  private View backView;

  public AddCommentActivity_ViewBinding(final AddCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mSetContent = Utils.findRequiredViewAsType(source, R.id.set_content, "field 'mSetContent'", SmileEditText.class);
    target.mLlAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.ll_attachment_container, "field 'mLlAttachmentContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_disk, "field 'mBtnDisk' and method 'onClick'");
    target.mBtnDisk = view;
    btnDiskView = view;
    // DebouncingOnClickListener ignores a click arriving while a previous one is still being
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mDivider'");
    target.mRlCountHint = Utils.findRequiredView(source, R.id.rl_count_hint, "field 'mRlCountHint'");
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClick'");
    // Cast separately because the same view is also kept untyped in btnCompleteView for unbind.
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", TextView.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_picture, "method 'onClick'");
    btnPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCommentActivity target = this.target;
    // A second unbind fails fast because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetContent = null;
    target.mLlAttachmentContainer = null;
    target.mBtnDisk = null;
    target.mDivider = null;
    target.mRlCountHint = null;
    target.mTvCount = null;
    target.mBtnComplete = null;

    btnDiskView.setOnClickListener(null);
    btnDiskView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    btnPictureView.setOnClickListener(null);
    btnPictureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
