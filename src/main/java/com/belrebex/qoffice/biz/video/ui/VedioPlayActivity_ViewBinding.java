/*
 * Binds VedioPlayActivity's surface, picture, progress bar, container and play overlay for
 * ButterKnife, and sends clicks on the overlay to play(). unbind clears the fields and the
 * listener and throws if it is called a second time.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class VedioPlayActivity_ViewBinding implements Unbinder {
  private VedioPlayActivity target;

  /**
   * The play overlay is kept here so unbind can detach its click listener.
   */
  private View viewPlayState;

  public VedioPlayActivity_ViewBinding(final VedioPlayActivity target, View source) {
    this.target = target;

    View view;
    target.mPictureView = Utils.findRequiredViewAsType(source, R.id.vedio_image, "field 'mPictureView'", SimpleDraweeView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.videoSurface = Utils.findRequiredViewAsType(source, R.id.video_surface, "field 'videoSurface'", SurfaceView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.video_surface_container, "field 'mContainer'", ViewGroup.class);
    // The same view serves as the mPlayState field and as the target for play clicks.
    view = Utils.findRequiredView(source, R.id.play_state, "field 'mPlayState' and method 'play'");
    target.mPlayState = view;
    viewPlayState = view;
    // Repeat clicks in quick succession are debounced, so play() runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
  }

  @Override
  public void unbind() {
    VedioPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureView = null;
    target.mProgressBar = null;
    target.videoSurface = null;
    target.mContainer = null;
    target.mPlayState = null;

    // The listener is removed so the overlay no longer holds a reference to the activity.
    viewPlayState.setOnClickListener(null);
    viewPlayState = null;
  }
}
