/*
 * Shows a cloud-disk or mail file either as a download screen or as a reader screen, placing one
 * fragment at a time in the fl_container layout. Each static starter sets a "launch" mode (11 disk
 * or URL, 12 cloud file info, 13 mail attachment, 21 local path) together with that mode's extras.
 * onCreate copies the extras into fields, loadContent picks a screen from the mode and from which
 * local copies exist, and showFragment swaps it in. setFileData replaces the path, name and size
 * and reruns the same choice, and onActivityResult passes result data back and forwards every
 * result to the reader.
 */
package com.belrebex.qoffice.biz.clouddiskv2.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.belrebex.component.util.FileNameUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.mail.Account;
import com.belrebex.qoffice.biz.clouddiskv2.FileUtils;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.uban.R;

import java.io.File;

public class DownloadFileActivity extends AppBaseActivity {

    /**
     * Index values that showFragment maps to downloadFragment and readerFragment.
     */
    private final int TAB_DOWNLOAD = 0;
    private final int TAB_READER = 1;

    /**
     * Launch mode read from the "launch" extra; onCreate falls back to 11 when the extra is
     * absent.
     */
    private int mode;

    private DiskVo diskVo;
    private DiskFileInfoVo fileInfo;
    private String filePath;
    private String fileName;
    private long fileSize;

    private Fragment downloadFragment;
    private Fragment readerFragment;

    /**
     * The field starts false, but onCreate reads the extra with a default of true, so only an
     * explicit false from startEditable turns editing off.
     */
    private boolean canEdit = false;

    /**
     * Mode 21 goes straight to the reader on a file that is already local.
     */
    public static void startWithPath(Context context, String path, String fileName, long fileSize) {
        Intent intent = new Intent(context, DownloadFileActivity.class);
        intent.putExtra("launch", 21);
        intent.putExtra("filePath", path);
        intent.putExtra("fileName", fileName);
        intent.putExtra("fileSize", fileSize);
        context.startActivity(intent);
    }

