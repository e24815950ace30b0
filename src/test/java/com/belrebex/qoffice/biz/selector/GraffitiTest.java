/*
 * Drives the chat's picture flow end to end: a media-store provider lists two generated white
 * pictures, the test opens the picker from the chat's add panel, checks the grid and album layout,
 * opens one picture in the preview, draws a stroke on the doodle screen and saves it. Each
 * screen's result intent is then passed by hand to the screen that started it, so the picker's
 * result must carry the doodled file's path. Finally, the server log must show that file's bytes
 * uploaded and its path inside the sent chat message. The static paths array is the only state the
 * test and the provider share.
 */
package com.belrebex.qoffice.biz.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.widget.graffitiview.GraffitiView;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/** A picture of the chat's picker is doodled on in its preview, and the doodled copy is what the chat gets. */
public class GraffitiTest extends StandInTest {

    /**
     * Swaps the base class's data files for the one this test needs.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/graffiti.json")};
    }

    /** The phone's pictures as the media store lists them (_id, _data, date_added). */
    public static class Pictures extends ContentProvider {
        /**
         * Static because the provider is built by its class, so the test can't hand values to its
         * instance. It is set before the provider is registered. While it is empty, a query gives
         * no picture rows and an album count of 0.
         */
        static String[] paths = new String[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Album queries are told apart from picture queries only by "GROUP BY" in the
            // selection. Any other query, including one with a null selection, gets the picture
            // rows.
            if (selection != null && selection.contains("GROUP BY")) {
                // The albums: one folder of them all (bucket id, count).
                MatrixCursor albums = new MatrixCursor(new String[]{MediaStore.Images.Media.BUCKET_ID, "count"});
                // A single row with bucket id 1 whose count is the number of paths, so two
                // pictures give a count of 2.
                albums.addRow(new Object[]{1, paths.length});
                return albums;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED});
            for (int i = 0; i < paths.length; i++) {
                // Row i gets _id i + 1. date_added is in seconds, so a lastModified of
                // 1700000000123 ms becomes 1700000000. A missing file has lastModified 0, which
                // gives 0.
                cursor.addRow(new Object[]{i + 1, paths[i], new File(paths[i]).lastModified() / 1000});
            }
            return cursor;
        }

