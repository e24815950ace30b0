/*
 * Reads the device's contacts into CloudContactVo objects and writes such objects back into the
 * device contacts. buildAddressBooks walks the phone rows sorted by a sort key and merges rows
 * that share a contact id. For each new contact it runs separate queries for emails, the first
 * postal address and the first organization. queryContacts and saveCloudToPhone run off the main
 * thread on BackgroundExecutor and deliver results through the AppComponents handler.
 * saveCloudToPhone matches each incoming contact to an existing one by exact username, then builds
 * one ContentProviderOperation batch per contact through saveInsert or saveUpdate and applies it.
 */
package com.belrebex.qoffice.biz.contacts.cloudcontact;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.belrebex.component.AppComponents;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录备份管理
 */
public class BackupContactManager {

    private static final Uri RAW_CONTACTS_URI = ContactsContract.RawContacts.CONTENT_URI;
    private static final Uri DATA_URI = ContactsContract.Data.CONTENT_URI;

    /**
     * Authority passed to applyBatch; it is the same value as ContactsContract.AUTHORITY, so every
     * batch goes to the contacts provider.
     */
    private static final String AUTHORITY = "com.android.contacts";


    private static final String MIMETYPE = "mimetype";
    private static final String RAW_CONTACT_ID = "raw_contact_id";

    /**
     * The "dataN" names are the generic columns of ContactsContract.Data; their meaning depends on
     * the row's mimetype. data1 holds the phone number, email address, display name, formatted
     * address or company, data2 holds the phone or email type, and data4 the organization title.
     */
    private static final String PHONE_NUMBER = "data1";
    private static final String PHONE_TYPE = "data2";
    /**
     * Matches Phone.TYPE_MOBILE, so every phone written by saveInsert and saveUpdate is stored as
     * a mobile number, whatever its type was in the source.
     */
    private static final int PHONE_TYPE_MOBILE = 2;
    private static final String PHONE_ITEM_TYPE = "vnd.android.cursor.item/phone_v2";

    /**
     * Matches Email.TYPE_HOME; every written email is typed as home.
     */
    private static final int EMAIL_TYPE_HOME = 1;
    private static final String EMAIL_ITEM_TYPE = "vnd.android.cursor.item/email_v2";
    private static final String EMAIL_DATA = "data1";
    private static final String EMAIL_TYPE = "data2";

    /**
     * saveInsert sets this to null, so new raw contacts are created without an account.
     */
    private static final String ACCOUNT_NAME = "account_name";
    private static final String DISPLAY_NAME = "data1";

    private static final String NAME_ITEM_TYPE = "vnd.android.cursor.item/name";
    private static final String LOCATION_FORMATTED_ADDRESS = "data1";
    private static final String LOCATION_ITEM_TYPE = "vnd.android.cursor.item/postal-address_v2";

    private static final String ORGAINZATION_TITLE = "data4";
    private static final String ORGANIZATION_COMPANY = "data1";

    private static final String ORGANIZATION_ITEM_TYPE = "vnd.android.cursor.item/organization";

    /**
     * Created on the first getInstance call and reused afterwards; the manager holds no other
     * state.
     */
    private static BackupContactManager instance = null;

    public static BackupContactManager getInstance() {
        if (instance == null) {
            instance = new BackupContactManager();
        }
        return instance;
    }

