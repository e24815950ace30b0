/*
 * Binds AddContactsFriendActivity's back button, search button and empty view by id, failing if
 * any is missing or of the wrong type. Search clicks are routed to target.onClick. searchView is
 * kept so unbind can detach that listener. unbind nulls the fields and may run once; a second call
 * throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.friends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class AddContactsFriendActivity_ViewBinding implements Unbinder {
  private AddContactsFriendActivity target;

  private View searchView;

  public AddContactsFriendActivity_ViewBinding(final AddContactsFriendActivity target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    view = Utils.findRequiredView(source, R.id.search, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = view;
    searchView = view;
    // The debouncing listener drops a click that arrives right after one it has just handled, so a
    // double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.noRecordEmptyview = Utils.findRequiredViewAsType(source, R.id.no_record_emptyview, "field 'noRecordEmptyview'", StandardEmptyView.class);
  }

  @Override
  public void unbind() {
    AddContactsFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.imgSearch = null;
    target.noRecordEmptyview = null;

    // Removing the listener drops its reference to target, which it captured as a final parameter.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
