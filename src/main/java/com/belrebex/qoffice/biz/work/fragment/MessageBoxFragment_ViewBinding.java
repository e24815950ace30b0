/*
 * Connects the list view and the empty view that MessageBoxFragment uses to their layout ids,
 * failing if either is missing. unbind clears both fields and the target, and throws if called
 * twice.
 */
package com.belrebex.qoffice.biz.work.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class MessageBoxFragment_ViewBinding implements Unbinder {
    private MessageBoxFragment target;

    public MessageBoxFragment_ViewBinding(MessageBoxFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
        target.mEmptyView = Utils.findRequiredView(source, com.belrebex.uban.R.id.empty, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        MessageBoxFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mEmptyView = null;
    }
}