    /**
     * Returns one CloudContactVo per contact that has a display name and a phone flag, in the
     * order its first phone row appears. With isCompatible false on API 19+, rows are sorted by
     * phonebook_label instead of SORT_KEY_PRIMARY. A null cursor or any exception on that first
     * attempt restarts the whole read with isCompatible true. On the compatible attempt, a null
     * cursor gives an empty list, and an exception returns whatever contacts were already added.
     */
    public List<CloudContactVo> buildAddressBooks(Context context, boolean isCompatible) {
        List<CloudContactVo> addressBooks = new ArrayList<>();
        Cursor phoneCursor = null;
        try {
            // Column positions matter: the loop reads values by index 0 to 4, and index 1 is both
            // the sort column and the ORDER BY column.
            String[] PHONES_PROJECTION = new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isCompatible) {
                // phonebook_label holds the index letter a contacts list groups by, so the result
                // is ordered by that label.
                PHONES_PROJECTION[1] = "phonebook_label";
            }

            // 获取手机联系人s
            phoneCursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PHONES_PROJECTION, null, null, PHONES_PROJECTION[1] + " ASC");
            // A null cursor skips the loop and falls through to the compatibility retry below.
            if (phoneCursor != null) {
                // Maps contact id to its already built object, so a contact with several phone
                // rows becomes a single entry.
                Map<Long, CloudContactVo> seenContacts = new HashMap<>();
                while (phoneCursor.moveToNext()) {
                    String username = phoneCursor.getString(0);//联系人名字

                    String sort_key = phoneCursor.getString(1);//联系人排序键
                    if (!TextUtils.isEmpty(sort_key)) {
                        // Stored upper-cased, so a key such as "zhang" becomes "ZHANG".
                        sort_key = sort_key.toUpperCase();
                    }

                    long contactid = phoneCursor.getLong(2);//联系人ID

                    String phoneNumber = phoneCursor.getString(3);//联系人电话号码

                    // HAS_PHONE_NUMBER read as an int; only 0, 1 and other values are told apart
                    // below.
                    int contactType = phoneCursor.getInt(4);//是否有电话号码

                    //有电话才获取用户资料
                    if (0 == contactType || TextUtils.isEmpty(username)) {
                        continue;
                    }

                    // Later rows of a known contact only add their number; the email, address and
                    // organization queries run once per contact.
                    CloudContactVo seen = seenContacts.get(contactid);
                    if (seen != null) {
                        seen.phonesary.add(phoneNumber);
                        continue;
                    }

                    CloudContactVo contact = new CloudContactVo();
                    contact.contactId = contactid;
                    contact.username = username;
                    contact.sortkey = sort_key;
                    contact.phonesary = new ArrayList<String>();
                    // Registered before the detail queries, so rows that follow find this contact
                    // even if those queries throw.
                    seenContacts.put(contactid, contact);

                    // A flag of 1 keeps this row's number; later rows of the same contact add
                    // theirs. Any other non-zero value re-queries every number of the contact
                    // and drops empty ones.
                    if (1 == contactType) {
                        contact.phonesary.add(phoneNumber);//联系人电话号码，同一联系人的其他号码由后续行追加
                    } else {
                        Cursor phones = null;
                        try {
                            // The contact id is appended to the selection as a number; the null
                            // projection returns all columns, and NUMBER is then looked up by
                            // name.
                            phones = context.getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + "="
                                            + contactid, null, null);
                            if (phones.moveToFirst()) {
                                do {
                                    String number = phones
                                            .getString(phones
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    if (!TextUtils.isEmpty(number)) {
                                        contact.phonesary.add(number);
                                    }
                                } while (phones.moveToNext());
                            }

                        } finally {
                            if (phones != null) {
                                phones.close();
                            }
                        }
                    }

                    // The contact id as a string, used as the selection argument of the three
                    // detail queries below.
                    String id = String.valueOf(contact.contactId);
                    // Every email row is appended; the list is created on the first one. An
                    // exception while reading is swallowed, so the contact keeps the emails read
                    // so far.
                    Cursor emails = context.getContentResolver().query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " =?",
                            new String[]{id}, null);
                    try {
                        if (emails != null) {
                            while (emails.moveToNext()) {
                                String emailaddress = emails.getString(emails
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                if (contact.emailsaddress == null) {
                                    contact.emailsaddress = new ArrayList<String>();
                                }
                                contact.emailsaddress.add(emailaddress);//联系人邮箱地址，有可能存在多个邮箱地址
                            }
                        }
                    } catch (Exception e) {

                    } finally {
                        if (emails != null) {
                            emails.close();
                        }
                    }

                    // Only the first postal row is used; later addresses of the same contact are
                    // ignored, and a read error leaves location unset.
                    Cursor cursor = context.getContentResolver().query(
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " =?",
                            new String[]{id}, null);
                    try {
                        if (cursor != null) {
                            if (cursor.moveToNext()) {
                                String address = cursor
                                        .getString(cursor
                                                .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                                contact.location = address;//联系人地址
                            }
                        }
                    } catch (Exception e) {

                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Filters Data rows by contact id and the organization mimetype; only the
                    // first row gives the company (data1) and title (data4).
                    Cursor organizations = context.getContentResolver().query(
                            ContactsContract.Data.CONTENT_URI,
                            new String[]{ContactsContract.Data._ID,
                                    ContactsContract.CommonDataKinds.Organization.DATA,
                                    ContactsContract.CommonDataKinds.Organization.TITLE},
                            ContactsContract.Data.CONTACT_ID + "=? AND " + MIMETYPE + "=?",
                            new String[]{id, ORGANIZATION_ITEM_TYPE}, null);
                    try {
                        if (organizations != null) {
                            if (organizations.moveToNext()) {
                                String company = organizations
                                        .getString(organizations
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA));
                                String org = organizations
                                        .getString(organizations
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
                                contact.jobtitle = org;//联系人职位
                                contact.companyname = company;//联系人公司
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (organizations != null) {
                            organizations.close();
                        }
                    }
                    // Added once per contact, after all its detail queries, so the list order
                    // follows the first phone row of each contact.
                    addressBooks.add(contact);
                }

                // Returned even when empty; only a null cursor or an exception leads to the
                // compatible retry.
                return addressBooks;
            }

            //做保护常，先用api19方法，如果有异常，就使用过去的api方法
            if(!isCompatible){
                return buildAddressBooks(context, true);
            }

        } catch (Exception e) {
            // Any exception, including one from a detail query, discards the partial list of the
            // first attempt and reads everything again in compatible mode.
            if (!isCompatible) {
                return buildAddressBooks(context, true);
            }
        } finally {
            // Runs after a retry returns, so the first attempt's cursor is closed only once the
            // second attempt is done.
            if (phoneCursor != null) {
                phoneCursor.close();
            }

        }
        return addressBooks;
    }

    /**
     * Reads the contacts on a background thread and hands the list, never null, to the callback on
     * the handler's thread. A null callback only skips delivery.
     */
    public void queryContacts(final Context context, final DataCallback<List<CloudContactVo>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<CloudContactVo>	resultList = buildAddressBooks(context, false);
                AppComponents.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDataReceived(resultList);
                        }
                    }
                });
            }
        });

    }

    /**
     * Reports one flag: it turns false if any contact's batch throws, but the remaining contacts
     * are still written. The callback is posted only when it is non-null.
     */
    public void saveCloudToPhone(final Context context, final List<CloudContactVo> dnContacts, final DataCallback<Boolean> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A snapshot taken before any write, so contacts inserted in this run are not seen
                // as existing. For example, two incoming contacts both named "Li", with no "Li" on
                // the phone, give two new raw contacts.
                List<CloudContactVo> existContacts = buildAddressBooks(context, false);
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                boolean isSucess = true;
                for (CloudContactVo contact : dnContacts) {
                    // The list is reused per contact; clearing it keeps each batch to one contact
                    // and keeps the raw contact insert at index 0, which saveInsert's back
                    // references need.
                    operations.clear();
                    CloudContactVo existContact = null;
                    if (existContacts != null && existContacts.size() > 0) {
                        for (CloudContactVo existContactItem : existContacts) {
                            // Match is an exact, case-sensitive name comparison, and the first
                            // existing contact with that name wins.
                            if (!TextUtils.isEmpty(existContactItem.username) && existContactItem.username.equals(contact.username)) {
                                existContact = existContactItem;
                                break;
                            }
                        }
                    }

                    if (existContact == null) {
                        saveInsert(operations, contact);
                    } else {
                        saveUpdate(context, operations, contact, existContact);
                    }

                    // saveUpdate empties the list when nothing new was found, so no batch is sent
                    // for that contact.
                    if (operations.size() == 0) {
                        continue;
                    }

                    ContentResolver resolver = context.getContentResolver();
                    try {
                        // Each contact has its own batch, so a failure affects only that contact's
                        // rows.
                        resolver.applyBatch(AUTHORITY, operations);
                    } catch (Exception e) {
                        isSucess = false;
                    }
                }
                if (callback != null) {
                    // Copied into a final local so the posted Runnable can read it.
                    final boolean callIs = isSucess;
                    AppComponents.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(callIs);
                        }
                    });
                }
            }
        });

    }

    /**
     * Appends a raw contact insert followed by data rows whose raw_contact_id comes from the
     * result of operation 0. This requires the list to be empty when called, which both callers
     * ensure. The name row is skipped for an empty username, while the organization row is always
     * added, with null company and title when the contact has none.
     */
    private void saveInsert(ArrayList<ContentProviderOperation> operations, CloudContactVo contact) {
        // 如果是第一次新建该条联系人，根据操作记录条数，也即ID ，也即当前ContentProviderOperation列表中保存的数量。
        ContentProviderOperation oper1 = ContentProviderOperation
                .newInsert(RAW_CONTACTS_URI)
                .withValue(ACCOUNT_NAME, null).build();
        operations.add(oper1);
        if(!TextUtils.isEmpty(contact.username)){
            ContentProviderOperation oper2 = ContentProviderOperation
                    .newInsert(DATA_URI)
                    .withValueBackReference(RAW_CONTACT_ID, 0)
                    .withValue(MIMETYPE, NAME_ITEM_TYPE)
                    .withValue(DISPLAY_NAME, contact.username).build();
            operations.add(oper2);
        }

        if (null != contact.phonesary) {
            for (String phone : contact.phonesary) {
                ContentProviderOperation items = ContentProviderOperation
                        .newInsert(DATA_URI).withValueBackReference(RAW_CONTACT_ID, 0)
                        .withValue(MIMETYPE, PHONE_ITEM_TYPE)
                        .withValue(PHONE_TYPE, PHONE_TYPE_MOBILE)
                        .withValue(PHONE_NUMBER, phone).build();
                operations.add(items);
            }
        }

        if (null != contact.emailsaddress) {
            for (String email : contact.emailsaddress) {
                ContentProviderOperation items = ContentProviderOperation
                        .newInsert(DATA_URI).withValueBackReference(RAW_CONTACT_ID, 0)
                        .withValue(MIMETYPE, EMAIL_ITEM_TYPE)
                        .withValue(EMAIL_TYPE, EMAIL_TYPE_HOME)
                        .withValue(EMAIL_DATA, email).build();
                operations.add(items);
            }
        }
        if(!TextUtils.isEmpty(contact.location)){
            ContentProviderOperation items = ContentProviderOperation
                    .newInsert(DATA_URI).withValueBackReference(RAW_CONTACT_ID, 0)
                    .withValue(MIMETYPE, LOCATION_ITEM_TYPE)
                    .withValue(LOCATION_FORMATTED_ADDRESS,
                            contact.location).build();
            operations.add(items);
        }
        ContentProviderOperation items = ContentProviderOperation
                .newInsert(DATA_URI).withValueBackReference(RAW_CONTACT_ID, 0)
                .withValue(MIMETYPE, ORGANIZATION_ITEM_TYPE)
                .withValue(ORGANIZATION_COMPANY,
                        contact.companyname)
                .withValue(ORGAINZATION_TITLE,
                        contact.jobtitle).build();
        operations.add(items);
    }

    /**
     * Finds the first raw contact of the matched contact and adds data rows to it for phones,
     * emails, an address or organization values not already present. Existing rows are never
     * changed or removed. When no raw contact is found, it falls back to saveInsert.
     */
    private void saveUpdate(Context context, ArrayList<ContentProviderOperation> operations, CloudContactVo newContact, CloudContactVo exitContact) {
        boolean isSave = false;

        String[] PROJECTION = new String[]{ContactsContract.RawContacts._ID};
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(RAW_CONTACTS_URI, PROJECTION, ContactsContract.RawContacts.CONTACT_ID +
                        "=?",
                new String[]{String.valueOf(exitContact.contactId)}, null);
        // -1 marks that no raw contact row was found for this contact id.
        long rawContactId = -1;
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                rawContactId = cursor.getLong(0);
            }
            cursor.close();
        }
        if (rawContactId == -1) {
            saveInsert(operations, newContact);
            return;
        }
        if (null != newContact.phonesary) {
            for (String phone : newContact.phonesary) {
                // exitContact comes from buildAddressBooks, which always creates phonesary, so the
                // test reduces to an exact string lookup. For example, existing ["123"] and new
                // ["123", "456"] add one row, for "456"; "138 0000" and "1380000" count as
                // different numbers.
                if (exitContact.phonesary != null && !exitContact.phonesary.contains(phone)) {
                    ContentProviderOperation items = ContentProviderOperation
                            .newInsert(DATA_URI).withValue(RAW_CONTACT_ID, rawContactId)
                            .withValue(MIMETYPE, PHONE_ITEM_TYPE)
                            .withValue(PHONE_TYPE, PHONE_TYPE_MOBILE)
                            .withValue(PHONE_NUMBER, phone).build();
                    operations.add(items);
                    isSave = true;
                }

            }
        }

        if (null != newContact.emailsaddress) {
            for (String email : newContact.emailsaddress) {
                // An email is added when the existing contact has no email list or lacks it.
                // buildAddressBooks leaves that list null for contacts without emails.
                if (exitContact.emailsaddress == null || !exitContact.emailsaddress.contains(email)) {
                    ContentProviderOperation items = ContentProviderOperation
                            .newInsert(DATA_URI).withValue(RAW_CONTACT_ID, rawContactId)
                            .withValue(MIMETYPE, EMAIL_ITEM_TYPE)
                            .withValue(EMAIL_TYPE, EMAIL_TYPE_HOME)
                            .withValue(EMAIL_DATA, email).build();
                    operations.add(items);
                    isSave = true;
                }
            }
        }


        // An address row is added only when the new address is non-empty and differs. The new row
        // sits beside the old one.
        if(!TextUtils.isEmpty(newContact.location) && !newContact.location.equals(exitContact.location)){
            ContentProviderOperation items = ContentProviderOperation
                    .newInsert(DATA_URI).withValue(RAW_CONTACT_ID, rawContactId)
                    .withValue(MIMETYPE, LOCATION_ITEM_TYPE)
                    .withValue(LOCATION_FORMATTED_ADDRESS,
                            newContact.location).build();
            operations.add(items);
            isSave = true;
        }

        // Company and title go into two separate organization rows here, whereas saveInsert puts
        // both in one row. They are not compared with the existing contact's values, so each save
        // adds them again.
        if (!TextUtils.isEmpty(newContact.companyname) || !TextUtils.isEmpty(newContact.jobtitle)) {
            if(!TextUtils.isEmpty(newContact.companyname)){
                ContentProviderOperation items = ContentProviderOperation
                        .newInsert(DATA_URI).withValue(RAW_CONTACT_ID, rawContactId)
                        .withValue(MIMETYPE, ORGANIZATION_ITEM_TYPE)
                        .withValue(ORGANIZATION_COMPANY,
                                newContact.companyname).build();
                operations.add(items);
                isSave = true;
            }

            if(!TextUtils.isEmpty(newContact.jobtitle)){
                ContentProviderOperation items = ContentProviderOperation
                        .newInsert(DATA_URI).withValue(RAW_CONTACT_ID, rawContactId)
                        .withValue(MIMETYPE, ORGANIZATION_ITEM_TYPE)
                        .withValue(ORGAINZATION_TITLE,
                                newContact.jobtitle).build();
                operations.add(items);
                isSave = true;
            }

        }

        // Nothing to add: emptying the list makes saveCloudToPhone skip applyBatch for this
        // contact.
        if (!isSave) {
            operations.clear();
        }
    }
}
