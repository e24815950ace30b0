package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.newcalendar.CalendarDetailActivity;
import com.belrebex.qoffice.biz.workbench.newcalendar.CreateOrEditCalendarActivity;
import com.belrebex.qoffice.biz.workbench.newcalendar.RemindFormatter;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Agenda tab: the day's list from the server; calendar events created from its "+" menu, opened, cancelled and noted; the workbench cleared. */
public class AgendaTest extends AgendaStandIn {

    @Test
    public void dayListShowsTheServersItemsAndOpensTheirDetail() {
        Activity main = openAgenda();
        // As opened, before any swipe, the week page stands whole beside FullDayView's 上午/下午/晚上.
        View page = main.findViewById(R.id.calendar_content_layout);
        View labels = main.findViewById(R.id.calendar_day_title_view);
        assertTrue(page.getHeight() + " px beside " + labels.getHeight(), page.getHeight() >= labels.getHeight());
        ListView list = main.findViewById(R.id.lv_workbench);
        assertTrue(text(list.getAdapter().getView(0, null, list)).contains("Customer visit"));
        assertTrue(text(list.getAdapter().getView(1, null, list)).contains("Weekly meeting"));
        // A cancelled event's row is faded, its person mark too, yet seen.
        android.view.View cancelled = list.getAdapter().getView(2, null, list);
        assertTrue(text(cancelled), text(cancelled).contains("Team lunch"));
        assertTrue(contrast(cancelled.findViewById(R.id.txt_sender_person), list) >= 2);
        // Each item two lines high, so that items show whole in the list: the times beside the title, the 👤 mark just
        // before the sender's name, the unread backdrop behind the whole item.
        float dp = list.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            View mark = row.findViewById(R.id.txt_sender_person);
            View name = row.findViewById(R.id.txt_sender);
            int[] m = within(row, mark);
            int[] n = within(row, name);
            String where = text(row) + " " + row.getHeight() + " high, 👤 at " + m[0] + "," + m[1]
                    + ", the name at " + n[0] + "," + n[1] + ", backdrop " + row.findViewById(R.id.ll_root).getHeight() + " high";
            View title = row.findViewById(R.id.txt_title);
            assertTrue(where, row.getHeight() <= 2 * title.getHeight() + 16 * dp && m[0] + mark.getWidth() <= n[0] && n[0] - m[0] - mark.getWidth() <= 8 * dp
                    && m[1] < n[1] + name.getHeight() && n[1] < m[1] + mark.getHeight());
            assertTrue(where, row.findViewById(R.id.ll_root).getHeight() == row.getHeight() && row.findViewById(R.id.ll_root).getBackground() != null);
            // The start and end ("2026-12-16 09:00") each on one line and whole: 0.55 of their text size a character or more.
            for (int id : new int[]{R.id.txt_start_time, R.id.txt_end_time}) {
                TextView time = row.findViewById(id);
                assertTrue(where + ", " + time.getText() + " " + time.getWidth() + " px wide, " + time.getLineCount() + " lines",
                        time.getLineCount() == 1 && time.getWidth() >= 0.55f * time.getTextSize() * time.length());
            }
        }

        Activity detail = openItem(main, 0);
        assertTrue(String.valueOf(detail), detail instanceof CalendarDetailActivity);
        waitForCall("ScheduleShareSrv.getScheduleSharedetail", "\"scheduleShareId\":701");

