/*
 * Connects the load-more footer holder's progress bar and text view to their ids in the footer
 * layout, and clears both on unbind. A lookup throws if an id is missing or holds a view of
 * another type, and a second unbind throws because the target is already null.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class TaskDetailAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
  private TaskDetailAdapter.LoadMoreViewHolder target;

  public TaskDetailAdapter$LoadMoreViewHolder_ViewBinding(TaskDetailAdapter.LoadMoreViewHolder target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailAdapter.LoadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mTextView = null;
  }
}
