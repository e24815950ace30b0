/*
 * Schedules upload tasks, cancels them, reports whether it is busy, and reports each task's
 * completion or error through SchedulerListener.
 */
package com.belrebex.qoffice.biz.clouddiskv2.upload;

public interface TaskScheduler {

    void start(final UploadTask uploadTask);
    boolean isBusy();

    void cancel(UploadTask uploadTask);

    interface SchedulerListener{

        void onComplete(UploadTask uploadTask);

        void onError(UploadTask uploadTask, Throwable throwable);

    }
}
