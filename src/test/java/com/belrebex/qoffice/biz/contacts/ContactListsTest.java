/*
 * Drives the contacts area's lists from the main screen: my groups, frequent contacts and followed
 * members. It also covers adding through the people picker, the Contacts tab, and the newcomer
 * recommendation form. Two more tests go straight to the frequent-contacts and group managers.
 * openFromMain waits for the synced department to be stored before starting a screen. waitForText
 * lays the window out at a fixed size before each search, because ContactsUi.text only looks
 * through visible views. Layout checks use ContactsUi.beside, which compares window positions.
 */
package com.belrebex.qoffice.biz.contacts;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.beside;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.storedUsers;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.data.IFrequentContactsManager;
import com.belrebex.qoffice.biz.contacts.data.IGroupManager;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.main.especially.EspeciallyListActivity;
import com.belrebex.qoffice.biz.main.frequent.FrequentListActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.schedulers.Schedulers;

/** Recommend a newcomer, my groups, frequent contacts, specially followed members. */
public class ContactListsTest extends StandInTest {
    @Override
    protected File[] data() {
        // The data these tests run on come from this one JSON resource.
        return new File[]{resource("standin/lists.json")};
    }

    /**
     * Waits until department 3 of org 1001 holds two users in the local database, so lists built
     * from it are complete. It then runs the start action and returns the top activity once it is
     * of the expected class.
     */
    private Activity openFromMain(Runnable start, Class<? extends Activity> screen) {
        waitFor("the sync's people in the database", () -> storedUsers(1001, 3) == 2);
        start.run();
        waitFor(screen.getSimpleName(), () -> screen.isInstance(top()));
        return top();
    }

