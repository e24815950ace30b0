/*
 * Drives the logged-in main screen's Work tab under Robolectric against a scripted server,
 * checking what the tab shows and which requests its taps put in the server's log. Most tests
 * start from workTab, which waits until the list has bound the approvals card and the 4/5
 * attendance count, so later lookups by view id find rows that are already bound. The helpers lay
 * a list out at a fixed 1080 by 20000 pixels so every row gets measured, search view trees for
 * visible text, and count logged calls by prefix, so a reload shows up as a rise in that count.
 * Tests also open linked screens through the intents they record: the department picker, card
 * settings, message box, admin config and tools. A few tests drive the pull-to-refresh header with
 * synthetic touch sequences.
 */
package com.belrebex.qoffice.biz.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.SelectDepartActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.rolodex.RolodexMainActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The Work tab, the first tab after login, filled from the stand-in's answers (standin/work.json). */
public class WorkTabTest extends StandInTest {

    /**
     * Hands the base class one response file, so the answers these tests see come from work.json.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/work.json")};
    }

    /** Lays the view out tall enough for every row, and returns the screen as text. */
    static String layOut(Activity screen, int listId) {
        // Only the list is measured, and the rest of the screen keeps its last layout;
        // findViewById returns the first view with this id, so a second list with the same id
        // elsewhere is never reached.
        View list = screen.findViewById(listId);
        // EXACTLY specs force 1080 by 20000 pixels whatever the layout params say, so a
        // RecyclerView binds rows that would lie far below a real screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Layout must follow the measure at the same size, or the rows keep no positions for
        // describe to read.
        list.layout(0, 0, 1080, 20000);
        return describe(screen);
    }

