/*
 * Connects InviteActivity's annotated fields to views found under a source view by id, and routes
 * clicks on action_all to activeAll. unbind reverses this, clearing the fields and the listener.
 */
package com.belrebex.qoffice.biz.contacts;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.letter.LetterView;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Keeps the action_all view so unbind can remove its click listener.
   */
  private View view2131296281;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mLetterView = Utils.findRequiredViewAsType(source, R.id.letter, "field 'mLetterView'", LetterView.class);
    view = Utils.findRequiredView(source, R.id.action_all, "field 'mActiveAll' and method 'activeAll'");
    target.mActiveAll = view;
    view2131296281 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling activeAll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeAll();
      }
    });
    target.mActiveAllDesc = Utils.findRequiredView(source, R.id.action_all_desc, "field 'mActiveAllDesc'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.no_record_emptyview, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterView = null;
    target.mActiveAll = null;
    target.mActiveAllDesc = null;
    target.mEmptyView = null;

    view2131296281.setOnClickListener(null);
    view2131296281 = null;
  }
}
