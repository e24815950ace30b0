/*
 * Lazily created singleton that wraps blocking comment service calls in RxJava Observables for
 * adding, listing and deleting comments by business id and comment type. Each Observable does its
 * work only when subscribed, on the subscriber's thread or scheduler. It first checks connectivity
 * through NetworkHelper, then calls CommentSrvClient. A result code of 0 emits one value and
 * completes; any other code is reported as an AceException carrying that code.
 */
package com.belrebex.qoffice.biz.comment;

import com.belrebex.core.NetworkHelper;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.commentsrv.CommentSrvClient;
import com.belrebex.protocol.commentstruct.CommentInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CommentManager extends NetworkHelper {

    private static CommentManager instance;

    private CommentManager() {
    }

    /**
     * Double-checked locking: the outer check avoids the lock once the instance exists, and the
     * inner one stops two threads that both saw null from creating two instances.
     */
    public static CommentManager getInstance() {
        if (instance == null) {
            synchronized (CommentManager.class) {
                if (instance == null) {
                    instance = new CommentManager();
                }
            }
        }
        return instance;
    }

    public Observable<CommentInfo> addComment2(String bizId, int commentType, long ownerId, CommentInfo comment) {
        return Observable.create(e -> {
            // The emitter is handed to the connectivity check; when it returns false, this lambda
            // emits nothing itself.
            if (super.isThereInternetConnection(e)) {
                CommentInfo commentInfo = new CommentInfo();
                // The client fills commentInfo as an out-parameter; that object, not the passed
                // comment, is what gets emitted.
                int resultCode = CommentSrvClient.get().addComment(bizId, commentType, ownerId, comment, commentInfo);
                if (resultCode == 0) {
                    e.onNext(commentInfo);
                    e.onComplete();
                    return;
                }
                e.onError(new AceException(resultCode));
            }
        });
    }

    public Observable<List<CommentInfo>> getCommentList2(String bizId, int commentType, boolean isReverse) {
        return Observable.create(e -> {
            if (super.isThereInternetConnection(e)) {
                ArrayList<CommentInfo> commentList = new ArrayList<>();
                // The client fills commentList, and on success that list is emitted, possibly
                // empty.
                int resultCode = CommentSrvClient.get().getCommentList(bizId, commentType, isReverse, commentList);
                if (resultCode == 0) {
                    e.onNext(commentList);
                    e.onComplete();
                    return;
                }
                e.onError(new AceException(resultCode));
            }
        });
    }

    public Observable<Integer> delComment2(String bizId, int commentType, long commentId) {
        return Observable.create(e -> {
            if (super.isThereInternetConnection(e)) {
                int resultCode = CommentSrvClient.get().delComment(bizId, commentType, commentId);
                if (resultCode == 0) {
                    // On this path the emitted value is always 0, so subscribers learn only that
                    // the deletion succeeded.
                    e.onNext(resultCode);
                    e.onComplete();
                    return;
                }
                e.onError(new AceException(resultCode));
            }
        });
    }
}
