/*
 * Drives the team schedule screens under Robolectric and checks each outcome in the call log that
 * server.log() exposes. Each test opens the agenda and reaches a form by tapping or by the form's
 * static start method. It fills the form, answers any picker the form launched with a hand-built
 * result, and then waits for the matching logged request. Pickers are started for a result, so a
 * test either captures the started intent and feeds a result back with receiveResult, or lets
 * answerPicker do both. data() picks the fixture set from the running test's name, which the
 * TestName rule supplies.
 */
package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.MenuRows;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.teamschedule.CreateScheduleRemarkActivity;
import com.belrebex.qoffice.biz.workbench.teamschedule.CreateTeamActivity;
import com.belrebex.qoffice.biz.workbench.teamschedule.CreateTeamScheduleActivity;
import com.belrebex.qoffice.biz.workbench.teamschedule.TeamScheduleDetailActivity;
import com.belrebex.uban.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Schedule teams (the "Front desk" team of the data): a team created, a remark added, a duty opened and deleted; a user in no team offered to create one. */
public class TeamScheduleTest extends AgendaStandIn {

    /**
     * Supplies the running test's method name, which data() reads to choose the fixture files for
     * that one test.
     */
    @Rule
    public TestName name = new TestName();

    @Override
    protected File[] data() {
        // The "NoDepartmentList" check comes first and only then "NoTeam". For example,
        // typedDepartmentIsSavedWhenTheTeamHasNoDepartmentList gets nodepts.json,
        // teamViewOfAUserInNoTeamOffersToCreateOne gets noteam.json, and every other test falls
        // through to super.data().
        if (name.getMethodName().contains("NoDepartmentList")) {
            return new File[]{resource("standin/workbench.json"), today(), resource("standin/nodepts.json")};
        }
        if (!name.getMethodName().contains("NoTeam")) {
            return super.data();
        }
        return new File[]{resource("standin/workbench.json"), today(), resource("standin/noteam.json")};
    }

    /** Answers the picker the screen started last, as it answers when the user is done. */
    private void answerPicker(Activity screen, Intent data) {
        // Takes the picker's launch intent off the screen's queue of starts for a result;
        // receiveResult needs that same intent to route the reply to the screen's
        // onActivityResult.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Also consumes the application's next recorded start, so later lookups do not find this
        // picker again.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, data);
        // Runs the work the result handler posted before the caller goes on to tap Done.
        idle();
    }

    @Test
    public void teamIsCreatedWithItsNameAndMembers() {
        Activity main = openAgenda();
        main.findViewById(R.id.txt_create_team).performClick();
        Activity create = top();
        assertTrue(String.valueOf(create), create instanceof CreateTeamActivity);
        assertTrue(describe(create), describe(create).contains("\"Create team\""));
        ((TextView) create.findViewById(R.id.team_name)).setText("Sales duty");
        // Done with a name but no members must raise exactly one toast, so the count is taken just
        // before the tap.
        int toasts = ShadowToast.shownToastCount();
        tap(create.findViewById(R.id.right_tv));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // The person picker (contacts, not opened here) answers with Li Na.
        create.findViewById(R.id.add_member_view).findViewById(R.id.members_layout).performClick();
        UserVo lina = new UserVo();
        lina.uid = 10002;
        lina.name = "Li Na";
        ArrayList<UserVo> users = new ArrayList<>();
        users.add(lina);
        Intent picked = new Intent();
        // The form reads the picked people from the "userList" extra through ExtraObjectRegistry,
        // not as a plain Intent extra.
        ExtraObjectRegistry.putToIntent(picked, "userList", users);
        answerPicker(create, picked);
        tap(create.findViewById(R.id.right_tv));
        // The logged createTeam call must carry both the typed name and uid 10002 of the picked
        // user.
        waitForCall("TeamSchedule.createTeam", "Sales duty", "10002");
        waitFor("the screen closes", create::isFinishing);
    }

    @Test
    public void remarkIsAddedForTheWholeTeam() {
        Activity create = newNote(openAgenda());
        // The form is checked as a whole for tappable controls before any field is touched.
        assertTappable(create.getWindow().getDecorView());
        View bar = (View) create.findViewById(R.id.title).getParent();
        // Back, title and Done must share one parent, and that bar must end at or above the top of
        // the note field.
        assertTrue("Back and Done in the title bar, above the note", bar == create.findViewById(R.id.back).getParent()
                && bar == create.findViewById(R.id.right_tv).getParent() && bar.getBottom() <= create.findViewById(R.id.remarks_content).getTop());
        ((TextView) create.findViewById(R.id.remarks_content).findViewById(R.id.content)).setText("Lobby renovation all week");
        int toasts = ShadowToast.shownToastCount();
        tap(create.findViewById(R.id.right_tv));
        // A note with no recipients must be refused with one toast, and nothing is sent yet.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        create.findViewById(R.id.add_member_view).performClick();
        // ISALL true picks the whole team, so the logged remark carries the team id 51 and no
        // single uid.
        answerPicker(create, new Intent().putExtra("ISALL", true));
        tap(create.findViewById(R.id.right_tv));
        waitForCall("TeamSchedule.addTeamRemark", "Lobby renovation all week", "\"teamId\":51");
    }

