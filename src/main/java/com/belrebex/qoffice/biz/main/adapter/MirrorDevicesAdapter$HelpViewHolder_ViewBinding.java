/*
 * Stores the help row's single text view in the holder by id, failing if it is missing or not a
 * TextView, and nulls it again on a single permitted unbind.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MirrorDevicesAdapter$HelpViewHolder_ViewBinding implements Unbinder {
  private MirrorDevicesAdapter.HelpViewHolder target;

  public MirrorDevicesAdapter$HelpViewHolder_ViewBinding(MirrorDevicesAdapter.HelpViewHolder target,
      View source) {
    this.target = target;

    target.helpTv = Utils.findRequiredViewAsType(source, R.id.help_tv, "field 'helpTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MirrorDevicesAdapter.HelpViewHolder target = this.target;
    // The first unbind clears target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpTv = null;
  }
}
