package com.belrebex.qoffice.biz.contacts.cloudcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.ContactsUi;
import com.belrebex.qoffice.biz.contacts.PhoneBook;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 52: back up the phone's contacts to the cloud; then Edit deletes the contacts ticked by finger. */
public class CloudAddressBookTest extends StandInTest {

    @Test
    public void backsUpThePhonesContacts() {
        PhoneBook.install("Zhou Min", "13900000008");
        CloudAddressBookActivity.startActivity(top());
        waitFor("the cloud address book", () -> top() instanceof CloudAddressBookActivity);
        Activity cloud = top();
        waitForCall("PhoneContacts.getUserPhoneData");
        cloud.findViewById(R.id.main_button_tv).performClick();
        grantPermissions(cloud);
        waitFor("the backup question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        waitForCall("PhoneContacts.addUserPhoneData");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("PhoneContacts.addUserPhoneData")
                && l.contains("Zhou Min") && l.contains("13900000008")));
        waitFor("the list reloaded", () -> server.log().stream().filter(l -> l.startsWith("PhoneContacts.getUserPhoneData")).count() == 2);
        cloud.finish();

        // Three cloud contacts kept on the phone from an earlier load; the screen opens on them.
        List<CloudContactVo> kept = new ArrayList<>();
        for (String name : new String[]{"An Qi", "Bai Lu", "Cao Yu"}) {
            kept.add(new CloudContactVo(51 + kept.size(), name, Collections.singletonList("1390000001" + kept.size()), null, "", "", "", ""));
        }
        DbManager.getInstance().getCloudContactManager().refresh(kept);
        waitFor("the kept contacts", () -> DbManager.getInstance().getCloudContactManager().query().size() == 3);
        CloudAddressBookActivity.startActivity(top());
        waitFor("the three contacts", () -> top() instanceof CloudAddressBookActivity && ((ListView) top().findViewById(R.id.contacts_listview)).getChildCount() == 3);
        Activity book = top();
        ListView list = book.findViewById(R.id.contacts_listview);
        // Edit, then a finger on the rows of An Qi and Cao Yu: their boxes show ticked, Bai Lu's not.
        fingerTap(book.findViewById(R.id.edit));
        fingerTap(row(list, "An Qi"));
        fingerTap(row(list, "Cao Yu"));
        assertEquals("[true, false, true]", ticks(list, "An Qi", "Bai Lu", "Cao Yu"));
        fingerTap(book.findViewById(R.id.delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitForCall("PhoneContacts.delUserPhoneData");
        String call = server.log().stream().filter(l -> l.startsWith("PhoneContacts.delUserPhoneData")).findFirst().get();
        assertTrue(call, call.contains("[51,53]"));
        waitFor("Bai Lu left alone", () -> list.getChildCount() == 1 && ContactsUi.text(list, "Bai Lu") != null);
    }

    /** The list's shown row with this name, scrolled into the window. */
    private View row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((CloudContactVo) list.getAdapter().getItem(i)).username)) {
                list.setSelection(i);
                idle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private String ticks(ListView list, String... names) {
        List<Boolean> ticks = new ArrayList<>();
        for (String name : names) {
            CheckBox box = row(list, name).findViewById(R.id.check_box);
            ticks.add(box.isShown() && box.isChecked());
        }
        return ticks.toString();
    }
}
