/*
 * Walks the friend flows through their screens: adding someone found by phone number, reporting an
 * unknown number and inviting phone contacts by SMS, reading and accepting a request, and listing
 * friends. Besides the shared friends data, each run writes a temporary JSON file that answers the
 * request query with a single request from Qian Hao. Helpers open the number search and the
 * new-friends list; outgoing calls are checked in the test server's log, and screens started for a
 * result get that result handed back through Robolectric shadows.
 */
package com.belrebex.qoffice.biz.friends;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.items;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.PhoneBook;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Add a friend by phone number, accept a request, view and remove friends. */
public class FriendsTest extends StandInTest {
    @Override
    protected File[] data() {
        // The extra file holds one pending request from Qian Hao, uid 30002, stamped with the time
        // data() runs; it is deleted on JVM exit, and an IOException while writing it becomes an
        // IllegalStateException.
        try {
            File requests = File.createTempFile("requests", ".json");
            requests.deleteOnExit();
            Files.write(requests.toPath(), ("{\"FriendCenter.getRequestData\": {\"friendgroup\": [{\"uid\": \"30002\","
                    + " \"mobile\": \"13900000002\", \"name\": \"Qian Hao\", \"gmtTime\": " + System.currentTimeMillis()
                    + "}]}}").getBytes(StandardCharsets.UTF_8));
            return new File[]{resource("standin/friends.json"), requests};
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens add friends, checks its layout, enters the phone-number search, types the number and
     * taps the first result; which screen or dialog follows is left to each caller.
     */
    private Activity searchNumber(String number) {
        PhoneBook.install();
        AddFriendsActivity.start(top(), 2);
        waitFor("add friends", () -> top() instanceof AddFriendsActivity);
        Activity add = top();
        // Back and the title lie above the ways to add; the QR card's new mark is a small dot.
        int[] back = new int[2];
        int[] title = new int[2];
        int[] first = new int[2];
        add.findViewById(R.id.back).getLocationInWindow(back);
        add.findViewById(com.happly.link.R.id.title).getLocationInWindow(title);
        add.findViewById(R.id.qrcode_card).getLocationInWindow(first);
        // Both the back button's top and the title's top must lie above the QR card's top.
        assertTrue("Back at " + back[1] + ", title at " + title[1] + ", first way at " + first[1], back[1] < first[1] && title[1] < first[1]);
        android.widget.ImageView dot = add.findViewById(R.id.mingpian_red_dot);
        // The dot needs a drawable, more than 2 px width and at most 12 dp, e.g. 18 px at density
        // 1.5.
        assertTrue(dot.getWidth() + "x" + dot.getHeight(), dot.getDrawable() != null && dot.getWidth() > 2
                && dot.getWidth() <= 12 * add.getResources().getDisplayMetrics().density);
        add.findViewById(R.id.number_layout).performClick();
        waitFor("the number search", () -> top() instanceof FriendsSearchActivity);
        Activity search = top();
        ((TextView) search.findViewById(com.belrebex.base.R.id.et_search)).setText(number);
        idle();
        ListView list = search.findViewById(R.id.search_list);
        // Row 0 is the entry for the typed number.
        list.performItemClick(list, 0, 0);
        return search;
    }

    @Test
    public void addsAFriendFoundByPhoneNumber() {
        searchNumber("13900000008");
        waitFor("the person's profile", () -> top() instanceof PersonDetailActivity);
        Activity detail = top();
        assertNotNull(text(detail.getWindow().getDecorView(), "Zhou Min"));
        detail.findViewById(R.id.add_friends).performClick();
        waitFor("the request screen", () -> top() instanceof VerificationActivity);
        Activity verify = top();
        ((TextView) verify.findViewById(R.id.msg_et)).setText("");
        assertTappable(verify.getWindow().getDecorView());
        ((TextView) verify.findViewById(R.id.msg_et)).setText("Hello from Wang Fang");
        verify.findViewById(R.id.send_tv).performClick();
        waitForCall("FriendCenter.addFriend");
        // The request must carry Zhou Min's uid 30001 and the typed greeting.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("FriendCenter.addFriend") && l.contains("30001")
                && l.contains("Hello from Wang Fang")));
    }

