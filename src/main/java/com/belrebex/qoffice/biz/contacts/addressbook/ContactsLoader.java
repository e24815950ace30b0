/*
 * Reads the device Contacts provider into Contacts lists, with one entry per email row or per
 * phone number. Both builders first ask for the "phonebook_label" sort column on API 19 and above.
 * On any exception they call themselves once with isRetry true, which uses "sort_key", and a
 * second failure is rethrown. Each non-empty result is sorted by Contacts' natural order. Only the
 * phone path uppercases sort keys, prefixes non-letter keys with "#" and strips spaces and hyphens
 * from numbers.
 */
package com.belrebex.qoffice.biz.contacts.addressbook;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.belrebex.qoffice.biz.contacts.model.Contacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsLoader {

    public enum LoaderType {
        Normal, //列表数据,适用于初始化
        Search, //搜索数据
        EMAIL,  //邮箱
    }

    /**
     * Builds one entry per email row, with name, raw sort key, email and contact id. Rows whose
     * name column is empty get DISPLAY_NAME through a second query, and rows still without a name
     * are dropped.
     */
    public static List<Contacts> buildEmailBooks(Context context, boolean isRetry) throws Exception {
        List<Contacts> contactList = new ArrayList<>();
        Cursor cursor = null;

        try {
            String sortKey = "sort_key";
            // Retries and older APIs fall back to "sort_key".
            if (Build.VERSION.SDK_INT >= 19 && !isRetry) {
                sortKey = "phonebook_label";
            }
            final String[] ADDRESS_BOOK_COLUMNS = new String[]{
                    ContactsContract.CommonDataKinds.Email.DATA4,
                    sortKey,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Email.DATA1,
            };
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    ADDRESS_BOOK_COLUMNS, null,
                    null, null);

            String name, email, sortkey;
            long contactId;

            Contacts contacts;
            // Columns are read by position 0 to 3, matching the order of ADDRESS_BOOK_COLUMNS, so
            // reordering that array means changing these indices.
            while (cursor.moveToNext()) {
                name = cursor.getString(0);
                sortkey = cursor.getString(1);
                contactId = cursor.getLong(2);
                email = cursor.getString(3);
                if (TextUtils.isEmpty(name)) {
                    // This lookup runs once per nameless row, and its cursor is closed right away.
                    Cursor c = context.getContentResolver().query(
                            ContactsContract.Contacts.CONTENT_URI,
                            new String[]{ContactsContract.Contacts.DISPLAY_NAME}, ContactsContract.Contacts._ID + "=" + contactId, null, null);
                    if (c != null) {
                        if (c.moveToNext()) {
                            name = c.getString(0);
                        }
                        c.close();
                    }
                }
                if (TextUtils.isEmpty(name))
                    continue;

                contacts = new Contacts(name);
                contacts.setItemSortKey(sortkey);
                contacts.setEmail(email);
                contacts.setContactId(contactId);
                contactList.add(contacts);
            }
        } catch (Exception e) {
            // The retry's result is returned directly. The finally block closes this first cursor
            // only after the retry has finished.
            if (isRetry) {
                throw e;
            } else {
                return buildEmailBooks(context, true);
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        int contactsCount = contactList.size();
        if (contactsCount > 0) {
            Collections.sort(contactList);
        }
        return contactList;
    }

    /**
     * Builds one entry per phone number and skips rows without a name or with HAS_PHONE_NUMBER
     * equal to 0.
     */
    public static List<Contacts> buildAddressBooks(Context context, boolean isRetry) throws Exception {
        List<Contacts> contactList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sortKey = "sort_key";
            if (Build.VERSION.SDK_INT >= 19 && !isRetry) {
                sortKey = "phonebook_label";
            }
            final String[] ADDRESS_BOOK_COLUMNS = new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    sortKey,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER
            };

            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ADDRESS_BOOK_COLUMNS, null,
                    null, null);

            String name, sortkey, number;
            long contactId;

            while (cursor.moveToNext()) {
                name = cursor.getString(0);
                sortkey = cursor.getString(1);
                // Uppercasing lets setAddressBook's A–Z test accept lowercase keys; for example,
                // "bob" becomes "BOB".
                if (!TextUtils.isEmpty(sortkey)) {
                    sortkey = sortkey.toUpperCase();
                }
                contactId = cursor.getLong(2);
                number = cursor.getString(3);
                int hasPhoneNumber = cursor.getInt(4);
                if (hasPhoneNumber != 0) {
                    if (TextUtils.isEmpty(name)) {//姓名不能为空，视为无效数据
                        continue;
                    }
                    // Any non-zero value other than 1 triggers a re-query of all phone rows for
                    // this contact. Each non-empty number there becomes its own entry.
                    if (hasPhoneNumber != 1) {//如果非1，需要重新校验
                        Cursor phonesCursor = context.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                                null, null);
                        try {
                            if (phonesCursor.moveToFirst()) {
                                do {
                                    number = phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    //值校验,去除非正常联系人
                                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) {
                                        setAddressBook(contactList, name, sortkey, contactId, number);
                                    }
                                } while (phonesCursor.moveToNext());
                            }
                        } finally {
                            if (phonesCursor != null) {
                                phonesCursor.close();
                            }
                        }
                        // Skips the outer row's own number, since the re-query already added this
                        // contact's numbers.
                        continue;
                    }
                    setAddressBook(contactList, name, sortkey, contactId, number);
                }
            }
            // The sort is inside the try, so an exception thrown while sorting also leads to the
            // retry.
            int contactsCount = contactList.size();
            if (contactsCount > 0) {
                Collections.sort(contactList);
            }
        } catch (Exception e) {
            if (!isRetry) {
                // The retry result is assigned, and the outer finally closes this cursor before
                // the return.
                contactList = buildAddressBooks(context, true);
            } else {
                throw e;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactList;
    }

    /**
     * Adds one contact with a normalized sort key and number. An empty key becomes "#", "ZOE"
     * stays "ZOE", and "1ST" becomes "#1ST". A null number becomes "", and "555 123-4567" becomes
     * "5551234567".
     */
    private static void setAddressBook(List<Contacts> contactList, String name, String sortkey, long contactId, String number) {
        Contacts person = new Contacts(name);
        person.setContactId(contactId);

        if (TextUtils.isEmpty(sortkey)) {
            person.setItemSortKey("#");
        } else {
            // Only the first character is checked, against uppercase ASCII A–Z.
            if ('A' <= sortkey.charAt(0) && sortkey.charAt(0) <= 'Z') {
                person.setItemSortKey(sortkey);
            } else {
                person.setItemSortKey("#" + sortkey);
            }
        }
        number = number == null ? "" : number.replace(" ", "");
        number = number.replace("-", "");

        person.setPhoneNumber(number);
        contactList.add(person);
    }


}
