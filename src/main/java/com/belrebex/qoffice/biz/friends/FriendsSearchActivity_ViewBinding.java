/*
 * Binds FriendsSearchActivity's five view fields to the layout. Clicks on the back button, the
 * search field and the delete icon go through debouncing listeners to the activity's onClick. The
 * three clickable views are also kept here so that unbind, which may run only once, can remove
 * their listeners after clearing the activity's fields.
 */
package com.belrebex.qoffice.biz.friends;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class FriendsSearchActivity_ViewBinding implements Unbinder {
  private FriendsSearchActivity target;

  private View viewBack;

  private View viewEtSearch;

  private View viewImgDelete;

  public FriendsSearchActivity_ViewBinding(final FriendsSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = view;
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.et_search, "field 'searchInput' and method 'onClick'");
    // The view is looked up once and then cast, so it serves both as the searchInput field and as
    // a click source. A non-EditText view under this id fails here, at bind time.
    target.searchInput = Utils.castView(view, com.belrebex.base.R.id.et_search, "field 'searchInput'", EditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = view;
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the empty view have no click binding, so they are only looked up and assigned.
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsSearchActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.searchInput = null;
    target.imgDelete = null;
    target.searchList = null;
    target.emptyView = null;

    // Removing the listeners stops the views from calling back into, or keeping alive, the unbound
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
  }
}
