/*
 * Extends the help-icon binding to also fill mTabLayout and mViewPager; unbind nulls both, then
 * lets the base clear the help icon.
 */
package com.belrebex.qoffice.biz.redpacket;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.designtablayout.TabLayout;

public class SendGroupPacketActivity_ViewBinding extends SendBasePacketActivity_ViewBinding {
  private SendGroupPacketActivity target;

  public SendGroupPacketActivity_ViewBinding(SendGroupPacketActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if source has no view with this id or the view is not of the given class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SendGroupPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this target first makes a second unbind throw here before the base unbind is
    // reached.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
