/*
 * Binds the two setting views of SettingHolder by id and nulls them again on unbind, which may run
 * only once.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SettingHolder_ViewBinding implements Unbinder {
  private SettingHolder holder;

  /**
   * Both lookups are required and type-checked; a missing id or a view that is not a FontIcon or
   * TextView throws IllegalStateException.
   */
  public SettingHolder_ViewBinding(SettingHolder holder, View source) {
    this.holder = holder;

    holder.mFiSetting = Utils.findRequiredViewAsType(source, R.id.fi_setting, "field 'mFiSetting'", FontIcon.class);
    holder.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mFiSetting = null;
    holder.mTvSetting = null;
  }
}
