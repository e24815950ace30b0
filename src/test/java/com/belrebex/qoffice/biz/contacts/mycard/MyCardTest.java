/*
 * Opens screens from my centre and from a group's settings, then checks QR codes, picture saving,
 * sharing into a chat and the business card's privacy setting. Before any size is compared, the
 * window is given a fixed 480 by 1600 layout. Saved pictures are counted as files in DCIM/Camera
 * before and after each save.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.storedUsers;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.friends.MyCodeActivity;
import com.belrebex.qoffice.biz.im.GroupChatDetailActivity;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.persondetail.activity.MycenterActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** My QR card and my electronic business card; a group's QR code, shared into a chat and saved. */
public class MyCardTest extends StandInTest {

    /**
     * Measures the window's root at exactly 480 by 1600 px and lays it out there, so its views
     * have real widths and heights for the size checks.
     */
    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /**
     * Number of files in DCIM/Camera; 0 when the folder does not exist, since File.list returns
     * null then.
     */
    private static int savedPictures() {
        String[] names = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").list();
        return names == null ? 0 : names.length;
    }

    /**
     * Opens my centre, taps the given entry and waits until the top screen is of the given type,
     * which it returns.
     */
    private Activity fromMyCentre(int entry, Class<? extends Activity> screen) {
        MycenterActivity.start(top());
        waitFor("my centre", () -> top() instanceof MycenterActivity);
        top().findViewById(entry).performClick();
        waitFor(screen.getSimpleName(), () -> screen.isInstance(top()));
        return top();
    }

    @Test
    public void myQrCardIsShownAndSavedAndMyBusinessCardHidesWhatISetPrivate() {
        waitFor("the sync's people in the database", () -> storedUsers(1001, 1) == 1);
        Activity code = fromMyCentre(R.id.orcode_layout, ShowCodeDoalogActivity.class);
        ImageView qr = code.findViewById(R.id.img_code);
        assertNotNull(qr.getDrawable());
        assertTrue("the code at its own size", qr.getWidth() >= qr.getDrawable().getIntrinsicWidth());
        assertEquals("Wang Fang", ((TextView) code.findViewById(R.id.name)).getText().toString());
        // A device's shared storage has its DCIM folder; the app adds Camera to it.
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        // Counted before the save, so the check below holds whatever pictures are already there.
        int saved = savedPictures();
        code.findViewById(R.id.download_layout).performClick();
        // A save gives the success toast and adds exactly one file.
        assertEquals(code.getString(com.belrebex.base.R.string.save_image_success), ShadowToast.getTextOfLatestToast());
        assertEquals(saved + 1, savedPictures());

        // Closes the code screen so my centre can be started again for the card.
        top().finish();
        Activity card = fromMyCentre(R.id.card_layout, NewMyCardActivity.class);
        // The layout is redone on each poll so that views filled by a later load are laid out
        // before the address is searched for.
        waitFor("the card with the org's address", () -> {
            layout(card);
            return text(card.getWindow().getDecorView(), "1 Sample Road") != null;
        });
        View root = card.getWindow().getDecorView();
        assertNotNull(text(root, "General Manager"));
        TextView mobile = card.findViewById(R.id.tv_mobile);
        assertEquals(View.VISIBLE, mobile.getVisibility());
        // Opens the privacy switches; with the phone switch off, finishing hides the mobile row
        // and keeps the choice in the card's settings.
        card.findViewById(R.id.setting).performClick();
        idle();
        ((CompoundButton) card.findViewById(R.id.phone_set_sbtn)).setChecked(false);
        card.findViewById(R.id.private_finish_tv).performClick();
        assertEquals(View.GONE, ((View) card.findViewById(R.id.tv_mobile)).getVisibility());
        assertTrue("kept", !NewMyCardActivity.getMyCardSetting().isPhoneVisiable());
    }

    @Test
    public void aGroupsQrCodeIsSharedIntoAChatAndSaved() {
        waitFor("my groups", () -> ManagerRegistry.getInstance().getGroupManager().getGroup(2001) != null);
        GroupChatDetailActivity.start(top(), "2001");
        waitFor("group settings", () -> top() instanceof GroupChatDetailActivity);
        top().findViewById(R.id.group_code).performClick();
        waitFor("the group's code", () -> top() instanceof MyCodeActivity);
        Activity code = top();
        // The heading shows the group's name with its member count, 3, in brackets.
        assertEquals("Sales team(3)", ((TextView) code.findViewById(R.id.heand_name)).getText().toString());
        waitFor("the QR code", () -> ((ImageView) code.findViewById(R.id.my_code_image)).getDrawable() != null);
        layout(code);
        // The code at its own size, the group's avatar a small picture beside it.
        ImageView qr = code.findViewById(R.id.my_code_image);
        assertTrue(qr.getWidth() >= qr.getDrawable().getIntrinsicWidth()
                && code.findViewById(R.id.code_group_avatar).getHeight() < qr.getHeight());
        int saved = savedPictures();
        code.findViewById(R.id.code_save).performClick();
        // The save adds exactly one picture file.
        assertEquals(saved + 1, savedPictures());
        code.findViewById(R.id.share_uban).performClick();
        waitFor("the chat picker", () -> top() instanceof SelectChatActivity);
    }
}
