/*
 * Drives the app through Robolectric against a test server that answers with the contacts data
 * file, then checks the org tree, frequent departments, name sorting, a shared organization,
 * manual sync, the problem page's hotline call and the org's message keys. Most tests first wait
 * until the login sync has stored org 1001's people. Next they open the Contacts tab through
 * contactsTab, tap the organization and walk OrgStructActivity's list with the names helper, which
 * turns rows into department or person names. Assertions read the screen, the server's call log,
 * and the state stored through DbManager and ManagerRegistry.
 */
package com.belrebex.qoffice.biz.contacts;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.items;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.storedUsers;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.tap;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.belrebex.core.db.DbManager;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.data.DbOrgKeyManager;
import com.belrebex.qoffice.biz.contacts.data.IContactRelativeManager;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactManager;
import com.belrebex.qoffice.biz.contacts.model.OrgKeyVo;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.contacts.OrgProblemActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.setting.activity.ContactsSettingActivity;
import com.belrebex.qoffice.biz.setting.activity.ContactsSortSettingActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/** The sync at login fills the database and the Contacts tab; the org tree (also in name order), frequent departments, a shared organization, a manual sync. */
public class OrgStructTest extends StandInTest {
    /**
     * The base class takes these files as the data the test server answers with; org 1001, its
     * departments and its people, which every test below relies on, come from this contacts file.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/contacts.json")};
    }

    /**
     * Waits until the login sync has stored two people in org 1001's department 3, so the tab has
     * data to show. Then it opens the Contacts tab on the main screen and gives it 500 ms of idle
     * time to load. The main activity is returned for further taps.
     */
    private Activity contactsTab() {
        waitFor("the sync's people in the database", () -> storedUsers(1001, 3) == 2);
        Activity main = top();
        main.findViewById(R.id.tab_contacts).performClick();
        idleFor(500);
        return main;
    }

