package com.belrebex.mail.activity.detail.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.belrebex.mail.vo.Attachment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file the user attaches into the app's cache, so that it can still be sent when the
 * source is gone; the result is COMPLETE with the copy's path, or CANCELLED when it cannot be read.
 */
public class AttachmentDownloadLoader extends AsyncTaskLoader<Attachment> {
    private final Attachment source;
    private Attachment cached;

    public AttachmentDownloadLoader(Context context, Attachment attachment) {
        super(context);
        this.source = attachment;
    }

    @Override
    protected void onStartLoading() {
        if (cached != null) {
            deliverResult(cached);
        } else {
            forceLoad();
        }
    }

    @Override
    public Attachment loadInBackground() {
        Attachment attachment = source.copy();
        try {
            File dir = new File(getContext().getCacheDir(), "mail_compose");
            dir.mkdirs();
            File file = File.createTempFile("attachment", null, dir);
            long size = 0;
            try (InputStream in = getContext().getContentResolver().openInputStream(attachment.uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    size += n;
                }
            }
            attachment.filename = file.getAbsolutePath();
            attachment.size = size;
            attachment.state = Attachment.LoadingState.COMPLETE;
        } catch (Exception e) {
            attachment.state = Attachment.LoadingState.CANCELLED;
        }
        cached = attachment;
        return attachment;
    }
}
