/*
 * Connects the row holder's two TextView fields to the views with those ids in the inflated row,
 * and fails if either view is missing or of the wrong type. unbind clears those fields and drops
 * the stored target.
 */
package com.belrebex.qoffice.biz.ibeacon.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class IBeaconAdapter$IBeaconHolder_ViewBinding implements Unbinder {
  private IBeaconAdapter.IBeaconHolder target;

  public IBeaconAdapter$IBeaconHolder_ViewBinding(IBeaconAdapter.IBeaconHolder target, View source) {
    this.target = target;

    target.mTxtMac = Utils.findRequiredViewAsType(source, R.id.txt_mac, "field 'mTxtMac'", TextView.class);
    target.mTxtConnect = Utils.findRequiredViewAsType(source, R.id.txt_connect, "field 'mTxtConnect'", TextView.class);
  }

  @Override
  public void unbind() {
    IBeaconAdapter.IBeaconHolder target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMac = null;
    target.mTxtConnect = null;
  }
}
