/*
 * A single cancellable upload with a target URL that reports completion or failure to one
 * UploadTaskListener.
 */
package com.belrebex.qoffice.biz.clouddiskv2.upload;

public interface UploadTask {

    void setListener(UploadTaskListener listener);

    void start();

    void cancel();

    String getUploadUrl();


    interface UploadTaskListener {

        void onError(UploadTask uploadTask, Throwable error);

        void onComplete(UploadTask uploadTask);

    }

}
