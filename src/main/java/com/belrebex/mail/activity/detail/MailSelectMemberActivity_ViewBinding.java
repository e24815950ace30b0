/*
 * ButterKnife binding that fills MailSelectMemberActivity.title from the view with id title, and
 * clears it on unbind.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.happly.link.R;

public class MailSelectMemberActivity_ViewBinding implements Unbinder {
  private MailSelectMemberActivity target;

  public MailSelectMemberActivity_ViewBinding(MailSelectMemberActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MailSelectMemberActivity target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
