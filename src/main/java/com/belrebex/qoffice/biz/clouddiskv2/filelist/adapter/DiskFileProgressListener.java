package com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter;

import android.os.Handler;
import android.os.Looper;

import com.belrebex.qoffice.biz.clouddiskv2.DownloadCallback;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;

/**
 * Records the transfer state on the file and forwards each callback to the bound view holder on the main thread.
 */
public class DiskFileProgressListener implements DownloadCallback {

    /**
     * Both fields may be null, and each callback skips whatever is missing. The posted runnables
     * read viewHolder when they run, not when they are posted, so a holder detached meanwhile gets
     * nothing.
     */
    FileViewHolder viewHolder;
    public DiskFileInfoVo fileInfo;


    public void setViewHolder(FileViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onError(final Throwable error) {

        // Status is written on the calling thread before the post, so fileInfo is current even
        // when no holder is bound.
        if (fileInfo!=null)
            fileInfo.status = DiskFileState.ERROR.value();
        if (viewHolder != null)
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    if (viewHolder != null)
                        viewHolder.onError(error);
                }
            });
    }

    @Override
    public void onProgress(final int progress, final long currentSize, final long totalSize) {

        if (fileInfo!=null) {
            // Every progress tick resets status to START. Only currentSize is stored on the file;
            // totalSize is only forwarded.
            fileInfo.status = DiskFileState.START.value();
            fileInfo.currentSize = currentSize;
        }
        if (viewHolder != null)
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    if (viewHolder != null)
                        viewHolder.onProgress(progress,currentSize,totalSize);
                }
            });

    }

    @Override
    public void onComplete() {
        if (fileInfo!=null)
            fileInfo.status =DiskFileState.FINISHED.value();
        if (viewHolder != null)
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    if (viewHolder != null)
                        viewHolder.onComplete();
                }
            });

    }
}
