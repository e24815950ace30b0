/*
 * Connects DiskSearchActivity to its layout. The constructor looks up each required view in source
 * and stores it in the activity's fields. It also routes clicks on the clear icon, the back view
 * and the search view to onViewClicked through debouncing listeners. unbind reverses all of this
 * and may be called only once.
 */
package com.belrebex.qoffice.biz.clouddiskv2.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;

/**
 * Keeps the target and the three clickable views so unbind can detach their listeners.
 */
public class DiskSearchActivity_ViewBinding implements Unbinder {
  private DiskSearchActivity target;

  private View viewImgDelete;

  private View viewBack;

  private View viewSearch;

  public DiskSearchActivity_ViewBinding(final DiskSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method in the error raised when the id is missing
    // from the layout.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", FontIcon.class);
    viewImgDelete = view;
    // DebouncingOnClickListener ignores clicks that come right after another click, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noResultView = Utils.findRequiredView(source, R.id.no_result_view, "field 'noResultView'");
    target.noResultTV = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'noResultTV'", TextView.class);
    // Back and search have no field in the activity, only a click listener.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiskSearchActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.imgDelete = null;
    target.recyclerView = null;
    target.noResultView = null;
    target.noResultTV = null;

    // Removes the listeners so the views no longer call the activity.
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
