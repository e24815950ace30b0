/*
 * ButterKnife binding for TaskListFragment: the constructor looks up task_list and emptyview in
 * the inflated view and assigns them to the fragment's fields, and unbind sets both back to null.
 */
package com.belrebex.qoffice.biz.task.tasklist.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class TaskListFragment_ViewBinding implements Unbinder {
    private TaskListFragment target;

    public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // field in the message.
        target.taskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'taskList'", RecyclerView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.emptyview, "field 'emptyview'", StandardEmptyView.class);
    }

    @Override
    public void unbind() {
        TaskListFragment target = this.target;
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskList = null;
        target.emptyview = null;
    }
}
