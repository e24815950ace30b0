/*
 * Fills the activity's two bound view fields from the inflated layout by id and clears them again
 * on unbind. findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.belrebex.qoffice.biz.video.ui.view.CameraControlPanel;
import com.belrebex.uban.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.mPreviewContainer = Utils
        .findRequiredViewAsType(source, R.id.previewContainer, "field 'mPreviewContainer'",
            AspectFrameLayout.class);
    target.mControlPanel = Utils
        .findRequiredViewAsType(source, R.id.controlPanel, "field 'mControlPanel'",
            CameraControlPanel.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running again.
    this.target = null;

    target.mPreviewContainer = null;
    target.mControlPanel = null;
  }
}
