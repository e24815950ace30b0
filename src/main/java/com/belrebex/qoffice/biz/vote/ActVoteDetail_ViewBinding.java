/*
 * Binds ActVoteDetail's views the way ButterKnife does: it looks up each required view from the
 * source and assigns the list, title and menu-button fields. It also attaches debouncing click
 * listeners that call showWindow and gofinish. unbind reverses this, and can run only once.
 */
package com.belrebex.qoffice.biz.vote;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ActVoteDetail_ViewBinding implements Unbinder {
  private ActVoteDetail target;

  /**
   * Views are kept here so that unbind can remove their listeners; the back view has no field on
   * the target.
   */
  private View viewBtnRight;

  private View viewBack;

  public ActVoteDetail_ViewBinding(final ActVoteDetail target, View source) {
    this.target = target;

    View view;
    target.vote_lsit = Utils.findRequiredViewAsType(source, R.id.vote_lsit, "field 'vote_lsit'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.btnRight, "field 'btnRight' and method 'showWindow'");
    target.btnRight = view;
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWindow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'gofinish'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gofinish();
      }
    });
  }

  @Override
  public void unbind() {
    ActVoteDetail target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vote_lsit = null;
    target.title = null;
    target.btnRight = null;

    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
