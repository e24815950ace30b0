/*
 * Drives the work-trail screens, with location fixes fed through Robolectric's LocationManager
 * shadow and service calls checked in the log. The recording test needs a fixed order: the
 * settings choose whom to share with, their result goes back to the trail screen, the trail
 * service is bound by hand, and only then do fixes arrive, 11 s of clock apart. Other tests open
 * saved records from the data file that data() adds, check the map and the forward to a chat, show
 * the error for a record the server refuses, and keep the auto-close choice. firstRecord finds a
 * record row among the list's children, skipping rows without a record container.
 */
package com.belrebex.qoffice.biz.trail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.trail.presenter.TrailActivity;
import com.belrebex.qoffice.biz.trail.presenter.TrailSettingActivity;
import com.belrebex.qoffice.biz.trail.presenter.myreceived.TrailMyReceivedActivity;
import com.belrebex.qoffice.biz.trail.presenter.record.TrailRecordActivity;
import com.belrebex.qoffice.biz.trail.presenter.recorddetail.RecordDetailActivity;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The work trail (Work app 58422111): a track recorded from the location fixes, shared, and its records. */
public class TrailTest extends AgendaStandIn {

    /**
     * Adds the trail data file to the data the tests use.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/trail.json")};
    }

    /** A GPS fix 11 s after the last (the trail asks for one every 10 s). */
    private void fix(double lat, double lng) {
        // Fixes without an accuracy are given 10 m, well inside the 100 m limit.
        fix(lat, lng, 10);
    }

    private void fix(double lat, double lng, float accuracy) {
        // The clock moves 11 s before each fix, so each one comes after the trail's next request
        // is due.
        idleFor(11000);
        Application app = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        // Time and elapsed time are both set from the current clock, so every fix is as new as the
        // clock just moved to.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // The shadow passes the fix to the listeners registered with the system LocationManager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    @Test
    public void aTrackIsRecordedAndUploadedWithItsSharing() {
        Application app = RuntimeEnvironment.getApplication();
        TrailActivity.start(top());
        Activity trail = top();
        assertTrue(String.valueOf(trail), trail instanceof TrailActivity);
        grantPermissions(trail);
        tap(trail.findViewById(R.id.rl_start_locate));
        grantPermissions(trail);
        waitFor("the trail settings", () -> top() instanceof TrailSettingActivity);
        Activity setting = top();

        // "+" of the people to inform; the person picker (contacts, not opened here) answers with Li Na.
        android.view.ViewGroup inform = setting.findViewById(R.id.fl_inform_list);
        // The last child of the inform list is the "+"; the people already chosen come before it.
        tap(inform.getChildAt(inform.getChildCount() - 1));
        Intent picker = shadowOf(setting).getNextStartedActivityForResult().intent;
        // The same start is also queued on the application, so it is taken off there as well.
        shadowOf(app).getNextStartedActivity();
        UserVo lina = new UserVo();
        lina.uid = 10002;
        lina.name = "Li Na";
        ArrayList<UserVo> users = new ArrayList<>();
        users.add(lina);
        Intent picked = new Intent();
        // The user list goes through ExtraObjectRegistry under "userList", not as a plain extra.
        ExtraObjectRegistry.putToIntent(picked, "userList", users);
        shadowOf(setting).receiveResult(picker, Activity.RESULT_OK, picked);
        // With someone chosen, "+" opens the receiver list with her in it.
        tap(inform.getChildAt(inform.getChildCount() - 1));
        waitFor("the receiver list", () -> top() instanceof SelectReceiverActivity);
        assertTrue(describe(top()).contains("Li Na"));
        // The receiver list is only checked, then closed so the settings are on top again for the
        // confirm tap.
        top().finish();
        tap(setting.findViewById(R.id.tv_confirm));
        waitFor("the setting closes", setting::isFinishing);

        // The system's part of binding: the service, bound with the intent the trail screen binds with.
        Intent bind = new Intent(app, TrailService.class).putStringArrayListExtra("shareUids",
                shadowOf(setting).getResultIntent().getStringArrayListExtra("shareUids"));
        ServiceController<TrailService> service = Robolectric.buildService(TrailService.class, bind).create();
        // From now on a bindService call for TrailService is answered with this service's own
        // binder, so the trail screen talks to the service that was just created.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TrailService.class),
                service.get().onBind(bind));
        // The settings' result is delivered to the trail screen against the intent that opened the
        // settings.
        shadowOf(trail).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        idle();

        fix(31.2300, 121.4700);
        idle();
        // The start time is filled once the first fix is taken, so the later fixes are not sent
        // before recording has begun.
        waitFor("the start", () -> ((TextView) trail.findViewById(R.id.txt_start_time)).getText().length() > 0);
        fix(31.2310, 121.4700);
        fix(31.2311, 121.4700, 10); // 11 m from the last point: not recorded
        fix(31.2400, 121.4800, 150); // accuracy worse than 100 m: not recorded
        fix(31.2320, 121.4710);
        idle();

        tap(trail.findViewById(R.id.btn_stop_locate));
        // Stopping asks first, and the recording is only uploaded once that is confirmed.
        confirm();
        // Three good fixes 111 m and 146 m apart: 0.257 km, shared with Li Na.
        waitForCall("WorkingTrackService.newTrackUpload", "\"kilometre\":0.257", "\"shareUids\":[\"10002\"]",
                "\"contrails\":\"31.23,121.47,", ";31.231,121.47,", ";31.232,121.471,");
        // Coordinates are written without trailing zeros, such as 31.24 for 31.2400, so "31.24,"
        // would find the rejected 150 m fix and "31.2311" the 11 m one.
        assertTrue("only the three good fixes", server.log().stream().noneMatch(l -> l.contains("31.2311") || l.contains("31.24,")));
        // After the upload the app moves on to the records screen.
        waitFor("my records", () -> top() instanceof TrailRecordActivity);
    }

