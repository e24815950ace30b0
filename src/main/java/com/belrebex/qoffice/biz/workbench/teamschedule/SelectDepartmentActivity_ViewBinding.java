/*
 * Wires the department picker's views and click handlers. The constructor finds the required back
 * icon, title, list and right-side text view in the source view and stores three of them in the
 * activity. It then attaches debouncing listeners that call onClick and oncomplete. unbind
 * reverses all of this and works once per constructed instance.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SelectDepartmentActivity_ViewBinding implements Unbinder {
  private SelectDepartmentActivity target;

  /**
   * Kept only so unbind can detach the back listener.
   */
  private View backView;

  /**
   * The right-side view has no activity field, so unbind can reach it only through this reference.
   */
  private View rightTvView;

  public SelectDepartmentActivity_ViewBinding(final SelectDepartmentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'oncomplete'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncomplete();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDepartmentActivity target = this.target;
    // Nulling target first makes any second unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.selectList = null;

    backView.setOnClickListener(null);
    backView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
