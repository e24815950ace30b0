/*
 * Callback receiving a comment with its result code, or a named string.
 */
package com.belrebex.qoffice.biz.comment;

import com.belrebex.protocol.commentstruct.CommentInfo;

public interface CommentListener {

    void onCommentResult(CommentInfo info, int resultCode);

    void onStringResult(String string, String name);

}
