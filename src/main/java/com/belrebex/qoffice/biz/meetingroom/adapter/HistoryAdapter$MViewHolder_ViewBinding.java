/*
 * Wires the five row views of a HistoryAdapter.MViewHolder to the item layout and clears them
 * again. The constructor looks each view up by id in source and stores it in the holder's fields.
 * A view that is missing or of another type makes the lookup fail. unbind nulls the same fields
 * and drops its target on the first call, so a second call throws.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.fonticon.FontIcon;

public class HistoryAdapter$MViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.MViewHolder target;

  public HistoryAdapter$MViewHolder_ViewBinding(HistoryAdapter.MViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // is not a TextView.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.purposeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.purpose_tv, "field 'purposeTv'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_view, "field 'statusView'", CustomizedButton.class);
    target.textIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_icon, "field 'textIcon'", FontIcon.class);
    target.textTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_tv, "field 'textTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.purposeTv = null;
    target.statusView = null;
    target.textIcon = null;
    target.textTv = null;
  }
}
