/*
 * Assigns SelectOrgForLoginActivity's list, title and save button from views looked up by id. It
 * also wires the save view's click to the activity's save method through a debouncing listener.
 * unbind clears the three fields, removes the click listener and drops the stored view reference.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class SelectOrgForLoginActivity_ViewBinding implements Unbinder {
  private SelectOrgForLoginActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's save field has been
   * cleared.
   */
  private View saveView;

  public SelectOrgForLoginActivity_ViewBinding(final SelectOrgForLoginActivity target,
      View source) {
    this.target = target;

    View view;
    target.select_list = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'select_list'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    // The debouncing listener ignores clicks that arrive right after one is handled, which reduces
    // duplicate save tasks from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    SelectOrgForLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_list = null;
    target.title = null;
    target.save = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