        /**
         * The provider is read-only: inserts return no uri, and deletes and updates report 0 rows.
         */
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
    public void aPictureDoodledInThePickersPreviewIsWhatTheChatGets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The files are written before the provider is set up, so their modification times are
        // real when the query reads them.
        Pictures.paths = new String[]{picture(app, "desk.png"), picture(app, "room.png")};
        // Registered under the media store's authority, so the picker's media-store queries reach
        // Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // Granted up front so the picker can read the pictures without asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        ChatDetailActivity.startChat(top(), "10002", "Li Na", 1);
        waitFor("the chat", () -> top() instanceof ChatDetailActivity);
        Activity chat = top();
        chat.findViewById(R.id.chat_detail_add).performClick();
        idle();
        tap(chat, chat.getString(R.string.chat_add_picture));
        waitFor("the picker", () -> top() instanceof MultiPictureSelectorActivity);
        Activity picker = top();
        GridView grid = picker.findViewById(R.id.multi_picture_select_albums);
        // 3 is the two pictures plus the camera cell that comes first in the grid.
        waitFor("the phone's pictures", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // The pictures stand three a row, each one's box a small mark at its top right, over it.
        top();
        assertEquals(3, grid.getChildCount());
        // Child 0 and child 2 share a top, so all three cells sit in one row.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        // Child 1 is the first picture, because child 0 is the camera cell.
        ViewGroup first = (ViewGroup) grid.getChildAt(1);
        View picture = first.findViewById(R.id.image_item);
        View box = first.findViewById(R.id.image_checkbox);
        // A later child index in the same group is drawn after, and so over, an earlier one. The
        // box must be under half the picture's width and flush with its top right corner.
        assertTrue(box.getWidth() < picture.getWidth() / 2 && box.getRight() == picture.getRight() && box.getTop() == picture.getTop()
                && first.indexOfChild(box) > first.indexOfChild(picture));
        // Picked: its number at that corner and the shade, both over the picture; then unpicked.
        box.performClick();
        idle();
        top();
        // The row is looked up again after the click instead of reusing the earlier view.
        first = (ViewGroup) grid.getChildAt(1);
        TextView number = first.findViewById(R.id.image_count);
        View shade = first.findViewById(R.id.layout);
        // The first picture picked is numbered 1.
        assertEquals("1", number.getText().toString());
        assertTrue(number.isShown() && number.getRight() <= picture.getRight() && number.getTop() >= picture.getTop()
                && first.indexOfChild(number) > first.indexOfChild(picture) && first.indexOfChild(shade) > first.indexOfChild(picture));
        // Unpicked so that the picker's result holds only the picture chosen from the preview; the
        // length check below expects exactly one.
        first.findViewById(R.id.image_checkbox).performClick();
        idle();
        // Album shows the albums over the pictures, the current one ticked.
        picker.findViewById(R.id.multi_select).performClick();
        ListView albums = picker.findViewById(R.id.multi_picture_select_listview);
        // Waits until the album list has laid out two rows.
        waitFor("the albums", () -> albums.getChildCount() == 2);
        top();
        TextView tick = albums.getChildAt(0).findViewById(R.id.multi_picture_select_check);
        assertTrue(tick.isShown() && tick.getText().length() > 0);
        // Tapping the dimmed background closes the album menu. The 400 ms of looper time then lets
        // it finish before the grid is used again.
        picker.findViewById(R.id.multi_menu_bg).performClick();
        idleFor(400);

        // The second picture (after the camera cell) opens in the preview; its "Edit" opens the doodle screen on it.
        View cell = grid.getAdapter().getView(2, null, grid);
        // getView(2) builds a fresh row for adapter position 2, the second picture, without
        // depending on what the grid has laid out.
        cell.findViewById(R.id.image_item).performClick();
        waitFor("the preview", () -> top() instanceof ShowAlbumImageActivity);
        Activity preview = top();
        // The title counts the second of the two pictures.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.title)).getText().toString());
        preview.findViewById(R.id.edit).performClick();
        waitFor("the doodle screen", () -> top() instanceof GraffitiActivity);
        GraffitiActivity doodle = (GraffitiActivity) top();

        // A stroke across the middle of the picture, which is fitted to the view's width and centred.
        View canvas = ((FrameLayout) doodle.findViewById(R.id.frame_container)).getChildAt(0);
        View revoke = doodle.findViewById(R.id.txt_revoke);
        // The stroke runs along half the height, from 20% to 80% of the width. With the picture
        // fitted to the width, 0.2 of 60 pixels is the 12 checked below.
        float w = canvas.getWidth();
        float y = canvas.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All four events share the down time t, with event times 50 ms apart and no meta keys.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.5f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, w * 0.8f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, w * 0.8f, y, 0));
        idle();
        // The undo control is shown only once a stroke has been recorded.
        assertEquals("a stroke can be taken back", View.VISIBLE, revoke.getVisibility());
        doodle.findViewById(R.id.right_txt).performClick();
        waitFor("the doodle saved", doodle::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(doodle).getResultCode());
        String edited = shadowOf(doodle).getResultIntent().getStringExtra("editPath");
        Bitmap saved = BitmapFactory.decodeFile(edited);
        // The saved file keeps the picture's own 60 x 40 size rather than the view's size.
        assertTrue(edited, saved != null && saved.getWidth() == 60 && saved.getHeight() == 40);
        // Robolectric's legacy canvas records what is drawn on a bitmap: the stroke starts where the finger went
        // down, a fifth of the way across, in the picture's pixels (12 of 60).
        Bitmap drawn = ((GraffitiView) canvas).getGraffitiBitmap();
        String strokes = shadowOf(drawn).getDescription();
        assertTrue(strokes, strokes.startsWith("Path [Point(12.0,"));

        // Each result is handed by hand to the screen that started the next one: first to the
        // preview, then to the picker, then to the chat.
        shadowOf(preview).receiveResult(new Intent(preview, GraffitiActivity.class), Activity.RESULT_OK, shadowOf(doodle).getResultIntent());
        preview.findViewById(R.id.btnRight).performClick();
        assertTrue(preview.isFinishing());
        shadowOf(picker).receiveResult(new Intent(picker, ShowAlbumImageActivity.class), Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        assertTrue(picker.isFinishing());
        // bitmapUrls is the key the picker returns its chosen paths under; the feedback test in
        // the settings tests uses the same key.
        String[] chosen = shadowOf(picker).getResultIntent().getStringArrayExtra("bitmapUrls");
        assertEquals(1, chosen.length);
        assertEquals("the doodled copy, not the original", edited, chosen[0]);

        shadowOf(chat).receiveResult(new Intent(chat, MultiPictureSelectorActivity.class), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The expected upload body is built from the edited file's own bytes, so an upload of the
        // original picture would not match.
        String upload = "\"body\":\"base64:" + Base64.getEncoder().encodeToString(Files.readAllBytes(new File(edited).toPath())) + "\"";
        waitFor("the doodled file uploaded", () -> server.log().stream().anyMatch(l -> l.startsWith("HTTP POST /sfs/upload/file") && l.contains(upload)));
        waitForCall("SingleChat.sendMsg");
        String sent = server.log().stream().filter(l -> l.startsWith("SingleChat.sendMsg")).findFirst().get();
        // The regex keeps only the base64 text of the "msg" field, which is decoded as UTF-8 to
        // read the message as sent.
        String message = new String(Base64.getDecoder().decode(sent.replaceAll(".*\"msg\":\"base64:([^\"]*)\".*", "$1")), StandardCharsets.UTF_8);
        assertTrue(message, message.contains("\"path\":\"" + edited + "\""));
    }

    /** A white 60 x 40 picture in the app's cache dir. */
    private static String picture(Application app, String name) throws IOException {
        // 60 x 40 is the size the saved doodle is checked against and the width the stroke's 12
        // pixels are measured in.
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Taps the add panel's cell that shows this label. */
    private void tap(Activity chat, String label) {
        // The add panel is a pager, and the label may sit on its second page.
        android.support.v4.view.ViewPager pager = chat.findViewById(R.id.chat_add_viewpage);
        View cell = find(pager, label);
        // When the label is not on the current page, the search moves to page index 1 and runs
        // again. If it is on neither page, cell stays null and the test stops at the click below.
        if (cell == null) {
            pager.setCurrentItem(1);
            idle();
            cell = find(pager, label);
        }
        ((View) cell.getParent()).performClick();
        idle();
    }

    /**
     * Depth first in child order, returning the first TextView whose text equals the label
     * exactly. A null text compares as the string "null".
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