        waitFor("the event", () -> describe(detail).contains("Client office"));
    }

    /** An event that begins and ends on one day shows its start and its end, and no count of days. */
    @Test
    public void sameDayEventShowsItsStartAndItsEnd() {
        Activity detail = openItem(openAgenda(), 0);
        waitFor("the event", () -> describe(detail).contains("Client office"));
        TextView period = detail.findViewById(R.id.time_period_tv);
        String both = com.belrebex.component.util.date.DateUtils.formatDateTime(1830000000000L) + " - "
                + com.belrebex.component.util.date.DateUtils.formatDateTime(1830003600000L);
        waitFor("both times", () -> both.equals(period.getText().toString()));
        assertTrue(!detail.findViewById(R.id.time_count_tv).isShown());
    }

    /** Where the view lies in the row. */
    private static int[] within(View row, View view) {
        int[] at = new int[2];
        for (View in = view; in != row; in = (View) in.getParent()) {
            at[0] += in.getLeft();
            at[1] += in.getTop();
        }
        return at;
    }

    @Test
    public void ownerCancelsAnEventAndAMemberTurnsOnItsReminderAndWritesANote() {
        Activity main = openAgenda();
        Activity mine = openItem(main, 0);
        waitFor("my event", () -> describe(mine).contains("Client office"));
        tap(mine.findViewById(R.id.more_fi));
        menu(mine, "actionMenu", mine.getString(R.string.calendar_cancel));
        confirm();
        waitForCall("ScheduleShareSrv.cancelScheduleShare", "701");
        mine.finish();

        // As a calendar row (type 10) of the agenda opens it.
        WorkbenchNavigator.getInstance().openDetailByType(main, 704, 10, 0, null, 10002);
        Activity theirs = top();
        waitFor("Li Na's event", () -> describe(theirs).contains("Trade fair"));
        tap(theirs.findViewById(R.id.more_fi));
        menu(theirs, "actionMenu", theirs.getString(R.string.remind_meetinvite));
        waitForCall("ScheduleShareSrv.openScheduleShareWarn", "704");
        ((TextView) theirs.findViewById(R.id.remark_et)).setText("Bring brochures");
        theirs.onBackPressed();
        waitForCall("ScheduleShareSrv.writeRemark", "704", "Bring brochures");
    }

    @Test
    public void calendarEventIsCreatedWithWhatWasTyped() {
        Activity create = add(openAgenda(), 3);
        assertTrue(String.valueOf(create), create instanceof CreateOrEditCalendarActivity);
        tap(create.findViewById(R.id.hide_tv));
        assertTappable(create.getWindow().getDecorView());
        String form = describe(create);
        assertTrue(form, form.contains("#title_tv \"Reminder\"")
                && form.contains("#title_tv \"Location\"") && form.contains("#tv_title \"Members\""));

        int toasts = ShadowToast.shownToastCount();
        tap(create.findViewById(R.id.right_tv));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("ScheduleShareSrv.createScheduleShare")));

        // Members from Recent contacts: the recent receiver groups are listed (names, count), one is picked, all of it goes along.
        tap(create.findViewById(R.id.select_member_view));
        Intent asked = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity picker = top();
        tap(picker.findViewById(com.belrebex.base.R.id.contacts_latest_receiver));
        waitFor("the recent receivers", () -> top() == picker && picker.findViewById(android.R.id.list) != null
                && ((android.view.ViewGroup) picker.findViewById(android.R.id.list)).getChildCount() == 1
                && text(((android.view.ViewGroup) picker.findViewById(android.R.id.list)).getChildAt(0)).startsWith("Li Na、Zhang Wei|2|"));
        // The count at the right of the names, on their row.
        View names = picker.findViewById(R.id.group_item_name);
        View count = picker.findViewById(R.id.group_item_count);
        assertTrue(names.getLeft() + "-" + names.getRight() + "," + names.getTop() + " " + count.getLeft() + "," + count.getTop(),
                count.getLeft() >= names.getRight() && count.getTop() < names.getBottom() && names.getTop() < count.getBottom());
        tap(((android.view.ViewGroup) picker.findViewById(android.R.id.list)).getChildAt(0));
        waitFor("the group's people", () -> top() == picker && picker.findViewById(R.id.checkbox_layout) != null && picker.findViewById(R.id.checkbox_layout).isShown());
        tap(picker.findViewById(R.id.checkbox_layout).findViewById(R.id.check_box));
        tap(picker.findViewById(R.id.btn_confirm));
        shadowOf(create).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();

        ((TextView) create.findViewById(R.id.content_et)).setText("Quarterly review");
        // Typing took ten seconds (after the app's clock has caught up with the wall clock): the
        // event, started on today's next hour, is still to come.
        idleFor(Math.max(0, System.currentTimeMillis() - LoginDataManager.getInstance().getServerTime()) + 10_000);
        tap(create.findViewById(R.id.right_tv));
        waitForCall("ScheduleShareSrv.createScheduleShare", "Quarterly review", "10002", "10003");
        waitFor("the screen closes", create::isFinishing);
    }

    @Test
    public void editFormWithoutItsEventClosesAtOnce() {
        Activity main = top();
        CreateOrEditCalendarActivity.startEdit(main, null, 20000);
        assertSame(main, top());
    }

    @Test
    public void workbenchDataIsClearedFromTheSettings() {
        // As the settings screen's workbench row opens it.
        WorkbenchSettingActivity.start(top());
        Activity settings = top();
        settings.findViewById(R.id.rl_clear).performClick();
        confirm();
        waitForCall("WorkBench.clearAllWorkBench");
        waitFor("the cleared notice", () -> "清理成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Ticks these entries on the reminder picker the event screen opened, confirms, and hands the answer back. */
    private void pickReminders(Activity create, int... entries) {
        tap(create.findViewById(R.id.remind_layout));
        Intent started = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity picker = top();
        for (int entry : entries) {
            // Each choice's mark sits on its word's row, after the word.
            View word = picker.findViewById(entry).findViewById(R.id.content_tv);
            View mark = picker.findViewById(entry).findViewById(R.id.status_fi);
            assertTrue(mark.getTop() == word.getTop() && mark.getLeft() >= word.getRight());
            // Each choice is a row a finger can hit, its word and mark set in from the edges.
            View choice = picker.findViewById(entry);
            int[] row = new int[2];
            int[] in = new int[2];
            choice.getLocationInWindow(row);
            word.getLocationInWindow(in);
            float dp = picker.getResources().getDisplayMetrics().density;
            int right = row[0] + choice.getWidth() - in[0] - (mark.getRight() - word.getLeft());
            assertTrue(choice.getHeight() + " " + (in[0] - row[0]) + " " + right,
                    choice.getHeight() >= 48 * dp && in[0] - row[0] >= 12 * dp && right >= 12 * dp);
            tap(picker.findViewById(entry));
        }
        tap(picker.findViewById(R.id.right_tv));
        shadowOf(create).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void reminderTimesPickedAgainReplaceTheEarlierOnes() {
        Activity create = add(openAgenda(), 3);
        TextView reminders = create.findViewById(R.id.remind_layout).findViewById(R.id.content_tv);
        pickReminders(create, R.id.remind_15_min_cv);
        String fifteen = reminders.getText().toString();
        assertEquals("the picker's words", create.getString(R.string.wb_remind_15_min), fifteen);
        // Opened again with 15 minutes ticked: untick it, tick one hour.
        pickReminders(create, R.id.remind_15_min_cv, R.id.remind_1_hour_cv);
        String hour = reminders.getText().toString();
        pickReminders(create, R.id.remind_15_min_cv);
        String both = reminders.getText().toString();
        assertTrue(both, both.equals(RemindFormatter.formatRemindList(java.util.Arrays.asList(900_000L, 3_600_000L)))
                || both.equals(RemindFormatter.formatRemindList(java.util.Arrays.asList(3_600_000L, 900_000L))));
        assertTrue(hour, !hour.equals(fifteen) && !hour.contains(fifteen));
    }

    @Test
    public void weekViewNamesEachDayAndShowsTheServersScheduleOnItsDay() {
        Activity main = openAgenda();
        Object agenda = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("agenda");
        tap(main.findViewById(R.id.view_switch));
        // The views' rows lie on the menu's own fill and read on it (the current one in brand blue, 3.9:1); each mark
        // beside a label is a shape, not a word.
        android.view.ViewGroup rows = (android.view.ViewGroup) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("the menu's own fill", rows.getBackground() != null);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.popupview_content);
            String icon = ((TextView) rows.getChildAt(i).findViewById(R.id.popupview_icon)).getText().toString();
            assertTrue(label.getText() + " reads", contrast(label, null) >= 3);
            assertTrue(icon + " beside " + label.getText(), !icon.matches(".*\\p{L}.*"));
        }
        menu(agenda, "calendarTypePopup", main.getString(com.belrebex.base.R.string.wb_view_week));
        waitFor("the schedule", () -> thisWeek(main).contains("Dentist"));
        String[] days = thisWeek(main).split("\n");
        int other = java.time.LocalDate.now().getDayOfWeek() == java.time.DayOfWeek.MONDAY ? 1 : 0;
        assertTrue(days[other], days[other].contains("Dentist"));
        // Today's row is marked with its bar.
        ListView week = main.findViewById(R.id.lv_workbench);
        int today = java.time.LocalDate.now().getDayOfWeek().getValue() - 1;
        week.setSelection(today);
        top();
        View bar = week.getChildAt(today - week.getFirstVisiblePosition()).findViewById(R.id.view_today);
        assertTrue(bar.getWidth() + "x" + bar.getHeight(), bar.isShown() && bar.getWidth() > 2 && bar.getHeight() >= 2 && bar.getBackground() != null);

        // That busy day's five entries each keep the row's width, and the last opens.
        ListView list = main.findViewById(R.id.lv_workbench);
        list.setSelection(other);
        top();
        android.view.ViewGroup entries = list.getChildAt(other - list.getFirstVisiblePosition()).findViewById(R.id.ll_schedule_container);
        assertEquals(5, entries.getChildCount());
        for (int i = 0; i < 5; i++) {
            android.view.View entry = entries.getChildAt(i);
            assertTrue(entry.getWidth() + "x" + entry.getHeight(), entry.getWidth() == entries.getWidth() && entry.getHeight() > 0);
        }
        tap(entries.getChildAt(4));
        waitFor("the last entry's detail", () -> top() instanceof CalendarDetailActivity);
    }

    @Test
    public void storedViewOpensWithItsMonthAndItsWholeLabel() {
        for (int view : new int[]{com.belrebex.base.R.string.wb_view_week, com.belrebex.base.R.string.wb_view_month,
                com.belrebex.base.R.string.wb_view_assistant}) {
            Activity main = top();
            fingerTap(main.findViewById(R.id.tab_agenda));
            Object agenda = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("agenda");
            fingerTap(main.findViewById(R.id.view_switch));
            menu(agenda, "calendarTypePopup", main.getString(view));
            // The app started again from the launcher: the Agenda opens in the view it stored, its top row as the menu sets it.
            main.finish();
            Activity again = launch();
            fingerTap(again.findViewById(R.id.tab_agenda));
            assertTappable(again.getWindow().getDecorView());
            String[] words = {com.belrebex.component.util.date.DateUtils.formatTitle(System.currentTimeMillis()), main.getString(view)};
            int[] ids = {R.id.txt_wb_title, R.id.tv_switch_type};
            StringBuilder row = new StringBuilder();
            boolean whole = true;
            for (int i = 0; i < 2; i++) {
                TextView text = again.findViewById(ids[i]);
                row.append('"').append(text.getText()).append("\" ").append(text.getWidth()).append('x').append(text.getHeight())
                        .append(", ").append(text.getLineCount()).append(" lines; ");
                whole &= text.isShown() && text.getText().toString().equals(words[i]) && text.getLineCount() == 1
                        && text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight() >= text.getPaint().measureText(words[i]);
            }
            assertTrue(main.getString(view) + " restored: " + row, whole);
        }
    }

    @Test
    public void monthViewAsksForTheWholeMonth() {
        Activity main = openAgenda();
        Object agenda = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("agenda");
        namesOverTheirDates(main);
        tap(main.findViewById(R.id.view_switch));
        menu(agenda, "calendarTypePopup", main.getString(com.belrebex.base.R.string.wb_view_month));
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        long firstDay = com.belrebex.component.util.date.DateUtils.getDayStart(first.getTimeInMillis());
        first.add(java.util.Calendar.MONTH, 1);
        first.add(java.util.Calendar.DAY_OF_MONTH, -1);
        long lastDay = com.belrebex.component.util.date.DateUtils.getDayStart(first.getTimeInMillis());
        waitForCall("WorkBench.newGetWorkBenchList", "\"" + firstDay + "\":0", "\"" + lastDay + "\":0");

        // The weekday names drawn whole in their header (the text's top a text size above its baseline); the chosen day, today
        // and then a day tapped by finger, has its white number on a filled circle wider than the number (0.55 of the text
        // size a digit) within its cell.
        View header = main.findViewById(R.id.calendar_header);
        View pager = main.findViewById(R.id.calendar_viewpager);
        float cell = Math.min(pager.getWidth() / 7f, main.getResources().getDimension(com.belrebex.base.R.dimen.calendar_cell_height));
        java.util.List<String> wrong = new java.util.ArrayList<>();
        java.util.List<String> chosen = new java.util.ArrayList<>();
        float[] circle = {0};
        android.graphics.Canvas canvas = new android.graphics.Canvas() {
            @Override
            public void drawCircle(float x, float y, float r, android.graphics.Paint paint) {
                circle[0] = 2 * r;
            }

            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                if (chosen.isEmpty() && (y < paint.getTextSize() || y > header.getHeight())) {
                    wrong.add(text + " at " + y + " in a header " + header.getHeight() + " high");
                } else if (!chosen.isEmpty() && paint.getColor() == android.graphics.Color.WHITE && text.matches("\\d+")) {
                    chosen.add(text);
                    if (circle[0] < 0.55f * paint.getTextSize() * text.length() || circle[0] > cell) {
                        wrong.add(text + " on a circle " + circle[0] + " wide in a cell " + cell);
                    }
                }
            }
        };
        header.draw(canvas);
        chosen.add("today:");
        pager.draw(canvas);
        chosen.add("tapped:");
        fingerTap(pager);
        pager.draw(canvas);
        assertTrue(chosen + " " + wrong, !chosen.get(1).contains(":") && !chosen.get(chosen.size() - 1).contains(":") && wrong.isEmpty());

        tap(main.findViewById(R.id.view_switch));
        menu(agenda, "calendarTypePopup", main.getString(com.belrebex.base.R.string.wb_view_day));
        namesOverTheirDates(main);
    }

    /** The Day view: each weekday name's centre over its date's in the week page shown, within 2 px in the window. */
    private static void namesOverTheirDates(Activity main) {
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.calendar_viewpager);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            page = pager.getChildAt(i).getLeft() == pager.getScrollX() ? pager.getChildAt(i) : page;
        }
        java.util.Map<String, Float> names = centres(main.findViewById(R.id.calendar_header));
        java.util.Map<String, Float> dates = centres(page);
        dates.keySet().removeIf(text -> !text.matches("\\d+"));
        Float[] name = names.values().toArray(new Float[0]);
        Float[] date = dates.values().toArray(new Float[0]);
        boolean over = name.length == 7 && date.length == 7;
        for (int i = 0; over && i < 7; i++) {
            over = Math.abs(name[i] - date[i]) <= 2;
        }
        assertTrue(names + " over " + dates, over);
    }

    /** The texts the view draws in its top 40 px (a week page's row of dates), each with its centre's x in the window. */
    private static java.util.Map<String, Float> centres(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        java.util.Map<String, Float> drawn = new java.util.LinkedHashMap<>();
        view.draw(new android.graphics.Canvas() {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                if (y < 40) {
                    drawn.put(text, at[0] + x + (paint.getTextAlign() == android.graphics.Paint.Align.CENTER ? 0 : paint.measureText(text) / 2));
                }
            }
        });
        return drawn;
    }
}
