/*
 * Tests the circle admin screens reached from the feed. openAdmin starts WorkCircleActivity, waits
 * for the admin-info call and the feed's adapter, and taps the manager entry in row 0 to reach
 * CircleAdminActivity; every test goes on from there. The filter-words test adds and deletes words
 * through the confirm dialog. The gag tests add a gag for a picked user and lift two gags, one of
 * them with no end. The restrict test adds picked users to the restricted list. laidOut lays a
 * list out so its rows can be read and tapped.
 */
package com.belrebex.qoffice.biz.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.circle.ui.admin.AddForbidUserActivity;
import com.belrebex.qoffice.biz.circle.ui.admin.CircleAdminActivity;
import com.belrebex.qoffice.biz.circle.ui.admin.CircleRestrictActivity;
import com.belrebex.qoffice.biz.circle.ui.admin.FilterWordsAdminActivity;
import com.belrebex.qoffice.biz.circle.ui.admin.ForbidMainActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The circle's admin, from the feed's header: filter words, gagged users and restricted viewers. */
public class CircleAdminTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/circle.json"), resource("standin/circleadmin.json")};
    }

    /** The feed's header shows the admin entry to an org admin; it opens the admin menu. */
    private Activity openAdmin() {
        WorkCircleActivity.start(top());
        Activity circle = top();
        waitForCall("ClientOrgAdmin.getOrgAdminInfo");
        // The header row exists only once the adapter is set, so laying out earlier would find no
        // holder for row 0.
        waitFor("the feed", () -> ((RecyclerView) circle.findViewById(R.id.rv_list)).getAdapter() != null);
        View manager = laidOut(circle, R.id.rv_list, 0).findViewById(R.id.ll_manager_container);
        // The entry must be VISIBLE, which the admin-info answer is expected to allow for this
        // user.
        assertEquals(View.VISIBLE, manager.getVisibility());
        tap(manager);
        Activity admin = top();
        assertTrue(String.valueOf(admin), admin instanceof CircleAdminActivity);
        return admin;
    }

    /** The row at this position of a list laid out on the screen, as a user taps it. */
    private static View laidOut(Activity screen, int id, int position) {
        // The list is measured and laid out by hand at an exact 1080 by 4000 so it binds rows. A
        // position without a bound holder makes itemView throw NullPointerException.
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void filterWordsAreAddedAndRemoved() {
        tap(openAdmin().findViewById(R.id.add_word_layout));
        Activity words = top();
        assertTrue(String.valueOf(words), words instanceof FilterWordsAdminActivity);
        TextView count = words.findViewById(R.id.tv_word_count);
        // filter_words is a format string; with "2" it gives the count text expected for the two
        // stored words.
        waitFor("the words", () -> count.getText().toString().equals(words.getString(R.string.filter_words, "2")));

        tap(words.findViewById(R.id.add_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Counting toasts first lets the assertion show that one new toast came from confirming an
        // empty word.
        int toasts = ShadowToast.shownToastCount();
        confirm();
        assertEquals("an empty word is refused", toasts + 1, ShadowToast.shownToastCount());
        ((TextView) dialog.findViewById(com.belrebex.base.R.id.editText)).setText("casino");
        confirm();
        // casino is one of the stored words, so the refusal is the word-exists toast, not a second
        // empty-word toast.
        assertEquals("a word already there is refused", words.getString(R.string.circle_word_exist), ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(com.belrebex.base.R.id.editText)).setText("gamble");
        confirm();
        // The new word goes to the server as a one-element JSON array.
        waitForCall("WorkCircle.addOrgSensitive", "[\"gamble\"]");
        waitFor("three words", () -> count.getText().toString().equals(words.getString(R.string.filter_words, "3")));

        // Row 1 holds lottery; tapping it and confirming deletes only that word, sent as a single
        // string.
        tap(laidOut(words, R.id.word_list, 1));
        confirm();
        waitForCall("WorkCircle.delOrgSensitive", "\"lottery\"");
        waitFor("two words", () -> count.getText().toString().equals(words.getString(R.string.filter_words, "2")));
        // After the add and the delete, the list reads gamble and then casino.
        assertTrue(text(words.findViewById(R.id.word_list)), text(words.findViewById(R.id.word_list)).equals("gamble|casino|"));
    }

    @Test
    public void aUserIsGaggedAndAnotherFreed() {
        tap(openAdmin().findViewById(R.id.forbidden_user_layout));
        Activity gagged = top();
        assertTrue(String.valueOf(gagged), gagged instanceof ForbidMainActivity);
        waitFor("the gagged users", () -> text(gagged.findViewById(R.id.rv_forbid_users)).contains("Zhao Lei"));

        tap(gagged.findViewById(R.id.add_layout));
        // This screen opens the picker with a plain start, not for a result, so its intent is read
        // from the application's queue.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().endsWith("SelectPersonActivity"));
        // The person picker (contacts) opens the gag screen with the user tapped, as it does for this caller.
        AddForbidUserActivity.start(gagged, new UserVo(10002, "Li Na"));
        Activity gag = top();
        assertTrue(String.valueOf(gag), gag instanceof AddForbidUserActivity);
        ((TextView) gag.findViewById(R.id.et_desc)).setText("Posted ads twice");
        tap(gag.findViewById(R.id.right_tv));
        // The gag request names uid 10002 and carries the reason typed into et_desc.
        waitForCall("WorkCircle.setOrgUserGag", "\"uid\":\"10002\"", "Posted ads twice");

        // Row 0's remove button lifts Zhao Lei's gag, whose uid in the call is 10004.
        tap(laidOut(gagged, R.id.rv_forbid_users, 0).findViewById(R.id.bt_remove));
        confirm();
        waitForCall("WorkCircle.delOrgUserGag", "\"uid\":\"10004\"");
        waitFor("Zhao Lei is freed", () -> !text(gagged.findViewById(R.id.rv_forbid_users)).contains("Zhao Lei"));
    }

    @Test
    public void aGagWithNoEndShowsActiveAndIsLiftedOnlyOnConfirm() {
        tap(openAdmin().findViewById(R.id.forbidden_user_layout));
        Activity gagged = top();
        waitFor("the gagged users", () -> text(gagged.findViewById(R.id.rv_forbid_users)).contains("Qian Hao"));
        View forever = laidOut(gagged, R.id.rv_forbid_users, 1);
        // Alpha 1 with a zero tolerance: the gag with no end is drawn fully opaque, as a gag still
        // in force.
        assertEquals("drawn as a gag in force", 1f, forever.getAlpha(), 0f);
        // Keeping the current dialog lets the next check see that the tap opened a new one, a
        // prompt before anything is lifted.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(forever.findViewById(R.id.bt_remove));
        assertTrue("asks first", ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        // The lift call for 10006 is awaited only after the prompt is confirmed.
        waitForCall("WorkCircle.delOrgUserGag", "\"uid\":\"10006\"");
    }

    @Test
    public void viewersAreRestricted() {
        tap(openAdmin().findViewById(R.id.circle_restrict_layout));
        Activity restrict = top();
        assertTrue(String.valueOf(restrict), restrict instanceof CircleRestrictActivity);
        // The restricted list starts as a Sales group followed by Sun Mei.
        waitFor("the restricted", () -> text(restrict.findViewById(R.id.rv_restrict)).equals("Sales|Sun Mei|"));

        tap(restrict.findViewById(R.id.add_user_layout));
        Intent picker = shadowOf(restrict).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ArrayList<UserVo> users = new ArrayList<>();
        users.add(new UserVo(10005, "Sun Mei"));
        users.add(new UserVo(10002, "Li Na"));
        Intent result = new Intent();
        ExtraObjectRegistry.putToIntent(result, "userList", users);
        shadowOf(restrict).receiveResult(picker, Activity.RESULT_OK, result);
        // The request lists both picked uids in picked order, including Sun Mei although she is
        // already restricted.
        waitForCall("WorkCircle.setOrgShield", "[2]", "[\"10005\",\"10002\"]");
        // Sun Mei still appears once; only Li Na is added to the end of the list.
        waitFor("Li Na is restricted", () -> text(restrict.findViewById(R.id.rv_restrict)).equals("Sales|Sun Mei|Li Na|"));
    }
}
