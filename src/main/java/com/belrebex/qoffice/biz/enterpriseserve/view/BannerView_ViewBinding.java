/*
 * Binds BannerView's titleTv, bannerList and more fields to views found in the inflated layout and
 * clears them on unbind.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class BannerView_ViewBinding implements Unbinder {
  private BannerView target;

  public BannerView_ViewBinding(BannerView target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.bannerList = Utils.findRequiredViewAsType(source, R.id.banner_list, "field 'bannerList'", RecyclerView.class);
    // more is looked up as a plain View, so any view type at R.id.more is accepted, while the
    // other two must match their declared types.
    target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
  }

  @Override
  public void unbind() {
    BannerView target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.bannerList = null;
    target.more = null;
  }
}
