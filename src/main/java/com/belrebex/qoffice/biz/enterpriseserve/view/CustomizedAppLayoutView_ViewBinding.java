/*
 * Finds the three views that CustomizedAppLayoutView binds, checks each one's type, and stores
 * them in its fields; a missing view or a wrong type fails at construction. The ids come from
 * com.belrebex.uban.R except content_layout, which comes from com.belrebex.base.R.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class CustomizedAppLayoutView_ViewBinding implements Unbinder {
  private CustomizedAppLayoutView target;

  public CustomizedAppLayoutView_ViewBinding(CustomizedAppLayoutView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.layout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.content_layout, "field 'layout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomizedAppLayoutView target = this.target;
    // Unbinding is allowed only once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layout = null;
    target.titleTv = null;
  }
}
