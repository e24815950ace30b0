/*
 * Holds one row's views, bound by Butter Knife, and shows the row's upload state. bindStatus looks
 * up an upload task by the file's upload URL. If a task exists, the holder takes the task's own
 * file object and registers itself on the task's callback, so that later onProgress, onError and
 * onComplete calls can update both that object's status and the visible views. Without a task the
 * list item itself is shown. The callbacks use the context stored by bindStatus for colors, so
 * bindStatus must run before them.
 */
package com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.clouddiskv2.DiskUploadDownloadManager;
import com.belrebex.qoffice.biz.clouddiskv2.DownloadCallback;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddiskv2.upload.UploadWorker;
import com.belrebex.uban.R;

public class FileViewHolder extends RecyclerView.ViewHolder implements DownloadCallback {

    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(com.happly.link.R.id.icon)
    FileIcon icon;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tip_tv)
    TextView titleTipTv;
    @BindView(R.id.bottom_tv1)
    TextView bottomTv1;
    @BindView(R.id.bottom_tv2)
    TextView bottomTv2;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.more_icon)
    FontIcon moreIcon;
    @BindView(R.id.item_cb)
    CheckBox itemCb;
    @BindView(com.belrebex.base.R.id.line)
    View line;
    @BindView(R.id.file_count_tv)
    TextView fileCountTv;

    /**
     * Either the upload callback's file object or the bound list item; the callbacks write status
     * and size into it.
     */
    private DiskFileInfoVo file;
    private Context context;
    /**
     * Set by the last bindStatus; null when that file had no upload task.
     */
    private UploadWorker uploadTask;
    @BindView(R.id.size_tv)
    TextView sizeTv;

    FileViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView, so the ids must exist in the row layout.
        ButterKnife.bind(this, itemView);
    }

    // While an upload task exists for the file, its state is shown and this holder receives its progress.
    public void bindStatus(Context context, DiskFileInfoVo file, DiskUploadDownloadManager downloadManager) {
        // The upload shown before stops reporting here, unless another holder has taken it since.
        if (uploadTask != null && uploadTask.getCallback() != null && uploadTask.getCallback().viewHolder == this) {
            uploadTask.getCallback().setViewHolder(null);
        }
        // The file's upload URL is the key into the manager's tasks.
        uploadTask = downloadManager.getUploadTask(file.uploadUrl);
        if(uploadTask != null) {
            // Because the task's own object is shown, the status written by the callbacks is what
            // the row reads on a later bind.
            this.file = uploadTask.getCallback().fileInfo;
            uploadTask.getCallback().setViewHolder(this);
        } else {
            this.file = file;
        }
        this.context = context;
        // Only WAITING, START, FINISHED, ERROR and STOPPED change the views; any other status
        // leaves them as the previous bind set them.
        if (this.file.status == DiskFileState.WAITING.value()) {
            bottomLayout.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText(R.string.disk_status_waiting);
            statusTv.setTextColor(ContextCompat.getColor(context,R.color.c_gray4));
        } else if(this.file.status == DiskFileState.START.value()) {
            bottomLayout.setVisibility(View.GONE);
            // updateProgress also makes the progress bar visible in this branch.
            updateProgress(this.file.currentSize, this.file.total);
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText(R.string.disk_status_cancel);
            statusTv.setTextColor(ContextCompat.getColor(context,com.belrebex.base.R.color.c_a_red));
        } else if (this.file.status == DiskFileState.FINISHED.value()){
            progressbar.setVisibility(View.GONE);
            statusTv.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (this.file.status == DiskFileState.ERROR.value() || this.file.status == DiskFileState.STOPPED.value()) {
            // A failed or stopped upload keeps its bar at the reached percentage, next to the
            // re-upload label.
            progressbar.setVisibility(View.VISIBLE);
            updateProgress(this.file.currentSize, this.file.total);
            bottomLayout.setVisibility(View.GONE);
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText(R.string.disk_status_reupload);
            statusTv.setTextColor(ContextCompat.getColor(context,com.belrebex.base.R.color.c_a_red));
        }
        Log.d("FileViewHolder", "status " + this.file.getStatus());
    }

    @Override
    public void onError(Throwable t) {
        // Events are ignored when this holder has no task or now shows a file with a different
        // upload URL. After recycling, bindStatus has already detached the earlier upload.
        if(uploadTask == null || !uploadTask.getUploadUrl().equals(file.uploadUrl))
            return;
        this.file.status = DiskFileState.ERROR.value();
        bottomLayout.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        statusTv.setVisibility(View.VISIBLE);
        statusTv.setText(R.string.disk_status_reupload);
        statusTv.setTextColor(ContextCompat.getColor(context,com.belrebex.base.R.color.c_a_red));
    }

    @Override
    public void onProgress(int progress, long currentSize, long totalLength) {
        if(uploadTask == null || !uploadTask.getUploadUrl().equals(file.uploadUrl))
            return;
        // Marks the shared file object as started, so a later bindStatus shows the same state.
        this.file.status = DiskFileState.START.value();
        this.file.currentSize = currentSize;
        bottomLayout.setVisibility(View.GONE);
        statusTv.setVisibility(View.VISIBLE);
        statusTv.setText(R.string.disk_status_cancel);
        statusTv.setTextColor(ContextCompat.getColor(context,com.belrebex.base.R.color.c_a_red));
        updateProgress(currentSize, totalLength);
    }

    private void updateProgress(long currentSize, long totalLength) {
        progressbar.setVisibility(View.VISIBLE);
        // Example: 512 of 2048 bytes gives 25. With totalLength 0 the double division gives no
        // finite value, and the int cast yields Integer.MAX_VALUE, or 0 when currentSize is also
        // 0.
        int pl = (int) (currentSize * 100.0 / totalLength);
        // Repeated callbacks with the same percentage then cause no progress update.
        if(progressbar.getProgress() != pl) {
            progressbar.setProgress(pl);
        }
    }

    @Override
    public void onComplete() {
        if(uploadTask == null || !uploadTask.getUploadUrl().equals(file.uploadUrl))
            return;
        // Status becomes FINISHED, which also lets the adapter open the file on a tap.
        this.file.status = DiskFileState.FINISHED.value();
        progressbar.setVisibility(View.GONE);
        statusTv.setText("");
        statusTv.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
    }
}
