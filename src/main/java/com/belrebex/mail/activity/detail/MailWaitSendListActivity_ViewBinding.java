/*
 * Looks up the pending-send mail list screen's views under a root view, stores them in the
 * activity's fields, and wires the new-email view to the activity's goSendEmail. unbind reverses
 * this only once: it nulls the fields and detaches the click listener, and a second call throws.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MailWaitSendListActivity_ViewBinding implements Unbinder {
  private MailWaitSendListActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener after it has
   * nulled that field.
   */
  private View viewActionNewEmail;

  public MailWaitSendListActivity_ViewBinding(final MailWaitSendListActivity target,
      View source) {
    this.target = target;

    View view;
    target.msg_list = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msg_list'", ListView.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", LinearLayout.class);
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTextView'", TextView.class);
    // This title id comes from a different generated resource class than the other views here.
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_new_email, "field 'actionNewEmail' and method 'goSendEmail'");
    target.actionNewEmail = view;
    viewActionNewEmail = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // goSendEmail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSendEmail();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.noFileLayout = Utils.findRequiredView(source, R.id.no_file, "field 'noFileLayout'");
  }

  @Override
  public void unbind() {
    MailWaitSendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind call fail at the check above.
    this.target = null;

    target.msg_list = null;
    target.tipLayout = null;
    target.tipTextView = null;
    target.title = null;
    target.actionNewEmail = null;
    target.progressBar = null;
    target.noFileLayout = null;

    viewActionNewEmail.setOnClickListener(null);
    viewActionNewEmail = null;
  }
}
