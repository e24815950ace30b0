/*
 * Looks up ShowImageActivity's six bound views in the given source view at construction and nulls
 * them again in unbind. The action bar id comes from a different R class than the other five.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  /**
   * Each lookup fails if its view is missing from the source, so the layout must contain all six
   * ids.
   */
  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    this.target = target;

    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionTv'", TextView.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.option, "field 'option'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, com.happly.link.R.id.action_bar, "field 'actionBar'", LinearLayout.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size, "field 'sizeTv'", TextView.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.show_image_pageview, "field 'mViewPage'", ViewPager.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.show_image_root, "field 'root'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionTv = null;
    target.option = null;
    target.actionBar = null;
    target.sizeTv = null;
    target.mViewPage = null;
    target.root = null;
  }
}
