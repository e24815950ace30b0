/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in
 * the source tree and casts it into the matching activity field. It wires the back, help and add
 * views to gofinish, goHelpWebView and goCreate through debouncing click listeners. unbind
 * reverses this by nulling the activity fields and detaching the listeners, and it works only
 * once.
 */
package com.belrebex.qoffice.biz.vote.votelist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class VoteListActivity_ViewBinding implements Unbinder {
  private VoteListActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners; the add view has no
   * activity field of its own.
   */
  private View backView;
  private View helpView;
  private View actionAddView;

  public VoteListActivity_ViewBinding(final VoteListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given field and method description if the id is absent from
    // the layout, so binding fails fast on a layout lacking these views.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'gofinish'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gofinish();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    target.vote_lsit = Utils.findRequiredViewAsType(source, R.id.vote_lsit, "field 'vote_lsit'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_vote_emptyview, "field 'emptyView'", StandardEmptyView.class);
    view = Utils.findRequiredView(source, R.id.help_iv, "field 'helpIV' and method 'goHelpWebView'");
    target.helpIV = Utils.castView(view, R.id.help_iv, "field 'helpIV'", FontIcon.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHelpWebView();
      }
    });
    target.refreshable_view = Utils.findRequiredViewAsType(source, R.id.refreshable_view, "field 'refreshable_view'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.action_add, "method 'goCreate'");
    actionAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCreate();
      }
    });
  }

  @Override
  public void unbind() {
    VoteListActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.vote_lsit = null;
    target.emptyView = null;
    target.helpIV = null;
    target.refreshable_view = null;

    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    actionAddView.setOnClickListener(null);
    actionAddView = null;
  }
}
