/*
 * Connects the four @BindView fields of PacketDetailActivity to views found by id in source, and
 * clears them again on unbind.
 */
package com.belrebex.qoffice.biz.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class PacketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private PacketDetailActivity target;

  public PacketDetailActivity_ViewBinding(PacketDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or a view of the wrong type fails here, with the
    // quoted field name in the message.
    target.titleTopBar = Utils.findRequiredViewAsType(source, R.id.head_title_bar, "field 'titleTopBar'", TitleTopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIcon.class);
  }

  @Override
  public void unbind() {
    PacketDetailActivity target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTopBar = null;
    target.recyclerView = null;
    target.rightTv = null;
    target.back = null;
  }
}
