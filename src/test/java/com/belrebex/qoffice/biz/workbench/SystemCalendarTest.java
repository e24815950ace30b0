/*
 * Checks that a phone-calendar event joins the agenda and opens in the phone's calendar. A stub
 * provider, PhoneCalendar, is registered under the calendar authority and answers every query with
 * the same single event today at 15:00. Once READ_CALENDAR is granted, the test opens the agenda
 * tab and waits for the workbench list request. It then searches the list for the event and taps
 * it, and expects an ACTION_VIEW intent for that event's URI.
 */
package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.ListView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** A phone-calendar event: merged into the agenda when calendar access is granted, and opened in the phone's calendar. */
public class SystemCalendarTest extends AgendaStandIn {

    /** The phone's calendar, with one event today at 15:00 (the device's calendar provider under Robolectric). */
    public static class PhoneCalendar extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection and ignores the uri, selection and sort, so
            // every query returns this one row. The eight values are positional: if the projection
            // has another column count, addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The event starts at today's start plus 15 h, which is 15:00, and ends one hour
            // later.
            long begin = DateUtils.getDayStart(System.currentTimeMillis()) + 15 * 3600_000L;
            cursor.addRow(new Object[]{4401L, "Dentist", "Check-up", "Main Street", begin, begin + 3600_000L, 0,
                    TimeZone.getDefault().getID()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The stub only answers reads; insert, delete and update change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneEventJoinsTheDayAndOpensInThePhonesCalendar() {
        Application app = RuntimeEnvironment.getApplication();
        // Registering under CalendarContract.AUTHORITY routes the app's calendar queries to the
        // stub. The permission is granted before the tab opens, so the first load can read it.
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        Activity main = top();
        main.findViewById(R.id.tab_agenda).performClick();
        waitForCall("WorkBench.newGetWorkBenchList");
        ListView list = main.findViewById(R.id.lv_workbench);
        // A one-element array lets the lambda record the index; the loop keeps the last row whose
        // text contains "Dentist".
        int[] dentist = {-1};
        waitFor("the day with the phone's event", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (text(list.getAdapter().getView(i, null, list)).contains("Dentist")) {
                    dentist[0] = i;
                }
            }
            return dentist[0] >= 0;
        });
        // Taps the found row through the list's item-click path, using a freshly made view for
        // that position.
        list.performItemClick(list.getAdapter().getView(dentist[0], null, list), dentist[0], dentist[0]);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent must view event 4401 under the calendar's events content URI, which is the id
        // the stub returned.
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 4401), view.getData());
    }
}