    /** The visible text view under root showing exactly this text. */
    static TextView findText(View root, String text) {
        // A view that is INVISIBLE stops the search as well as one that is GONE, and its children
        // are never looked at, so text inside a hidden tab or card is never matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the CharSequence character by character, so styled text matches
        // its plain string; a substring does not count.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // The search goes depth first in child order, so when several visible views show the
            // same text the first one in tree order is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Used as the starting point of most tests; it returns the same activity that top() gave.
     */
    private Activity workTab() {
        Activity main = top();
        // The condition is polled, and layOut is rerun on each try, so rows bound after the server
        // answers are measured before the text is read.
        waitFor("the work tab filled from the server",
                () -> layOut(main, R.id.prv_work_list).contains("Li Na: Leave request")
                        && describe(main).contains("\"4/5\""));
        return main;
    }

    /** The dots under a pager (the last view beside it) mark this page, and no other. */
    private static void marksPage(View pager, int page) {
        // Assumes the pager and its dot strip share one parent and that the strip is that parent's
        // last child; for page 1 of three dots, dot 1 must be hint_work_focus and dots 0 and 2
        // hint_work_normal.
        ViewGroup beside = (ViewGroup) pager.getParent();
        ViewGroup dots = (ViewGroup) beside.getChildAt(beside.getChildCount() - 1);
        for (int i = 0; i < dots.getChildCount(); i++) {
            // getCreatedFromResId comes from Robolectric's drawable shadow and gives the resource
            // id the image was loaded from, so the check reads which drawable each dot shows.
            assertEquals("dot " + i + " on page " + page, i == page ? R.drawable.hint_work_focus : R.drawable.hint_work_normal,
                    shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }

    /** The row of a list that holds this view. */
    private static View rowOf(View view) {
        // The loop has no other stop, so the view passed in must sit inside a RecyclerView; the
        // result is the list's direct child, the whole row.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * A count rather than a yes or no lets a test note the number before an action and wait for it
     * to rise, as the reload tests do.
     */
    private long calls(String prefix) {
        return server.log().stream().filter(line -> line.startsWith(prefix)).count();
    }

    @Test
    public void workHomeShowsNumbersShortcutsAndCardsFromTheServer() {
        Activity main = workTab();
        String screen = layOut(main, R.id.prv_work_list);
        // Numbers counted by the server for the data ids of the config.
        assertTrue(server.log().toString(), server.log().contains("WorkNum.getNums {\"bizTypes\":[38,41],\"compId\":1001}"));
        // describe writes a view as its id after '#' followed by its quoted text, so this finds
        // the count views by both id and value.
        assertTrue(screen, screen.contains("#tv_data \"3\"") && screen.contains("#tv_data \"7\""));
        assertTrue(screen, screen.contains("\"Expense claims\"") && screen.contains("\"Visitors\""));
        // The approvals card lists the server's approvals; the attendance card the team's day.
        assertTrue(screen, screen.contains("Zhang Wei: Expense claim"));
        assertTrue(screen, screen.contains("\"Team attendance\""));
        // My requests (11) and my tasks (12) show what the server gives.
        waitFor("my requests and tasks", () -> layOut(main, R.id.prv_work_list).contains("\"My requests\"")
                && describe(main).contains("Travel request") && describe(main).contains("\"My tasks\"")
                && describe(main).contains("Prepare the offer"));
        // The org activity card (15): 4 active of a limit of 5.
        waitFor("the org card", () -> layOut(main, R.id.prv_work_list).contains("#tv_percent \"80%\""));
        // No pictures: no blank gallery band above the number cards.
        assertFalse(main.findViewById(R.id.vp_gallery).isShown());
        // The number cards' pager is as tall as its row of counts: no blank band under them.
        View count = main.findViewById(R.id.tv_data);
        // Climbs from the first count view to the pager that pages the number cards.
        View pager = count;
        while (!(pager instanceof android.support.v4.view.ViewPager)) {
            pager = (View) pager.getParent();
        }
        View label = ((View) count.getParent()).findViewById(R.id.tv_desc);
        int[] pagerAt = new int[2];
        int[] labelAt = new int[2];
        pager.getLocationInWindow(pagerAt);
        label.getLocationInWindow(labelAt);
        // The two bottom edges, in window coordinates, must be equal: a pager taller than its
        // label row would leave the blank band the comment above rules out.
        assertEquals(pagerAt[1] + pager.getHeight(), labelAt[1] + label.getHeight());
        // The org card has its title, and a word beside each number.
        screen = layOut(main, R.id.prv_work_list);
        assertTrue(screen, screen.contains("#tv_title \"Org activity\""));
        int[] numbers = {R.id.tv_percent, R.id.tv_total, R.id.tv_active};
        String[] words = {"Active rate", "All members", "Active members"};
        for (int i = 0; i < numbers.length; i++) {
            // Each word is searched only within the parent of its number, so it must sit in the
            // same container rather than anywhere on screen.
            assertNotNull(words[i], findText((View) main.findViewById(numbers[i]).getParent(), words[i]));
        }
        // The attendance card: each row says what it counts.
        int[] rows = {R.id.ll_normal, R.id.ll_late, R.id.ll_early, R.id.ll_out, R.id.ll_no_sign, R.id.ll_leave, R.id.ll_business, R.id.ll_outside};
        String[] counted = {"On time", "Late", "Left early", "Field clock-in", "Not signed in", "On leave", "Business trip", "Out of office"};
        for (int i = 0; i < rows.length; i++) {
            // Each label is looked for inside its own row, so a label that lands in the wrong row
            // fails.
            assertNotNull(counted[i], findText(main.findViewById(rows[i]), counted[i]));
        }
        assertNotNull("attended beside 4/5", findText(main.findViewById(R.id.ll_members), "attended"));
        // My requests: the template's name once; the prompt reminds the approver of the request shown.
        assertTrue(screen, screen.contains("\"My request: Travel request\""));
        TextView prompt = main.findViewById(R.id.tv_prompt);
        // The approver's avatar, a square, stands before whom the request waits for.
        View avatar = ((View) prompt.getParent()).findViewById(R.id.av_handle_person);
        View waits = ((View) avatar.getParent()).findViewById(R.id.tv_handle_person_name);
        // The message prints the sizes and positions so that a failure shows them.
        assertTrue(avatar.getWidth() + "x" + avatar.getHeight() + " at " + avatar.getLeft() + ", the name at " + waits.getLeft(),
                avatar.getWidth() >= 24 * avatar.getResources().getDisplayMetrics().density && avatar.getWidth() == avatar.getHeight()
                        && avatar.getRight() <= waits.getLeft() && avatar.getParent() == waits.getParent());
        // The request pager starts on its first page, so dot 0 alone is marked.
        marksPage(((View) prompt.getParent()).findViewById(R.id.vp_content), 0);
        assertEquals("Remind the approver", prompt.getText().toString());
        prompt.performClick();
        // The reminder goes through the server first, so the latest toast is polled rather than
        // read at once.
        waitFor("the reminder", () -> "Reminder sent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // ap-3 is the id of the request shown on page 0; the log line must both start with the
        // reminder call and name it.
        assertTrue(server.log().toString(), server.log().stream()
                .anyMatch(line -> line.startsWith("ApproveSrv.sendPrompt") && line.contains("\"ap-3\"")));
        // The next one was reminded already (3012): said so.
        ((android.support.v4.view.ViewPager) ((View) prompt.getParent()).findViewById(R.id.vp_content)).setCurrentItem(1);
        marksPage(((View) prompt.getParent()).findViewById(R.id.vp_content), 1);
        prompt.performClick();
        waitFor("the repeat", () -> "A reminder was already sent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void approveFromTheCardRunsTheWorkflowAndHidesTheItem() {
        Activity main = workTab();
        // findViewById gives the first agree button, the one on the approval card's first page.
        main.findViewById(R.id.tv_agree).performClick();
        // Hiding is waited for because it follows the server's answer to the workflow call.
        waitFor("the approval hidden", () -> !layOut(main, R.id.prv_work_list).contains("Li Na: Leave request"));
        assertTrue(server.log().toString(), server.log().stream()
                .anyMatch(line -> line.startsWith("ApproveSrv.doWorkFlow") && line.contains("\"ap-1\"")
                        && line.contains("\"operType\":1")));
        // The second one was handled elsewhere already (3002): hidden as well, with a tip.
        main.findViewById(R.id.tv_agree).performClick();
        waitFor("the tip", () -> "This approval has already been handled".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Checked after the toast, so the item is hidden by the time the tip has shown.
        assertFalse(layOut(main, R.id.prv_work_list).contains("Zhang Wei: Expense claim"));
    }

    @Test
    public void agreeAfterAReloadActsOnTheApprovalShown() {
        Activity main = workTab();
        // On the second approval, then the list pulled down: the card comes back on the first, and agree acts on it.
        android.support.v4.view.ViewPager pager = rowOf(main.findViewById(R.id.tv_agree)).findViewById(R.id.vp_content);
        pager.setCurrentItem(1);
        View list = main.findViewById(R.id.prv_work_list);
        // The count is noted before the gesture so the wait below can see it rise.
        long before = calls("HomepageService.getWorkConfigV1");
        // Every event shares t as its down time, as one gesture must; the later times only move
        // forward.
        long t = SystemClock.uptimeMillis();
        // The finger starts at y 100, on the number card near the top of the list.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        // A first small step of 20 pixels, then large ones, so the drag goes past the touch slop
        // before the list takes it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 25, MotionEvent.ACTION_MOVE, 500, 120, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 500, 0));
        // The finger lifts 400 pixels below where it started, far enough for a reload.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, 500, 0));
        waitFor("the reload", () -> calls("HomepageService.getWorkConfigV1") > before);
        // Both conditions are needed: the text proves the list was rebound, and page 0 proves the
        // pager was reset and not left on item 1.
        waitFor("the first approval shown", () -> layOut(main, R.id.prv_work_list).contains("Li Na: Leave request")
                && ((android.support.v4.view.ViewPager) rowOf(main.findViewById(R.id.tv_agree)).findViewById(R.id.vp_content)).getCurrentItem() == 0);
        main.findViewById(R.id.tv_agree).performClick();
        // Only the call's arrival is waited for here; the check below proves it names ap-1, the
        // approval shown.
        waitForCall("ApproveSrv.doWorkFlow");
        assertTrue(server.log().toString(), server.log().stream()
                .anyMatch(line -> line.startsWith("ApproveSrv.doWorkFlow") && line.contains("\"ap-1\"")));
    }

    @Test
    public void pullingTheListDownReloadsTheWorkConfig() {
        Activity main = workTab();
        View list = main.findViewById(R.id.prv_work_list);
        // The header's height grows as the list is pulled and goes back to 0 when it closes.
        View header = main.findViewById(R.id.rl_loading_container);
        long before = calls("HomepageService.getWorkConfigV1");
        long t = SystemClock.uptimeMillis();
        // From the number card, as a finger moves: the list takes the drag once it passes the touch slop.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 25, MotionEvent.ACTION_MOVE, 500, 120, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, 500, 0));
        waitFor("the reload", () -> calls("HomepageService.getWorkConfigV1") > before);
        // A reload alone is not enough; the header must also shrink back to 0 once loading ends.
        waitFor("the header closed", () -> header.getLayoutParams().height == 0);

        // A short pull closes without loading.
        long after = calls("HomepageService.getWorkConfigV1");
        // The same t is reused; only the order of events within one gesture matters.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        // A 20-pixel pull, short of the distance a reload needs.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 120, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 120, 0));
        // Two seconds of idle lets any closing animation or late request finish before the checks.
        idleFor(2000);
        assertEquals(0, header.getLayoutParams().height);
        assertEquals(after, calls("HomepageService.getWorkConfigV1"));

        // So does a pull taken back above where it started.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 25, MotionEvent.ACTION_MOVE, 500, 120, 0));
        // Goes well down, then back up to y 90, ten pixels above the start, so the pull ends
        // negative.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 90, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, 90, 0));
        idleFor(2000);
        assertEquals(0, header.getLayoutParams().height);
        assertEquals(after, calls("HomepageService.getWorkConfigV1"));
    }

    @Test
    public void leaderPicksADepartmentForTheTeamAttendance() {
        Activity main = workTab();
        main.findViewById(R.id.ll_members).performClick();
        // peek leaves the intent queued, so it is cleared below before the result is delivered.
        ShadowActivity.IntentForResult picker = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(SelectDepartActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is started as a real activity so its own layout and loading can be checked.
        Activity pick = open(picker.intent);
        waitFor("departments", () -> ((android.widget.ListView) pick.findViewById(R.id.listview)).getAdapter() != null
                && ((android.widget.ListView) pick.findViewById(R.id.listview)).getAdapter().getCount() > 0);
        top();
        // Its list has the room the strip of picked departments leaves while empty: a row shows whole. Its search says what it takes.
        android.widget.ListView rows = pick.findViewById(R.id.listview);
        // The first row's bottom must fall inside the list's height, so the empty picked strip
        // does not push it out of view.
        assertTrue(rows.getChildAt(0).getBottom() <= rows.getHeight());
        assertTrue(((TextView) pick.findViewById(R.id.et_search)).getHint().length() > 0);
        pick.finish();
        // Drops the picker intent and anything else still queued, so later checks for started
        // activities are not confused by it.
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The result is built as the picker hands it back: a list of one branch with department id
        // 2.
        BranchVo sales = new BranchVo();
        sales.departmentId = 2;
        sales.name = "Sales";
        ArrayList<BranchVo> picked = new ArrayList<>();
        picked.add(sales);
        Intent result = new Intent();
        ExtraObjectRegistry.putToIntent(result, "userList", picked);
        // receiveResult delivers this to the main activity's onActivityResult, matched by the
        // request that started the picker.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // Department id 2 is expected as "dateId":2 in the team-stat request that follows the
        // pick.
        waitFor("the department's day", () -> server.log().stream()
                .anyMatch(line -> line.startsWith("ClockStat.getTeamStatByDay") && line.contains("\"dateId\":2")));
        waitFor("the card shows it", () -> layOut(main, R.id.prv_work_list).contains("\"Sales\""));
    }

    @Test
    public void shortcutsOpenWebBuiltInAndExternalApps() {
        Activity main = workTab();
        Application app = RuntimeEnvironment.getApplication();

        ((View) findText(main.getWindow().getDecorView(), "Expense claims").getParent()).performClick();
        // getNextStartedActivity removes the intent it returns, so each check below reads the next
        // start in turn.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL is checked in the extras' string form, so it passes whatever key the web screen
        // reads.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("http://127.0.0.1/expense"));

        ((View) findText(main.getWindow().getDecorView(), "Business cards").getParent()).performClick();
        assertEquals(RolodexMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // An app that isn't installed: the offer to download it.
        ((View) findText(main.getWindow().getDecorView(), "Field sales").getParent()).performClick();
        // The dialog shows only after the main looper runs.
        idle();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This app is not installed yet. Download and install it now?"));
    }

    @Test
    public void customisingAddsACardAndSavesTheChoice() {
        Activity main = workTab();
        // tv_setting is looked up inside the list, so the button in the list's header is tapped.
        main.findViewById(R.id.prv_work_list).findViewById(R.id.tv_setting).performClick();
        // top() is read again on each poll, because the settings screen is not up until the start
        // is processed.
        waitFor("the card settings", () -> top() instanceof NewWorkSettingActivity
                && layOut(top(), R.id.recycler_view).contains("#add_card_tv"));
        Activity settings = top();
        layOut(settings, R.id.recycler_view);
        // An added card's row: its "−" and its drag handle each a 48dp mark beside its name; the lists under worded headings.
        View tasks = (View) findText(settings.findViewById(R.id.recycler_view), "My tasks").getParent();
        View taskName = tasks.findViewById(R.id.title_tv);
        // Both marks are TextViews, so length() > 0 means each shows a glyph.
        for (int id : new int[]{R.id.delete_iv, R.id.drag_fi}) {
            TextView mark = tasks.findViewById(id);
            // 48dp scaled by density; at density 3 each side must be at least 144 pixels.
            float side = 48 * settings.getResources().getDisplayMetrics().density;
            // The top and bottom checks require the mark to overlap the name vertically, that is,
            // to sit on the name's line.
            assertTrue(describe(settings), mark.length() > 0 && mark.getWidth() >= side && mark.getHeight() >= side
                    && mark.getTop() < taskName.getBottom() && mark.getBottom() > taskName.getTop());
        }
        assertTrue(((TextView) settings.findViewById(R.id.added_card_tv)).length() > 0
                && ((TextView) settings.findViewById(R.id.not_add_tv)).length() > 0);
        // Taken off, the org activity and attendance cards show as previews: the org card titled, each count
        // with its word, attended of all too; each is added back from its preview.
        for (String name : new String[]{"Org activity", "Team attendance"}) {
            layOut(settings, R.id.recycler_view);
            ((View) findText(settings.findViewById(R.id.recycler_view), name).getParent()).findViewById(R.id.delete_iv).performClick();
        }
        layOut(settings, R.id.recycler_view);
        // With both cards removed, the first pager and the first members row in the list belong to
        // their previews.
        View org = rowOf(settings.findViewById(R.id.vp_content));
        View attendance = rowOf(settings.findViewById(R.id.ll_members));
        assertEquals("Org activity", ((TextView) org.findViewById(R.id.tv_title)).getText().toString());
        int[] rows = {R.id.ll_normal, R.id.ll_late, R.id.ll_early, R.id.ll_no_sign};
        String[] counted = {"On time", "Late", "Left early", "Not signed in"};
        for (int i = 0; i < rows.length; i++) {
            assertNotNull(counted[i], findText(attendance.findViewById(rows[i]), counted[i]));
        }
        assertNotNull("attended beside 87/100", findText(attendance.findViewById(R.id.ll_members), "attended"));
        org.findViewById(R.id.add_card_tv).performClick();
        attendance.findViewById(R.id.add_card_tv).performClick();
        layOut(settings, R.id.recycler_view);
        // The one card not added yet: a group of apps.
        settings.findViewById(R.id.add_card_tv).performClick();
        settings.findViewById(R.id.right_tv).performClick();
        waitForCall("HomepageService.saveMyWorkCardsConfig");
        String save = server.log().stream().filter(l -> l.startsWith("HomepageService.saveMyWorkCardsConfig")).findFirst().get();
        // The saved body must hold the group's name and the card ids 10 and 14.
        assertTrue(save, save.contains("\"Finance tools\"") && save.contains("\"cardId\":10") && save.contains("\"cardId\":14"));
        // settings::isFinishing is polled, since the screen closes only after the save answers.
        waitFor("the settings closed", settings::isFinishing);
    }

    @Test
    public void theMessageBoxListsTheAppMessages() {
        Activity main = workTab();
        assertTrue(layOut(main, R.id.prv_work_list).contains("Hi, the customer visit is moved to 3 pm."));
        // The tap goes to the card that holds the message (its rl_root).
        View card = main.findViewById(R.id.tv_message1);
        // Climbs from the message text until it reaches the view with id rl_root; there is no
        // other stop, so such an ancestor must exist.
        while (card.getId() != R.id.rl_root) {
            card = (View) card.getParent();
        }
        card.performClick();
        waitFor("the message box", () -> top() instanceof MessageBoxActivity
                && layOut(top(), R.id.viewpager).contains("Hi, the customer visit is moved to 3 pm."));
    }

    @Test
    public void adminSavesTheOrgCardConfig() {
        ManagerWorkActivity.start(top(), 1);
        Activity manage = top();
        waitFor("the org's config", () -> layOut(manage, R.id.recycler_view).contains("\"Visitors\""));
        // Who sees a shortcut: the picker opens with the shortcut and asks for its setting.
        ((View) findText(manage.getWindow().getDecorView(), "Visitors").getParent()).findViewById(R.id.des_tv).performClick();
        // Read from the application's shadow because the tap starts the picker from the app, not
        // only from the manage screen.
        Intent visibility = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectDepAndUserActivity.class.getName(), visibility.getComponent().getClassName());
        // The picker must actually run for it to ask the server for the shortcut's setting.
        open(visibility);
        // The request is matched by its call name and the quoted value "202" it carries.
        waitFor("the shortcut's setting", () -> server.log().stream().anyMatch(line ->
                line.startsWith("HomepageService.getShortcutVisiableSetting") && line.contains("\"202\"")));
        manage.findViewById(R.id.right_tv).performClick();
        waitForCall("HomepageService.saveOrgWorkcardsConfig");
        String save = server.log().stream().filter(l -> l.startsWith("HomepageService.saveOrgWorkcardsConfig")).findFirst().get();
        // The saved org config must hold the group's name and data id 41.
        assertTrue(save, save.contains("\"Common apps\"") && save.contains("\"dataId\":41"));
    }

    @Test
    public void portalPageOpensWithATicketForTheSession() {
        // A token kept from before that the server no longer takes: a new one, then the ticket.
        com.belrebex.core.utils.SharePrefsManager.getInstance().putString("zn_auth_tgt", "stale-tgt");
        android.support.v4.app.FragmentActivity main = (android.support.v4.app.FragmentActivity) top();
        ZNMainFragment portal = new ZNMainFragment();
        // commitNow attaches the fragment at once, so its lifecycle has begun before the wait
        // starts.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, portal).commitNow();
        // Either a child fragment or a web page fragment in the parent manager means the portal
        // has loaded its page.
        waitFor("the portal page", () -> !portal.getChildFragmentManager().getFragments().isEmpty()
                || portal.getFragmentManager().findFragmentById(R.id.webview_fragment) != null);
        // A fresh token is asked for with the logged-in account 10001.
        assertTrue(server.log().toString(), server.log().stream().anyMatch(line -> line.startsWith("ZnAuth.getTGT")
                && line.contains("\"account\":\"10001\"")));
        android.support.v4.app.Fragment page = portal.getFragmentManager().findFragmentById(R.id.webview_fragment);
        // The page's url argument must end with the ticket the server gave.
        assertTrue(page.getArguments().getString("url"), page.getArguments().getString("url").endsWith("?ticket=st-1"));
        // The new token replaces the stale one in the preferences.
        assertEquals("tgt-1", com.belrebex.core.utils.SharePrefsManager.getInstance().getString("zn_auth_tgt"));
    }

    @Test
    public void anAutomaticPunchOpensTheAttendanceApp() {
        Activity main = workTab();
        // Posted from the UI thread so subscribers are called there; idle then runs what the event
        // queued.
        main.runOnUiThread(() -> de.greenrobot.event.EventBus.getDefault().post(new com.belrebex.core.eventbus.EventAutoSign()));
        idle();
        Intent web = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The attendance URL carries the organisation id 1001 and the accessfrom value 1.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("http://127.0.0.1/attendance?accessfrom=1&orgid=1001"));
    }

    @Test
    public void theServiceTabOpensTheCommonTools() {
        Activity main = workTab();
        // Msg, Work, Me, Work, Me: each tab keeps its fragment and view while another shows.
        for (int tab : new int[]{R.id.tab_message, R.id.tab_work, R.id.tab_service, R.id.tab_work, R.id.tab_service}) {
            main.findViewById(tab).performClick();
            idle();
        }
        waitFor("the common tools", () -> {
            // The fragment is found by its "service" tag; both the fragment and its view must
            // exist before its list can be measured.
            android.support.v4.app.Fragment service = ((android.support.v4.app.FragmentActivity) main)
                    .getSupportFragmentManager().findFragmentByTag("service");
            if (service == null || service.getView() == null) {
                return false;
            }
            // Looked up inside the fragment's view, because the work tab's list has the same id
            // and the activity-wide lookup in layOut would find it first.
            View list = service.getView().findViewById(R.id.prv_work_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return findText(list, "Meeting rooms") != null;
        });
        ((View) findText(main.getWindow().getDecorView(), "Meeting rooms").getParent()).performClick();
        Intent web = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("http://127.0.0.1/rooms"));
        // The Me tab's head: the avatar beside name and org, Switch at the right of them, the unused tip hidden.
        main.getWindow().getDecorView().requestLayout();
        assertTappable(main.getWindow().getDecorView());
        View head = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("service").getView();
        assertTrue(com.belrebex.qoffice.biz.contacts.ContactsUi.beside(head.findViewById(R.id.aiv_header), head.findViewById(R.id.tv_name)));
        assertTrue(com.belrebex.qoffice.biz.contacts.ContactsUi.beside(head.findViewById(R.id.tv_org_name), head.findViewById(R.id.ll_change_org)));
        // isShown is false if the mask or any of its parents is not visible.
        assertFalse(head.findViewById(R.id.tiv_mask).isShown());

        ((View) findText(main.getWindow().getDecorView(), "All tools").getParent()).performClick();
        Activity tools = top();
        assertTrue(String.valueOf(tools), tools instanceof CommonToolActivity);
        ViewGroup slots = tools.findViewById(R.id.container_layout);
        // Both the group title and exactly two slots are waited for, since the groups and the
        // common apps can arrive separately.
        waitFor("the tool groups and the common apps", () -> findText(tools.getWindow().getDecorView(), "Office tools") != null
                && slots.getChildCount() == 2);
        // All tools: Back, the title and Search in one row above the tools; each common app in the head shows a mark,
        // its own icon or a placeholder.
        assertTappable(tools.getWindow().getDecorView());
        titleRowOnTop(tools.findViewById(R.id.frame_layout), tools.findViewById(R.id.back), tools.findViewById(R.id.title), tools.findViewById(R.id.search_fi));
        for (int i = 0; i < slots.getChildCount(); i++) {
            // Each slot's icon is a Fresco view, and its hierarchy tells whether a placeholder
            // image is set.
            com.facebook.drawee.view.SimpleDraweeView icon = slots.getChildAt(i).findViewById(R.id.icon_view);
            // More than 2 pixels each way, so an icon laid out as a dot does not pass.
            assertTrue("slot " + i + " " + icon.getWidth() + "x" + icon.getHeight() + " placeholder " + icon.getHierarchy().hasPlaceholderImage(),
                    icon.getHierarchy().hasPlaceholderImage() && icon.getWidth() > 2 && icon.getHeight() > 2);
        }
    }
}
