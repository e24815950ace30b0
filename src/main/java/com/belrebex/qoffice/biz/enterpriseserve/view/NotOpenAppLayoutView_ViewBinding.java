/*
 * Finds the five views that NotOpenAppLayoutView binds and writes them into its package-visible
 * fields; the view's constructor relies on all of them being set before it touches titleTv and
 * viewPager. unbind clears them all again and can run only once.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NotOpenAppLayoutView_ViewBinding implements Unbinder {
  private NotOpenAppLayoutView target;

  public NotOpenAppLayoutView_ViewBinding(NotOpenAppLayoutView target, View source) {
    this.target = target;

    // Every field is required. The ids come from com.belrebex.uban.R, except content_layout, which
    // comes from com.belrebex.base.R as in the view's own @BindView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Bound without a type check, since only visibility and a click listener are set on these two
    // views.
    target.moreLayout = Utils.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.tvMore = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.layout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.content_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotOpenAppLayoutView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field filled by the constructor, so after unbinding the view no longer holds
    // its child views through these fields.
    target.titleTv = null;
    target.moreLayout = null;
    target.tvMore = null;
    target.viewPager = null;
    target.layout = null;
  }
}
