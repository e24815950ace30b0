/*
 * A content provider registered under the system contacts authority that answers every query with
 * the rows given to install, one per name and number pair, and changes nothing on writes. install
 * must run before the code under test reads contacts. The rows live in a static list shared by all
 * instances and subclasses, so each install replaces the previous set.
 */
package com.belrebex.qoffice.biz.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The phone's contacts as the system's contacts provider gives them: one phone row per entry. */
public class PhoneBook extends ContentProvider {
    /**
     * Each entry holds a name at index 0 and a number at index 1.
     */
    private static final List<String[]> ROWS = new ArrayList<>();

    /** Registers the provider with these (name, number) pairs. */
    public static void install(String... namesAndNumbers) {
        ROWS.clear();
        // Steps through the arguments in pairs; an odd last argument has no number and is dropped,
        // so install("A", "1", "B") stores one row.
        for (int i = 0; i + 1 < namesAndNumbers.length; i += 2) {
            ROWS.add(new String[]{namesAndNumbers[i], namesAndNumbers[i + 1]});
        }
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // With no projection, the cursor gets name, contact id, number and has-number columns, in
        // that order.
        String[] columns = projection != null ? projection : new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < ROWS.size(); i++) {
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                // Each requested column is filled by its name; any column not handled here comes
                // back null. The uri, selection and sort are not read, so every query sees all
                // rows in install order.
                switch (columns[c]) {
                    case ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME:
                        row[c] = ROWS.get(i)[0];
                        break;
                    case ContactsContract.CommonDataKinds.Phone.NUMBER:
                        row[c] = ROWS.get(i)[1];
                        break;
                    case ContactsContract.CommonDataKinds.Phone.CONTACT_ID:
                    case ContactsContract.Contacts._ID:
                        // Ids start at 1: the second pair installed gets id 2.
                        row[c] = i + 1;
                        break;
                    case ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER:
                        row[c] = 1;
                        break;
                    case "phonebook_label":
                    case "sort_key":
                        // The name's first character serves as both label and sort key, so a name
                        // must not be empty.
                        row[c] = ROWS.get(i)[0].substring(0, 1);
                        break;
                    default:
                        row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes change nothing: insert returns no uri, and delete and update report zero rows.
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
