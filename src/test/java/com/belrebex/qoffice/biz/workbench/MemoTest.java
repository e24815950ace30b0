/*
 * Covers the holiday and personal-memo screens through AgendaStandIn helpers. A holiday (601) is
 * opened, its long description is scrolled to the end, and a memo is added from it. A repeating
 * memo (602) is edited and deleted through its "…" menu. Each action is checked through the
 * request it sends and the text it carries.
 */
package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belrebex.qoffice.biz.workbench.holiday.HolidayDetailActivity;
import com.belrebex.qoffice.biz.workbench.personalnote.CreateOrEditMemoActivity;
import com.belrebex.qoffice.biz.workbench.personalnote.MemoDetailActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A public holiday from the agenda, a memo added for it, and a memo opened and deleted. */
public class MemoTest extends AgendaStandIn {

    @Test
    public void holidayShowsAndAMemoIsAddedForIt() {
        Activity main = openAgenda();
        // As a holiday row (type 6) of the agenda opens it.
        WorkbenchNavigator.getInstance().openHoliday(main, 601);
        Activity holiday = top();
        assertTrue(String.valueOf(holiday), holiday instanceof HolidayDetailActivity);
        waitForCall("HolidayInfo.getHolidayDetail", "601");
        waitFor("the holiday", () -> describe(holiday).contains("New Year's Day"));
        assertTappable(holiday.getWindow().getDecorView());
        titleRowOnTop(holiday.findViewById(R.id.date_month_tv), holiday.findViewById(R.id.back), holiday.findViewById(R.id.title),
                holiday.findViewById(R.id.new_memo_tv));
        // A long description is scrolled to its end, in the body under the title row.
        android.widget.ScrollView body = holiday.findViewById(R.id.body_scroll_view);
        TextView desc = holiday.findViewById(R.id.holiday_desc_tv);
        // Scrolling to the description's bottom brings its last line into the body's visible area.
        body.scrollTo(0, desc.getBottom());
        top();
        int[] box = new int[2];
        int[] at = new int[2];
        body.getLocationInWindow(box);
        desc.getLocationInWindow(at);
        // Worked position of the last line's bottom: the view's window y, plus its top padding,
        // plus the layout's bottom for line count − 1. Requiring more than 5 lines keeps the check
        // about a description that is actually long.
        int last = at[1] + desc.getTotalPaddingTop() + desc.getLayout().getLineBottom(desc.getLineCount() - 1);
        assertTrue("the description's last line ends at " + last + ", the body is " + box[1] + "+" + body.getHeight(),
                desc.getLineCount() > 5 && last > box[1] && last <= box[1] + body.getHeight());

        holiday.findViewById(R.id.new_memo_tv).performClick();
        Activity memo = top();
        assertTrue(String.valueOf(memo), memo instanceof CreateOrEditMemoActivity);
        // Saving with empty content must raise exactly one toast; the count taken just before the
        // tap excludes earlier toasts.
        int toasts = ShadowToast.shownToastCount();
        tap(memo.findViewById(R.id.right_tv));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        ((TextView) memo.findViewById(R.id.content_et)).setText("Book the family dinner");
        tap(memo.findViewById(R.id.right_tv));
        waitForCall("WorkBench.createPersonalRemind", "Book the family dinner");
        waitFor("the screen closes", memo::isFinishing);
    }

    /** A memo that repeats every 3 days is saved after an edit with its 3 days. */
    @Test
    public void memoRepeatingEveryFewDaysKeepsItsIntervalWhenEdited() {
        Activity main = openAgenda();
        // Type 1 opens memo 602 as a memo detail.
        WorkbenchNavigator.getInstance().openDetailByType(main, 602, 1, 0, null, 10002);
        Activity detail = top();
        waitFor("the memo", () -> describe(detail).contains("Buy train tickets"));
        tap(detail.findViewById(R.id.more_fi));
        menu(detail, "menu", detail.getString(R.string.edit_meetinvite));
        Activity edit = top();
        assertTrue(String.valueOf(edit), edit instanceof CreateOrEditMemoActivity);
        ((TextView) edit.findViewById(R.id.content_et)).setText("Buy train tickets for Friday");
        tap(edit.findViewById(R.id.right_tv));
        // The saved remindTime must still begin with the 3-day interval, as "3-".
        waitForCall("WorkBench.editPersonalRemind", "Buy train tickets for Friday", "\"remindTime\":\"3-");
    }

    @Test
    public void memoIsOpenedAndDeleted() {
        Activity main = openAgenda();
        // As a memo row (type 1) of the agenda opens it.
        WorkbenchNavigator.getInstance().openDetailByType(main, 602, 1, 0, null, 10002);
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof MemoDetailActivity);
        waitFor("the memo", () -> describe(detail).contains("Buy train tickets"));
        tap(detail.findViewById(R.id.more_fi));
        // The delete label comes from the base module's strings, not the app's own.
        menu(detail, "menu", detail.getString(com.belrebex.base.R.string.delete));
        // The delete dialog's Cancel and Confirm both have room to be tapped.
        describe(ShadowDialog.getLatestDialog());
        confirm();
        // Confirming sends delPersonalRemind with the memo's id.
        waitForCall("WorkBench.delPersonalRemind", "602");
    }
}
