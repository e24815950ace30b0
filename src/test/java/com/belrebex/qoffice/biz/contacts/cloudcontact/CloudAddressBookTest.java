/*
 * Drives the cloud address book screen and BackupContactManager against test contacts providers.
 * The first test backs up a phone contact through the screen. It then seeds the local store with
 * three cloud contacts, ticks two of them in edit mode and checks the server's delete call and the
 * row that is left. The second test uses TwoNumbers, a provider holding one contact with two phone
 * rows, to check how a backup groups numbers and that a restore inserts an email. The helpers row
 * and ticks scroll the list to a named contact and read its check box.
 */
package com.belrebex.qoffice.biz.contacts.cloudcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.ContactsUi;
import com.belrebex.qoffice.biz.contacts.PhoneBook;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Back up the phone's contacts to the cloud; then Edit deletes the contacts ticked by finger. */
public class CloudAddressBookTest extends StandInTest {

    @Test
    public void backsUpThePhonesContacts() {
        PhoneBook.install("Zhou Min", "13900000008");
        CloudAddressBookActivity.startActivity(top());
        waitFor("the cloud address book", () -> top() instanceof CloudAddressBookActivity);
        Activity cloud = top();
        // The screen loads the cloud list from the server when it opens; the backup button is
        // pressed only after that call.
        waitForCall("PhoneContacts.getUserPhoneData");
        cloud.findViewById(R.id.main_button_tv).performClick();
        // Permissions are granted after the tap, before the wait for the backup question.
        grantPermissions(cloud);
        waitFor("the backup question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        waitForCall("PhoneContacts.addUserPhoneData");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("PhoneContacts.addUserPhoneData")
                && l.contains("Zhou Min") && l.contains("13900000008")));
        // The list is fetched twice: once on open and once after the backup.
        waitFor("the list reloaded", () -> server.log().stream().filter(l -> l.startsWith("PhoneContacts.getUserPhoneData")).count() == 2);
        cloud.finish();

        // Three cloud contacts kept on the phone from an earlier load; the screen opens on them.
        List<CloudContactVo> kept = new ArrayList<>();
        for (String name : new String[]{"An Qi", "Bai Lu", "Cao Yu"}) {
            // Ids and numbers follow the list's size: 51 with 13900000010, 52 with 13900000011, 53
            // with 13900000012.
            kept.add(new CloudContactVo(51 + kept.size(), name, Collections.singletonList("1390000001" + kept.size()), null, "", "", "", ""));
        }
        // Written straight into the local cloud contact store, which the screen opens on.
        DbManager.getInstance().getCloudContactManager().refresh(kept);
        waitFor("the kept contacts", () -> DbManager.getInstance().getCloudContactManager().query().size() == 3);
        CloudAddressBookActivity.startActivity(top());
        // The wait needs both the screen on top and its list holding three rows.
        waitFor("the three contacts", () -> top() instanceof CloudAddressBookActivity && ((ListView) top().findViewById(R.id.contacts_listview)).getChildCount() == 3);
        Activity book = top();
        ListView list = book.findViewById(R.id.contacts_listview);
        // Edit, then a finger on the rows of An Qi and Cao Yu: their boxes show ticked, Bai Lu's not.
        fingerTap(book.findViewById(R.id.edit));
        // Ticks are made by taps on the rows in edit mode, not by setting the boxes.
        fingerTap(row(list, "An Qi"));
        fingerTap(row(list, "Cao Yu"));
        assertEquals("[true, false, true]", ticks(list, "An Qi", "Bai Lu", "Cao Yu"));
        fingerTap(book.findViewById(R.id.delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitForCall("PhoneContacts.delUserPhoneData");
        String call = server.log().stream().filter(l -> l.startsWith("PhoneContacts.delUserPhoneData")).findFirst().get();
        // The ticked contacts, 51 and 53, go out as one id list without 52.
        assertTrue(call, call.contains("[51,53]"));
        // After the delete only one row remains.
        waitFor("Bai Lu left alone", () -> list.getChildCount() == 1 && ContactsUi.text(list, "Bai Lu") != null);
    }

    /** A contact with two numbers is backed up as one entry; restoring it adds the email it lacks. */
    @Test
    public void keepsAContactsNumbersTogetherAndRestoresItsEmail() {
        // TwoNumbers takes PhoneBook's place as the contacts provider; its insert list is static,
        // so it is cleared first.
        Robolectric.setupContentProvider(TwoNumbers.class, ContactsContract.AUTHORITY);
        TwoNumbers.INSERTED.clear();
        // Both phone rows belong to contact 7, so the backup groups them into one entry with both
        // numbers, in row order.
        List<CloudContactVo> backup = BackupContactManager.getInstance().buildAddressBooks(RuntimeEnvironment.getApplication(), false);
        assertEquals(1, backup.size());
        assertEquals(List.of("13900000008", "13700000009"), backup.get(0).phonesary);

        // The cloud copy shares the first number and carries an email the phone's entry lacks.
        CloudContactVo cloud = new CloudContactVo(51, "Zhou Min", List.of("13900000008"), List.of("zhou@example.com"), "", "", "", "");
        // Stays null until onDataReceived runs, which ends the wait below; onException leaves it
        // null.
        AtomicReference<Boolean> saved = new AtomicReference<>();
        BackupContactManager.getInstance().saveCloudToPhone(RuntimeEnvironment.getApplication(), List.of(cloud), new DataCallback<Boolean>() {
            @Override
            public void onDataReceived(Boolean ok) {
                saved.set(ok);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
            }
        });
        waitFor("the restore", () -> saved.get() != null);
        // Exactly one row is inserted, the email, with the address in data1 and the raw contact id
        // 70 that the raw contacts query returned.
        assertEquals(1, TwoNumbers.INSERTED.size());
        assertEquals("zhou@example.com", TwoNumbers.INSERTED.get(0).getAsString("data1"));
        assertEquals(70L, (long) TwoNumbers.INSERTED.get(0).getAsLong("raw_contact_id"));
    }

    /** The system's contacts: Zhou Min (contact 7, raw contact 70) with two phone rows, no email. */
    public static class TwoNumbers extends PhoneBook {
        /**
         * Every insert appends its values here.
         */
        static final List<ContentValues> INSERTED = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // With no projection, the cursor has only an _id column.
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{"_id"});
            // Matched by uri alone: the raw contacts query gives one row with id 70, whatever its
            // selection.
            if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
                cursor.addRow(new Object[]{70});
            } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI) && selection == null) {
                for (String number : new String[]{"13900000008", "13700000009"}) {
                    cursor.addRow(new Object[]{"Zhou Min", "Z", 7, number, 1});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            INSERTED.add(values);
            // The returned uri's id is the number of inserts so far, 1 for the first.
            return ContentUris.withAppendedId(uri, INSERTED.size());
        }
    }

    /** The list's shown row with this name, scrolled into the window. */
    private View row(ListView list, String name) {
        // Scans the adapter rather than the visible children, so a name off screen is still found;
        // each item must be a CloudContactVo.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((CloudContactVo) list.getAdapter().getItem(i)).username)) {
                // setSelection scrolls the item into view; after idling, its child index is its
                // position minus the first visible position.
                list.setSelection(i);
                idle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        // Fails the test when no item has the name.
        throw new AssertionError(name + " not listed");
    }

    private String ticks(ListView list, String... names) {
        List<Boolean> ticks = new ArrayList<>();
        for (String name : names) {
            CheckBox box = row(list, name).findViewById(R.id.check_box);
            // A hidden box counts as unticked even when checked.
            ticks.add(box.isShown() && box.isChecked());
        }
        return ticks.toString();
    }
}
