/*
 * Connects DiskIndexActivity's annotated fields and click handler to its layout, and undoes the
 * connection in unbind. The constructor assigns four view fields and attaches a debouncing
 * listener to three views that all call the same onViewClicked. Those three views are kept so
 * unbind can detach their listeners. unbind must follow construction and can run only once.
 */
package com.belrebex.qoffice.biz.clouddiskv2.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.clouddiskv2.widget.BaseItemMenu;
import com.belrebex.uban.R;

public class DiskIndexActivity_ViewBinding implements Unbinder {
  private DiskIndexActivity target;

  private View myFileItemView;

  private View searchView;

  private View helpView;

  public DiskIndexActivity_ViewBinding(final DiskIndexActivity target, View source) {
    this.target = target;

    // view is reused for each clicked lookup. myFileItem is both a field and a click source, so
    // its view is found once and then cast, while the search and help views are kept only for
    // their listeners.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIcon.class);
    target.orgFileTitle = Utils.findRequiredViewAsType(source, R.id.org_file_title, "field 'orgFileTitle'", TextView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_Layout, "field 'groupLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_file_item, "field 'myFileItem' and method 'onViewClicked'");
    target.myFileItem = Utils.castView(view, R.id.my_file_item, "field 'myFileItem'", BaseItemMenu.class);
    myFileItemView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.action_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_iv, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiskIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.orgFileTitle = null;
    target.groupLayout = null;
    target.myFileItem = null;

    // Listeners are removed before the view references are dropped, so a view that outlives this
    // binding no longer calls into the activity.
    myFileItemView.setOnClickListener(null);
    myFileItemView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
