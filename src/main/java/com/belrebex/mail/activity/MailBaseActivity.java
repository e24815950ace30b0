/*
 * Base activity that ties each instance to the default EventBus for its lifetime, points
 * BinaryTempFileBody temp files at the app cache directory, and shows messages through one shared
 * Toast. Attachment download and save run as background tasks through submitTask, and their
 * results reach the caller through the small callback interfaces declared here. Downloads start
 * only for attachments that AttachmentUtils reports as remote; other attachments succeed at once.
 * Saving copies an attachment into a fixed folder under external storage and hands the written
 * File to the callback.
 */
package com.belrebex.mail.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.fsck.k9.mail.internet.BinaryTempFileBody;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.mail.Account;
import com.belrebex.mail.attachment.AttachmentUtils;
import com.belrebex.mail.model.AttachmentViewInfo;
import com.belrebex.mail.model.AttachmentBody;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.manager.MailManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

public class MailBaseActivity extends SwipeBackActivity {

    /**
     * Static, so it outlives any one activity; showToast2 creates it once and afterwards only
     * changes its text and duration.
     */
    private static Toast lastToast = null;

    /**
     * Gives the register call in onCreate a public onEvent method to find; subclasses can declare
     * more specific event handlers.
     */
    @SuppressWarnings("unused")
    public void onEvent(Object event) {
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the bus delivers events
        // only between these two callbacks.
        EventBus.getDefault().register(this);
        // Runs on every create, so temp file bodies made afterwards are written under this app's
        // cache directory.
        BinaryTempFileBody.setTempDirectory(getCacheDir());
    }

    @Override protected void onDestroy() {
        // Without this the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    @Override
    public void toast(String msg) {
        showToast2(this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void toast(int msg) {
        // The int is a string resource id, resolved through getString before it reaches the shared
        // toast.
        showToast2(this, getString(msg), Toast.LENGTH_SHORT);
    }

    /**
     * One static Toast is reused, so a new message replaces the one showing instead of queuing
     * behind it. It keeps the application context of the first caller.
     */
    public static void showToast2(Context context, String msg, int duration) {
        if (lastToast == null) {
            lastToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            lastToast.setText(msg);
            lastToast.setDuration(duration);
        }
        lastToast.show();
    }

    public interface AttachmentCallback {
        void onSuccess(Void aVoid);

        void onError(Throwable e);
    }

    public interface FileSaveCallback {
        void onSuccess(File aVoid);

        void onError(Throwable e);
    }

    /**
     * Reports success with null in both branches, so callers read the result from the attachment,
     * not from the callback argument.
     */
    protected void downloadAttachment(final Account account, final AttachmentViewInfo attachment,
            final AttachmentCallback callback) {
        if (AttachmentUtils.isRemote(attachment)) {
            // Only remote attachments reach this cast, and their body must be an AttachmentBody,
            // or the cast throws on the calling thread.
            final MailMessage message = ((AttachmentBody) attachment.body).getMessage();
            submitTask("download", 2, new TaskCallback<Void>() {
                @Override public Void doBackground() throws Exception {
                    MailManager.getInstance().download(account, message, attachment.body, this);
                    return super.doBackground();
                }

                @Override public void onComplete(Void result) {
                    // Receives whatever the base doBackground returned, so the callback runs
                    // before the base completion handling.
                    callback.onSuccess(result);
                    super.onComplete(result);
                }

                @Override public void onException(Throwable e) {
                    callback.onError(e);
                    super.onException(e);
                }
            });
        } else {
            // A local attachment needs no fetch, so success is reported at once on the calling
            // thread and no task is submitted.
            callback.onSuccess(null);
        }
    }



    protected void saveAttachment(final AttachmentViewInfo attachment, final FileSaveCallback callback) {
        submitTask("save", 2, new TaskCallback<Void>() {
            // Set by doBackground and read later by onComplete; it stays null if the write never
            // finished.
            File readFile = null;

            @Override public Void doBackground() throws Exception {
                String path = Environment.getExternalStorageDirectory()
                        .toString() + "/YB_ATT_TEMP";
                try {
                    // A write failure is logged and rethrown, so onException reports it through
                    // onError.
                    readFile = writeAttachmentFile(new File(path), attachment);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }

                return super.doBackground();
            }

            @Override public void onBeforeCall() {
                super.onBeforeCall();
            }

            @Override public void onComplete(Void result) {
                // With no usable file neither callback method is called from here, so a caller may
                // receive no result at all.
                if (readFile != null && !TextUtils.isEmpty(readFile.getPath())) {
                    callback.onSuccess(readFile);
                }
                super.onComplete(result);
            }

            @Override public void onException(Throwable e) {
                callback.onError(e);
                super.onException(e);
            }
        });
    }

    private File writeAttachmentFile(File rootDir, AttachmentViewInfo attachment)
            throws IOException {

        // Any character outside word characters, space and the listed punctuation becomes '_'; for
        // example "a/b:c.pdf" becomes "a_b_c.pdf". A null name throws here.
        File file = AttachmentUtils.createFile(rootDir, attachment.name
                .replaceAll("[^\\w !#$%&'()\\-@\\^`{}~.,]", "_"));
        AttachmentUtils.writeTo(this, file, attachment);
        return file;
    }
}
