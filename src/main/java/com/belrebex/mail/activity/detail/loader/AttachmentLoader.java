/*
 * Loader that fills in the name, size and content type of a user-attached file and marks it
 * METADATA. It works on a copy of the source attachment. A file uri, or one with no scheme, is
 * read from the file system; any other uri is queried through the content resolver. A name the
 * caller already gave is kept. Missing values fall back to the uri's last path segment, a lookup
 * by file extension, and "application/octet-stream". The result is cached, so a restarted loader
 * delivers it again without reloading.
 */
package com.belrebex.mail.activity.detail.loader;

import android.content.AsyncTaskLoader;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.belrebex.mail.vo.Attachment;

import java.io.File;

/**
 * Finds the name, size and type of a file the user attaches (from its content provider, or from the
 * file itself for a file uri).
 */
public class AttachmentLoader extends AsyncTaskLoader<Attachment> {
    private final Attachment source;
    /**
     * Set at the end of loadInBackground; onStartLoading delivers it instead of loading again.
     */
    private Attachment cached;

    public AttachmentLoader(Context context, Attachment attachment) {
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
        // Works on a copy so the caller's attachment is left unchanged.
        Attachment attachment = source.copy();
        Uri uri = attachment.uri;
        String name = attachment.name;
        // -1 stands for an unknown size and stays if no source reports one.
        long size = -1;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            if (TextUtils.isEmpty(name)) {
                name = file.getName();
            }
            // File.length() returns 0 for a missing file, so a missing file gets size 0, not -1.
            size = file.length();
        } else {
            // Column 0 is the display name and column 1 the size, in the order of this projection.
            Cursor cursor = getContext().getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        if (TextUtils.isEmpty(name)) {
                            name = cursor.getString(0);
                        }
                        // A provider may leave the size empty; that case keeps -1 rather than
                        // reading 0.
                        size = cursor.isNull(1) ? -1 : cursor.getLong(1);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            // For example, a uri ending in /docs/42 gets the name "42".
            name = uri.getLastPathSegment();
        }
        // A content type the caller supplied is kept; only an empty one is worked out here.
        if (TextUtils.isEmpty(attachment.contentType)) {
            String type = getContext().getContentResolver().getType(uri);
            // Falls back to the extension, lower-cased: "Report.PDF" is looked up as "pdf".
            if (type == null && name != null && name.lastIndexOf('.') >= 0) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            }
            attachment.contentType = type == null ? "application/octet-stream" : type;
        }
        attachment.name = name;
        attachment.size = size;
        attachment.state = Attachment.LoadingState.METADATA;
        cached = attachment;
        return attachment;
    }
}
