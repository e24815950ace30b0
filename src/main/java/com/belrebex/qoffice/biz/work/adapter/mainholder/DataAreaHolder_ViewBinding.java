/*
 * Looks up DataAreaHolder's root layout and pager by id from the item view and sets both to null
 * on unbind, which throws IllegalStateException if the bindings were already cleared. The ids come
 * from com.belrebex.uban.R, matching the holder's own imports.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class DataAreaHolder_ViewBinding implements Unbinder {
  private DataAreaHolder target;

  public DataAreaHolder_ViewBinding(DataAreaHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout without
    // rl_root or vp_content fails when the holder is created.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRoot'", RelativeLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DataAreaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mVpContent = null;
  }
}
