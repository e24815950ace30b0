package com.belrebex.qoffice.biz.contacts.cloudcontact;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.PhoneBook;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 52: back up the phone's contacts to the cloud. */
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
    }
}
