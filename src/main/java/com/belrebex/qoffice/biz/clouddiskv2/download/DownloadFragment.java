/*
 * Shows one file's download screen and fetches the file from one of three sources chosen by the
 * fragment's arguments: a cloud-disk file record, a disk item that may carry a direct URL, or a
 * mail attachment named by account, folder, message id and position. Disk downloads first resolve
 * a URL through the data source, then run through the shared upload/download manager, whose
 * callback drives the progress bar and finally hands the local path to the host activity. Mail
 * attachments run as two chained tasks on the host activity, a download and then a copy into the
 * cache, while a Handler draws an estimated progress read from the shared downloadState field. The
 * host activity is cast to DownloadFileActivity, so the fragment works only inside it.
 */
package com.belrebex.qoffice.biz.clouddiskv2.download;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fsck.k9.mail.MessagingException;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.eventbus.EventMailDownLoad;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.mail.Account;
import com.belrebex.mail.model.AttachmentBody;
import com.belrebex.mail.model.AttachmentViewInfo;
import com.belrebex.mail.model.MessageContainerParser;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.share.MailShareNavigator;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.DiskUploadDownloadManager;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.clouddiskv2.DownloadCallback;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.Locale;

/**
 * 用来download file
 */
public class DownloadFragment extends MBaseFragment {

    /**
     * The views below are injected by ButterKnife in onCreateView and cleared by unbind in
     * onDestroyView, so callbacks that arrive later find them null.
     */
    @BindView(R.id.file_name)
    TextView fileName;//文件名
    @BindView(com.belrebex.base.R.id.file_type)
    FileIcon fileType;//文件类型图标
    /**
     * Visible while a download runs; it is swapped with downloadTv, which is shown instead when
     * the user must start or retry the download by tapping.
     */
    @BindView(R.id.download_layout)
    LinearLayout downloadLayout;
    @BindView(R.id.download_tv)
    CustomizedButton downloadTv;
    @BindView(R.id.cancle_tv)
    CustomizedButton cancleTv;
    @BindView(com.belrebex.base.R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.file_size)
    TextView fileSize;//文件大小
    @BindView(R.id.stop_tv)
    CustomizedButton stopTv;

    private Unbinder unbinder;

    /**
     * At most one of fileInfo and diskVo is set, depending on the factory used; when both stay
     * null the fragment takes the mail attachment path.
     */
    private DiskFileInfoVo fileInfo;//文件列表信息
    private DiskVo diskVo;

    private CloudDiskDataSource diskApi;
    /**
     * URL of the current disk download, used as the key for cancelDownload; it stays null on the
     * mail path, so cancelling does nothing there.
     */
    private String taskId;
    /**
     * Replaced on every download attempt, so only the newest attempt's callback is kept here.
     */
    private DownloadListener2 downloadListener;

    /**
     * Stores the record under "data", which onCreate reads back into fileInfo.
     */
    public static DownloadFragment newFromFileInfo(DiskFileInfoVo fileInfoVo) {
        DownloadFragment downloadFragment = new DownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", fileInfoVo);
        downloadFragment.setArguments(bundle);
        return downloadFragment;
    }

    /**
     * Stores the item under "diskVo", which onCreate reads back into diskVo.
     */
    public static DownloadFragment newFromDiskVo(DiskVo diskVo) {
        DownloadFragment downloadFragment = new DownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("diskVo", diskVo);
        downloadFragment.setArguments(bundle);
        return downloadFragment;
    }

