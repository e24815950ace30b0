/*
 * Binds CommonSelectActivity's list, title and bottom tip fields to required views in the inflated
 * layout, and sets them back to null on unbind. No click listeners are attached here because list
 * taps go through the activity's own OnItemClickListener.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class CommonSelectActivity_ViewBinding implements Unbinder {
  private CommonSelectActivity target;

  public CommonSelectActivity_ViewBinding(CommonSelectActivity target, View source) {
    this.target = target;

    target.select_list = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'select_list'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    target.bottomTip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'bottomTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonSelectActivity target = this.target;
    // Throws on a second unbind, so an already cleared target is never touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_list = null;
    target.title = null;
    target.bottomTip = null;
  }
}