    @Test
    public void recordsShowOnTheMapAndOneIsForwarded() {
        TrailActivity.start(top());
        Activity trail = top();
        tap(trail.findViewById(R.id.fiw_record));
        Activity records = top();
        assertTrue(String.valueOf(records), records instanceof TrailRecordActivity);
        // The list asks for the logged-in uid 10001.
        waitForCall("WorkingTrackService.findMyTrackList", "\"uid\":\"10001\"");
        waitFor("my record", () -> records.findViewById(R.id.rv_record) != null
                && ((RecyclerView) records.findViewById(R.id.rv_record)).getAdapter() != null
                && items(records, R.id.rv_record).contains("Nanjing Road"));
        // Its day's header carries the date.
        assertTrue(items(records, R.id.rv_record), items(records, R.id.rv_record).startsWith(
                new java.text.SimpleDateFormat("yyyy-MM-dd ").format(new java.util.Date(1765760400000L))));
        RecyclerView list = records.findViewById(R.id.rv_record);
        // Rows are attached by the adapter after the data arrives, so the search is repeated until
        // a record row exists.
        waitFor("its row", () -> firstRecord(list) != null);
        firstRecord(list).performClick();
        waitFor("the record", () -> top() instanceof RecordDetailActivity);
        Activity detail = top();
        waitForCall("WorkingTrackService.trackDetails", "811");
        waitFor("the track", () -> describe(detail).contains("People's Square"));
        // The map is fitted to the track: its centre lies between the two ends.
        LatLng centre = ((MapView) detail.findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals(31.2325, centre.latitude, 0.001);
        // Both coordinates must be within 0.001 degree of the middle point.
        assertEquals(121.4725, centre.longitude, 0.001);
        tap(detail.findViewById(R.id.btn_share_to_chat));
        waitFor("the chat picker", () -> top() instanceof SelectChatActivity);
        // The forward reaches the chat picker as the "message" parcelable, which carries the
        // record's id.
        ForwardMessageVo forward = top().getIntent().getParcelableExtra("message");
        assertEquals(811, forward.getTrailVo().getRecordId());
        top().finish();
        detail.finish();
        // The chat picker, the detail and the records are closed in turn, so the trail screen's
        // received button is on top again.
        records.finish();

        tap(trail.findViewById(R.id.fiw_received));
        Activity received = top();
        assertTrue(String.valueOf(received), received instanceof TrailMyReceivedActivity);
        // The received list asks with the same uid as my records.
        waitForCall("WorkingTrackService.findShareTrackList", "\"uid\":\"10001\"");
        waitFor("Li Na's record", () -> ((RecyclerView) received.findViewById(R.id.rv_record)).getAdapter() != null
                && items(received, R.id.rv_record).contains("Li Na"));
        assertTrue(items(received, R.id.rv_record), items(received, R.id.rv_record).startsWith(
                new java.text.SimpleDateFormat("yyyy-MM-dd ").format(new java.util.Date(1765846800000L))));
    }

    @Test
    public void aRecordTheServerRefusesShowsTheError() {
        // Taken before the detail opens, so only a toast from this record counts.
        int toasts = ShadowToast.shownToastCount();
        // A trail shared in a chat opens its detail by the record's id.
        RecordDetailActivity.start(top(), 813, 0);
        waitFor("the record", () -> top() instanceof RecordDetailActivity);
        waitForCall("WorkingTrackService.trackDetails", "813");
        // The error comes after the request returns, so the test waits for the toast count to
        // rise.
        waitFor("the error", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(top().getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChosenAutoCloseIsKeptWhenTheSettingsOpenAgain() {
        TrailSettingActivity.startForResult(top(), 10001);
        Activity setting = top();
        assertTrue(String.valueOf(setting), setting instanceof TrailSettingActivity);
        tap(setting.findViewById(R.id.ll_close_type));
        ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 2, 2);
        // The settings are closed without being confirmed, so the choice must have been kept as
        // soon as it was picked.
        setting.finish();
        TrailSettingActivity.startForResult(top(), 10001);
        Activity again = top();
        // A new settings instance, so the text comes from stored state and not from the screen
        // that was closed.
        assertTrue(String.valueOf(again), again instanceof TrailSettingActivity && again != setting);
        assertEquals(again.getResources().getStringArray(R.array.close_types)[2],
                ((TextView) again.findViewById(R.id.txt_close_type)).getText().toString());
    }

    /**
     * Returns the first child holding a record container, or null while no record row has been
     * laid out; rows without one, such as the day headers, are skipped.
     */
    private static View firstRecord(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.rl_record_container);
            if (row != null) {
                return row;
            }
        }
        return null;
    }
}
