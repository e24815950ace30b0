/*
 * Shares a mail through EmailShareClient, then uploads the images the response lists with
 * UploadManager before returning the share URL. Each image with a non-empty URL gets its own
 * ImageUploadThread. A CountDownLatch sized to that number lets the caller block until every
 * thread has reported or the wait times out. The call blocks its thread, and any exception yields
 * null.
 */
package com.belrebex.mail.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.belrebex.component.AppContext;
import com.belrebex.core.util.AppLogger;
import com.belrebex.protocol.Emailshare.EmailShareClient;
import com.belrebex.protocol.Emailshare.EmailShareReq;
import com.belrebex.protocol.Emailshare.EmailShareRsp;
import com.belrebex.protocol.Emailshare.FileInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class MailShareUploader {


    public String shareMail2(EmailShareReq req) {
        try {
            EmailShareRsp rsp = new EmailShareRsp();
            EmailShareClient client = EmailShareClient.get();
            int code = client.shareMail(req, rsp);
            // Only a zero result code is treated as success; any other code falls through to
            // return null.
            if (code == 0) {
                ArrayList<FileInfo> images = rsp.getImages();
                if (images != null && !images.isEmpty()) {
                    List<FileInfo> multiThreadUpload = new ArrayList<>();
                    for (FileInfo image : images) {
                        if (!TextUtils.isEmpty(image.getUrl())) {
                            multiThreadUpload.add(image);
                        }
                    }
                    if (!multiThreadUpload.isEmpty()) {

                        CountDownLatch doneSignal = new CountDownLatch(multiThreadUpload.size());

                        for (FileInfo uploadImage : multiThreadUpload) {
                            new ImageUploadThread(doneSignal, uploadImage.getFilePath(), uploadImage.getFileMd5(), uploadImage.getUrl()).start();
                        }

                        // 最多等待10秒
                        doneSignal.await(10000, TimeUnit.MILLISECONDS);
                    }
                }
                // The URL is returned whether the latch reached zero or the wait ran out, so some
                // uploads may still be running.
                return rsp.getUrl();
            }
        } catch (Exception e) {
            // Restores the interrupt flag when the wait was interrupted, so callers further up can
            // still see it.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            AppLogger.error("accept", "shareMail2 error", e);
        }
        return null;
    }


    /**
     * Uploads one image by reading the whole file named by a content URI into memory, then putting
     * the bytes with the MD5 string as key and the URL as token. It counts the latch down once on
     * each path it takes, so that shareMail2 does not wait out the full timeout.
     */
    class ImageUploadThread extends Thread {
        private String filePath;
        private String fileMd5;
        private String fileUrl;
        private CountDownLatch latch;

        public ImageUploadThread(CountDownLatch latch, String filePath
                , String fileMd5, String fileUrl) {
            this.latch = latch;
            this.filePath = filePath;
            this.fileMd5 = fileMd5;
            this.fileUrl = fileUrl;
        }

        @Override
        public void run() {
            try {
                InputStream s = AppContext.getInstance().getContentResolver().openInputStream(Uri.parse(filePath));
                byte[] data;
                // The stream is closed even if reading fails; the outer catch then counts the
                // latch down.
                try {
                    data = IOUtils.toByteArray(s);
                } finally {
                    if (s != null) {
                        s.close();
                    }
                }
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(
                        data,
                        fileMd5
                        , fileUrl
                        , new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                AppLogger.warnFormat("accept", "qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                info.isOK();
                                // Counted down whatever the upload outcome, so a failed upload
                                // still releases the waiting caller.
                                latch.countDown();
                            }
                        }, null);
            } catch (Exception e) {
                AppLogger.error("accept", "UploadToQiNiuTask error", e);
                latch.countDown();
            }
        }
    }

}
