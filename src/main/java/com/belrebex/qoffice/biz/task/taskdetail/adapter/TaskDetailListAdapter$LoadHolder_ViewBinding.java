/*
 * Connects the footer holder's progress bar and text field to views in the footer row, and clears
 * them in unbind. The ids come from the base module's R class, not the app's.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class TaskDetailListAdapter$LoadHolder_ViewBinding implements Unbinder {
  private TaskDetailListAdapter.LoadHolder target;

  public TaskDetailListAdapter$LoadHolder_ViewBinding(TaskDetailListAdapter.LoadHolder target,
      View source) {
    this.target = target;

    // Both lookups fail if the footer layout lacks either id or it holds a different view type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailListAdapter.LoadHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a second unbind throws instead of silently succeeding.
    this.target = null;

    target.mProgressBar = null;
    target.mTextView = null;
  }
}
