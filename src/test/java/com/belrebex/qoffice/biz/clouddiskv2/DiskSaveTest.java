/*
 * Robolectric test that opens a local text file in the download screen and saves it into the
 * user's own disk through the folder picker. The readyUploadUser answer supplies file id 901, the
 * file's hash and an upload URL on the test server's HTTP side. The ready, POST and end calls in
 * the server's log are then checked against those values.
 */
package com.belrebex.qoffice.biz.clouddiskv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.appbadge.AppBadgeManager;
import com.belrebex.qoffice.biz.clouddiskv2.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A file received in a chat, opened in the reader, is saved into my disk. */
public class DiskSaveTest extends DiskTest {

    @Test
    public void chatFileIsSavedToMyDisk() throws Exception {
        File minutes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "minutes.txt");
        Files.write(minutes.toPath(), "Minutes of Monday".getBytes(StandardCharsets.UTF_8));
        answer("CloudDisk.readyUploadUser", "{\"upload_files\": [{\"fileId\": 901, \"hashval\": \""
                + FileUtils.md5(minutes) + "\", \"uploadUrl\": \"{http}/disk/upload?file=901\"}]}");
        // Both states are awaited before the reader opens, so the save row checked below sees them
        // in place.
        waitFor("the disk app synced", () -> new AppBadgeManager().containsApp("1"));
        waitFor("the first sync done", () -> PrefsManager.getInstance().getBoolean("firstasyncsuccess"));

        DownloadFileActivity.startWithPath(top(), minutes.getPath(), "minutes.txt", minutes.length());
        DownloadFileActivity reader = (DownloadFileActivity) top();
        View save = reader.findViewById(R.id.ll_save_cloud);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // The save row starts the folder picker for a result; it lists one entry, and move_tv
        // confirms it.
        DiskSelectDirOrFileActivity target = openForResult(reader, DiskSelectDirOrFileActivity.class);
        RecyclerView dirs = target.findViewById(R.id.recycler_view);
        waitFor("my files", () -> dirs.getAdapter().getItemCount() == 1);
        target.findViewById(R.id.move_tv).performClick();
        // The picker's result is handed back to the reader by hand, after which the upload calls
        // are awaited.
        deliver(reader, target);

        waitForCall("CloudDisk.uploadUserEnd");
        assertTrue(called("CloudDisk.readyUploadUser", "\"name\":\"minutes.txt\""));
        assertTrue(called("HTTP POST /disk/upload", "minutes.txt"));
        // The end call must carry 901 from the answer above, and the reader stays on top
        // afterwards.
        assertTrue(called("CloudDisk.uploadUserEnd", "\"id\":901", "\"flag\":true"));
        assertEquals(reader, top());
    }
}
