/*
 * Connects WorkCircleActivity's eight view fields to views found by id under a source view, and
 * sends clicks on the publish button and the send button to addCircle and sendComment. The two
 * clickable views are kept so unbind can detach their listeners and then clear every field.
 */
package com.belrebex.qoffice.biz.circle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.tipsview.TipsView;
import com.belrebex.uban.R;

public class WorkCircleActivity_ViewBinding implements Unbinder {
  private WorkCircleActivity target;

  /**
   * These are kept only so unbind can remove the click listeners it set.
   */
  private View addCircleView;
  private View sendCommentView;

  public WorkCircleActivity_ViewBinding(WorkCircleActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomContainer = Utils.findRequiredView(source, R.id.bottomContainer, "field 'mBottomContainer'");
    target.mEdComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEdComment'", EditText.class);
    // One lookup serves both the field and the click handler, so the quoted text names both.
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.add_circle, "field 'mFiAddCircle' and method 'addCircle'");
    target.mFiAddCircle = Utils.castView(view, R.id.add_circle, "field 'mFiAddCircle'", FontIcon.class);
    addCircleView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks, so one tap opens the
    // publish screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCircle();
      }
    });
    target.mRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'mRoot'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_circle, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tiv_mask, "field 'mTipsView'", TipsView.class);
    // This view is not stored in any activity field; it is only wired to sendComment.
    view = Utils.findRequiredView(source, R.id.comment_send, "method 'sendComment'");
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
  }

  @Override
  public void unbind() {
    WorkCircleActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBottomContainer = null;
    target.mEdComment = null;
    target.mFiAddCircle = null;
    target.mRoot = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mTipsView = null;

    // Listeners are detached before the views are released, so later clicks cannot reach a stale
    // activity.
    addCircleView.setOnClickListener(null);
    addCircleView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
  }
}
