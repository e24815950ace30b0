/*
 * Assigns MailSelectActivity's list and title fields from views looked up by id in the given root.
 * unbind clears both fields so the target no longer holds them.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class MailSelectActivity_ViewBinding implements Unbinder {
  private MailSelectActivity target;

  public MailSelectActivity_ViewBinding(MailSelectActivity target, View source) {
    this.target = target;

    target.select_list = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'select_list'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MailSelectActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_list = null;
    target.title = null;
  }
}
