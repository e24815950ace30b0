/*
 * Exercises the contacts search screen and the search manager through the running app, taking
 * results and history from the views and server calls from the test server's log. A shared helper
 * waits for the synced people and the finished contact index, then opens search with a key. The
 * first test goes from search results to a colleague's profile and saves a remark, then hands the
 * remark screen's result back by hand. Other tests cover an index rebuild, the empty history, a
 * group row, a blank remark that is never sent, and the pickers' search result shape.
 */
package com.belrebex.qoffice.biz.contacts.search;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.beside;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.items;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.storedUsers;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.search.index.IndexExecutor;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.PhoneBook;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonRemarkActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Search everything, open a colleague's profile, give them a private remark. */
public class SearchTest extends StandInTest {

    /** A group that search lists: the department group Field team. */
    @Override
    protected File[] data() {
        // The department-group data gives search a group to list.
        return new File[]{resource("standin/deptgroup.json")};
    }

    /**
     * Setup order matters: one phone contact is installed, then the test waits for two stored
     * people and for the "indextFinishFlag" preference, so that the query runs against a finished
     * index; only then does it open contacts, enter search, type the key and wait for a non-empty
     * result list.
     */
    private Activity search(String key) {
        PhoneBook.install("Lily Home", "13700000009");
        waitFor("the sync's people in the database", () -> storedUsers(1001, 3) == 2);
        waitFor("the contact index", () -> PrefsManager.getInstance().getBooleanWithDefault("indextFinishFlag", false));
        Activity main = top();
        main.findViewById(R.id.tab_contacts).performClick();
        idleFor(500);
        main.findViewById(R.id.search_layout).performClick();
        waitFor("the search screen", () -> top() instanceof SearchActivity);
        Activity search = top();
        ((TextView) search.findViewById(R.id.et_search)).setText(key);
        ListView list = search.findViewById(R.id.global_search_listview);
        waitFor("results", () -> list.getAdapter().getCount() > 0);
        return search;
    }

    /**
     * Maps each result row to one label: the colleague's name if userVo is set, else the phone
     * contact's name, else the row's title, as on a section header. Labels keep list order, so
     * indexOf on a label gives the position to click.
     */
    private static List<String> found(ListView list) {
        List<String> names = new ArrayList<>();
        for (Object o : items(list)) {
            ViewItem item = (ViewItem) o;
            names.add(item.userVo != null ? item.userVo.name : item.mobileItemVO != null ? item.mobileItemVO.getName() : item.title);
        }
        return names;
    }

