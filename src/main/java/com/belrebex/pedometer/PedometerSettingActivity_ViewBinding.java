/*
 * Assigns the activity's switch field from the inflated view tree and sets it back to null on
 * unbind.
 */
package com.belrebex.pedometer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;

public class PedometerSettingActivity_ViewBinding implements Unbinder {
  private PedometerSettingActivity target;

  public PedometerSettingActivity_ViewBinding(PedometerSettingActivity target, View source) {
    this.target = target;

    target.mAddRank = Utils.findRequiredViewAsType(source, R.id.is_add_rank, "field 'mAddRank'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    PedometerSettingActivity target = this.target;
    // Unbinding is one-shot. Because target is cleared just after this check, a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddRank = null;
  }
}
