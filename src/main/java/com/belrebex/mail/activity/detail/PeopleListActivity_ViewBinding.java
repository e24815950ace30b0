/*
 * Looks up the people list screen's three title action views, stores them in the activity, and
 * routes their clicks through debouncing listeners to goYban, goChat and goCall. unbind nulls the
 * fields and detaches each listener through the view copies kept here, and throws if it is called
 * again.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class PeopleListActivity_ViewBinding implements Unbinder {
  private PeopleListActivity target;

  /**
   * Own references to the clicked views, so listeners can be removed after the activity's fields
   * are nulled.
   */
  private View viewTitleMore;

  private View viewTitleChat;

  private View viewTitlePhone;

  public PeopleListActivity_ViewBinding(final PeopleListActivity target, View source) {
    this.target = target;

    View view;
    // The text names both the field and the method because one view serves both; it appears only
    // in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.title_more, "field 'titleMore' and method 'goYban'");
    target.titleMore = view;
    viewTitleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goYban();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_chat, "field 'titleChat' and method 'goChat'");
    target.titleChat = view;
    viewTitleChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_phone, "field 'titlePhone' and method 'goCall'");
    target.titlePhone = view;
    viewTitlePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCall();
      }
    });
  }

  @Override
  public void unbind() {
    PeopleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleMore = null;
    target.titleChat = null;
    target.titlePhone = null;

    viewTitleMore.setOnClickListener(null);
    viewTitleMore = null;
    viewTitleChat.setOnClickListener(null);
    viewTitleChat = null;
    viewTitlePhone.setOnClickListener(null);
    viewTitlePhone = null;
  }
}
