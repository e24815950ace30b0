/*
 * Declares the view callbacks a comment presenter drives: loading, error and comment-added
 * notices.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import com.belrebex.core.LoadingView;

public class CommentContract {

  interface CommentView extends LoadingView {

    void showError(int resId);

    void onCommentAdded();
  }
}
