/*
 * Robolectric tests that drive org 1001's public space, opened through DiskTest's openPublicSpace,
 * against the test server. One taps a picture and follows the download screen until its reader
 * shows an image, checking the download-URL call and the cached bytes. One shares a file through
 * the row's more menu and reads the message handed to the chat picker. One opens a local archive
 * and checks the app chooser that follows.
 */
package com.belrebex.qoffice.biz.clouddiskv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.belrebex.qoffice.biz.clouddisk.ChoiceopenFileAppActivity;
import com.belrebex.qoffice.biz.clouddiskv2.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddiskv2.download.ReaderFragment;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileListActivity;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.office.ImageReadFragment;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Open a disk file (download, then its reader), a file no reader takes (another
 * app), and share one into a chat.
 */
public class DiskFileTest extends DiskTest {

    @Test
    public void tappedPictureIsDownloadedAndShown() throws Exception {
        // answer swaps "{http}" for the server's own HTTP address, so the GET for /dl/logo.png
        // reaches that server and shows in its log.
        answer("CloudDisk.getOrgDownUrl", "{\"download_url\": \"{http}/dl/logo.png\"}");
        FileListActivity list = openPublicSpace();
        RecyclerView rows = list.findViewById(R.id.recycler_view);

        row(rows, "logo.png").performClick();
        // openForResult fails unless the list's last for-result start names DownloadFileActivity,
        // then returns the screen on top.
        DownloadFileActivity file = openForResult(list, DownloadFileActivity.class);
        waitFor("the reader", () -> file.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ReaderFragment);
        // Type 2 is the same value openPublicSpace's rights check uses for the public space.
        assertTrue(called("CloudDisk.getOrgDownUrl", "\"org_id\":1001", "\"type\":2", "\"file_id\":602"));
        assertTrue(called("HTTP GET /dl/logo.png"));
        // The expected file is where FileUtils.buildCachePath puts this name with "h602", so a
        // download saved anywhere else fails the read below.
        File saved = new File(FileUtils.buildCachePath("logo.png", "h602"));
        assertEquals("logo pixels", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        ReaderFragment reader = (ReaderFragment) file.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Lets posted work run before the reader's own container is checked for an image child.
        idle();
        assertTrue(reader.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof ImageReadFragment);
    }

    @Test
    public void fileIsSharedIntoAChat() {
        FileListActivity list = openPublicSpace();
        RecyclerView rows = list.findViewById(R.id.recycler_view);

        row(rows, "plan.pdf").findViewById(R.id.more_icon).performClick();
        // Picks the first entry of the list dialog the more icon opened; the chat picker must
        // follow.
        choose(0);
        waitFor("the chat picker", () -> top() instanceof SelectChatActivity);
        SelectChatActivity pick = (SelectChatActivity) top();
        // The picker gets a ForwardMessageVo parcel under "message", whose disk part must name the
        // file and carry the code expected for file 601.
        ForwardMessageVo message = pick.getIntent().getParcelableExtra("message");
        assertEquals("plan.pdf", message.getDisk().getFileName());
        assertEquals("code-601", message.getDisk().getCode());
        assertTrue(called("CloudDisk.shareOrgFile", "\"org_id\":1001", "\"file_id\":601"));
    }

    @Test
    public void fileNoReaderTakesOpensInAnotherApp() throws Exception {
        File archive = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photos.zip");
        Files.write(archive.toPath(), new byte[]{'P', 'K', 3, 4});
        ComponentName archiver = new ComponentName("org.example.archiver", "org.example.archiver.Open");
        IntentFilter zip = new IntentFilter(Intent.ACTION_VIEW);
        zip.addCategory(Intent.CATEGORY_DEFAULT);
        zip.addDataType("application/zip");
        // Registers one outside activity answering VIEW for application/zip, so exactly one app
        // can take the archive.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(archiver);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(archiver, zip);

        // A local path is opened directly, so no download runs; the chooser must be the next
        // screen.
        DownloadFileActivity.startWithPath(top(), archive.getPath(), "photos.zip", archive.length());
        ChoiceopenFileAppActivity chooser = (ChoiceopenFileAppActivity) top();
        ListView apps = chooser.findViewById(R.id.choiceapp_listview);
        assertEquals(1, apps.getAdapter().getCount());
        shadowOf(apps).performItemClick(0);
        // Tapping the only app must start a VIEW intent for that package with the zip type and
        // finish the chooser.
        Intent opened = shadowOf(chooser).getNextStartedActivity();
        assertEquals("org.example.archiver", opened.getPackage());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/zip", opened.getType());
        assertTrue(chooser.isFinishing());
    }
}
