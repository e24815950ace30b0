/*
 * Uploads one local file in fixed-size pieces, each sent as a multipart POST whose "off" header
 * gives the piece's byte offset. start runs the upload on the worker's own thread pool after
 * marking the database row START. Progress and the final result reach the DiskFileProgressListener
 * on the upload thread, and the UploadTaskListener on the main thread through mainHandler. When
 * the pieces are done or stop early, finishUpload reports success or failure to the server through
 * removeFile, and only then are the final callbacks sent. Any thrown error, or a failed report,
 * marks the row ERROR through notifyError.
 */
package com.belrebex.qoffice.biz.clouddiskv2.upload;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.biz.clouddiskv2.FileUtils;
import com.belrebex.qoffice.biz.clouddiskv2.ProgressRequestBody;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter.DiskFileProgressListener;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class UploadWorker implements UploadTask {

    /**
     * Each worker owns its pool; both the upload in start and the removeFile subscription in
     * finishUpload run on it.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Used so that UploadTaskListener callbacks run on the main thread, while callback methods are
     * called directly on the upload thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private DiskFileInfoVo fileInfo;
    private Random random = new Random();
    private Call call;
    private DiskFileProgressListener callback;

    private String uploadUrl;

    private long uploadedBytes = 0;
    private int progress = 0;

    /**
     * Starts true and is set false only in finishUpload, when the piece loop stopped early or the
     * last call was cancelled.
     */
    boolean success = true;

    private UploadTaskListener listener;

    public UploadWorker(DiskFileInfoVo fileInfo, DiskFileProgressListener callback) {
        this.fileInfo = fileInfo;
        this.callback = callback;
        this.uploadUrl = fileInfo.uploadUrl;
    }

    public DiskFileProgressListener getCallback() {
        return callback;
    }

    @Override
    public String getUploadUrl() {
        return uploadUrl;
    }

    @Override
    public void start() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The row is marked START before any piece is sent; anything thrown later ends
                    // in notifyError, which marks it ERROR.
                    DbManager.getInstance().getCloudDiskManager().updateFileStatus(fileInfo.orgId, fileInfo.shareType, fileInfo.shareId, fileInfo.fileId, DiskFileState.START.value());
                    uploadFile(fileInfo);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Log.d("aaaaaa", "upload execute" + throwable.getMessage());
                    notifyError(throwable);
                }
            }
        });
    }

    private void notifyError(final Throwable error) {
        DbManager.getInstance().getCloudDiskManager().updateFileStatus(fileInfo.orgId, fileInfo.shareType, fileInfo.shareId, fileInfo.fileId, DiskFileState.ERROR.value());
        if (callback != null) {
            callback.onError(error);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(UploadWorker.this, error);
                }
            }
        });
    }

    @Override
    public void cancel() {
        // Clearing callback first stops further progress and final callbacks from reaching it;
        // cancelling the running call makes its execute throw, which ends in notifyError through
        // start's catch.
        callback = null;
        if (call != null && !call.isCanceled()) call.cancel();
    }

    @Override
    public void setListener(UploadTaskListener listener) {
        this.listener = listener;
    }

    public void uploadFile(final DiskFileInfoVo fileInfo) throws Throwable {
        // Reports 0% before reading the file, so the listener sees the upload start even if the
        // file turns out to be missing.
        if (callback != null) callback.onProgress(0, 0, fileInfo.total);

        //小于等于10m 1m为一片 大于10m 10m为一片
        byte[] fileBytes;
        boolean shouldNext = true;
        // The starting value is only a base: below, a file whose total is over 10 MB gets 10 MB
        // pieces, and any other file gets this value divided by 1024, which is 1 MB.
        int spiltSingeSize = 1024 * 1024 * 1024;
        if (fileInfo.total > 10 * 1024 * 1024) {
            spiltSingeSize = 10 * 1024 * 1024;
        } else {
            spiltSingeSize = spiltSingeSize / 1024;
        }
        File uploadFile = new File(fileInfo.getLocalPath());
        if (!uploadFile.exists()) {
            Log.d("aaaaaa", "file not exist ");
            throw new FileNotFoundException();
        }
        int filePieceCount = 1;
        // The piece count comes from the file's real length while the piece size came from
        // fileInfo.total. Example: a 25 MB file gives 10 MB pieces and ceil(2.5) = 3 pieces at
        // offsets 0, 10 MB and 20 MB; a file shorter than one piece is sent as one piece.
        if (uploadFile.length() >= spiltSingeSize) {
            filePieceCount = (int) Math.ceil(uploadFile.length() * 1.0 / spiltSingeSize);
        }
        for (int i = 0; i < filePieceCount; i++) {
            // This checks the previous piece's call, so a cancel between pieces stops the loop
            // before the next request.
            if (call != null && call.isCanceled()) {
                shouldNext = false;
                break;
            }
            final int offset = i * spiltSingeSize;
            fileBytes = FileUtils.readFileChunk(offset, uploadFile, spiltSingeSize);
            MultipartBody.Builder multipartBodyBuilder =

                    new MultipartBody.Builder().setType(MultipartBody.FORM);

            RequestBody fileBody = RequestBody.create(MediaType.parse(fileInfo.mimeType),
                    fileBytes);


            // Each piece goes in a form field named "file" under the local file name, wrapped so
            // that bytes written are reported as they are sent.
            multipartBodyBuilder.addPart(MultipartBody.Part.createFormData("file",
                    uploadFile.getName(), new ProgressRequestBody(fileBody, new ProgressRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long writtenBytesCount, long totalBytesCount) {
                            // Each reported count is added to a running total and turned into a
                            // percent of fileInfo.total, for example 2,500,000 of 10,000,000 bytes
                            // gives 25; progress is replaced only when the new value is at least
                            // one point higher, so it never moves back.
                            uploadedBytes += writtenBytesCount;
                            int tempProgress = (int) (uploadedBytes * 100.0 / fileInfo.total);
                            if (tempProgress - progress >= 1) {
                                progress = tempProgress;
                            }
                            Log.d("aaaaaa", "upload writtenBytesCount " + uploadedBytes + " uploadVo.total " + fileInfo.total );
                            if (callback != null) callback.onProgress(progress, uploadedBytes, fileInfo.total);
                        }
                    })));


            // The login parameters are appended with "&", so uploadUrl is expected to already
            // carry a query string.
            Request request = new Request.Builder()
                    .url(fileInfo.uploadUrl + "&uid=" + LoginDataManager.getInstance().getUid() + "&ts=" +
                            LoginDataManager.getInstance().getLoginTimestamp() + "&token=" +
                            LoginDataManager.getInstance().getSignedToken())

                    .post(multipartBodyBuilder.build())
                    .header("off", String.valueOf(offset))
                    .build();
            // A new client with 60-second connect, read and write timeouts is built for every
            // piece.
            call = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)

                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build().newCall(request);

            // execute throws on network failure or cancellation, and the exception leaves
            // uploadFile without reaching finishUpload.
            okhttp3.Response response = call.execute();
            response.close();
            // isSuccessful reads only the status code, so checking it after close still works; a
            // non-2xx response stops the loop and marks the upload as failed.
            if (response.isSuccessful()) {
                Log.d("aaaaaa", "upload end ");
            } else {
                shouldNext = false;
                Log.d("aaaaaa", "upload error ");
                break;
            }
        }
        finishUpload(shouldNext);

    }

    private void finishUpload(boolean shouldNext) {
        // Any early stop marks the upload as failed. removeFile reports the result to the
        // server either way.
        if (!shouldNext || (shouldNext && call.isCanceled())) {
            success = false;
        }
        CloudDiskLocalRemoteSource diskRepository = new CloudDiskLocalRemoteSource();
        // The server gets the success flag whether or not the upload finished; the subscription
        // runs on the worker's own executor.
        diskRepository.removeFile(fileInfo.orgId, fileInfo.shareType, fileInfo.shareId, fileInfo.fileId, success)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(executor))
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Log.d("aaaaaa", "upload end onComplete");
                        // If cancel has cleared the callback, neither onComplete nor notifyError
                        // runs here, but listener.onComplete is still posted.
                        if (callback != null) {
                            if (success) {
                                callback.onComplete();

                            } else {
                                // notifyError also sets the database row to ERROR and posts
                                // listener.onError, and then listener.onComplete is posted below
                                // as well.
                                notifyError(new Exception("upload error"));

                            }
                        }

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onComplete(UploadWorker.this);
                                }

                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("aaaaaa", "upload end onError" + e.getMessage());
                        // A failed removeFile report counts as an upload error even when every
                        // piece was sent.
                        notifyError(e);

                    }
                });

    }
}
