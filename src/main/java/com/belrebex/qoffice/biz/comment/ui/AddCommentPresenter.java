/*
 * Sends a comment in two stages: local picture attachments are uploaded first, and the comment is
 * posted through CommentManager only after every upload completes. Upload results are written into
 * the AttachmentInfo entries returned by commentInfo.getFiles(), so the posted comment carries the
 * uploaded URL in place of the local path. The view enters loading at the start, and loading is
 * hidden in the success and error callbacks.
 */
package com.belrebex.qoffice.biz.comment.ui;

import com.facebook.imagepipeline.request.ImageRequest;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.ImageCacheHelper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.commentstruct.AttachmentInfo;
import com.belrebex.protocol.commentstruct.CommentInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.comment.CommentManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class AddCommentPresenter extends RequestPresenter<AddCommentView> {

    public void sendComment(final String bid, final int bType, final long orgId, final CommentInfo commentInfo) {
        getView().showLoading();
        List<AttachmentInfo> aces = commentInfo.getFiles();
        // The post runs as the completion callback, so a failed upload leaves the comment unsent.
        uploadLocalAttachments(aces, new Runnable() {
            @Override
            public void run() {
                Observable<CommentInfo> observable = CommentManager.getInstance().addComment2(bid, bType, orgId, commentInfo);
                subscribe(observable, new ResultCallback<CommentInfo>() {
                    @Override
                    public void onSuccess(CommentInfo info) {
                        getView().hideLoading();
                        getView().onCommentSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        // The mapper turns the error into a message for showError; its numeric
                        // first argument is unused here.
                        ErrorMapper.handleError(e, (integer, s2) -> getView().showError(s2));
                    }
                }, false);
            }
        });

    }

    /**
     * 上传本地文件
     *
     * @param onFinished 传null不回调
     */
    private void uploadLocalAttachments(final List<AttachmentInfo> aces, Runnable onFinished) {
        // With no attachments, or none from source 1, completion runs immediately and the comment
        // is posted without any upload.
        if (CollectionUtils.isEmpty(aces)) {
            if (onFinished != null) {
                onFinished.run();
            }
            return;
        }
        List<AttachmentInfo> localAttachs = new ArrayList<>();
        for (AttachmentInfo ace : aces) {
            // Only source 1 entries carry a local path in smallUrl; disk entries already reference
            // stored files.
            if (ace.getSource() == 1) {
                localAttachs.add(ace);
            }
        }
        if (CollectionUtils.isEmpty(localAttachs)) {
            if (onFinished != null) {
                onFinished.run();
            }
            return;
        }
        List<Observable<String>> observableList = new ArrayList<>();
        for (int i = 0; i < localAttachs.size(); i++) {
            final AttachmentInfo ace = localAttachs.get(i);
            Observable<String> o = ManagerRegistry.getInstance().getFileManager().uploadFileAsync(ace.getSmallUrl(), false)
                    .doOnNext(s -> {
                        String originPath = ace.getSmallUrl();
                        ace.setSmallUrl("");
                        ace.setOriginalUrl(s);
                        ImageCacheHelper.cacheLocalFileIfAbsent(s, originPath, ImageRequest.CacheChoice.DEFAULT);
                    }).compose(RxTransformers.ioTransformer());
            observableList.add(o);
        }

        // The concurrency limit equals the number of uploads, so all of them run at once.
        // onComplete fires only after every upload finishes, while the first error ends the stream
        // and onFinished never runs.
        Disposable disposable = Observable.fromIterable(observableList)
                .flatMap(io.reactivex.internal.functions.Functions.identity(), observableList.size())
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onComplete() {
                        if (onFinished != null) {
                            onFinished.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Upload failures are reported through handleMeetSignError, whose callback
                        // hides loading and shows the message.
                        ErrorMapper.handleMeetSignError(e, (integer, s) -> {
                            getView().hideLoading();
                            getView().showError(s);
                        });
                    }

                    @Override
                    public void onNext(String path) {
                        onItemUploaded(path);
                    }

                    // Empty per-file hook called for each upload result; overall completion is
                    // handled in onComplete.
                    public void onItemUploaded(String path) {
                    }
                });
        // Added to the disposables collection inherited from RequestPresenter.
        this.disposables.add(disposable);
    }
}