    /**
     * Copies the four mail extras into arguments; Position falls back to -1, which
     * loadMailAttachment treats as missing. No "data" or "diskVo" key is set, so startDownload
     * takes the mail path.
     */
    public static DownloadFragment newFromIntent(Intent intent) {
        DownloadFragment downloadFragment = new DownloadFragment();
        Bundle bundle = new Bundle();
        Account account = (Account) intent.getSerializableExtra("Account");
        String messageId = intent.getStringExtra("MessageId");
        int location = intent.getIntExtra("Position", -1);
        String folderName = intent.getStringExtra("FolderName");
        bundle.putSerializable("Account", account);
        bundle.putInt("Position", location);
        bundle.putString("MessageId", messageId);
        bundle.putString("FolderName", folderName);
        downloadFragment.setArguments(bundle);
        return downloadFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {//如果为null的话，不做任何事情
            return;
        }

        // Both keys are checked on their own; each factory sets only one of them.
        if (getArguments().getSerializable("data") != null) {
            fileInfo = (DiskFileInfoVo) getArguments().getSerializable("data");
        }
        if (getArguments().getParcelable("diskVo") != null) {
            diskVo = (DiskVo) getArguments().getParcelable("diskVo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The data source is created here, so startDownload can only run after this line.
        diskApi = new CloudDiskLocalRemoteSource();
        // For mail attachments the name stays empty and the size stays 0 until loadMailAttachment
        // calls showFileName; a size of 0 means the mail download starts at once even off Wi-Fi.
        String name = "";
        long size = 0;

        if (fileInfo != null) {
            name = fileInfo.name;
            size = fileInfo.getTotal();
        } else if (diskVo != null) {
            name = diskVo.getFileName();
            size = diskVo.getFileSize();
        }

        fileName.setText(name);
        FileTypeConfig.setFileIconByPath(fileType, name, "");

        // Off Wi-Fi, files larger than 10*1024*1024 = 10,485,760 bytes wait for a tap on
        // downloadTv. For example, a 12 MB file shows the button, while a 5 MB file, or a file of
        // any size on Wi-Fi, starts straight away.
        if(!DensityUtils.isWifi()){
            if(size>10*1024*1024){
                downloadLayout.setVisibility(View.GONE);
                downloadTv.setVisibility(View.VISIBLE);
            } else {
                startDownload();
            }

        } else {
            startDownload();
        }

        return view;
    }

    /**
     * Switches to the progress view and starts the download for whichever source is set; it is
     * also the retry path used by downloadTv and showDownloadButton.
     */
    private void startDownload() {
        downloadLayout.setVisibility(View.VISIBLE);
        downloadTv.setVisibility(View.GONE);
        // Stop and cancel are hidden on the mail path because onViewClicked ignores them while
        // account is set.
        if (fileInfo == null && diskVo == null) {
            stopTv.setVisibility(View.GONE);
            cancleTv.setVisibility(View.GONE);
            loadMailAttachment();
        } else {
            Observable source = null;
            if (fileInfo != null) {
                // The file's URL is fetched first, and the transfer observable is built only when
                // it arrives, so taskId is set only once the URL is known.
                source = diskApi.getFileUrl(fileInfo.orgId, fileInfo.shareType, 0, fileInfo.shareId, fileInfo.fileId)
                        .flatMap(new io.reactivex.functions.Function<String, ObservableSource<Void>>() {
                            @Override
                            public ObservableSource<Void> apply(String url) throws Exception {
                                return createDownloadObservable(url, fileInfo.name, fileInfo.md5, fileInfo.total);
                            }
                        });
            } else {

                // A blank file id, or the literal text "null", means the item has no disk record,
                // so it is fetched straight from its own download URL.
                if (TextUtils.isEmpty(diskVo.getFileId()) || diskVo.getFileId().equals("null")) {
                    source = createUrlDownloadObservable(diskVo.getDownloadUrl(), diskVo.getFileName(), diskVo.getFileSize());
                } else {
                    // orgId stays 0 when the item carries none.
                    long orgId = 0;
                    if (!TextUtils.isEmpty(diskVo.getOrgId())) {
                        orgId = Long.valueOf(diskVo.getOrgId());
                    }
                    source = diskApi.getFileUrlByPath(diskVo.getUserId(), orgId, Long.valueOf(diskVo.getFileId()),diskVo.getCode())
                            .flatMap(new io.reactivex.functions.Function<String, ObservableSource<Void>>() {
                                @Override
                                public ObservableSource<Void> apply(String url) throws Exception {
                                    return createDownloadObservable(url, diskVo.getFileName(), diskVo.getMd5(), diskVo.getFileSize());
                                }
                            });
                }
            }
            // ioToMainTransformer moves delivery to the main thread, so onError may touch views;
            // the disposable is kept in the base fragment's mCompositeSubscription.
            mCompositeSubscription.add((io.reactivex.disposables.Disposable)source.compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<Void>() {
                @Override
                public void onNext(Void result) {

                }

                @Override
                public void onError(Throwable e) {
                    // Network and I/O errors get no toast, only the retry button; any other error
                    // is first mapped to a message by ErrorMapper and shown as a toast.
                    if (!(e instanceof SocketException) && !(e instanceof IOException)) {
                        ErrorMapper.handleFileError(e, (errorCode, errorMsg) -> DownloadFragment.this.toast(errorMsg));
                    }
                    showDownloadButton();
                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    /**
     * Records the URL as taskId, builds the cache path from the name and md5, and asks the manager
     * for the transfer observable. The cookie comes only from diskVo, so cloud-disk records send
     * an empty one.
     */
    private Observable createDownloadObservable(String url, String fileName, String md5, long size) {
        taskId = url;
        final String localPath = com.belrebex.qoffice.biz.clouddiskv2.FileUtils.buildCachePath(fileName, md5);
        downloadListener = new DownloadListener2(url, fileName, localPath, size);
        String cookie = "";
        if (diskVo != null) {
            cookie = diskVo.getCookie();
        }
        return DiskUploadDownloadManager.getInstance().createDownloadObservable(url, localPath, size, cookie, downloadListener);
    }

    /**
     * Counterpart for direct URLs, which have no md5: the cache path is built from the name and
     * the URL. The listener stores the URL with auth params appended, while the manager is given
     * the plain url.
     */
    private Observable createUrlDownloadObservable(String url, String fileName, long size) {
        this.taskId = url;
        String localPath = com.belrebex.qoffice.biz.clouddiskv2.FileUtils.buildCachePathFromUrl(fileName, url);
        downloadListener = new DownloadListener2(CoreHelper.appendAuthParams(url), fileName, localPath, size);
        String cookie = "";
        if (diskVo != null) {
            cookie = diskVo.getCookie();
        }
        return DiskUploadDownloadManager.getInstance().createDownloadObservable(url, localPath, size, cookie, downloadListener);
    }

    /**
     * Receives the manager's callbacks for one disk download: an error restores the download
     * button, progress updates the bar and size text, and completion gives the local path, name
     * and expected size to the host activity.
     */
    class DownloadListener2 implements DownloadCallback {

        private String sourceUrl;
        private String fileName;
        private String localPath;
        private long fileSize;

        public DownloadListener2(String sourceUrl, String fileName, String localPath, long fileSize) {
            this.sourceUrl = sourceUrl;
            this.fileName = fileName;
            this.localPath = localPath;
            this.fileSize = fileSize;
        }

        @Override
        public void onError(Throwable throwable) {
            showDownloadButton();
        }

        @Override
        public void onProgress(int progress, long current, long total) {
            // Both views are null after unbind, so progress that arrives after onDestroyView is
            // dropped. DownloadFragment.this is needed because this class has its own fileSize
            // field, a long, which hides the TextView.
            if (progressBar != null && DownloadFragment.this.fileSize != null) {
                if (progress != progressBar.getProgress()) {
                    progressBar.setProgress(progress);
                }
                // For example, current 1048576 and total 4194304 are each passed through
                // formatSize and joined with a slash.
                DownloadFragment.this.fileSize.setText(LocalFileUtil.formatSize(current) + "/" + LocalFileUtil.formatSize(total));
            }
        }

        @Override
        public void onComplete() {
            // getActivity is null once the fragment is detached, and then the result is not handed
            // over.
            if (getActivity() != null) {
                ((DownloadFileActivity) getActivity()).setFileData(localPath, fileName, fileSize);
            }
        }
    }

    /**
     * Returns to the idle state: downloadTv becomes a download button whose debounced click calls
     * startDownload again, and the progress layout is hidden.
     */
    private void showDownloadButton() {
        downloadTv.setVisibility(View.VISIBLE);
        downloadTv.setText(R.string.disk_file_download);
        downloadTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                startDownload();
            }
        });
        downloadLayout.setVisibility(View.GONE);
    }

    /**
     * The mail task callbacks and progressHandler check this before they touch the activity or the
     * views.
     */
    private boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing();
    }


    /**
     * State for the mail attachment path; loadMailAttachment fills it from the arguments and the
     * parsed message.
     */
    private MailMessage messageAttachment = null;
    private AttachmentViewInfo mailAttachment = null;
    private Account account;
    private String messageId;
    private int position;
    private String folderName;
    private File downloadedFile;
    /**
     * Built from the account email followed directly by the attachment URI, with no separator. It
     * serves as the pending-flag key, as the key in EventMailDownLoad events, and, with a
     * "download" prefix, as the task id.
     */
    private String downloadKey = "";//下载的key
    /**
     * 0 while downloading, 1 after the attachment is saved, 2 after a failure; progressHandler
     * reads it on each message to choose what to draw.
     */
    private int downloadState = 0;//下载的状态


    /**
     * Reads the mail arguments, resolves the attachment, empties the temp folder and submits the
     * download task; the save task is chained from its completion.
     */
    private void loadMailAttachment() {
        account = (Account) getArguments().getSerializable("Account");
        messageId = getArguments().getString("MessageId");
        position = getArguments().getInt("Position", -1);
         folderName = getArguments().getString("FolderName");

        // -1 is the default used both by newFromIntent and by getInt, so a missing account or
        // position closes the screen.
        if(account == null || position == -1){
            getActivity().finish();
            return;
        }

        try {
            messageAttachment = MailManager.getInstance().loadMessage(account, folderName, messageId);
            // Position indexes the attachments of the first parsed container only.
            mailAttachment = MessageContainerParser.parse(getActivity(), messageAttachment).containers.get(0).attachments.get(position);
            downloadKey = account.getEmail() + mailAttachment.uri.toString();
        } catch (MessagingException e) {
            e.printStackTrace();
            getActivity().finish();
            return;
        }

        final AttachmentBody attachment = (AttachmentBody) mailAttachment.body;
        showFileName(attachment.getFileName());

        // The temp folder is created if missing and its contents are emptied before each
        // attachment download; a failed mkdirs is only logged.
        String tempDirPath = Environment.getExternalStorageDirectory().toString()
                + "/YB_ATT_TEMP";
        File tempDir = new File(tempDirPath);
        if (!tempDir.exists() && !tempDir.mkdirs()) {
            AppLogger.info("clearSDTemp", "Create" + tempDirPath + " fail");
        }

        clearDirectory(tempDir);
        final MailMessage mailMessage = attachment.getMessage();
        ((DownloadFileActivity) getActivity()).submitTask("download" + downloadKey, "download" + downloadKey, 1, new TaskCallback() {


            @Override
            public void onBeforeCall() {
                // The key is removed again on cancel and on failure. On completion it is removed
                // before handleResult checks whether the activity is still alive.
                ManagerRegistry.getInstance().getPendingFlagStore().setFlag(downloadKey);
                // Sending what 0 starts the estimated progress at 0%; arg1 is set, but
                // handleMessage reads only what and downloadState.
                progressBar.setProgress(0);
                Message msg = progressHandler.obtainMessage(0);
                msg.arg1 = 0;
                downloadState = 0;
                progressHandler.sendMessageDelayed(msg, 0);
                super.onBeforeCall();
            }

            @Override
            public Object doBackground() throws Exception {
                // Makes sure the mailDwonlaod cache folder exists, since the save task later
                // copies into that same folder, then downloads the attachment body with this
                // callback as the listener.
                String folderBase = FileUtils.getCacheDirPath(getActivity());
                String fileDir = folderBase + File.separator + "mailDwonlaod";
                File destination = new File(fileDir);
                if (!destination.exists()) {
                    destination.mkdirs();
                }
                MailManager.getInstance().downloadAttachment(account, mailMessage, mailAttachment.body, this);
                return super.doBackground();
            }

            @Override
            public void onProgress(long currentProgress, long totalProgress, Object... others) {
                // Real progress goes only to the base class; the bar shows progressHandler's
                // estimate instead.
                super.onProgress(currentProgress, totalProgress, others);
            }

            @Override
            public void onComplete(Object result) {
                // The download is done; handleResult goes on to the save step.
                handleResult((Void) result);
            }


            @Override
            public void onCancelled() {
                // Clears the pending flag and posts state 2, the same state that is posted when
                // the copy fails.
                ManagerRegistry.getInstance().getPendingFlagStore().removeFlag(downloadKey);
                EventBus.getDefault().post(new EventMailDownLoad(downloadKey, 2));
                super.onCancelled();
            }

            // Clears the pending flag, then submits a second task that copies the attachment from
            // its content URI into the cache folder under a unique name and reports success.
            public void handleResult(Void result) {
                ManagerRegistry.getInstance().getPendingFlagStore().removeFlag(downloadKey);
                // If the screen is gone, state 2 is posted and the copy is never submitted.
                if (isActivityGone()) {
                    EventBus.getDefault().post(new EventMailDownLoad(downloadKey, 2));
                    return;
                }
                ((DownloadFileActivity) getActivity()).submitTask("save", getActivity().getComponentName().getClassName(), 0, new TaskCallback() {


                    @Override
                    public Object doBackground() throws Exception {
                        // downloadedFile is kept across runs, so after one successful copy later
                        // runs reuse it and skip copying; a failed copy resets it to null so the
                        // next attempt starts over.
                        if (downloadedFile == null) {
                            String folderBase = FileUtils.getCacheDirPath(getActivity());
                            String fileDir = folderBase + File.separator + "mailDwonlaod";
                            String fileName;
                            try {
                                // The base name comes from the attachment URI and the extension
                                // from the attachment's display name, joined by a dot; uniqueFile
                                // then adds a -2, -3 suffix if that name is taken.
                                String rawFileName = FileNameUtils.toFileName(mailAttachment.uri.toString());
                                fileName = rawFileName + "." + com.belrebex.qoffice.biz.clouddiskv2.FileUtils.getExtension(mailAttachment.name);
                                downloadedFile = uniqueFile(new File(fileDir), fileName);
                                copyAttachmentTo(downloadedFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                                downloadedFile = null;
                                throw e;
                            }
                        }
                        return super.doBackground();
                    }

                    @Override
                    public void onBeforeCall() {
                        super.onBeforeCall();
                    }

                    // Posts state 1 and sets downloadState to 1 so the handler fills the bar, then
                    // hands the file to the host activity only while MailShareNavigator reports it
                    // on top.
                    public void handleSaveResult(Void result) {
                        if (isActivityGone()) {
                            return;
                        }
                        EventBus.getDefault().post(new EventMailDownLoad(downloadKey, 1));
                        Message msg = progressHandler.obtainMessage(0);
                        msg.arg1 = 1;
                        downloadState = 1;
                        progressHandler.sendMessageDelayed(msg, 0);
                        if (MailShareNavigator.isActivityOnTop(getActivity())) {
                            if (getActivity() != null) {
                                ((DownloadFileActivity) (getActivity())).setFileData(downloadedFile.getAbsolutePath(), mailAttachment.name, mailAttachment.size);
                            }
                        }
                        super.onComplete(result);
                    }

                    @Override
                    public void onComplete(Object result) {
                        handleSaveResult((Void) result);
                    }

                    @Override
                    public void onException(Throwable e) {
                        // On a failed copy, state 2 is drawn after a 1000 ms delay, the pending
                        // flag is cleared and state 2 is posted.
                        progressBar.setProgress(0);
                        Message msg = progressHandler.obtainMessage(0);
                        msg.arg1 = 2;
                        downloadState = 2;
                        progressHandler.sendMessageDelayed(msg, 1000);
                        ManagerRegistry.getInstance().getPendingFlagStore().removeFlag(downloadKey);
                        EventBus.getDefault().post(new EventMailDownLoad(downloadKey, 2));
                        super.onException(e);
                    }
                });
                // Runs as soon as the save task has been submitted, not when it finishes.
                super.onComplete(result);
            }

            @Override
            public void onException(Throwable e) {
                // On a failed download the flag is cleared and state 2 is drawn, but no
                // EventMailDownLoad is posted, unlike a failed copy.
                AppLogger.debug("download", "downloadAttachment onException");
                ManagerRegistry.getInstance().getPendingFlagStore().removeFlag(downloadKey);
                Message msg = progressHandler.obtainMessage(0);
                msg.arg1 = 2;
                downloadState = 2;
                progressHandler.sendMessageDelayed(msg, 1000);
                super.onException(e);
            }
        });
    }

    /**
     * Estimates mail progress: a message with what n draws n% and schedules n+1 after 200 ms while
     * n+1 is at most 80. The bar therefore climbs from 0 to 80 in about 16 seconds (80 steps of
     * 200 ms) and then waits for the real result.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isActivityGone()) {
                return;
            }
            // Only state 0 schedules another message, so success or failure ends the loop.
            if (downloadState == 0) {
                progressBar.setProgress(msg.what);
                Message msg2 = progressHandler.obtainMessage(msg.what);
                msg2.what++;
                if (msg2.what <= 80) {
                    progressHandler.sendMessageDelayed(msg2, 200);
                }
                long totalFileSize = mailAttachment.size;
                // The size shown is the same fraction of the attachment size; for example, 40 on a
                // 1,000,000-byte attachment shows 400,000 bytes, formatted, over the total.
                fileSize.setText(LocalFileUtil.formatSize(totalFileSize * msg.what / 100) + "/" + LocalFileUtil.formatSize(totalFileSize));
            }

            if (downloadState == 1) {
                // Fills the bar to its max and shows the full size over the full size.
                progressBar.setProgress(progressBar.getMax());
                long totalFileSize = mailAttachment.size;
                fileSize.setText(LocalFileUtil.formatSize(totalFileSize) + "/" + LocalFileUtil.formatSize(totalFileSize));
            }


            if (downloadState == 2) {
                // Failure shows zero bytes over the total and empties the bar.
                long totalFileSize = mailAttachment.size;
                fileSize.setText(LocalFileUtil.formatSize(0) + "/" + LocalFileUtil.formatSize(totalFileSize));
                progressBar.setProgress(0);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Deletes everything below dir depth-first but leaves dir itself. It returns at once when dir
     * is missing or is not a directory, because listFiles then gives null; failed deletes are
     * ignored.
     */
    private void clearDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                clearDirectory(file);
                try {
                    file.delete();
                } catch (Exception e) {

                }
            } else {
                if (file.exists()) {
                    clearDirectory(file);
                    try {
                        file.delete();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * Streams the attachment's content URI into file. Nested finally blocks close both streams
     * even when the copy throws, and the IOException reaches the save task's catch.
     */
    private void copyAttachmentTo(File file) throws IOException {
        ContentResolver contentResolver = getActivity().getContentResolver();
        InputStream inputStream = contentResolver.openInputStream(mailAttachment.uri);
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                org.apache.commons.io.IOUtils.copy(inputStream, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    /**
     * Construct a file instance with given `name` under `directory`.
     * If there is a file with the same name existing, this method
     * will return a new `File` instance with a suffix for a
     * unique name, looks like `name-num.ext`.
     *
     * @param directory directory to save the file.
     * @param name      file name with extension.
     * @return a unique file instance or {@code null} if not found.
     */
    public File uniqueFile(final File directory, String name) {
        File file = new File(directory, name);
        if (!file.exists()) {
            return file;
        }

        String format;
        final String nameFormat;
        // The suffix goes before the last dot, so "a.b.txt" becomes the pattern "a.b-%d.txt" and
        // the candidates are a.b-2.txt, a.b-3.txt and so on. Without a dot, "notes" gives notes-2,
        // notes-3.
        final int dotIndex = name.lastIndexOf('.');
        if (dotIndex != -1) {
            nameFormat = name.substring(0, dotIndex) + "-%d" +
                    name.substring(dotIndex);
        } else {
            nameFormat = name + "-%d";
        }

        for (int i = 2; i < Integer.MAX_VALUE; i++) {
            // Locale.US keeps the number in ASCII digits whatever the device locale is.
            format = String.format(Locale.US, nameFormat, i);
            file = new File(directory, format);
            if (!file.exists()) {
                return file;
            }
        }

        return null;
    }

    /**
     * Mail counterpart of the name and icon setup in onCreateView, called once the attachment's
     * real name is known.
     */
    private void showFileName(String filename) {
        fileName.setText(filename);
        FileTypeConfig.setFileIconByPath(fileType, filename, "");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels any disk download keyed by taskId before the views are unbound; mail tasks are
        // not cancelled here.
        if (!TextUtils.isEmpty(taskId)) {
            DiskUploadDownloadManager.getInstance().cancelDownload(taskId);
        }
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Back closes the activity. Stop and cancel cancel a disk download only, because account is
     * set only on the mail path. download_tv starts or restarts the download.
     */
    @OnClick({R.id.back, R.id.cancle_tv, R.id.stop_tv, R.id.download_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.cancle_tv:
            case R.id.stop_tv:
                if (account != null) {
                    //邮件附件下载时不做处理
                } else {
                    if (!TextUtils.isEmpty(taskId)) {
                        DiskUploadDownloadManager.getInstance().cancelDownload(taskId);
                    }
                }
                break;
            case R.id.download_tv:
                startDownload();
                break;
            default:
                break;
        }
    }
}
