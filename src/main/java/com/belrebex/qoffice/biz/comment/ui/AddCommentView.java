/*
 * Callbacks the presenter drives: loading state, plus notice that the comment was posted.
 */
package com.belrebex.qoffice.biz.comment.ui;

import com.belrebex.core.LoadingView;

public interface AddCommentView extends LoadingView {

    void onCommentSuccess();
}
