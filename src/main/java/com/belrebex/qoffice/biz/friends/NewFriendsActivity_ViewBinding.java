/*
 * Connects the layout's views to NewFriendsActivity: the constructor looks up back, friend_list
 * and empty_view, failing if any is absent, and routes back clicks through a debouncing listener
 * to onClick. unbind clears those fields and the listener.
 */
package com.belrebex.qoffice.biz.friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NewFriendsActivity_ViewBinding implements Unbinder {
  private NewFriendsActivity target;

  private View viewBack;

  public NewFriendsActivity_ViewBinding(final NewFriendsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = view;
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.friendList = Utils.findRequiredViewAsType(source, R.id.friend_list, "field 'friendList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, com.belrebex.base.R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    NewFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.back = null;
    target.friendList = null;
    target.emptyView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
