/*
 * Looks up each view of a device row in the inflated layout by id and stores it in the holder's
 * fields, failing at once if a view is missing or has the wrong type. unbind then nulls those
 * fields and may run only once per binding.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MirrorDevicesAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private MirrorDevicesAdapter.DeviceViewHolder target;

  public MirrorDevicesAdapter$DeviceViewHolder_ViewBinding(MirrorDevicesAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.subNameTv = Utils.findRequiredViewAsType(source, R.id.sub_name_tv, "field 'subNameTv'", TextView.class);
    target.checkFi = Utils.findRequiredViewAsType(source, R.id.check_fi, "field 'checkFi'", FontIcon.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The divider is fetched as a plain View, so unlike the fields above it gets no type check.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    MirrorDevicesAdapter.DeviceViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.subNameTv = null;
    target.checkFi = null;
    target.progressBar = null;
    target.dividerView = null;
  }
}