    @Test
    public void anUnknownNumberIsReported() {
        searchNumber("13900000099");
        // Matches the dialog by the localized user_does_not_exist text rather than by a view id.
        waitFor("the not-found dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                string(com.belrebex.base.R.string.user_does_not_exist)) != null);
        // Invited by SMS instead: Phone contacts, a finger on two of three rows ticks them; Confirm texts exactly those.
        PhoneBook.install("Lily Home", "13700000009", "Xu Bo", "13600000007", "Zhou Min", "13900000008");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Finishing the top screen returns to add friends, where SMS invite starts the picker.
        top().finish();
        waitFor("add friends again", () -> top() instanceof AddFriendsActivity);
        Activity add = top();
        add.findViewById(R.id.sms_invite).performClick();
        // The picker intent is taken for the result hand-off, then the started queue is cleared so
        // the next intent read there is the SMS one.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity picker = open(pick.intent);
        View phoneBook = picker.findViewById(com.belrebex.base.R.id.address_book_layout);
        waitFor("the phone contacts' entry", () -> phoneBook.isShown() && phoneBook.getHeight() > 0);
        fingerTap(phoneBook);
        // The letter index appearing inside the content marks that the phone-contacts page has
        // loaded.
        waitFor("the phone contacts' page", () -> picker.findViewById(R.id.select_peopel_content).findViewById(com.belrebex.base.R.id.letter).isShown());
        ListView phones = picker.findViewById(R.id.select_peopel_content).findViewById(com.belrebex.base.R.id.listview);
        waitFor("the phone's three contacts", () -> phones.getAdapter().getCount() == 3 && phones.getChildCount() > 0);
        // Rows are fetched through shownRow each time, since scrolling can change which child
        // holds a position; tapping rows 0 and 2 should read as "+-+".
        fingerTap(shownRow(phones, 0));
        fingerTap(shownRow(phones, 2));
        String ticks = "";
        for (int i = 0; i < 3; i++) {
            ticks += ((CheckBox) shownRow(phones, i).findViewById(com.belrebex.base.R.id.check_box)).isChecked() ? "+" : "-";
        }
        assertEquals("+-+", ticks);
        fingerTap(picker.findViewById(R.id.btn_confirm));
        // The picker's result is delivered to add friends by hand, which then starts the SMS
        // intent.
        shadowOf(add).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Rows 0 and 2 are Lily Home and Zhou Min, so their numbers, in that order, form the smsto
        // address.
        assertEquals("smsto:13700000009,13900000008", sms == null ? null : sms.getDataString());
    }

    /** The list's row at this position as shown, scrolled into the window. */
    private View shownRow(ListView list, int position) {
        // Scrolls the position into view, then picks the child offset from the first visible row,
        // e.g. position 2 with row 1 first visible is child 1.
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Resolves a string resource against the running application.
     */
    private static String string(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** Opens New friends and waits for Qian Hao's request on it. */
    private RecyclerView openRequests() {
        // Each poll measures and lays out the list at 480 by 800 px, since RecyclerView only
        // creates rows during layout and the text search needs them.
        NewFriendsActivity.start(top());
        waitFor("the new friends screen", () -> top() instanceof NewFriendsActivity);
        RecyclerView list = top().findViewById(R.id.friend_list);
        waitFor("the request", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return text(list, "Qian Hao") != null;
        });
        return list;
    }

    @Test
    public void leavingNewFriendsKeepsItsRequestsNoLongerUnread() {
        // Opening again after the unread count reaches zero requires Qian Hao's request to still
        // be listed, so reading marks it read without dropping it.
        openRequests();
        Activity first = top();
        first.finish();
        waitFor("the requests read", () -> first.isDestroyed()
                && DbManager.getInstance().getFriendsGroupManager().countUnread() == 0);
        openRequests();
    }

    @Test
    public void acceptsARequestAndListsFriends() {
        RecyclerView list = openRequests();
        // The accept button is found by its localized text.
        text(list, string(R.string.friend_accept)).performClick();
        waitForCall("FriendCenter.acceptFriend");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("FriendCenter.acceptFriend") && l.contains("30002")));

        MyFriendsActivity.start(top());
        waitFor("my friends", () -> top() instanceof MyFriendsActivity);
        Activity friends = top();
        ListView friendList = friends.findViewById(com.belrebex.base.R.id.contacts_listview);
        waitFor("the friend", () -> items(friendList).stream().anyMatch(o -> o instanceof FriendVo
                && "Wu Lei".equals(((FriendVo) o).getName())));

        // Zhou Min accepts an earlier request: the server tells the app, and its incremental answer brings her
        // into the open list.
        server.push("FriendCenter", "notifyModify", "[1, \"30001\"]");
        waitFor("the new friend", () -> items(friendList).stream().anyMatch(o -> o instanceof FriendVo
                && "Zhou Min".equals(((FriendVo) o).getName())));
    }
}