    /**
     * Turns the org list's rows into the names they show: a department row gives the department's
     * name, a person row the person's name, and a row with neither is skipped. Tests use a name's
     * index here as the click position, which matches the adapter position only while no earlier
     * row was skipped.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (Object item : items(list)) {
            OrgViewItem row = (OrgViewItem) item;
            if (row.branchVo != null) {
                names.add(row.branchVo.name);
            } else if (row.userVo != null) {
                names.add(row.userVo.name);
            }
        }
        return names;
    }

    @Test
    public void syncFillsTheTabAndTheTreeAndMarksAFrequentDepartment() {
        Activity main = contactsTab();
        // The org's name is read from the database the sync filled, not from the screen.
        assertEquals("Sample Trading Co.", DbManager.getInstance().getContactManager().getOrgById(1001).name);
        assertNotNull("my department on the tab", text(main.getWindow().getDecorView(), "Management"));
        tap(text(main.getWindow().getDecorView(), "Sample Trading Co."));
        waitFor("the org structure", () -> top() instanceof OrgStructActivity);
        Activity org = top();
        waitFor("departments", () -> names(org.findViewById(R.id.listview)).contains("Engineering"));
        ListView list = org.findViewById(R.id.listview);
        // The user's own department is listed first, ahead of the others.
        assertEquals("Management", names(list).get(0));
        list.performItemClick(list, names(list).indexOf("Engineering"), 0);
        waitFor("members", () -> names(list).contains("Chen Jie"));
        // After a department is opened, the list holds only its people, two of them, and no
        // department rows.
        assertEquals(2, names(list).size());

        // The frequent-department button acts on the department being shown, here department 3,
        // the one the sync stored with two people.
        org.findViewById(R.id.frequently_department).performClick();
        waitForCall("Contacts.setUserFrequentOrgDepartment");
        // The server must get the org id and the department ids as a list, here the single id 3;
        // the next line checks that the same pair is also marked locally.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("Contacts.setUserFrequentOrgDepartment")
                && l.contains("\"orgId\":1001") && l.contains("[3]")));
        assertTrue(ManagerRegistry.getInstance().getContactManager().isFreDepart(1001, 3));
    }

    @Test
    public void backFromASubDepartmentStarsTheDepartmentShownAgain() {
        Activity main = contactsTab();
        tap(text(main.getWindow().getDecorView(), "Sample Trading Co."));
        waitFor("the org structure", () -> top() instanceof OrgStructActivity);
        Activity org = top();
        ListView list = org.findViewById(R.id.listview);
        waitFor("departments", () -> names(list).contains("Sales"));
        // Sales is department 2 and holds Sales East, department 4; the star is checked on both
        // ids below to see which one the button marks.
        list.performItemClick(list, names(list).indexOf("Sales"), 0);
        waitFor("its sub-department", () -> names(list).contains("Sales East"));
        list.performItemClick(list, names(list).indexOf("Sales East"), 0);
        // Inside the sub-department a person of the parent is no longer listed, which shows the
        // list has switched.
        waitFor("the sub-department", () -> !names(list).contains("Zhang Wei"));
        // Back returns to the parent department in the same list rather than closing the screen.
        org.onBackPressed();
        waitFor("Sales again", () -> names(list).contains("Zhang Wei"));
        org.findViewById(R.id.frequently_department).performClick();
        waitForCall("Contacts.setUserFrequentOrgDepartment");
        // After going down and back, the star goes to the department shown again, 2, and not to
        // department 4, the sub-department opened last.
        assertTrue(ManagerRegistry.getInstance().getContactManager().isFreDepart(1001, 2));
        assertTrue(!ManagerRegistry.getInstance().getContactManager().isFreDepart(1001, 4));
    }

    @Test
    public void inNameOrderADepartmentShowsItsPeopleBesideTheLetterStrip() {
        waitFor("the sync's people in the database", () -> storedUsers(1001, 3) == 2);
        Activity main = top();
        // The sort order is set through the app's own screens: the service tab's settings button,
        // then contacts settings, then the contact order screen.
        main.findViewById(R.id.tab_service).performClick();
        idle();
        main.findViewById(R.id.setting_btn).performClick();
        waitFor("settings", () -> top() != main);
        Activity settings = top();
        settings.findViewById(R.id.contacts_setting_layout).performClick();
        waitFor("the contacts settings", () -> top() instanceof ContactsSettingActivity);
        top().findViewById(R.id.setting_contacts_sort).performClick();
        waitFor("the contact order", () -> top() instanceof ContactsSortSettingActivity);
        Activity sort = top();
        tap(text(sort.getWindow().getDecorView(), "By name"));
        top();
        ImageView tick = sort.findViewById(R.id.btn_check_name);
        // The tick must really be drawn: it is shown, has an image and has a height above zero,
        // not only a visible flag.
        assertTrue("the tick beside the choice", tick.isShown() && tick.getDrawable() != null && tick.getHeight() > 0);
        assertTrue(!sort.findViewById(R.id.btn_check_admin).isShown());
        // The order is saved when the sort screen pauses, so it is finished before the org tree is
        // opened again.
        sort.finish(); // back: its pause saves the order
        top();

        main.findViewById(R.id.tab_contacts).performClick();
        idleFor(500);
        tap(text(main.getWindow().getDecorView(), "Sample Trading Co."));
        waitFor("the org structure", () -> top() instanceof OrgStructActivity);
        Activity org = top();
        ListView list = org.findViewById(R.id.listview);
        waitFor("departments", () -> names(list).contains("Engineering"));
        list.performItemClick(list, names(list).indexOf("Engineering"), 0);
        waitFor("members", () -> names(list).contains("Chen Jie"));
        top();
        // In name order a department's people come with the letter strip beside the list.
        assertTrue(org.findViewById(R.id.citys_bladeview).isShown());
        View row = text(list, "Chen Jie");
        assertTrue("the list " + list.getHeight() + " px high", row != null && list.getHeight() > 0 && row.getHeight() > 0);
        // The click position comes from the row view itself, so header or section rows above it do
        // not shift it.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, 0);
        waitFor("the person's page", () -> top() instanceof PersonDetailActivity);
        assertNotNull(text(top().getWindow().getDecorView(), "Chen Jie"));
        // Its Bida, call, chat and secret-chat buttons each show a mark over their words, as SMS shows its 📩.
        for (int id : new int[]{R.id.bida_icon, R.id.call_icon, R.id.chat_icon, R.id.security_chat_icon}) {
            android.widget.TextView mark = top().findViewById(id);
            // The failure message names the icon's resource entry; the text must be one or more
            // characters, none of them a letter.
            assertTrue(mark.getResources().getResourceEntryName(id), mark.isShown() && mark.getText().toString().matches("[^\\p{L}]+"));
        }
    }

    @Test
    public void sharedOrganizationOpensWithItsPeople() {
        // The shared org's data may not be there until its sync has run, so a query that throws
        // counts as not ready yet.
        waitFor("the shared organization's people", () -> {
            try {
                return DbManager.getInstance().getShareContactManager().getDepartmentUsers(2001, 21).size() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        // Exactly one version check for shared orgs happens during login.
        assertEquals("one shared sync at login", 1, server.log().stream().filter(l -> l.startsWith("Contacts.getShareOrgVers")).count());
        Activity main = contactsTab();
        tap(text(main.getWindow().getDecorView(), "Partner Co"));
        waitFor("the shared org structure", () -> top() instanceof OrgStructActivity);
        ListView list = top().findViewById(R.id.listview);
        waitFor("its department", () -> names(list).contains("Partner Sales"));
        // Position 0 is the shared org's department row, so the first row opens it.
        list.performItemClick(list, 0, 0);
        waitFor("its member", () -> names(list).contains("Sun Yue"));

        // The people picker offers it among the shared companies; a tap on its name opens it.
        Activity picker = open(new android.content.Intent(RuntimeEnvironment.getApplication(), SelectPersonActivity.class));
        top();
        // The picker lists shared companies in its own layout; the name is searched only inside
        // that layout.
        tap(text(picker.findViewById(com.belrebex.base.R.id.share_company_layout), "Partner Co"));
        waitFor("its department in the picker", () -> names(picker.findViewById(R.id.select_peopel_content)
                .findViewById(com.belrebex.base.R.id.listview)).contains("Partner Sales"));
    }

    @Test
    public void manualSyncFetchesEveryOrganizationAgainButNotTwiceAMinute() {
        waitFor("the sync's people in the database", () -> storedUsers(1001, 3) == 2);
        // Waits until the contact manager's overLimit reports false after the login sync, so the
        // manual taps below start from a settled state.
        waitFor("the login sync's end", () -> ((ContactManager) ManagerRegistry.getInstance().getContactManager()).overLimit() == false);
        ContactsSettingActivity.start(top());
        waitFor("the contacts settings", () -> top() instanceof ContactsSettingActivity);
        Activity settings = top();
        // Number of org fetches so far; the later wait needs a count above it, so only the manual
        // sync's fetches satisfy it.
        long checks = server.log().stream().filter(l -> l.startsWith("Contacts.getOrgInfo")).count();
        settings.findViewById(R.id.setting_upgrade_contacts).performClick();
        idle();
        // A tap this soon after the last check is refused with the sync-too-fast toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.belrebex.base.R.string.contacts_sync_fast),
                ShadowToast.getTextOfLatestToast());

        // A minute later.
        ((ContactManager) ManagerRegistry.getInstance().getContactManager()).setLastCheckTime(0);
        // With the last check time set to zero, the earlier check counts as long past, so this tap
        // is allowed to sync.
        settings.findViewById(R.id.setting_upgrade_contacts).performClick();
        waitFor("the organization fetched again", () -> server.log().stream().filter(l -> l.startsWith("Contacts.getOrgInfo")).count() > checks);
        // Two pushes of the org's people: one from the login sync and one from this manual sync.
        waitFor("the people pushed again", () -> server.log().stream().filter(l -> l.startsWith("PUSH Contacts.notifyOrgUsers")).count() == 2);
        // Department 2 still holds two stored people, so the second push replaced the rows rather
        // than adding copies.
        waitFor("the people still stored once", () -> storedUsers(1001, 2) == 2);
    }

    @Test
    public void callingCustomerServiceFromTheOrgsProblemPageDialsANumber() {
        Activity main = contactsTab();
        tap(text(main.getWindow().getDecorView(), "Sample Trading Co."));
        waitFor("the org structure", () -> top() instanceof OrgStructActivity);
        // The org's error entry first asks for confirmation in a dialog; its confirm button leads
        // to the problem page.
        tap(top().findViewById(R.id.org_error));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor("the org's problem page", () -> top() instanceof OrgProblemActivity);
        Activity problem = top();
        tap(problem.findViewById(R.id.connect_service));
        // Contacting service shows a dialog that lists hotlines; its first row is tapped.
        ListView hotlines = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        idle();
        hotlines.performItemClick(hotlines.getChildAt(0), 0, 0);
        idle();
        // Permissions are granted after the tap and before the wait for the call intent.
        grantPermissions(problem);
        // Intents sent outside the app are recorded in outside; the test waits for a call intent
        // among them.
        waitFor("the call", () -> outside.stream().anyMatch(i -> Intent.ACTION_CALL.equals(i.getAction())));
        String number = outside.stream().filter(i -> Intent.ACTION_CALL.equals(i.getAction())).findFirst().get().getDataString();
        // The dialled data must be a tel: URI made only of digits.
        assertTrue(number, number.matches("tel:\\d+"));
    }

    /** An org's message keys fetched again are stored once each: key 1 fetched anew replaces its old copy, key 2 stays. */
    @Test
    public void orgKeysFetchedAgainAreStoredOnceEach() {
        waitFor("the sync's people in the database", () -> storedUsers(1001, 3) == 2);
        OrgConfVo conf = new OrgConfVo();
        // With encryption on and the content pointing at the test server's org-key address, the
        // key calls below fetch from there.
        conf.setMsgEncryptOpen(true);
        conf.setMsgEncryptContent("http://127.0.0.1:" + server.httpPort() + "/orgkeys");
        TreeMap<Long, OrgConfVo> settings = new TreeMap<>();
        settings.put(1001L, conf);
        // The config goes into the login data's org settings under org id 1001 before any key call
        // is made.
        LoginDataManager.getInstance().setOrgSettingMap(settings);
        IContactRelativeManager relative = ManagerRegistry.getInstance().getContactRelativeManager();
        DbOrgKeyManager stored = DbManager.getInstance().getOrgKeyManager();
        relative.sycOrgKey(1001);
        // The first sync stores both of the org's keys.
        waitFor("both keys stored", () -> stored.query(1001) != null && stored.query(1001).size() == 2);

        // With the reissued path, the next fetch of key 1 answers with a new copy of it.
        conf.setMsgEncryptContent(conf.getMsgEncryptContent() + "/reissued");
        relative.getOrgKey(1001, Collections.singletonList(1));
        waitFor("key 1 fetched anew", () -> stored.query(1001).stream().anyMatch(k -> "new".equals(new String(k.getKey()))));
        List<String> keys = new ArrayList<>();
        for (OrgKeyVo key : stored.query(1001)) {
            keys.add(key.getId() + ":" + new String(key.getKey()));
        }
        // Sorting makes the check independent of the order the store returns keys in; exactly two
        // entries remain, so key 1 was replaced and not stored twice.
        Collections.sort(keys);
        assertEquals("[1:new, 2:two]", keys.toString());
    }
}
