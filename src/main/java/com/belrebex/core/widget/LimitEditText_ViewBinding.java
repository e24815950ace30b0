/*
 * Binds LimitEditText's edit field, counter text and container by id and clears them on unbind.
 * Construction throws if any of the three views is missing or has the wrong type, and a second
 * unbind throws IllegalStateException.
 */
package com.belrebex.core.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.happly.link.R;

public class LimitEditText_ViewBinding implements Unbinder {
  private LimitEditText target;

  public LimitEditText_ViewBinding(LimitEditText target, View source) {
    this.target = target;

    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentEt'", SmileEditText.class);
    target.remarkLimitTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.remark_text_limit_tv, "field 'remarkLimitTv'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LimitEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;
    target.remarkLimitTv = null;
    target.editLayout = null;
  }
}
