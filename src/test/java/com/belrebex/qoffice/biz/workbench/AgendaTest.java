package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.qoffice.biz.workbench.newcalendar.CalendarDetailActivity;
import com.belrebex.qoffice.biz.workbench.newcalendar.CreateOrEditCalendarActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Agenda tab: the day's list from the server; a calendar event created from its "+" menu and opened from the list. */
public class AgendaTest extends AgendaStandIn {

    @Test
    public void dayListShowsTheServersItemsAndOpensTheirDetail() {
        Activity main = openAgenda();
        ListView list = main.findViewById(R.id.lv_workbench);
        assertTrue(text(list.getAdapter().getView(0, null, list)).contains("Customer visit"));
        assertTrue(text(list.getAdapter().getView(1, null, list)).contains("Weekly meeting"));

        Activity detail = openItem(main, 0);
        assertTrue(String.valueOf(detail), detail instanceof CalendarDetailActivity);
        waitForCall("ScheduleShareSrv.getScheduleSharedetail", "\"scheduleShareId\":701");
    }

    @Test
    public void calendarEventIsCreatedWithWhatWasTyped() {
        Activity create = add(openAgenda(), 3);
        assertTrue(String.valueOf(create), create instanceof CreateOrEditCalendarActivity);

        int toasts = ShadowToast.shownToastCount();
        tap(create.findViewById(R.id.right_tv));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("ScheduleShareSrv.createScheduleShare")));

        ((TextView) create.findViewById(R.id.content_et)).setText("Quarterly review");
        tap(create.findViewById(R.id.right_tv));
        waitForCall("ScheduleShareSrv.createScheduleShare", "Quarterly review");
        waitFor("the screen closes", create::isFinishing);
    }
}
