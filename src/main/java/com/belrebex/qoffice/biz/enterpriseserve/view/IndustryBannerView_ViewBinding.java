/*
 * Finds IndustryBannerView's title, grid and "more" views by their ids from com.belrebex.uban.R
 * and stores them in the view's fields, failing if any view is missing. unbind clears all three
 * fields.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class IndustryBannerView_ViewBinding implements Unbinder {
  private IndustryBannerView target;

  public IndustryBannerView_ViewBinding(IndustryBannerView target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.bannerList = Utils.findRequiredViewAsType(source, R.id.banner_list, "field 'bannerList'", RecyclerView.class);
    // The "more" link is bound as a plain View with no type check, because only its visibility and
    // clicks are used.
    target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
  }

  @Override
  public void unbind() {
    IndustryBannerView target = this.target;
    // Only one unbind is allowed; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.bannerList = null;
    target.more = null;
  }
}
