/*
 * Connects a CircleDetailActivity to its inflated views. It looks up the comment list, the bottom
 * container, the comment field and the root view, and assigns them to the activity's fields. It
 * also attaches debounced click listeners that route the send button to sendComment and the back
 * button to goBack. unbind clears the four fields and both listeners, and is allowed only once.
 */
package com.belrebex.qoffice.biz.circle.ui.detail;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.uban.R;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  private View commentSendView;

  private View backView;

  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRecyclerView'", AutoLoadRecyclerView.class);
    // The container and the root are stored as plain Views, so no type check is made on them.
    target.mBottomContainer = Utils.findRequiredView(source, R.id.bottomContainer, "field 'mBottomContainer'");
    target.mEdComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEdComment'", EditText.class);
    target.mRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'mRoot'");
    view = Utils.findRequiredView(source, R.id.comment_send, "method 'sendComment'");
    commentSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike sendComment, goBack receives the tapped view as its argument.
        target.goBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A repeated unbind throws rather than acting on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBottomContainer = null;
    target.mEdComment = null;
    target.mRoot = null;

    commentSendView.setOnClickListener(null);
    commentSendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
