/*
 * Adds a comment after first uploading its pending local attachments, then sends it through one of
 * three back ends chosen by a type code. uploadAttachments counts the pending files into a
 * CountDownLatch and starts every upload, while a background task waits on the latch and decides
 * whether to continue. When every upload succeeded the chosen send method runs, and each send path
 * hides the view's loading indicator and reports success or a string-resource error.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.task.data.TaskManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;
import com.belrebex.qoffice.file.FileService;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class CommentPresenter {

    private CommentContract.CommentView view;
    private TaskManager taskManager;
    private com.belrebex.qoffice.file.FileService fileUploader;
    /**
     * 已经上传完成的附件数
     */
    private int uploadedCount = 0;

    /**
     * The task manager and file manager come from the shared ManagerRegistry; only the view is
     * supplied by the caller.
     */
    public CommentPresenter(CommentContract.CommentView view) {
        this.view = view;
        taskManager = ManagerRegistry.getInstance().getTaskManager();
        fileUploader = ManagerRegistry.getInstance().getFileManager();
    }

    /**
     * Type 0 goes to the task manager with commentId, type 1 to the meet-invite comment call and
     * type 2 saves meeting minutes; any other value uploads attachments but sends nothing.
     */
    public void addComment(final CommentVO comment, final long commentId, final int type) {
        view.showLoading();
        // The send step runs inside the upload callback, so it executes on the background executor
        // thread after all uploads report back, not on the calling thread.
        uploadAttachments(comment, () -> {
            if (type == 0) {
                addCommentWithId(comment, commentId);
            } else if (type == 1) {
                addCommentRx(comment);
            } else if (type == 2) {
                addMinutesComment(comment);
            }
        });
    }

    /**
     * 会议纪要评论
     * @param comment
     */
    private void addMinutesComment(CommentVO comment) {
        // Converts the comment with MeetInviteMapper and saves it against the comment's task id;
        // completion is the only success signal.
        ManagerRegistry.getInstance().getMeetInviteService()
                .saveMinutes(comment.getTaskId(), MeetInviteMapper.INSTANCE.minutesCommentVOToMinutesVO(comment))
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onCommentAdded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (errCode, s) -> {
                            view.hideLoading();
                            view.showError(R.string.comment_add_minutes_failed);
                        });
                    }
                });
    }

    /**
     * Success is reported from onNext, when the service emits a Long value; onComplete has no
     * work.
     */
    private void addCommentRx(CommentVO comment) {
        ManagerRegistry.getInstance().getMeetInviteService().addComment(comment)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new io.reactivex.observers.DisposableObserver<Long>() {

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (errCode, s) -> {
                            view.hideLoading();
                            view.showError(R.string.comment_add_failed);
                        });
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Long value) {
                        view.hideLoading();
                        view.onCommentAdded();
                    }
                });
    }

    /**
     * Sends through the task manager with the caller's commentId; every exception code maps to the
     * same comment_add_failed message.
     */
    private void addCommentWithId(final CommentVO comment, final long commentId) {
        taskManager.createComment(comment, commentId, new SafeCallback<Void>(null) {
            @Override
            public void onDataSuccess(Void aVoid) {
                view.hideLoading();
                view.onCommentAdded();
            }

            @Override
            public void onException(int errCode, String error) {
                view.hideLoading();
                view.showError(R.string.comment_add_failed);
            }
        });
    }

    /**
     * Uploads only attachments with source 1 whose original URL is null or empty, and runs
     * onUploaded only if each of them succeeded. For example, with three pending files and one
     * failure, the three callbacks bring the latch to zero but uploadedCount ends at 2, so the
     * error is shown and onUploaded is skipped.
     */
    private void uploadAttachments(final CommentVO comment, Runnable onUploaded) {
        List<AttachmentVO> attachments = new ArrayList<>();
        for (AttachmentVO file : comment.getFiles()) {
            if (file.getSource() == 1) {
                if (file.getOriginalUrl() == null || file.getOriginalUrl().length() == 0) {
                    attachments.add(file);
                }
            }
        }

        final int count = attachments.size();
        uploadedCount = 0;
        // The latch is sized before the waiting task and the uploads start, so no countDown is
        // missed; with no pending files the count is 0 and await returns at once.
        CountDownLatch latch = new CountDownLatch(count);
        BackgroundExecutor.execute(() -> {
            try {
                latch.await();

                // Callbacks count down on both success and failure, so the latch opens once every
                // upload reports back; this comparison is what separates the two outcomes.
                if (uploadedCount != count) {
                    ThreadUtils.runOnUiThread(() -> {
                        view.hideLoading();
                        view.showError(R.string.comment_attachment_add_failed_);
                    });
                    return;
                }

                if (onUploaded != null) {
                    onUploaded.run();
                }
            } catch (InterruptedException exception) {
                // An interrupt ends the wait with only a printed stack trace; neither the error
                // nor onUploaded runs.
                exception.printStackTrace();
            }
        });

        for (final AttachmentVO attachment : attachments) {
            // The attachment objects are the same ones held in comment.getFiles(), so storing the
            // returned URL here updates the comment that is sent afterwards.
            fileUploader.downloadFileAsync(attachment.getLocalPath(), false, new SafeCallback<String>(null) {
                @Override
                public void onDataSuccess(String url) {
                    attachment.setOriginalUrl(url);
                    ++uploadedCount;
                    latch.countDown();
                }

                @Override
                public void onException(int errCode, String error) {
                    latch.countDown();
                }
            });
        }
    }
}
