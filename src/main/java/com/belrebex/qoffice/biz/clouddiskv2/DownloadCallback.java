package com.belrebex.qoffice.biz.clouddiskv2;

/**
 * Progress of one transfer of a cloud disk file. DiskUploadDownloadManager reports downloads
 * through it on the main thread; UploadWorker reports uploads through DiskFileProgressListener.
 */
public interface DownloadCallback {

    /**
     * progress is the percentage done, current and total are byte counts.
     */
    void onProgress(int progress, long current, long total);

    void onError(Throwable error);

    void onComplete();
}
