/*
 * Resolves HotServiceHolder's title, pager and container from the item view and clears them on
 * unbind; a second unbind call throws IllegalStateException. The title id comes from
 * com.belrebex.base.R, while the pager and container ids come from com.belrebex.uban.R, the same
 * split the holder's annotations use.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class HotServiceHolder_ViewBinding implements Unbinder {
  private HotServiceHolder target;

  public HotServiceHolder_ViewBinding(HotServiceHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if any of these ids is missing or has the wrong view type, so
    // the failure happens when the holder is built rather than at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HotServiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewPager = null;
    target.mRlContainer = null;
  }
}