    @Test
    public void leadersPickedByFingerShowTheTickBesideTheirNamesAndAreHandedBack() {
        Activity main = openAgenda();
        Activity create = newNote(main);
        ((TextView) create.findViewById(R.id.remarks_content).findViewById(R.id.content)).setText("Fire drill on Friday");
        fingerTap(create.findViewById(R.id.add_member_view));
        // The picker's intent is taken before top() so that the same intent can later be passed
        // back to receiveResult.
        Intent asked = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity picker = top();
        ListView rows = picker.findViewById(R.id.select_list);
        // Checks that Back, title and Done form the picker's top row above the list.
        titleRowOnTop(rows, picker.findViewById(R.id.back), picker.findViewById(R.id.title), picker.findViewById(R.id.right_tv));
        // Under "All leaders", the team's three (Wang Fang shown as "me"): a finger on Li Na's row and on Zhang Wei's ticks each beside its name.
        for (String leader : new String[]{"Li Na", "Zhang Wei"}) {
            // row() only finds rows that are attached, so both leaders must be visible without
            // scrolling.
            fingerTap(row(rows, leader));
        }
        for (String leader : new String[]{picker.getString(R.string.teamremind_select_all_leader), picker.getString(com.belrebex.base.R.string.me), "Li Na", "Zhang Wei"}) {
            View row = row(rows, leader);
            TextView name = row.findViewById(R.id.name);
            TextView tick = row.findViewById(R.id.select_iv);
            int[] at = new int[2];
            name.getLocationInWindow(at);
            // The name's right edge in window pixels is its left x plus its width; the tick must
            // start at or right of this.
            int nameRight = at[0] + name.getWidth();
            int nameTop = at[1];
            tick.getLocationInWindow(at);
            String seen = leader + " at " + nameTop + " to x " + nameRight + ", its mark " + (tick.isShown() ? "shown" : "hidden")
                    + " \"" + tick.getText() + "\" at " + at[0] + "," + at[1] + " " + tick.getWidth() + "x" + tick.getHeight();
            // Only the two tapped leaders should show a tick; the "All leaders" row and the "me"
            // row must keep theirs hidden.
            boolean picked = leader.equals("Li Na") || leader.equals("Zhang Wei");
            assertEquals(seen, picked, tick.isShown());
            if (picked) {
                // The vertical test is an interval overlap. For example, a name at y 100 of height
                // 40 and a tick at y 110 of height 20 pass, because 110 < 140 and 100 < 130.
                assertTrue(seen, tick.getText().toString().equals(picker.getString(R.string.icon_font_duigou11)) && tick.getWidth() > 0
                        && at[0] >= nameRight && at[1] < nameTop + name.getHeight() && nameTop < at[1] + tick.getHeight());
            }
        }
        fingerTap(picker.findViewById(R.id.right_tv));
        Intent picked = shadowOf(picker).getResultIntent();
        // The default is true, so the check fails if the extra is missing as well as if it is
        // true.
        assertFalse(picked.getBooleanExtra("ISALL", true));
        ArrayList<MemberVo> leaders = (ArrayList<MemberVo>) picked.getSerializableExtra("memberVos");
        assertEquals(2, leaders.size());
        // The order of the handed-back leaders is fixed: 10002 first, then 10003.
        assertEquals("10002 10003", leaders.get(0).getUid() + " " + leaders.get(1).getUid());
        shadowOf(create).receiveResult(asked, Activity.RESULT_OK, picked);
        idle();
        // Counts the getSchedules calls made so far, so a reload after saving shows up as a higher
        // count.
        long loads = server.log().stream().filter(l -> l.startsWith("TeamSchedule.getSchedules ")).count();
        tap(create.findViewById(R.id.right_tv));
        waitForCall("TeamSchedule.addTeamRemark", "Fire drill on Friday", "10002", "10003");
        // The form hands its result back; the week's list reloads, and at its end shows the note whole, across the list.
        waitFor("the form closes", create::isFinishing);
        // The finished form's result is handed to the agenda by hand, using the form's own launch
        // intent, result code and result data.
        shadowOf(main).receiveResult(create.getIntent(), shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        ListView week = main.findViewById(R.id.lv_workbench);
        waitFor("the note in the reloaded week's list", () -> {
            // Each poll scrolls to the end again, because the reload can rebuild the list and the
            // notes row is only laid out at its end.
            toEnd(week);
            ViewGroup notes = main.findViewById(R.id.ll_remarks_container);
            // The note passes only after a new getSchedules call, with the notes container shown
            // and its text holding the numbered note.
            if (server.log().stream().filter(l -> l.startsWith("TeamSchedule.getSchedules ")).count() <= loads || notes == null
                    || !notes.isShown() || !text(notes).contains("1. Fire drill on Friday|")) {
                return false;
            }
            int[] list = new int[2];
            int[] note = new int[2];
            week.getLocationInWindow(list);
            notes.getLocationInWindow(note);
            // The first note row must be as wide as the list, and the whole container must lie
            // within the list's vertical bounds.
            return notes.getChildAt(0).getWidth() == week.getWidth() && note[1] >= list[1] && note[1] + notes.getHeight() <= list[1] + week.getHeight();
        });
    }

    /** Work › the team view › the week's list, to its end › "New note" (passed by assertTappable, tapped by finger): the form it opens. */
    private Activity newNote(Activity main) {
        // The agenda fragment is found by its "agenda" tag; menu() picks from its
        // calendarTypePopup by the entry's label.
        Object agenda = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("agenda");
        tap(main.findViewById(R.id.view_switch));
        menu(agenda, "calendarTypePopup", main.getString(com.belrebex.base.R.string.wb_view_assistant));
        ListView week = main.findViewById(R.id.lv_workbench);
        // Waits until the adapter holds 8 rows, the state in which the remarks row is present.
        waitFor("the week's list with its remarks row", () -> week.getAdapter() != null && week.getAdapter().getCount() == 8);
        toEnd(week);
        // Scrolling to the end first puts the "New note" entry on screen, so the tappable check
        // covers it.
        assertTappable(main.getWindow().getDecorView());
        View entry = main.findViewById(R.id.ll_add_remarks);
        assertTrue(text(entry), text(entry).contains(main.getString(R.string.wb_team_note_new)) && text(entry).contains("+"));
        fingerTap(entry);
        Activity create = top();
        assertTrue(String.valueOf(create), create instanceof CreateScheduleRemarkActivity);
        return create;
    }

    /** The list scrolled to its end, as a finger scrolls it. */
    private void toEnd(ListView list) {
        // canScrollList(1) asks whether the list can still move down. A list that already fits
        // ends the loop at once.
        while (list.canScrollList(1)) {
            list.scrollListBy(list.getHeight());
            // Idling after each step lets the list lay out its new rows before the next scroll
            // check.
            idle();
        }
    }

    /** The shown row of the list whose name reads so. */
    private static View row(ListView rows, String name) {
        // Only attached children are searched, so rows scrolled off screen are not found. Each
        // child must hold a TextView with the name id.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(name)) {
                return rows.getChildAt(i);
            }
        }
        // A missing row fails the test with the asked-for name, not with a null.
        throw new AssertionError(name + " not among the shown rows");
    }

    @Test
    public void dutyIsOpenedAndDeleted() {
        Activity main = openAgenda();
        // As a team schedule row (type 7) of the agenda opens it.
        TeamScheduleDetailActivity.start(main, 801, 10002);
        Activity detail = top();
        waitFor("the duty", () -> describe(detail).contains("Reception duty"));
        tap(detail.findViewById(R.id.more_fi));
        menu(detail, "moreMenu", detail.getString(R.string.delete));
        // Deleting asks for confirmation first; without confirm() no delete call is made.
        confirm();
        waitForCall("TeamSchedule.delTeamSchedule", "801");
    }

    /** A duty saved after it was deleted elsewhere: the form says it is gone and closes. */
    @Test
    public void dutyEditedAfterItWasDeletedElsewhereSaysItIsGone() {
        TeamScheduleDetailActivity.start(openAgenda(), 801, 10002);
        Activity detail = top();
        waitFor("the duty", () -> describe(detail).contains("Reception duty"));
        tap(detail.findViewById(R.id.more_fi));
        menu(detail, "moreMenu", detail.getString(R.string.edit_meetinvite));
        Activity edit = top();
        assertTrue(String.valueOf(edit), edit instanceof CreateTeamScheduleActivity);
        // Done is tapped with the form unchanged, so the duty's own title goes out in
        // modTeamSchedule.
        tap(edit.findViewById(R.id.right_tv));
        waitForCall("TeamSchedule.modTeamSchedule", "Reception duty");
        waitFor("the form closes", edit::isFinishing);
        // The last toast must be the "no schedule" message, shown as the form closes.
        assertEquals(edit.getString(R.string.teamschedule_no_schedule), ShadowToast.getTextOfLatestToast());
    }

    /** Editing a duty shows its start and its end each under its own label, once. */
    @Test
    public void editedDutyShowsItsStartAndEndOnce() {
        Activity main = openAgenda();
        TeamScheduleDetailActivity.start(main, 801, 10002);
        Activity detail = top();
        waitFor("the duty", () -> describe(detail).contains("Reception duty"));
        tap(detail.findViewById(R.id.more_fi));
        menu(detail, "moreMenu", detail.getString(R.string.edit_meetinvite));
        Activity edit = top();
        assertTrue(String.valueOf(edit), edit instanceof CreateTeamScheduleActivity);
        // end is begin plus 3,600,000 ms, one hour later. Each expected label is built with the
        // same date and day formatters the label uses.
        long begin = 1830000000000L;
        long end = 1830003600000L;
        assertEquals(edit.getString(R.string.start_time_label, DateUtils.formatDate(begin) + " " + DateFormatter.formatDay(begin)),
                ((TextView) edit.findViewById(R.id.start_time_title_tv)).getText().toString());
        assertEquals(edit.getString(R.string.end_time_label, DateUtils.formatDate(end) + " " + DateFormatter.formatDay(end)),
                ((TextView) edit.findViewById(R.id.end_time_title_tv)).getText().toString());
    }

    @Test
    public void teamViewAsksForTheShownWeekOfTheTeam() {
        Activity main = openAgenda();
        Object agenda = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("agenda");
        tap(main.findViewById(R.id.view_switch));
        menu(agenda, "calendarTypePopup", main.getString(com.belrebex.base.R.string.wb_view_assistant));
        // The first getSchedules call is the team view's request, and it must name team 51.
        waitForCall("TeamSchedule.getSchedules", "\"teamId\":51");
        String call = server.log().stream().filter(l -> l.startsWith("TeamSchedule.getSchedules ")).findFirst().get();
        java.util.regex.Matcher range = java.util.regex.Pattern.compile("\"timeStart\":(\\d+),\"timeEnd\":(\\d+)").matcher(call);
        assertTrue(call, range.find());
        long start = Long.parseLong(range.group(1));
        long end = Long.parseLong(range.group(2));
        // The requested span must be non-empty and must contain the current time.
        assertTrue(call, start < end && start <= System.currentTimeMillis() && System.currentTimeMillis() <= end);
        thisWeek(main);
        // The title's row opens the team menu: on its own white fill, each row a finger high, its mark a shape beside its words.
        waitFor("the team menu, once the team is loaded", () -> {
            // The team menu opens only once the team has loaded, so each poll taps the title row
            // again until a popup holding the team row is showing.
            main.findViewById(R.id.ll_team_pop).performClick();
            idle();
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing() && shown.getContentView().findViewById(R.id.ll_team) != null;
        });
        View team = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MenuRows.assertMenu(team, team.findViewById(R.id.ll_all_schedule), team.findViewById(R.id.ll_team));
        for (int mark : new int[]{R.id.fi_all_schedule, R.id.fi_team}) {
            String glyph = ((TextView) team.findViewById(mark)).getText().toString();
            // Each mark must be non-empty and contain no letter, so it is an icon glyph and not a
            // word.
            assertTrue(glyph, !glyph.isEmpty() && !glyph.matches(".*\\p{L}.*"));
        }
    }

    @Test
    public void teamViewOfAUserInNoTeamOffersToCreateOne() {
        Activity main = openAgenda();
        Object agenda = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("agenda");
        tap(main.findViewById(R.id.view_switch));
        menu(agenda, "calendarTypePopup", main.getString(com.belrebex.base.R.string.wb_view_assistant));
        // Loaded from noteam.json, the team view offers "create team" and hides the add button.
        assertTrue(main.findViewById(R.id.txt_create_team).isShown());
        assertFalse(main.findViewById(R.id.fab_add).isShown());
    }

    @Test
    public void dutyIsCreatedForTheWholeTeam() {
        Activity main = openAgenda();
        // As "+" in the team view opens it.
        CreateTeamScheduleActivity.startCreate(main, 10009);
        Activity create = top();
        // The start is now, later today: its label is the date and the day's name.
        String day = create.getResources().getStringArray(R.array.full_week)[java.time.LocalDate.now().getDayOfWeek().getValue() % 7];
        assertEquals(create.getString(R.string.start_time_label, DateUtils.formatDate(System.currentTimeMillis()) + " " + day),
                ((TextView) create.findViewById(R.id.start_time_title_tv)).getText().toString());
        ((TextView) create.findViewById(R.id.content_et).findViewById(R.id.content)).setText("Weekend reception");
        // The department field opens the team's departments (Sales, Support, then a field for another): a finger on
        // Sales's box and on Support's row picks both, each box shows it, and Done hands both back.
        tap(create.findViewById(R.id.department_et));
        Intent asked = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity depts = top();
        ListView rows = depts.findViewById(R.id.select_list);
        // Row 0 is ticked through its check box and row 1 through the row itself; both paths must
        // tick the box.
        fingerTap(rows.getChildAt(0).findViewById(R.id.check_box));
        fingerTap(rows.getChildAt(1));
        for (int i = 0; i < 2; i++) {
            assertTrue("row " + i + " shown ticked", ((CompoundButton) rows.getChildAt(i).findViewById(R.id.check_box)).isChecked());
        }
        tap(depts.findViewById(R.id.right_tv));
        // The department picker's result is passed back by hand, with the intent captured before
        // it opened.
        shadowOf(create).receiveResult(asked, Activity.RESULT_OK, shadowOf(depts).getResultIntent());
        idle();
        // The picked departments are joined with the ideographic comma U+3001.
        assertEquals("Sales\u3001Support", ((TextView) create.findViewById(R.id.department_et)).getText().toString());
        // With a reminder, "Remind by" names its band; the choice and the arrow lie at the band's right.
        ((CompoundButton) create.findViewById(R.id.remind_switch_btn)).setChecked(true);
        top();
        View band = create.findViewById(R.id.remind_type_layout);
        TextView label = band.findViewById(R.id.tv_title);
        TextView choice = band.findViewById(R.id.content_tv);
        TextView arrow = band.findViewById(R.id.arrow_iv);
        assertEquals(create.getString(R.string.teamremind_type), label.getText().toString());
        assertEquals(create.getString(R.string.teamremind_type_app), choice.getText().toString());
        // The pattern matches an empty string or any text with a letter, so the negation requires
        // a non-empty, letterless arrow glyph.
        assertTrue(arrow.getText() + " at " + arrow.getLeft() + ", the choice " + choice.getLeft() + "-" + choice.getRight() + ", band " + band.getHeight(),
                !arrow.getText().toString().matches("|.*\\p{L}.*") && label.getRight() <= choice.getLeft() && choice.getRight() <= arrow.getLeft()
                        && band.getHeight() >= 48 * band.getResources().getDisplayMetrics().density);
        ((CompoundButton) create.findViewById(R.id.remind_switch_btn)).setChecked(false);
        int toasts = ShadowToast.shownToastCount();
        tap(create.findViewById(R.id.right_tv));
        // Saving before any leaders are picked must be refused with one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // Each "+" row says whom it picks.
        assertEquals(create.getString(R.string.wb_team_leaders),
                ((TextView) create.findViewById(R.id.leader_view).findViewById(R.id.tv_title)).getText().toString());
        create.findViewById(R.id.leader_view).findViewById(R.id.members_layout).performClick();
        answerPicker(create, new Intent().putExtra("ISALL", true));
        tap(create.findViewById(R.id.right_tv));
        // The logged call must hold the content, team 51 and both picked departments.
        waitForCall("TeamSchedule.addTeamSchedule", "Weekend reception", "\"teamId\":51", "Sales", "Support");
    }

    /** A team with no department list takes a typed department, and the duty goes with it. */
    @Test
    public void typedDepartmentIsSavedWhenTheTeamHasNoDepartmentList() {
        Activity main = openAgenda();
        CreateTeamScheduleActivity.startCreate(main, 10009);
        Activity create = top();
        ((TextView) create.findViewById(R.id.content_et).findViewById(R.id.content)).setText("Night reception");
        ((TextView) create.findViewById(R.id.dept_et)).setText("Front office");
        create.findViewById(R.id.leader_view).findViewById(R.id.members_layout).performClick();
        answerPicker(create, new Intent().putExtra("ISALL", true));
        tap(create.findViewById(R.id.right_tv));
        waitForCall("TeamSchedule.addTeamSchedule", "Night reception", "Front office");
    }
}