    /**
     * Each poll measures the decor view at exactly 480 by 1600 and lays it out, so views get real
     * sizes and positions before the exact-match text search runs.
     */
    private void waitForText(Activity screen, String shown) {
        waitFor(shown, () -> {
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 1600);
            return text(root, shown) != null;
        });
    }

    @Test
    public void listsGroupsFrequentAndFollowedPeople() {
        Activity main = top();
        Activity groups = openFromMain(() -> MyGroupActivity.startActivity(main), MyGroupActivity.class);
        // endsWith is used, so any text before the group's name in that view still matches.
        waitFor("my group", () -> {
            TextView name = groups.findViewById(R.id.group_item_name);
            return name != null && name.getText().toString().endsWith("Sales team");
        });
        top().finish();
        Activity frequent = openFromMain(() -> FrequentListActivity.start(main), FrequentListActivity.class);
        waitForText(frequent, "Li Na");
        waitForText(frequent, "Chen Jie");
        // Adding from the picker's My group: the groups are listed, and the one tapped opens on its people.
        frequent.findViewById(R.id.add_btn).performClick();
        waitFor("the people picker", () -> top() instanceof SelectPersonActivity);
        Activity picker = top();
        ContactsUi.tap(picker.findViewById(com.belrebex.base.R.id.contacts_my_group));
        // Each poll also checks that the picker is still on top and that the first child shows the
        // group. The list view can be found before its rows exist.
        waitFor("the groups", () -> top() == picker && picker.findViewById(android.R.id.list) != null
                && ((android.view.ViewGroup) picker.findViewById(android.R.id.list)).getChildCount() > 0
                && text(((android.view.ViewGroup) picker.findViewById(android.R.id.list)).getChildAt(0), "Tennis club") != null);
        ((android.view.ViewGroup) picker.findViewById(android.R.id.list)).getChildAt(0).performClick();
        waitFor("the group's page", () -> top() == picker && "Tennis club".contentEquals(((TextView) picker.findViewById(R.id.title)).getText()));
        // Its people each a row: the avatar beside the name, the box at the right.
        waitFor("its people", () -> top() == picker && text(picker.findViewById(com.belrebex.base.R.id.listview), "Chen Jie") != null);
        View member = text(picker.findViewById(com.belrebex.base.R.id.listview), "Chen Jie");
        // Climbs from the name text through its parents to the first view that holds an avatar,
        // which is taken as the member's row.
        while (member.findViewById(R.id.select_member_item_avatar) == null) {
            member = (View) member.getParent();
        }
        assertTrue(describe(picker), beside(member.findViewById(R.id.select_member_item_avatar), member.findViewById(R.id.select_member_item_name))
                && beside(member.findViewById(R.id.select_member_item_name), member.findViewById(com.belrebex.base.R.id.check_box)));
        // The title row on top, the search bar hidden until Search; one Back a page, and from the first the list that opened it.
        assertTrue(beside(picker.findViewById(R.id.back), picker.findViewById(R.id.title)) && !picker.findViewById(com.belrebex.base.R.id.et_search).isShown());
        // The first Back goes from the group page to the groups list, and the second to the
        // picker's first page. The back button there then closes the picker and returns to the
        // frequent list.
        picker.onBackPressed();
        waitFor("the groups again", () -> top() == picker && picker.findViewById(android.R.id.list) != null
                && text(picker.findViewById(android.R.id.list), "Tennis club") != null);
        picker.onBackPressed();
        waitFor("the picker's first page", () -> top() == picker && picker.findViewById(com.belrebex.base.R.id.contacts_my_group).isShown());
        ContactsUi.tap(picker.findViewById(R.id.back));
        waitFor("the frequent contacts again", () -> top() == frequent);
        frequent.finish();
        // The Contacts tab lists them too, each a row: the avatar beside the name, no blank line for the follow mark.
        main.findViewById(R.id.tab_contacts).performClick();
        // assertTappable runs on every poll, not only once the text shows.
        waitFor("the tab's frequent contacts", () -> {
            assertTappable(main.getWindow().getDecorView());
            return text(main.getWindow().getDecorView(), "Chen Jie") != null;
        });
        for (String name : new String[]{"Li Na", "Chen Jie"}) {
            View row = text(main.getWindow().getDecorView(), name);
            // Each name's row is the nearest ancestor holding the follow mark. The mark passes if
            // hidden or if it has text, so a shown but empty mark fails.
            while (row.findViewById(R.id.especially_icon) == null) {
                row = (View) row.getParent();
            }
            assertTrue(beside(row.findViewById(R.id.img_avatar), row.findViewById(R.id.tv_title)));
            assertTrue(!row.findViewById(R.id.especially_icon).isShown() || ((TextView) row.findViewById(R.id.especially_icon)).length() > 0);
        }
        waitForText(openFromMain(() -> EspeciallyListActivity.start(main), EspeciallyListActivity.class), "Zhang Wei");
    }

    @Test
    public void recommendsANewcomerAndRefusesAnEmptyName() {
        Activity main = top();
        // The form opens for org 1001 and department 2 named Sales. The first submit, with only
        // the phone filled in, must give the empty-name toast.
        Activity form = openFromMain(() -> InvitingPeopleActivity.startActivity(main, 1001L, 2L, "Sales"),
                InvitingPeopleActivity.class);
        ((TextView) form.findViewById(R.id.phone_et)).setText("13911112222");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(com.belrebex.base.R.string.inviting_people_name_empty_error),
                ShadowToast.getTextOfLatestToast());
        // idle lets the refusal settle before the name is typed and the form is sent again.
        idle();
        ((TextView) form.findViewById(R.id.name_et)).setText("Sun Li");
        form.findViewById(R.id.submit_btn).performClick();
        waitForCall("OrgJoinApply.recommend");
        // The log line must contain the phone, the name and the org id, in any order.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("OrgJoinApply.recommend")
                && l.contains("13911112222") && l.contains("Sun Li") && l.contains("1001")));
    }

    /** A finger held on a followed member offers to stop following, and does not open the member's page as well. */
    @Test
    public void aLongPressOnAFollowedMemberOnlyOffersToUnfollow() {
        Activity main = top();
        Activity followed = openFromMain(() -> EspeciallyListActivity.start(main), EspeciallyListActivity.class);
        waitForText(followed, "Zhang Wei");
        View row = text(followed.getWindow().getDecorView(), "Zhang Wei");
        while (row.getId() != R.id.item_layout) {
            row = (View) row.getParent();
        }
        // The touch point is the row's window position plus half its size. For example, a 480 by
        // 120 row at (0, 200) is touched at (240, 260).
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        View window = row.getRootView();
        long now = SystemClock.uptimeMillis();
        // A real down and up pair is sent to the window instead of performLongClick, so whatever
        // the row does on release also runs. Holding for the long-press timeout plus 100 ms lets
        // the long press fire before ACTION_UP.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        window.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idling past the pressed-state duration gives anything posted on release time to run
        // before the checks.
        idleFor(ViewConfiguration.getPressedStateDuration() + 50);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue("the unfollow menu", menu != null && menu.isShowing());
        assertTrue(String.valueOf(top()), top() == followed);
    }

    /** A colleague added to the frequent contacts is stored, so the next start lists them too. */
    @Test
    public void aFrequentContactAddedIsStored() {
        // Waits for department 2 here, the one this test's data fill.
        waitFor("the sync's people in the database", () -> storedUsers(1001, 2) == 2);
        IFrequentContactsManager frequent = ManagerRegistry.getInstance().getFrequentContactsManager();
        // Waits for uid 10004 and two logged fetches of the frequent contacts, then idles another
        // 500 ms, so the add runs after those syncs rather than between them.
        waitFor("both syncs of the frequent contacts", () -> frequent.isFrequent("10004")
                && server.log().stream().filter(l -> l.startsWith("FrequentContacts.getFrequentContacts")).count() == 2);
        idleFor(500);
        AtomicBoolean added = new AtomicBoolean();
        // The callback only records success. An error leaves added false, and the wait below then
        // runs out.
        frequent.addFrequentContacts(Collections.singletonList("10003"), new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void data) {
                added.set(true);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
            }
        });
        waitFor("Zhang Wei added", () -> added.get() && frequent.isFrequent("10003"));
        // Storage is checked apart from the in-memory isFrequent by reading the database's
        // frequent table for uid 10003.
        waitFor("Zhang Wei stored", () -> {
            List<FrequentUserVo> stored = DbManager.getInstance().getFrequentManager().query();
            return stored != null && stored.stream().anyMatch(u -> "10003".equals(u.uid));
        });
    }

    /** A failed fetch of my groups keeps the groups held and hands them on, so what waits for them goes on. */
    @Test
    public void aFailedGroupFetchKeepsTheGroups() {
        IGroupManager groups = ManagerRegistry.getInstance().getGroupManager();
        // Both the two groups and the saved group version must be in place before the fetch below.
        waitFor("the groups and their version", () -> groups.getGroups().size() == 2
                && PrefsManager.getInstance().getLong("group_version_new") == 1765792800000L);
        AtomicReference<List<GroupVo>> handed = new AtomicReference<>();
        // getGroupsFromNet(false) runs on the io scheduler and the emitted list is captured. Per
        // the test's description the fetch fails, yet two groups must be emitted and two still
        // held.
        groups.getGroupsFromNet(false).subscribeOn(Schedulers.io()).subscribe(handed::set);
        waitFor("the groups handed on", () -> handed.get() != null);
        assertEquals(2, handed.get().size());
        assertEquals(2, groups.getGroups().size());
    }
}
