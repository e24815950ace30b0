/*
 * Looks up MirrorActivity's panels, buttons, list and back icon by id in the given view and stores
 * them in its fields. unbind clears the activity reference and then each field. Every lookup is
 * required, so a missing id or a wrong view type fails the constructor.
 */
package com.belrebex.qoffice.biz.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MirrorActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private MirrorActivity target;

  public MirrorActivity_ViewBinding(MirrorActivity target, View source) {
    this.target = target;

    // Each typed lookup both finds the view and checks it against the given class; the quoted name
    // is used only in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.stopMirrorTv = Utils.findRequiredViewAsType(source, R.id.stop_mirror_tv, "field 'stopMirrorTv'", TextView.class);
    target.stopMirrorLayout = Utils.findRequiredViewAsType(source, R.id.stop_mirror_layout, "field 'stopMirrorLayout'", FrameLayout.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
    target.openWifiTv = Utils.findRequiredViewAsType(source, R.id.open_wifi_tv, "field 'openWifiTv'", TextView.class);
    target.noWifiLayout = Utils.findRequiredViewAsType(source, R.id.no_wifi_layout, "field 'noWifiLayout'", LinearLayout.class);
    // searchLayout and emptyView come from com.belrebex.base.R, the rest from com.belrebex.uban.R.
    // Both sets of ids must exist in the inflated layout.
    target.searchLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.helpTv = Utils.findRequiredViewAsType(source, R.id.help_tv, "field 'helpTv'", TextView.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout, "field 'noResultLayout'", RelativeLayout.class);
    target.backFi = Utils.findRequiredViewAsType(source, R.id.back_fi, "field 'backFi'", FontIcon.class);
    // emptyView is bound as a plain View with no type check.
    target.emptyView = Utils.findRequiredView(source, com.belrebex.base.R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    MirrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eleven fields the constructor set, so the activity no longer holds those
    // views.
    target.recyclerView = null;
    target.stopMirrorTv = null;
    target.stopMirrorLayout = null;
    target.resultLayout = null;
    target.openWifiTv = null;
    target.noWifiLayout = null;
    target.searchLayout = null;
    target.helpTv = null;
    target.noResultLayout = null;
    target.backFi = null;
    target.emptyView = null;
  }
}
