/*
 * Binds the two views of one banner page holder, and clears them again on unbind. The constructor
 * looks up the image and close views in the inflated item view, each of which must exist. The
 * first unbind clears both fields; a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.contacts.manager.applyadmin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;

/**
 * Holds the target only until unbind, so a null target means the bindings were already cleared.
 */
public class ApplyAdminActivity$MLoopPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyAdminActivity.MLoopPagerAdapter.ViewHolder target;

  public ApplyAdminActivity$MLoopPagerAdapter$ViewHolder_ViewBinding(ApplyAdminActivity.MLoopPagerAdapter.ViewHolder target,
                                                                     View source) {
    this.target = target;

    // The image id comes from the base module's R class and the close id from the uban module's,
    // so each must exist in the inflated banner layout or the lookup throws.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.close = Utils.findRequiredView(source, com.belrebex.uban.R.id.close, "field 'close'");
  }

  @Override
  public void unbind() {
    ApplyAdminActivity.MLoopPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.close = null;
  }
}
