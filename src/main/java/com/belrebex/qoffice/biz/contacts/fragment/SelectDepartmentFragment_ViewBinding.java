/*
 * Binds three views of SelectDepartmentFragment by id and forwards debounced clicks on the check
 * box to checkAll. unbind clears those references and the listener, and it may run only once.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class SelectDepartmentFragment_ViewBinding implements Unbinder {
  private SelectDepartmentFragment target;

  private View checkBoxView;

  public SelectDepartmentFragment_ViewBinding(final SelectDepartmentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.check_box, "field 'allCheckBox' and method 'checkAll'");
    target.allCheckBox = Utils.castView(view, R.id.check_box, "field 'allCheckBox'", CheckBox.class);
    checkBoxView = view;
    // DebouncingOnClickListener drops clicks that come too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkAll();
      }
    });
    target.checkboxLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.checkbox_layout, "field 'checkboxLayout'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectDepartmentFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allCheckBox = null;
    target.checkboxLayout = null;
    target.mListView = null;

    // The listener is removed so the view no longer holds a reference to the fragment.
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
  }
}
