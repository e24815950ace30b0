/*
 * Fills the five view fields of the adapter's RecordViewHolder from one record row by resource id
 * and nulls them again on unbind. unbind is allowed only once for each binding object.
 */
package com.belrebex.qoffice.biz.redpacket.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class PacketRecordsAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private PacketRecordsAdapter.RecordViewHolder target;

  public PacketRecordsAdapter$RecordViewHolder_ViewBinding(PacketRecordsAdapter.RecordViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The time view's id comes from the com.belrebex.base module's R class, not the app's R like
    // the other ids, so the row layout must use that id.
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    // The divider is fetched as a plain View, so only its presence is checked and no cast is made.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    PacketRecordsAdapter.RecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.descTv = null;
    target.bottomLine = null;
  }
}
