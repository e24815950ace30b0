/*
 * Checks contact matching: phone contacts are installed, the match screen uploads their numbers
 * after a permission grant, and the matched people screen lists who has an account. Numbers are
 * expected in the upload as lowercase MD5 hex, computed here to compare with the server log.
 */
package com.belrebex.qoffice.biz.friends;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.storedUsers;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.PhoneBook;
import com.belrebex.uban.R;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Find friends among the phone's contacts. */
public class MatchContactsTest extends StandInTest {
    @Override
    protected File[] data() {
        // Only match.json is declared as data.
        return new File[]{resource("standin/match.json")};
    }

    /**
     * Lowercase hex of the MD5 of the UTF-8 bytes, two digits per byte so leading zeros stay, e.g.
     * byte 0x0a gives "0a".
     */
    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void uploadsThePhonesNumbersAndShowsWhoHasAnAccount() {
        PhoneBook.install("Zhou Min", "13900000008", "Lily Home", "13700000009");
        waitFor("the sync's people in the database", () -> storedUsers(1001, 3) == 2);
        MatchContactsActivity.start(top());
        waitFor("the match screen", () -> top() instanceof MatchContactsActivity);
        Activity match = top();
        // The match tap comes before the permission grant, and the upload is awaited only after
        // both.
        match.findViewById(R.id.btn_match).performClick();
        grantPermissions(match);
        waitForCall("ContactsMatching.uploadContacts");
        // The numbers go up as their MD5 digests.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("ContactsMatching.uploadContacts")
                && l.contains(md5("13900000008")) && l.contains(md5("13700000009"))));
        waitFor("the matched people", () -> top() instanceof AddContactsFriendActivity);
        // Back and Search in one title row on top.
        Activity friends = top();
        // Waits until the matched screen is on top and its list shows Lily Home.
        waitFor("the people found", () -> top() == friends && com.belrebex.qoffice.biz.contacts.ContactsUi.text(friends.findViewById(R.id.contacts_listview), "Lily Home") != null);
        // Back and Search must sit beside each other in the title row.
        assertTrue(describe(friends), com.belrebex.qoffice.biz.contacts.ContactsUi.beside(friends.findViewById(R.id.back), friends.findViewById(R.id.search)));
    }
}
