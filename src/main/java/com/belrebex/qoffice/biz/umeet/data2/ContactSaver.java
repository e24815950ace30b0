/*
 * Builds one batch of Contacts provider inserts and applies it in a single call: a raw contact row
 * first, then name, photo and phone data rows that point back to it. updateLatestRecord touches no
 * storage and only forwards the given record, which may be null, to EventBus subscribers.
 */
package com.belrebex.qoffice.biz.umeet.data2;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.belrebex.component.AppContext;
import com.belrebex.core.eventbus.UmeetHistoryTagEvent;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;
import com.belrebex.uban.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Saves one device contact named after the app, with a photo and any number of phone numbers, and
 * announces changes of the newest call record.
 */
public class ContactSaver {


    /**
     * Takes phone numbers plus a drawable resource id for the photo. An empty list still creates
     * the contact, with only a name and a photo. Any exception while decoding or applying is
     * caught inside, and the method returns normally.
     */
    public void addContacts(ArrayList<String> list, int resId) {
        try {
            String appName = AppContext.getInstance().getResources().getString(R.string.app_name);
            //插入手机联系人 
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            ContentResolver resolver = AppContext.getInstance().getContentResolver();
            //在RawContacts.CONTENT_URI执行一个空值插入 
            ArrayList<ContentProviderOperation> operationlist = new ArrayList<>();
            // Operation 0 inserts the raw contact with a null account name. Every later operation
            // uses back reference index 0, so its raw_contact_id becomes the id that this insert
            // produces when the batch runs.
            ContentProviderOperation op1 = ContentProviderOperation.newInsert(uri)
                    .withValue("account_name", null).build();

            operationlist.add(op1);
            Uri rawData = Uri.parse("content://com.android.contacts/data");
            // The app name goes into data2 of the name mimetype, which the Contacts provider reads
            // as the given name.
            ContentProviderOperation op2 = ContentProviderOperation.newInsert(rawData)
                    .withValueBackReference("raw_contact_id", 0)
                    .withValue("mimetype", "vnd.android.cursor.item/name")
                    .withValue("data2", appName)
                    .build();
            operationlist.add(op2);

            Bitmap bitmap = BitmapFactory.decodeResource(AppContext.getInstance().getResources(), resId);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality argument, so the whole bitmap is encoded and
            // stored as the photo row's data15 blob.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

            byte[] avatar = baos.toByteArray();

            ContentProviderOperation op3 = ContentProviderOperation.newInsert(rawData)
                    .withValueBackReference("raw_contact_id", 0)
                    .withValueBackReference("raw_contact_id", 0)
                    .withValue("mimetype", "vnd.android.cursor.item/photo")
                    .withValue("data15", avatar)
                    .build();
            operationlist.add(op3);

            // Adds one phone row per entry, in list order. A data2 value of 2 is the provider's
            // mobile type, and duplicate numbers become duplicate rows.
            for (String phone : list) {
                operationlist.add(ContentProviderOperation.newInsert(rawData)
                        .withValueBackReference("raw_contact_id", 0)
                        .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                        .withValue("data2", "2") //手机
                        .withValue("data1", phone)
                        .build());
            }
            // All operations go to the contacts authority in one call, so each back reference
            // resolves against the results of this same batch.
            resolver.applyBatch("com.android.contacts", operationlist);
        } catch (Exception e) {

        }
    }

    /**
     * The newest call record changed (a record was deleted or the list cleared): screens showing
     * it are told through UmeetHistoryTagEvent, which carries the record now newest, or null.
     */
    public void updateLatestRecord(PhoneRecordVo latest) {
        EventBus.getDefault().post(new UmeetHistoryTagEvent(latest));
    }
}
