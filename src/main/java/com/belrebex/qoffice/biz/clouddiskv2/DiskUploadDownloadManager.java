/*
 * Runs cloud-disk file transfers through one shared instance. Downloads are cold Observables:
 * subscribing runs a DownloadTask, which resumes into a ".yb" part file and registers its OkHttp
 * call in runningCalls so cancelDownload can stop it. It posts progress and the outcome to a
 * DownloadCallback on the main thread, and renames the part file to the final path when done.
 * Uploads are UploadWorker objects keyed by upload url in uploadTasks and started on the
 * TaskScheduler; uploadNewFile first obtains the file's record from CloudDiskLocalRemoteSource and
 * then enqueues it. The scheduler's busy state decides whether restoreUploads resets stored state
 * and whether updateUploadTask cancels a worker.
 */
package com.belrebex.qoffice.biz.clouddiskv2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter.DiskFileProgressListener;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.upload.DefaultTaskScheduler;
import com.belrebex.qoffice.biz.clouddiskv2.upload.TaskScheduler;
import com.belrebex.qoffice.biz.clouddiskv2.upload.UploadWorker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DiskUploadDownloadManager {
    /**
     * Maps a download url to its in-flight OkHttp call, and every access synchronizes on the map
     * itself. Presence of a key is what isRunning checks, so removing a key also stops progress
     * callbacks for that url.
     */
    private HashMap<String, okhttp3.Call> runningCalls = new HashMap<>();
    /**
     * Upload workers keyed by uploadUrl. Only enqueueUploads adds entries and nothing in this
     * class removes them, so a url enqueued once is skipped by every later enqueueUploads call.
     */
    private HashMap<String, UploadWorker> uploadTasks = new HashMap<>();
    private TaskScheduler taskQueue;

    private static final AtomicReference<DiskUploadDownloadManager> instance = new AtomicReference<>();

    /**
     * Lock-free lazy singleton: when two threads race, only one compareAndSet succeeds. The loser
     * drops its own instance, whose constructor has already built a scheduler, and loops to return
     * the winner's.
     */
    public static DiskUploadDownloadManager getInstance() {
        while (true) {
            com.belrebex.qoffice.biz.clouddiskv2.DiskUploadDownloadManager manager = instance.get();
            if (manager != null) return manager;
            manager = new com.belrebex.qoffice.biz.clouddiskv2.DiskUploadDownloadManager();
            if (instance.compareAndSet(null, manager)) return manager;
        }
    }

    /**
     * Resets the stored uploading state only when there is no scheduler or it is not busy.
     * Completion and errors are ignored.
     */
    public void restoreUploads(){
        if (taskQueue==null||!taskQueue.isBusy()){
            DbManager.getInstance().getCloudDiskManager().stopUnfinishedFiles()
                    .compose(RxTransformers.completableIoToMain())
                    .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    private DiskUploadDownloadManager() {
        taskQueue = new DefaultTaskScheduler();

    }

    /**
     * Nothing runs until subscription, and each subscribe runs the same DownloadTask, so a
     * totalBytes learned from one response stays set for a later resubscribe. A totalSize of 0 or
     * less means unknown and leaves out the Range header. headers is a string that buildHeaders
     * turns into cookies.
     */
    public Observable<Void> createDownloadObservable(String url, String localPath, long totalSize, String headers, DownloadCallback callback) {
        DownloadTask task = new DownloadTask( url, localPath,  callback);
        task.setTotalBytes(totalSize);
        task.setHeaders(headers);
        return Observable.create(task);
    }

    /**
     * Cancelling the call makes the blocking request or read in DownloadTask throw, so the
     * download ends through the emitter's onError and the part file is kept for resuming. For an
     * unknown url nothing is cancelled and the remove is a no-op.
     */
    public void cancelDownload(String url) {
        synchronized (runningCalls) {
            okhttp3.Call call = runningCalls.get(url);
            if (call != null) {
                call.cancel();
            }
            runningCalls.remove(url);
        }
    }

    private boolean isRunning(String url) {
        synchronized (runningCalls) {
            return runningCalls.get(url) != null;
        }
    }

    /**
     * The existing worker is cancelled only when the scheduler is busy. The database update
     * runs either way, and its errors are ignored.
     */
    public void updateUploadTask(DiskFileInfoVo fileInfoVo) {
        if (taskQueue.isBusy()) {
            if (uploadTasks.get(fileInfoVo.uploadUrl) != null) {
                taskQueue.cancel(uploadTasks.get(fileInfoVo.uploadUrl));
            }
        }
        // The record is passed to deleteFile. The uploadTasks entry stays, so enqueueUploads will
        // still skip this uploadUrl.
        DbManager.getInstance().getCloudDiskManager().deleteFile(fileInfoVo).compose(RxTransformers.completableIoToMain())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void enqueueUploads(List<DiskFileInfoVo> diskFileInfoVos) {
        for (DiskFileInfoVo tag : diskFileInfoVos) {
            // Entries with an empty uploadUrl are skipped, as is any url already tracked. Because
            // the worker is stored before the next item is checked, a duplicate url later in the
            // same list is skipped too.
            if (!TextUtils.isEmpty(tag.uploadUrl) && uploadTasks.get(tag.uploadUrl) == null) {
                DiskFileProgressListener progressListener = new DiskFileProgressListener();
                progressListener.fileInfo = tag;
                // The worker is put into uploadTasks before it is started, so getUploadTask
                // returns it from the moment it is queued.
                UploadWorker task = new UploadWorker(tag, progressListener);
                uploadTasks.put(tag.uploadUrl, task);
                taskQueue.start(task);
            }
        }
    }

    /**
     * Builds a record from the arguments, with no uploadUrl set, and asks
     * CloudDiskLocalRemoteSource to upload it. Each record that observable emits is enqueued as a
     * one-item list, and enqueueUploads then skips any record that still has no uploadUrl.
     * Completion and errors are ignored, and the returned disposable is not kept.
     */
    public void uploadNewFile(long oid, int shareType, long shareId, long dirId, String fileName, String localPath) {
        DiskFileInfoVo diskFileInfoVo = new DiskFileInfoVo();
        diskFileInfoVo.orgId = oid;
        diskFileInfoVo.shareType = shareType;
        diskFileInfoVo.shareId = shareId;
        diskFileInfoVo.localPath = localPath;
        diskFileInfoVo.name = fileName;
        diskFileInfoVo.parentDirId = dirId;

        new CloudDiskLocalRemoteSource().uploadFile(diskFileInfoVo)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {

                    @Override
                    public void onNext(Object o) {
                        onUploadSuccess((DiskFileInfoVo) o);
                    }

                    public void onUploadSuccess(DiskFileInfoVo fileInfoVo){
                        List<DiskFileInfoVo> uploadList=new ArrayList<>();
                        uploadList.add(fileInfoVo);
                        enqueueUploads(uploadList);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    //返回uploadworker的实例
    public UploadWorker getUploadTask(String url) {
        // Null when the url was never enqueued through enqueueUploads.
        if (uploadTasks.get(url) != null)
            return uploadTasks.get(url);
        return null;
    }

    /**
     * Performs one resumable HTTP download per subscription. Bytes go to localPath plus ".yb", and
     * the part file's length is the resume offset, so an interrupted run continues where it
     * stopped. Callback methods are always posted to the main looper, while the emitter is
     * signalled on the subscribing thread.
     */
    private class DownloadTask implements ObservableOnSubscribe<Void> {

        private DownloadCallback listener;
        private String url;
        private String localPath;
        /**
         * Bytes already in the part file plus bytes written in this run. The progress runnables
         * read this field when they run, not when they are posted.
         */
        private long downloadedBytes;
        private long totalBytes;
        private String headers;

        public DownloadTask(String url, String localPath, DownloadCallback callback) {
            downloadedBytes = 0;
            totalBytes = 0;
            this.listener = callback;
            this.url = url;
            this.localPath = localPath;
        }

        public void setTotalBytes(long totalBytes) {
            this.totalBytes = totalBytes;
        }

        public void setHeaders(String headers) {
            this.headers = headers;
        }

        @Override
        public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
            // A file already at localPath counts as finished: the emitter and the listener both
            // complete, and no request is made.
            if (new File(localPath).exists()) {
                emitter.onComplete();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete();
                    }
                });
                return;
            }
            File file = new File(localPath + ".yb");
            if (file.exists()) {
                // Example: a part file of 400 bytes with totalBytes 1000 sends "RANGE:
                // bytes=400-1000" below.
                downloadedBytes = file.length();
            } else {
                downloadedBytes = 0;
            }

            Request.Builder builder = new Request.Builder();
            // Without a known total no range is sent, so the server is asked for the whole body.
            if (totalBytes > 0) builder.addHeader("RANGE", "bytes=" + downloadedBytes + "-" + totalBytes);
            Request request = builder.url(url)
                    .addHeader("User-Agent", "android caiyun")
                    .build();
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {
                        @Override
                        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                            return buildHeaders(httpUrl);
                        }

                        @Override
                        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {

                        }
                    }).build();
            okhttp3.Call call = client.newCall(request);
            // The call is registered before execute so that cancelDownload can reach it while the
            // request blocks.
            synchronized (runningCalls) {
                runningCalls.put(url, call);
            }

            //断点续传的实现
            final Response response = call.execute();
            // On a non-success status, the listener gets the status message as an Exception on the
            // main thread and the emitter gets it as a Throwable. The part file is left untouched.
            if (!response.isSuccessful()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(new Exception(response.message()));
                    }
                });

                emitter.onError(new Throwable(response.message()));
                response.close();
                return;
            }

            // A 200 reply carries the whole file rather than the requested range, so the offset is
            // reset and writing restarts at the start of the part file. A 206 keeps the resume
            // offset.
            if (response.code() != HttpURLConnection.HTTP_PARTIAL && response.code() == HttpURLConnection.HTTP_OK) {
                downloadedBytes = 0;
            }

            InputStream is = null;
            byte[] buff = new byte[2048];
            int len = 0;
            // "rwd" requires every write of file content to reach the storage device
            // synchronously.
            RandomAccessFile savedFile = new RandomAccessFile(file, "rwd");
            if (totalBytes <= 0) {
                // An unknown total falls back to the body length that OkHttp reports for the
                // response.
                totalBytes = response.body().contentLength();
            }
            try {
                savedFile.seek(downloadedBytes);
                is = response.body().byteStream();
                int lastProgress = 0;
                while ((len = is.read(buff)) != -1) {
                    savedFile.write(buff, 0, len);
                    downloadedBytes += len;
                    if (isRunning(url)) {
                        // Progress is a whole percent of totalBytes. It is posted only while the
                        // url is still registered and after a rise of at least one point. Example:
                        // with totalBytes 200000, after the first 2048-byte read 2048*100.0/200000
                        // = 1.024 gives 1, which is posted. On a resumed run lastProgress starts
                        // at 0, so the first read posts at once.
                        final int currentProgress = (int) (downloadedBytes * 100.0 / totalBytes);
                        if (currentProgress - lastProgress >= 1) {
                            lastProgress = currentProgress;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(currentProgress,
                                            downloadedBytes, totalBytes);
                                }
                            });
                        }
                    }

                }
                // Removed only after the stream ends normally; if a read throws, the entry stays
                // registered.
                synchronized (runningCalls) {
                    runningCalls.remove(url);
                }
            } finally {
                // The nested finally closes the stream even when closing the file throws.
                try {
                    savedFile.close();
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
            }

            // Moves the finished part file to the final path, which the existence check at the top
            // treats as complete on the next subscribe.
            file.renameTo(new File(localPath));

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete();
                }
            });
            // If anything above throws, for example after cancelDownload, the exception leaves
            // subscribe and Observable.create delivers it to onError. The listener is not told in
            // that case.
            emitter.onComplete();
        }

        /**
         * Turns the headers string, parsed by DensityUtils.jsonToMap, into cookies scoped to the
         * request host, one per key. The values are sent as cookies, not as request headers. An
         * empty string or a parse exception yields an empty list.
         */
        private ArrayList<Cookie> buildHeaders(HttpUrl httpUrl) {
            ArrayList<Cookie> headerList = new ArrayList<>();
            if (!TextUtils.isEmpty(headers)) {
                Map<String, String> headersMap = null;
                try {
                    headersMap = TextUtils.isEmpty(headers) ? null : DensityUtils.jsonToMap(headers);
                } catch (Exception e) {
                }
                if (headersMap != null) {
                    for (Map.Entry<String, String> entry : headersMap.entrySet()) {
                        Cookie header = new Cookie.Builder()
                                .domain(httpUrl.host())
                                .name(entry.getKey())
                                .value(entry.getValue())
                                .build();
                        headerList.add(header);
                    }
                }
            }
            return headerList;
        }
    }
}
