/*
 * Assigns GalleryHolder's pager, hint view, content layout and root layout from the item view, and
 * sets all four back to null on unbind. The view with id rl_root must be a LinearLayout; any other
 * type makes findRequiredViewAsType throw when the holder is created. unbind works only once,
 * because target is already null on a second call, which then throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.uban.R;

public class GalleryHolder_ViewBinding implements Unbinder {
  private GalleryHolder target;

  public GalleryHolder_ViewBinding(GalleryHolder target, View source) {
    this.target = target;

    target.mVpGallery = Utils.findRequiredViewAsType(source, R.id.vp_gallery, "field 'mVpGallery'", ViewPager.class);
    target.mHintView = Utils.findRequiredViewAsType(source, R.id.chv_hint, "field 'mHintView'", CommonHintView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GalleryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind fail at once
    // instead of clearing the fields twice.
    this.target = null;

    // Dropping these references lets the holder object outlive its views without keeping them
    // reachable.
    target.mVpGallery = null;
    target.mHintView = null;
    target.mRlContent = null;
    target.mLlRoot = null;
  }
}
