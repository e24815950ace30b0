/*
 * Binds ReportDetailActivity's title, list, comment icon and count, and routes clicks on the
 * comment icon, the right-hand title button and the publish button to the activity's handlers. The
 * title id comes from the base module's R, the rest from the app's R. The clickable views are kept
 * so that unbind can remove their listeners.
 */
package com.belrebex.qoffice.biz.reportform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  /**
   * These views are held only so that unbind can detach the click listeners set below.
   */
  private View fiCommentView;

  private View originalFormView;

  private View addCommentView;

  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rv_list, "field 'mListView'", RecyclerView.class);
    // One required lookup serves both the field and the click handler, so its error text names
    // both.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.fi_comment, "field 'mFiComment' and method 'setPosition'");
    target.mFiComment = Utils.castView(view, com.belrebex.uban.R.id.fi_comment, "field 'mFiComment'", FontIcon.class);
    fiCommentView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap does not
    // trigger a second scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPosition();
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_count, "field 'mTvCount'", TextView.class);
    // This button has no field; the view is looked up only to attach the originalForm click.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.right_tv, "method 'originalForm'");
    originalFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.originalForm(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_comment_publish, "method 'addComment'");
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mListView = null;
    target.mFiComment = null;
    target.mTvCount = null;

    // Detaching the listeners stops clicks from reaching the activity after it has been unbound.
    fiCommentView.setOnClickListener(null);
    fiCommentView = null;
    originalFormView.setOnClickListener(null);
    originalFormView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