    /**
     * Mode 12 launched for a result, so a renamed-file result from code 998 can reach the caller.
     */
    public static void startForResult(Activity activity, DiskFileInfoVo diskFileInfoVo, int requestCode) {
        Intent intent = new Intent(activity, DownloadFileActivity.class);
        intent.putExtra("data", diskFileInfoVo);
        intent.putExtra("launch", 12);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same mode 12 as startForResult, but it carries canEdit and is not started for a result.
     */
    public static void startEditable(Activity activity, DiskFileInfoVo diskFileInfoVo, boolean canEdit) {
        Intent intent = new Intent(activity, DownloadFileActivity.class);
        intent.putExtra("data", diskFileInfoVo);
        intent.putExtra("canEdit", canEdit);
        intent.putExtra("launch", 12);
        activity.startActivity(intent);
    }

    /**
     * Mode 13 with the mail identifiers in the intent; the whole intent is later handed to
     * DownloadFragment.newFromIntent.
     */
    public static void startFromMail(Activity activity, Account account, int position, String id, String folder) {
        Intent intent = new Intent(activity, DownloadFileActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("Position", position);
        intent.putExtra("MessageId", id);
        intent.putExtra("FolderName", folder);
        intent.putExtra("launch", 13);
        activity.startActivityForResult(intent, 1000);
    }

    public static void startWithDisk(Context context, DiskVo diskVo) {
        Intent intent = new Intent(context, DownloadFileActivity.class);
        intent.putExtra("diskVo", diskVo);
        intent.putExtra("launch", 11);
        context.startActivity(intent);
    }

    /**
     * Wraps the URL, name and size in a new DiskVo and reuses the mode 11 path.
     */
    public static void startWithUrl(Context context, String url, String name, long size) {
        DiskVo diskVo = new DiskVo();
        diskVo.setDownloadUrl(url);
        diskVo.setFileName(name);
        diskVo.setFileSize(size);
        startWithDisk(context, diskVo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_file);
        mode = getIntent().getIntExtra("launch", 11);
        diskVo = getIntent().getParcelableExtra("diskVo");
        // The cast runs only when the extra is present, so fileInfo stays null for launches other
        // than mode 12.
        if (getIntent().getSerializableExtra("data") != null)
            fileInfo = (DiskFileInfoVo) getIntent().getSerializableExtra("data");
        canEdit = getIntent().getBooleanExtra("canEdit", true);
        filePath = getIntent().getStringExtra("filePath");
        fileName = getIntent().getStringExtra("fileName");
        // A missing size reads as 0.
        fileSize = getIntent().getLongExtra("fileSize", 0);
        loadContent();
    }

    private void loadContent() {
        switch (mode) {
            case 11:
                if (diskVo == null) {
                    finish();
                    return;
                }
            /*
             * 0.diskVo中已包含filePath，首选该路径文件
             * 1.diskVo中若没有则去本地获取，若没有再重新下载
             * 2.Url不为空，先去获取本地存储，再重新获取
             * 3.先下载文件，下载成功则使用该文件
             */
                String diskPath = diskVo.getFilePath();
                // diskFile stays null when the DiskVo carries no path, which skips straight to the
                // cache checks.
                File diskFile = null;
                if (!TextUtils.isEmpty(diskPath)) {
                    diskFile = new File(diskPath);
                }
                if (diskFile != null && diskFile.exists()) {
                    //有文件存在,加载本地
                    readerFragment = ReaderFragment.newInstanceFromDiskVo(diskPath, diskVo);
                    showFragment(TAB_READER);
                    return;
                } else {
                    // A literal "null" string counts as no file id, which sends the DiskVo down
                    // the URL branch.
                    if (TextUtils.isEmpty(diskVo.getFileId()) || diskVo.getFileId().equals("null")) {
                        if (TextUtils.isEmpty(diskVo.getDownloadUrl())) {
                            finish();
                            return;
                        }
                        // 文件不存在，有downloadUrl,先查看本地有无
                        File uriFile;
                        // filePath is the intent extra or a path set earlier by setFileData; it is
                        // tried before the URL-derived cache path.
                        if (!TextUtils.isEmpty(filePath)) {
                            uriFile = new File(filePath);
                            if (uriFile != null && uriFile.exists()) {
                                //有文件存在,加载本地
                                readerFragment = ReaderFragment.newInstanceFromUrl(diskVo.getDownloadUrl(), filePath, diskVo.getFileName(), diskVo.getFileSize());
                                showFragment(TAB_READER);
                                return;

                            }
                        }
                        // filePath is overwritten here, so a later reader or setFileData call sees
                        // the cache path built from name and URL.
                        filePath = FileUtils.buildCachePathFromUrl(diskVo.getFileName(), diskVo.getDownloadUrl());
                        uriFile = new File(filePath);
                        if (uriFile != null && uriFile.exists()) {
                            //有文件存在,加载本地
                            readerFragment = ReaderFragment.newInstanceFromUrl(diskVo.getDownloadUrl(), filePath, diskVo.getFileName(), diskVo.getFileSize());
                            showFragment(TAB_READER);
                            return;
                        }

                        //没有下载
                        downloadFragment = DownloadFragment.newFromDiskVo(diskVo);
                        showFragment(TAB_DOWNLOAD);
                        break;
                    } else {
                        // With no code, the md5 is filled in from the file id so that the cache
                        // path can be built; otherwise the DiskVo's own md5 is used.
                        if (TextUtils.isEmpty(diskVo.getCode())) {
                            diskVo.setMd5(FileNameUtils.md5(diskVo.getFileId()));
                        }
                        // The file-id branch always recomputes filePath, so a path passed to
                        // setFileData is not used here.
                        filePath = FileUtils.buildCachePath(diskVo.getFileName(), diskVo.getMd5());
                        File f = new File(filePath);
                        if (f != null && f.exists()) {
                            //有文件存在,加载本地
                            readerFragment = ReaderFragment.newInstanceFromDiskVo(filePath, diskVo);
                            showFragment(TAB_READER);
                            return;
                        }
                        // 先查看本地有无缓存文件,再下载
                        downloadFragment = DownloadFragment.newFromDiskVo(diskVo);
                        showFragment(TAB_DOWNLOAD);
                        break;
                    }
                }
            // Mode 11 never falls into this case: every branch above either returns or breaks.
            case 12:
                // With no file info, no fragment is committed and the container stays empty.
                if (fileInfo != null) {
                    filePath = fileInfo.getFileSavePath();
                    // A non-empty save path opens the reader without checking that the file
                    // exists.
                    if (!TextUtils.isEmpty(filePath)) {
                        readerFragment = ReaderFragment.newInstanceFromFileInfo(filePath, fileInfo);
                        showFragment(TAB_READER);
                        return;
                    } else {
                        downloadFragment = DownloadFragment.newFromFileInfo(fileInfo);
                        showFragment(TAB_DOWNLOAD);
                    }
                }
                break;
            // With no path yet this shows the download screen; once filePath is set, control falls
            // through to case 21.
            case 13:
                // Once the download screen hands its copy on (setFileData), the reader opens it.
                if (filePath == null) {
                    downloadFragment = DownloadFragment.newFromIntent(getIntent());
                    showFragment(TAB_DOWNLOAD);
                    break;
                }
            case 21:
                // An empty URL is passed because the reader gets a file that is already local.
                readerFragment = ReaderFragment.newInstanceFromUrl("", filePath, fileName, fileSize);
                showFragment(TAB_READER);
                break;
        }
    }

    /**
     * Each call replaces whatever fragment is in the container; an index other than the two tabs
     * commits an empty transaction.
     */
    private void showFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        switch (index) {
            case TAB_DOWNLOAD:
                fragment = downloadFragment;
                ft.replace(R.id.fl_container, fragment);
                break;
            case TAB_READER:
                fragment = readerFragment;
                ft.replace(R.id.fl_container, fragment);
                break;
        }
        ft.commit();
    }

    /**
     * Reruns loadContent under the original launch mode. Only mode 11's URL branch, mode 13 and
     * mode 21 read the new path; mode 11's file-id branch and mode 12 recompute filePath.
     */
    public void setFileData(String filePath, String fileName, long fileSize) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        // In mode 13 the path is now non-null, so the rerun falls through to the reader.
        loadContent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both orientation branches below are empty, so only the superclass handling has any
        // effect.
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A renamed file: the reader title takes the new name and the same DiskFileInfoVo
                // becomes this activity's result; the data intent is read without a null check.
                case 998:
                    DiskFileInfoVo fileInfoVo = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
                    if (readerFragment != null) {
                        ((ReaderFragment) readerFragment).setTitle(fileInfoVo.name);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("diskFileInfoVo", fileInfoVo);
                    setResult(RESULT_OK, intent);
                    break;
                // Code 113 only marks the activity's result as OK, with no data.
                case 113:
                    setResult(RESULT_OK);
                    break;

            }
        }

        // Runs for every request and result code, including ones not handled above, as long as a
        // reader fragment exists.
        if (readerFragment != null)
            invokeOnActivityResult(readerFragment, requestCode, resultCode, data);

    }

    public boolean isCanEdit() {
        return canEdit;
    }
}
