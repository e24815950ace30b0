/*
 * Binds the fragment's list, empty-state view and empty-state text by resource id when
 * constructed, and clears those fields on unbind. Clearing them is what makes the fragment's null
 * checks stop late updates.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class SearchDepartmentFragment_ViewBinding implements Unbinder {
  private SearchDepartmentFragment target;

  public SearchDepartmentFragment_ViewBinding(SearchDepartmentFragment target, View source) {
    this.target = target;

    // findRequiredView calls fail if an id is missing from the inflated layout, using the quoted
    // field name in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'mListView'", ListView.class);
    target.noResultView = Utils.findRequiredView(source, R.id.no_result_view, "field 'noResultView'");
    target.noResultTV = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'noResultTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchDepartmentFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.noResultView = null;
    target.noResultTV = null;
  }
}
