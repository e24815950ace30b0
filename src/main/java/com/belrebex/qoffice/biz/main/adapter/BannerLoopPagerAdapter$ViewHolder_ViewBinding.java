/*
 * Connects a banner page holder to its inflated layout and releases it again. The constructor
 * looks up the image and close views by id and stores them in the holder, and unbind nulls them.
 * Only one unbind call is allowed per binding.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;

public class BannerLoopPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BannerLoopPagerAdapter.ViewHolder target;

  public BannerLoopPagerAdapter$ViewHolder_ViewBinding(BannerLoopPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    // The close view is looked up through a different resource class than the image, so the page
    // layout must define both ids.
    target.close = Utils.findRequiredView(source, com.belrebex.uban.R.id.close, "field 'close'");
  }

  @Override
  public void unbind() {
    BannerLoopPagerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.close = null;
  }
}
