/*
 * Robolectric tests of uploads into org 1001's public space and of the upload state shown in
 * lists. Two tests pick a file or a video through the pickers the upload menu opens, hand the pick
 * back to the file list, and wait for the test server to log the ready, HTTP POST and end calls;
 * answer first puts the upload id, hash and URL into the ready call's reply. Others check that an
 * empty file is refused before any request, that a row left uploading turns stopped once the disk
 * index opens, and that a recycled row shows only its own upload's progress. Videos answers the
 * video picker's media store queries.
 */
package com.belrebex.qoffice.biz.clouddiskv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CloudDiskFileEntity;
import com.belrebex.qoffice.biz.clouddisk.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.clouddisk.adapter.UploadSelectDirRecycleAdapter;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter.DiskFileProgressListener;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter.FileListAdapter;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter.FileViewHolder;
import com.belrebex.qoffice.biz.clouddiskv2.index.DiskIndexActivity;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddiskv2.upload.UploadWorker;
import com.belrebex.qoffice.biz.selector.MultiVideoSelectorActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;


/** A file picked on the upload screen goes to the org's public space. */
public class DiskUploadTest extends DiskTest {

    @Test
    public void pickedFileIsUploadedAndFinished() throws Exception {
        // What the picker lists first: the chat app's downloads, a picture and a document.
        File downloads = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/Download");
        // The folder must exist before files are written into it.
        downloads.mkdirs();
        File plan = new File(downloads, "plan.pdf");
        // Non-empty content, so it passes the size-zero refusal that the empty-file test trips.
        Files.write(plan.toPath(), new byte[2048]);
        // The reply's hash is FileUtils.md5 of the same bytes, and fileId 801 comes back later in
        // the end call and in the stored row.
        answer("CloudDisk.readyUploadOrg", "{\"upload_files\": [{\"fileId\": 801, \"hashval\": \""
                + FileUtils.md5(plan) + "\", \"uploadUrl\": \"{http}/disk/upload?file=801\"}]}");
        try (FileOutputStream out = new FileOutputStream(new File(downloads, "photo.png"))) {
            // A real 60 by 40 PNG, so the picker's row for it can show a thumbnail.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileListActivity list = openPublicSpace();
        list.findViewById(R.id.upload_tv).performClick();
        // The third entry of the upload dialog; openForResult then requires the file picker to be
        // what started.
        choose(2);
        DiskUploadSelectActivity picker = openForResult(list, DiskUploadSelectActivity.class);
        // Each row: the icon or thumbnail (seen by the screen check), the name over the date, the box at the right.
        RecyclerView rows = picker.findViewById(R.id.list);
        // Two rows expected, one for plan.pdf and one for photo.png.
        waitFor("the downloads", () -> rows.getChildCount() == 2);
        top();
        View row = rows.getChildAt(0);
        // In each window position index 0 is horizontal and index 1 vertical, so the check reads:
        // name above date, box starting at or past the name's right edge, box top above the date's
        // bottom.
        int[] name = new int[2];
        int[] date = new int[2];
        int[] box = new int[2];
        row.findViewById(R.id.tv_title).getLocationInWindow(name);
        row.findViewById(R.id.tv_date).getLocationInWindow(date);
        row.findViewById(R.id.item_cb).getLocationInWindow(box);
        assertTrue("the name over the date, the box at the right", name[1] < date[1] && box[0] >= name[0] + row.findViewById(R.id.tv_title).getWidth()
                && box[1] < date[1] + row.findViewById(R.id.tv_date).getHeight());
        // A finger on the document's box picks it: the box leaves the tap to its row.
        View planRow = row(rows, "plan.pdf");
        View planBox = planRow.findViewById(R.id.item_cb);
        // The box's left and top are relative to the row, so this is the box's centre in the row's
        // own coordinates, as the row's dispatchTouchEvent takes them.
        float x = planBox.getLeft() + planBox.getWidth() / 2f;
        float y = planBox.getTop() + planBox.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at one point make a tap; it is sent to the row, so the pick
        // relies on the box not keeping it, and is checked at the Save button below.
        planRow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        planRow.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // A row that showed the picture's thumbnail, bound again to a folder, shows the folder's icon.
        UploadSelectDirRecycleAdapter folders = new UploadSelectDirRecycleAdapter(picker,
                new ArrayList<>(Arrays.asList(new File(downloads, "photo.png"), downloads)), null);
        RecyclerView.ViewHolder reused = folders.createViewHolder(rows, 0);
        folders.bindViewHolder(reused, 0);
        folders.bindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.fileIcon).getVisibility());
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.fileType).getVisibility());
        View save = picker.findViewById(R.id.picture_selector_save);
        // Save must be enabled and the plan must be the picked file.
        assertTrue("the tapped file picked, Save on", save.isEnabled() && picker.isSelected(plan));
        save.performClick();
        // Finishing the picker and passing its result back to the list is what the upload waits
        // below follow.
        deliver(list, picker);

        waitForCall("CloudDisk.uploadOrgEnd");
        assertTrue(called("CloudDisk.readyUploadOrg", "\"org_id\":1001", "\"name\":\"plan.pdf\""));
        assertTrue(called("HTTP POST /disk/upload", "plan.pdf"));
        // The end call carries 801, the fileId from the ready reply, under dir_id.
        assertTrue(called("CloudDisk.uploadOrgEnd", "\"dir_id\":801", "\"flag\":true"));
        // The stored row looked up by org 1001, type 2, 0 and file 801 must reach FINISHED.
        waitFor("the row finished", () -> DbManager.getInstance().getCloudDiskManager()
                .queryFile(1001, 2, 0, 801).status == DiskFileState.FINISHED.value());
    }

    @Test
    public void emptyFileIsRefusedBeforeAnyRequest() throws Exception {
        File empty = new File(RuntimeEnvironment.getApplication().getFilesDir(), "empty.txt");
        Files.write(empty.toPath(), new byte[0]);
        FileListActivity list = openPublicSpace();
        list.findViewById(R.id.upload_tv).performClick();
        choose(2);
        DiskUploadSelectActivity picker = openForResult(list, DiskUploadSelectActivity.class);
        // Picks the empty file straight through the picker's selection callback, without any row.
        picker.onFileSelected(null, empty, 0);
        picker.findViewById(R.id.picture_selector_save).performClick();
        deliver(list, picker);
        // The refusal is the size-zero toast, and no ready call was logged, so the file is turned
        // away before any request.
        String refused = list.getString(R.string.disk_upload_file_size_is_0);
        waitFor("the refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(called("CloudDisk.readyUploadOrg"));
    }

    @Test
    public void uploadLeftUnfinishedShowsStoppedOnTheDiskIndex() throws Exception {
        // A row left uploading when the app last ended; nothing uploads now, as after a restart
        // (an earlier test's upload may still be reporting to the manager it held).
        Field manager = DiskUploadDownloadManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        ((AtomicReference<?>) manager.get(null)).set(null);
        // A row in START state put straight into the database, as the app would leave it
        // mid-upload.
        CloudDiskFileEntity left = new CloudDiskFileEntity();
        left.fileId = 803;
        left.orgId = 1001;
        left.shareType = 2;
        left.name = "draft.doc";
        left.status = DiskFileState.START.value();
        DbManager.getInstance().getDaoSession().getCloudDiskFileEntityDao().insert(left);
        DiskIndexActivity.start(top());
        top();
        // Opening the disk index must turn that row to STOPPED.
        waitFor("the row stopped", () -> DbManager.getInstance().getCloudDiskManager()
                .queryFile(1001, 2, 0, 803).status == DiskFileState.STOPPED.value());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowShownAgainForAnotherUploadTakesOnlyThatUploadsProgress() throws Exception {
        FileListActivity list = openPublicSpace();
        DiskUploadDownloadManager manager = DiskUploadDownloadManager.getInstance();
        // Upload workers live in the manager's private map keyed by uploadUrl; filling it by
        // reflection yields two uploads with no picker or request.
        Field tasks = DiskUploadDownloadManager.class.getDeclaredField("uploadTasks");
        tasks.setAccessible(true);
        DiskFileInfoVo[] files = new DiskFileInfoVo[2];
        for (int i = 0; i < 2; i++) {
            files[i] = new DiskFileInfoVo();
            // The URL, ending in 811 or 812, is the key each worker is stored under.
            files[i].uploadUrl = "{http}/disk/upload?file=" + (811 + i);
            files[i].status = DiskFileState.START.value();
            files[i].total = 1000;
            DiskFileProgressListener progress = new DiskFileProgressListener();
            progress.fileInfo = files[i];
            ((Map<String, UploadWorker>) tasks.get(manager)).put(files[i].uploadUrl, new UploadWorker(files[i], progress));
        }
        // One row shows the first upload, then (recycled) the second; the first's progress stays its own.
        FileViewHolder row = new FileListAdapter(null, list, Arrays.asList(files)).inflateViewHolder(null, 0);
        row.bindStatus(list, files[0], manager);
        // The first worker's callback reports 400 of 1000 while the row shows that upload.
        manager.getUploadTask(files[0].uploadUrl).getCallback().onProgress(40, 400, 1000);
        row.bindStatus(list, files[1], manager);
        // After the rebind the first upload reports 500; its own record must take 500 while the
        // second stays at 0 and the row's bar, now showing the second, stays at 0.
        manager.getUploadTask(files[0].uploadUrl).getCallback().onProgress(50, 500, 1000);
        idle();
        assertEquals(500, files[0].currentSize);
        assertEquals(0, files[1].currentSize);
        assertEquals(0, ((ProgressBar) row.itemView.findViewById(R.id.progressbar)).getProgress());
    }

    /** The phone's videos as the media store lists them (no thumbnails): 1:05 and 1:02:05 long. */
    public static class Videos extends ContentProvider {
        /**
         * Set by a test before the provider is registered; each path becomes one row.
         */
        static String[] paths = new String[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection, and MatrixCursor.addRow throws unless given
            // exactly as many values, so the six below must match it in count and are placed in
            // its order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any URI whose path has "thumbnails" gets an empty cursor, which leaves the cells
            // without thumbnails.
            for (int i = 0; !uri.getPath().contains("thumbnails") && i < paths.length; i++) {
                // Durations in milliseconds: 65000 is 65 s, shown 1:05; 3725000 is 3725 s, one
                // hour two minutes five seconds, shown 1:02:05.
                cursor.addRow(new Object[]{i + 1, paths[i], "clip" + i, "video/mp4", new File(paths[i]).getName(), i == 0 ? 65000 : 3725000});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedVideoIsUploaded() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), "a short clip".getBytes(StandardCharsets.UTF_8));
        File talk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "talk.mp4");
        Files.write(talk.toPath(), "a long talk".getBytes(StandardCharsets.UTF_8));
        Videos.paths = new String[]{clip.getPath(), talk.getPath()};
        // Registers Videos under MediaStore's authority, so the video picker's media queries reach
        // it.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        // The hash is taken from the clip, the video ticked below.
        answer("CloudDisk.readyUploadOrg", "{\"upload_files\": [{\"fileId\": 802, \"hashval\": \""
                + FileUtils.md5(clip) + "\", \"uploadUrl\": \"{http}/disk/upload?file=802\"}]}");

        FileListActivity list = openPublicSpace();
        list.findViewById(R.id.upload_tv).performClick();
        // The second entry of the upload dialog opens the video picker.
        choose(1);
        MultiVideoSelectorActivity picker = openForResult(list, MultiVideoSelectorActivity.class);
        GridView grid = picker.findViewById(R.id.gridview);
        waitFor("the phone's videos", () -> grid.getChildCount() == 2);
        top();
        // Each cell: its length whole at the thumbnail's foot, drawn over it, apart from the box at the top.
        ViewGroup cell = (ViewGroup) grid.getChildAt(1);
        View thumbnail = cell.findViewById(R.id.image_item);
        TextView length = cell.findViewById(R.id.duration);
        View box = cell.findViewById(R.id.image_checkbox);
        assertEquals("1:02:05", length.getText().toString());
        // A higher child index is drawn later, so over the thumbnail.
        assertTrue("the length and the box drawn over the thumbnail",
                cell.indexOfChild(length) > cell.indexOfChild(thumbnail) && cell.indexOfChild(box) > cell.indexOfChild(thumbnail));
        // The length sits flush with the thumbnail's foot and must not overlap the box.
        assertEquals(thumbnail.getBottom(), length.getBottom());
        assertFalse(Rect.intersects(new Rect(length.getLeft(), length.getTop(), length.getRight(), length.getBottom()),
                new Rect(box.getLeft(), box.getTop(), box.getRight(), box.getBottom())));

        // Ticks the clip in cell 0; btnRight then confirms the pick.
        grid.getChildAt(0).findViewById(R.id.image_checkbox).performClick();
        picker.findViewById(R.id.btnRight).performClick();
        deliver(list, picker);
        waitForCall("CloudDisk.uploadOrgEnd");
        assertTrue(called("CloudDisk.readyUploadOrg", "\"org_id\":1001", "\"name\":\"clip.mp4\""));
        assertTrue(called("HTTP POST /disk/upload", "clip.mp4"));
    }
}