    /** Taps a row of the profile's list, laid out as the screen shows it. */
    private void tapRow(RecyclerView rows, int position) {
        // RecyclerView builds view holders only during layout, so the rows are measured and laid
        // out before the holder at this position is fetched; without this,
        // findViewHolderForAdapterPosition can return null.
        waitFor("the profile's rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Measures at exactly 480 by 800 px and lays out at the origin, giving children real sizes and
     * positions for location and visibility checks.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void findsColleaguesAndPhoneContactsThenOpensAProfileAndSavesARemark() {
        Activity search = search("li");
        ListView list = search.findViewById(R.id.global_search_listview);
        // A search that finds nothing says so, and the words go with the next search's results.
        TextView none = search.findViewById(R.id.tv_no_result);
        ((TextView) search.findViewById(R.id.et_search)).setText("qqxz");
        // The no-result view must both be shown and echo the query, here "qqxz".
        waitFor("no result", () -> none.isShown() && none.getText().toString().contains("qqxz"));
        ((TextView) search.findViewById(R.id.et_search)).setText("li");
        waitFor("results", () -> list.getAdapter().getCount() > 0);
        assertTrue(!none.isShown() && list.isShown());
        assertTappable(search.getWindow().getDecorView());
        assertTrue("the history grid goes with the history, the results take its height", !search.findViewById(R.id.gd_users).isShown());
        assertTrue("Rebuild the search index goes with the no-result words, Clear history with the history",
                !search.findViewById(R.id.no_result_fix).isShown() && !search.findViewById(R.id.clear_btn).isShown());
        // Captured under "li"; this list later supplies the position at which Li Na is clicked.
        List<String> names = found(list);
        assertTrue(names.toString(), names.contains("Li Na") && names.contains("Liu Yang") && names.contains("Lily Home"));
        assertTrue(names.toString(), !names.contains("Zhang Wei"));
        // Each colleague found is a row: the avatar beside the name, Chat at the right of name and number.
        int people = 0;
        // Only rows with a visible chat icon are counted as colleagues; each must have its avatar
        // beside the title, and the title's container beside the chat icon, and at least two such
        // rows must exist.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.img_chat) != null && row.findViewById(R.id.img_chat).isShown()) {
                assertTrue(beside(row.findViewById(R.id.img_avatar), row.findViewById(R.id.tv_title)));
                assertTrue(beside((View) row.findViewById(R.id.tv_title).getParent(), row.findViewById(R.id.img_chat)));
                people++;
            }
        }
        assertTrue(people >= 2);
        // A name typed as it is written, capitals and all, finds that colleague.
        ((TextView) search.findViewById(R.id.et_search)).setText("Li Na");
        // The exact written name, "Li Na" with its capital and space, must still match.
        waitFor("the colleague by name", () -> found(list).contains("Li Na"));
        ((TextView) search.findViewById(R.id.et_search)).setText("li");
        // Waiting for Lily Home confirms the list again holds the "li" results before a position
        // from names is clicked.
        waitFor("results", () -> found(list).contains("Lily Home"));

        // Clicks at the index Li Na had in the first "li" results.
        list.performItemClick(list, names.indexOf("Li Na"), 0);
        // Clear, in the search row, empties the field: the history shows the colleague just opened, with Clear history.
        View field = search.findViewById(R.id.et_search);
        View clear = search.findViewById(R.id.img_delete);
        clear.performClick();
        idle();
        assertTappable(search.getWindow().getDecorView());
        int[] fieldAt = new int[2];
        int[] clearAt = new int[2];
        field.getLocationInWindow(fieldAt);
        clear.getLocationInWindow(clearAt);
        // Vertical overlap of the two boxes: with the field at y 100 and 48 tall, and Clear at y
        // 110, 110 < 148 and 100 < 110 plus Clear's height, so both sit in one row.
        assertTrue("Clear sits in the search row", clearAt[1] < fieldAt[1] + field.getHeight() && fieldAt[1] < clearAt[1] + clear.getHeight());
        int[] gridAt = new int[2];
        search.findViewById(R.id.gd_users).getLocationInWindow(gridAt);
        // The grid's top must be at or below the field's bottom edge.
        assertTrue("the search row first, the history under it", fieldAt[1] + field.getHeight() <= gridAt[1]);
        // The first history cell is the colleague opened a moment ago, shown with the full name.
        View cell = ((GridView) search.findViewById(R.id.gd_users)).getChildAt(0);
        View avatar = cell.findViewById(R.id.group_member_avatar);
        assertNotNull("the whole name", text(cell, "Li Na"));
        // The avatar must be square and at least 32 px on a side.
        assertTrue("an avatar of " + avatar.getWidth() + "x" + avatar.getHeight(), avatar.getHeight() >= 32 && avatar.getWidth() == avatar.getHeight());
        assertTrue(search.findViewById(R.id.clear_btn).isShown());
        // Shown alone while the contact index is built, it says so.
        assertTrue(((TextView) search.findViewById(R.id.contact_update_layout)).length() > 0);
        waitFor("the profile", () -> top() instanceof PersonDetailActivity);
        Activity detail = top();
        assertNotNull(text(detail.getWindow().getDecorView(), "Li Na"));
        assertNotNull(text(detail.getWindow().getDecorView(), "13800000002"));
        // SMS shows its mark over its word, as Call and Chat do.
        View sms = detail.findViewById(R.id.sms_layout);
        // The SMS block must be shown and hold both the icon-font glyph string and the word SMS.
        assertTrue(describe(detail), sms.isShown() && text(sms, detail.getString(R.string.icon_font_faxiaoxi)) != null && text(sms, "SMS") != null);

        RecyclerView rows = detail.findViewById(R.id.fc_layout);
        // Row 0 of the profile list opens the remark editor.
        tapRow(rows, 0);
        waitFor("the remark screen", () -> top() instanceof PersonRemarkActivity);
        Activity remark = top();
        ((TextView) remark.findViewById(R.id.content)).setText("  Met at the trade fair ");
        remark.findViewById(R.id.save).performClick();
        waitFor("back on the profile", () -> top() == detail);
        // The logged call must carry 1001, key 10002 and the trimmed remark as value.
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("UserStorageCenter.setOrgContactDesc")
                && l.contains("1001,\"k\":\"10002\",\"v\":\"Met at the trade fair\"")));
        // The system hands the finished screen's result back to the profile.
        shadowOf(detail).receiveResult(new Intent(detail, PersonRemarkActivity.class),
                shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        // A fresh layout after the result is delivered lets the updated remark row be read.
        layOut(rows);
        assertNotNull(text(rows, "Met at the trade fair"));
    }

    @Test
    public void findsByANamesStartAfterARebuildAndShowsNoHistoryAndAGroupInWords() {
        Activity search = search("zha");
        ListView list = search.findViewById(R.id.global_search_listview);
        TextView field = search.findViewById(R.id.et_search);
        field.setText("qqxz");
        // Typing a query with no match reveals the rebuild button, whose confirm dialog starts the
        // rebuild.
        waitFor("no result", () -> search.findViewById(R.id.no_result_fix).isShown());
        search.findViewById(R.id.no_result_fix).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // The field being emptied is taken as the sign that the rebuild has begun.
        waitFor("the rebuild", () -> field.length() == 0);
        AtomicBoolean filled = new AtomicBoolean();
        // The flag is set by a task posted to IndexExecutor, so the wait ends only once that
        // executor reaches the task.
        IndexExecutor.getInstance().post(() -> filled.set(true));
        waitFor("the index filled again", filled::get);
        field.setText("li");
        // After the rebuild, prefixes must still find names: "li" gives both Li Na and Liu Yang,
        // and "zha" gives Zhang Wei.
        waitFor("the start of a name after a rebuild", () -> found(list).containsAll(Arrays.asList("Li Na", "Liu Yang")));
        field.setText("zha");
        waitFor("the start of a name after a rebuild", () -> found(list).contains("Zhang Wei"));
        // With no history yet, the empty field says so.
        search.findViewById(R.id.img_delete).performClick();
        idle();
        TextView noHistory = search.findViewById(R.id.no_history_tv);
        assertTrue(noHistory.isShown() && noHistory.length() > 0);
        // A group found shows its avatar, sized, beside its name, and no box to tick.
        field.setText("field");
        waitFor("the group", () -> items(list).stream().anyMatch(o -> ((ViewItem) o).type == ViewItem.TYPE_TRIB));
        idle();
        View row = null;
        // ListView children cover only visible rows, so child i maps to adapter position first
        // visible plus i; the last group row found is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ViewItem) list.getItemAtPosition(list.getFirstVisiblePosition() + i)).type == ViewItem.TYPE_TRIB) {
                row = list.getChildAt(i);
            }
        }
        View avatar = row.findViewById(R.id.img_group_avatar);
        View title = row.findViewById(R.id.tv_title);
        int[] avatarAt = new int[2];
        int[] titleAt = new int[2];
        avatar.getLocationInWindow(avatarAt);
        title.getLocationInWindow(titleAt);
        assertTrue("an avatar of " + avatar.getWidth() + "x" + avatar.getHeight(), avatar.getHeight() >= 32 && avatar.getWidth() == avatar.getHeight());
        // The avatar's right edge must not pass the title's left edge, and the two must overlap
        // vertically.
        assertTrue("beside the name", avatarAt[0] + avatar.getWidth() <= titleAt[0]
                && titleAt[1] < avatarAt[1] + avatar.getHeight() && avatarAt[1] < titleAt[1] + title.getHeight());
        assertTrue(!row.findViewById(R.id.check_box).isShown());
    }

    @Test
    public void aBlankRemarkIsNotSent() {
        Activity search = search("zhang");
        ListView list = search.findViewById(R.id.global_search_listview);
        list.performItemClick(list, found(list).indexOf("Zhang Wei"), 0);
        waitFor("the profile", () -> top() instanceof PersonDetailActivity);
        RecyclerView rows = top().findViewById(R.id.fc_layout);
        tapRow(rows, 0);
        waitFor("the remark screen", () -> top() instanceof PersonRemarkActivity);
        Activity remark = top();
        ((TextView) remark.findViewById(R.id.content)).setText("   ");
        remark.findViewById(R.id.save).performClick();
        // After half a second the remark screen is still on top and no setOrgContactDesc line is
        // logged.
        idleFor(500);
        assertEquals(remark, top());
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("UserStorageCenter.setOrgContactDesc")));
    }

    /** The pickers' search lists five colleagues found under their title, with no "more" row under them. */
    @Test
    public void fiveFoundInThePickersSearchGetNoMoreRow() {
        // Waits for the same sync and index as the search helper, but calls the search manager
        // directly, with no screen.
        waitFor("the sync's people in the database", () -> storedUsers(1001, 3) == 2);
        waitFor("the contact index", () -> PrefsManager.getInstance().getBooleanWithDefault("indextFinishFlag", false));
        AtomicReference<List<ViewItem>> found = new AtomicReference<>();
        // The callback stores the delivered list; onException records nothing, so only delivered
        // data ends the wait below.
        ManagerRegistry.getInstance().getSearchManager().searchFromSelect("13800000", true, false, false, false, false, false, false,
                new DataCallback<List<ViewItem>>() {
                    @Override
                    public void onDataReceived(List<ViewItem> data) {
                        found.set(data);
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                    }
                });
        waitFor("the five colleagues", () -> found.get() != null);
        List<Integer> types = new ArrayList<>();
        for (ViewItem item : found.get()) {
            types.add(item.type);
        }
        // Expected shape: one type-0 row (the title) followed by five type-1 rows (the
        // colleagues), with nothing after, so no sixth "more" row.
        assertEquals(Arrays.asList(0, 1, 1, 1, 1, 1), types);
    }
}
