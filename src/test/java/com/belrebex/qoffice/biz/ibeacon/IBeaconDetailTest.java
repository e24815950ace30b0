/*
 * Opens an attendance beacon's detail screen through SchemaController.ibeacondetail, answered from
 * standin/castbeacon.json, and checks what Complete does. A blank name is refused on the device
 * with a toast and no save request. A valid edit is sent as SignInIBeacon.saveDevice with
 * disallowed characters stripped, and the screen closes. A save the server refuses leaves the
 * screen open. openBeacon waits for the getDevice request, so each test starts with the fetch
 * under way.
 */
package com.belrebex.qoffice.biz.ibeacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belrebex.core.common.jsbridge.SchemaController;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** An attendance beacon opened from the web attendance page (JS ibeacondetail), edited and saved. */
public class IBeaconDetailTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[] {resource("standin/castbeacon.json")};
    }

    /** As the attendance page's ibeacondetail call opens it. */
    private Activity openBeacon(long id) {
        new SchemaController(top(), null).ibeacondetail("cb", "{\"id\":" + id + ",\"orgId\":1001}");
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof IBeaconDetailActivity);
        // This only proves the fetch was asked for; callers still wait for the fields to fill
        // before reading them.
        waitForCall("SignInIBeacon.getDevice");
        return detail;
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void complete(Activity screen) throws InterruptedException {
        // Sleeps 600 ms of real time and drains the main looper before tapping Complete. It drains
        // again after the tap, so the tap's immediate effects, such as a toast, are visible to the
        // caller.
        Thread.sleep(600);
        idle();
        screen.findViewById(R.id.txt_complete).performClick();
        idle();
    }

    @Test
    public void beaconIsShownEditedAndSaved() throws Exception {
        Activity detail = openBeacon(501);
        // The name field filling with FrontDoor shows that the getDevice answer has been bound to
        // the screen.
        waitFor("the beacon", () -> text(detail, R.id.edt_name).equals("FrontDoor"));
        assertEquals("Lobby", text(detail, R.id.edt_mark));
        assertEquals("Within 20 m", text(detail, R.id.txt_work_scope));
        ((TextView) detail.findViewById(R.id.edt_name)).setText("");
        // The layout is checked with the name field emptied first, the state a user sees after
        // clearing it.
        assertTappable(detail.getWindow().getDecorView());

        // An empty name is refused before anything is sent.
        ((TextView) detail.findViewById(R.id.edt_name)).setText("  ");
        // The count is taken before the tap, so exactly one new toast is required, whatever
        // earlier loading showed.
        int toasts = ShadowToast.shownToastCount();
        complete(detail);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // No saveDevice line in the server log: a name of spaces is stopped before any request
        // goes out.
        assertFalse(server.log().stream().anyMatch(line -> line.startsWith("SignInIBeacon.saveDevice")));

        // Only letters, digits, _ and CJK stay in the name and the notes.
        ((TextView) detail.findViewById(R.id.edt_name)).setText("Front Gate!");
        ((TextView) detail.findViewById(R.id.edt_mark)).setText("Main entrance");
        complete(detail);
        // Front Gate! must arrive as FrontGate and Main entrance as Mainentrance, so the space and
        // the ! are removed. The id 501 must be in the same request.
        waitFor("the save", () -> server.log().stream().anyMatch(line -> line.startsWith("SignInIBeacon.saveDevice")
                && line.contains("FrontGate") && line.contains("Mainentrance") && line.contains("501")));
        waitFor("the screen closes", detail::isFinishing);
    }

    @Test
    public void refusedSaveKeepsTheScreenOpen() throws Exception {
        Activity detail = openBeacon(502);
        waitFor("the beacon", () -> text(detail, R.id.edt_name).equals("Lab"));
        assertEquals("Sales", text(detail, R.id.txt_department));
        assertEquals("Within 80 m", text(detail, R.id.txt_work_scope));

        ((TextView) detail.findViewById(R.id.edt_name)).setText("Locked");
        // The toast count taken here lets the wait below detect the refusal as any newer toast.
        int toasts = ShadowToast.shownToastCount();
        complete(detail);
        waitForCall("SignInIBeacon.saveDevice");
        waitFor("the server's refusal", () -> ShadowToast.shownToastCount() > toasts);
        // After a refused save the screen stays open, unlike the accepted save in the test above,
        // which finishes it.
        assertFalse(detail.isFinishing());
    }
}
