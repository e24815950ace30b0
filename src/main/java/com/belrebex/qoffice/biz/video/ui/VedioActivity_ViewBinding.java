/*
 * Connects VedioActivity's layout views and click handlers for ButterKnife. The constructor looks
 * up each required view, stores it in the activity's field and attaches debounced click listeners
 * that call onSwitch, onBack, onCancel and onConfirm. unbind undoes all of this and can run only
 * once. The ids come from three different R classes, matching the ones used in the activity's
 * annotations.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.audio.VedioRecorderButton;
import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.belrebex.uban.R;

public class VedioActivity_ViewBinding implements Unbinder {
  private VedioActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewSwitchingBtn;

  private View viewBack;

  private View viewCancel;

  private View viewConfirm;

  /**
   * Each findRequired call throws if its id is missing from source; the quoted text names the
   * field or method in that error.
   */
  public VedioActivity_ViewBinding(final VedioActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'mVideoView'", VideoView.class);
    target.mPreviewContainer = Utils.findRequiredViewAsType(source, R.id.previewContainer, "field 'mPreviewContainer'", AspectFrameLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.switching_btn, "field 'mSwitchView' and method 'onSwitch'");
    target.mSwitchView = view;
    viewSwitchingBtn = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not switch the
    // camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitch();
      }
    });
    target.mRecorderBtn = Utils.findRequiredViewAsType(source, R.id.vedio_record, "field 'mRecorderBtn'", VedioRecorderButton.class);
    target.mTextView = Utils.findRequiredViewAsType(source, com.happly.link.R.id.text, "field 'mTextView'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.title_layout, "field 'mTopView'");
    target.mBottomView = Utils.findRequiredView(source, com.happly.link.R.id.bottom, "field 'mBottomView'");
    // The back view is not stored in the activity; it is only wired to onBack.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.cancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    VedioActivity target = this.target;
    // Unbinding a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mPreviewContainer = null;
    target.mSwitchView = null;
    target.mRecorderBtn = null;
    target.mTextView = null;
    target.mTopView = null;
    target.mBottomView = null;

    // The listeners are cleared so the views no longer hold references to the activity.
    viewSwitchingBtn.setOnClickListener(null);
    viewSwitchingBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
