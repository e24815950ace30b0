/*
 * Binds TitleBannerView's pager and content layout by id, failing at bind time if either is absent
 * or of the wrong type. unbind nulls both fields, and a second unbind throws IllegalStateException
 * because target is already cleared.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class TitleBannerView_ViewBinding implements Unbinder {
  private TitleBannerView target;

  public TitleBannerView_ViewBinding(TitleBannerView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TitleBannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layout = null;
  }
}
