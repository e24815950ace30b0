/*
 * Drives the announcement screens through their UI. The first test opens AnnouncementActivity,
 * waits for the list call carrying 1001, and then walks the writer: an empty title is refused with
 * a toast; then a title, content and a cover are entered, with the cover supplied by answering the
 * picture picker's result; then preview; then readers, supplied by answering the person picker;
 * then submit. Submit must upload the cover and save with the chosen uids. The second test enters
 * through the Work tab's Notices shortcut, checks the attachment rows, reads two items and deletes
 * a third through its long-press menu. laidOut gives both tests real rows to inspect and tap.
 */
package com.belrebex.qoffice.biz.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The org's announcements: the list (from the Work tab), their attachment counts, one read that opens its page (filling the screen), one with none, one deleted, and one written, previewed and published to chosen readers. */
public class AnnouncementTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/announcement.json")};
    }

    @Test
    public void listShowsAndAnAnnouncementWithACoverIsPublished() throws Exception {
        AnnouncementActivity.start(top());
        Activity list = top();
        assertTrue(String.valueOf(list), list instanceof AnnouncementActivity);
        // The rows are awaited only after the list request has gone out with 1001.
        waitForCall("orgAnnou.getAnnouList", "1001");
        waitFor("the list", () -> items(list, R.id.list).contains("Office moves to floor 12")
                && items(list, R.id.list).contains("Year-end party"));

        tap(list.findViewById(com.belrebex.base.R.id.next_step));
        Activity write = top();
        assertTrue(String.valueOf(write), write instanceof WriteAnnounceActivity);
        // Counting toasts before the tap lets the next assertion show that exactly one new toast
        // came from the empty title.
        int toasts = ShadowToast.shownToastCount();
        tap(write.findViewById(com.belrebex.base.R.id.next_step));
        assertEquals("an empty title is refused", toasts + 1, ShadowToast.shownToastCount());
        ((TextView) write.findViewById(R.id.write_announce_title)).setText("Fire drill");
        ((TextView) write.findViewById(R.id.write_announce_content)).setText("Thursday at 10, everyone outside.");
        tap(write.findViewById(R.id.add_cover));
        // The cover button starts the picker for a result. The shadow records the intent without
        // opening the screen, so the test answers for the picker.
        Intent picker = shadowOf(write).getNextStartedActivityForResult().intent;
        assertTrue(picker.getComponent().getClassName().endsWith("MultiPictureSelectorActivity"));
        // Clearing the application's queue of started intents keeps the picker from being read
        // later as the next screen started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        File photo = new File(write.getFilesDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 60x40 PNG, so whatever loads the cover path finds an image file to
            // decode.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // bitmapUrls carries the photo's path in the shape the writer reads; the cover view
        // turning VISIBLE then shows the result was taken.
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("bitmapUrls", new String[]{photo.getPath()}));
        assertEquals(View.VISIBLE, write.findViewById(R.id.cover_image).getVisibility());
        tap(write.findViewById(com.belrebex.base.R.id.next_step));
        Activity setting = top();
        assertTrue(String.valueOf(setting), setting instanceof AnnounceSettingActivity);
        tap(setting.findViewById(R.id.announce_preview_layout));
        Activity preview = top();
        assertTrue(String.valueOf(preview), preview instanceof AnnouncePreviewActivity);
        // text() joins a view tree's texts with "|", so "Fire drill|" requires the title to appear
        // as a whole text of its own.
        assertTrue(text(preview.getWindow().getDecorView()), text(preview.getWindow().getDecorView()).contains("Fire drill|"));
        // Finishing the preview returns to the settings screen for the choice of readers.
        preview.finish();

        tap(setting.findViewById(R.id.members_layout));
        Intent readers = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertTrue(readers.getComponent().getClassName().endsWith("SelectPersonActivity"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ArrayList<UserVo> people = new ArrayList<>(Arrays.asList(new UserVo(10002, "Li Na"), new UserVo(10003, "Zhang Wei")));
        Intent picked = new Intent();
        // The picked people travel through ExtraObjectRegistry under "userList" rather than as a
        // plain extra.
        ExtraObjectRegistry.putToIntent(picked, "userList", people);
        shadowOf(setting).receiveResult(readers, Activity.RESULT_OK, picked);
        tap(setting.findViewById(R.id.ib_submit));
        waitForCall("HTTP POST /sfs/upload/file");
        // The save must carry the title, the content, the cover's uploaded URL, the two picked
        // uids in order, and isAllSend false, because readers were chosen.
        waitForCall("orgAnnou.saveAnnou", "Fire drill", "Thursday at 10, everyone outside.", "http://files.example/f/drill-cover.png", "[10002,10003]", "\"isAllSend\":false");
        // The settings screen finishing marks the save as done.
        waitFor("the setting screen closes", setting::isFinishing);
    }

    @Test
    public void anAnnouncementIsReadAndAnotherDeleted() {
        Activity main = top();
        tap(main.findViewById(R.id.tab_work));
        // The shortcut is checked only while the main screen is on top, and its label must read
        // Notices before it is tapped.
        waitFor("the Notices shortcut", () -> top() == main && main.findViewById(R.id.ll_shortcut_group) != null
                && "Notices".contentEquals(((TextView) main.findViewById(R.id.ll_shortcut_group).findViewById(R.id.txt_name)).getText()));
        // The tap goes to the label's parent, the shortcut item itself, not to the text view.
        tap((View) main.findViewById(R.id.ll_shortcut_group).findViewById(R.id.txt_name).getParent());
        Activity list = top();
        assertTrue(String.valueOf(list), list instanceof AnnouncementActivity);
        waitFor("the list", () -> items(list, R.id.list).contains("Year-end party"));
        // Its attachment count is text: "3" shows the label and its icon, "0" hides both.
        View three = laidOut(list, 0);
        // Row 0 carries three attachments, so both the label and the icon are on screen.
        assertEquals("Attachments: 3", ((TextView) three.findViewById(R.id.attachment_count)).getText().toString());
        assertTrue(three.findViewById(R.id.attachment_count).isShown() && three.findViewById(R.id.attachment_icon).isShown());
        View none = laidOut(list, 2);
        assertEquals(View.GONE, none.findViewById(R.id.attachment_count).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.attachment_icon).getVisibility());
        View unread = laidOut(list, 1);
        TextView title = unread.findViewById(R.id.title);
        assertEquals("Year-end party", title.getText().toString());
        // c_dark is the unread colour; once the page is closed, the same row must turn c_gray3.
        assertEquals(list.getResources().getColor(R.color.c_dark), title.getCurrentTextColor());
        tap(unread.findViewById(R.id.item_root));
        // Its action is a page address with its query: the page opens with the list's callback added.
        waitFor("the notice's page", () -> top() instanceof CommonWebViewActivity && top().findViewById(R.id.common_webview) != null);
        // The item's own address already has ?id=302, so the callback is joined with & after it.
        assertEquals("http://127.0.0.1/notices/page?id=302&callback=notifyworkanno", top().getIntent().getStringExtra("url"));
        assertTappable(top().getWindow().getDecorView());
        // Robolectric's web view leaves its frame to the browser it lacks: the height it is given is its measured one.
        assertTrue("the page's web view has a height", top().findViewById(R.id.common_webview).getMeasuredHeight() > 0);
        top().finish();
        // Back on the list, row 1 is laid out again so that its title colour reflects the read
        // state.
        waitFor("it shows as read", () -> top() == list && ((TextView) laidOut(list, 1).findViewById(R.id.title)).getCurrentTextColor()
                == list.getResources().getColor(R.color.c_gray3));
        // One with no action opens nothing, and is read as well.
        tap(laidOut(list, 2).findViewById(R.id.item_root));
        // A null next intent means the tap on the item with no action started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor("it shows as read", () -> ((TextView) laidOut(list, 2).findViewById(R.id.title)).getCurrentTextColor()
                == list.getResources().getColor(R.color.c_gray3));

        // Long-pressing row 0 opens a dialog with an option list; item 0 is taken as delete, and
        // the call must name 301.
        laidOut(list, 0).findViewById(R.id.item_root).performLongClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // performItemClick needs a row view, so the adapter builds a fresh one for position 0.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        waitForCall("orgAnnou.delAnnouByUid", "301");
        waitFor("the announcement goes", () -> !items(list, R.id.list).contains("Office moves to floor 12"));
    }

    /** The row at this position of the list as laid out on the screen. */
    private static View laidOut(Activity screen, int position) {
        // Measuring and laying out by hand at an exact 1080 by 4000 makes the RecyclerView bind
        // its rows, so that findViewHolderForAdapterPosition can return a holder. The 4000 height
        // leaves room for rows 0 to 2.
        RecyclerView list = screen.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // A position with no bound holder gives null here, and reading itemView then throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
