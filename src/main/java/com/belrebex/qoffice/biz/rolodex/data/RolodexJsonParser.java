/*
 * Turns server JSON strings into database entities for the rolodex. parseContacts reads an array
 * of contact records into RolodexInfoEntity objects, storing server fields in entity fields with
 * other names. It then calls fillContact to pull the name and organization out of the nested
 * "content" card. parseCardItems reads card upload records into BCradInfoEntity objects tagged
 * with the logged-in user's id and an UploadStatus string. JSON errors are caught, so callers get
 * a possibly shorter list rather than a JSONException.
 */
package com.belrebex.qoffice.biz.rolodex.data;

import android.provider.ContactsContract;

import com.belrebex.core.db.generator.BCradInfoEntity;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.AppLogger;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RolodexJsonParser {
    /**
     * Column names for a query on phone rows in the Android contacts provider: display name,
     * number, photo id and contact id.
     */
    public static final String[] PROJECTION_COLUMNS = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };

    /**
     * Returns an empty list when the whole string is not a JSON array.
     */
    public static List<RolodexInfoEntity> parseContacts(String str) {
        List<RolodexInfoEntity> contacts = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(str);


            // A JSONException inside one element skips only that element.
            for (int i = 0; i < array.length(); i++) {
                try {
                JSONObject object = array.getJSONObject(i);
                RolodexInfoEntity entity = new RolodexInfoEntity();

                entity.setOrgId(object.optLong("managerPerson"));
                entity.setCompany(object.optString("ecid"));
                // "content" is itself a JSON string. When it is absent, optString gives "" and
                // this parse throws, so that contact is skipped. The raw string is also kept in
                // department for fillContact.
                JSONObject card = new JSONObject(object.optString("content"));
                entity.setDepartment(object.optString("content"));

                // A missing "phone" reads as an empty array; a malformed one skips this contact.
                JSONArray phones = new JSONArray(card.optString("phone", "[]"));
                String extra = "";
                if (phones.length() == 0) {
                } else {
                    // Work phones are joined with a leading, separating and trailing bar, so two
                    // phones with workPhone "a" and "b" give "|a|b|", and no phones give "". A
                    // phone object without workPhone adds an empty slot, as in "||".
                    StringBuilder sb = new StringBuilder();
                    sb.append("|");
                    for (int j = 0; j < phones.length(); j++) {
                        JSONObject phone = phones.getJSONObject(j);
                        sb.append(phone.optString("workPhone"));
                        sb.append("|");
                    }
                    extra = sb.toString();

                }
                entity.setExtra(extra);

                // From here each server field lands in an entity field with an unrelated name, for
                // example cardId in position and account in birthday. Readers of these entities
                // must use the same mapping.
                entity.setPosition(object.optString("cardId"));
                entity.setTitle(object.optString("phoneNum"));
                entity.setNote(object.optString("address"));
                entity.setGender(object.optInt("type"));
                entity.setMobile(object.optString("headAddress"));
                entity.setBirthday(object.optString("account"));
                entity.setFax(object.optString("createDate"));
                entity.setWebsite(object.optString("updateDate"));
                entity.setZipCode(object.optString("remark"));
                entity.setAvatar(object.optString("addressUrl"));
                entity.setCreateTime(object.optLong("groupId"));

                // fillContact reads the raw content string saved above, setting phone to the
                // card's name and email to its organization.
                entity = fillContact(entity.getDepartment(), entity);
                contacts.add(entity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return contacts;

    }

    /**
     * A string that is not a JSON array gives an empty list. Elements that throw JSONException
     * while being read are skipped without logging.
     */
    public static List<BCradInfoEntity> parseCardItems(String str) {
        JSONArray array = null;

        try {
            array = new JSONArray(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<BCradInfoEntity> entities = new ArrayList<>();

        if (array == null || array.length() < 0) return entities;
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = (JSONObject) array.get(i);

                String cardId = object.optString("cardId");
                String type = object.optString("type");
                String address = object.optString("address");
                String createDate = object.optString("createDate");
                String headAddress = object.optString("thumbnailUrl");
                String addressUrl = object.optString("addressUrl");
                long groupId = object.optLong("groupId");

                BCradInfoEntity entity = new BCradInfoEntity();
                LoginDataManager loginDataManager = LoginDataManager.getInstance();
                // Ties each entity to the user logged in at parse time through rowId.
                entity.setRowId(loginDataManager.getUid());
                entity.setCompany(cardId);
                entity.setPosition(address);
                entity.setEmail(createDate);
                entity.setUpdateTime(groupId);

                // Type "0" or "1" marks an uploaded card and "1000" a failed recognition. Any
                // other type leaves the status empty and starred untouched. The status string is
                // stored in the phone field.
                String status = "";
                if (type.equals("1") || type.equals("0")) {
                    entity.setStarred(false);
                    status = UploadStatus.upload_succeed.toString();
                } else if (type.equals("1000")) {
                    entity.setStarred(false);
                    status = UploadStatus.identified_failed.toString();
                }
                entity.setPhone(status);
                entity.setRemark(headAddress);
                entity.setAddress(addressUrl);

                entities.add(entity);
            } catch (JSONException e) {

            }
        }

        return entities;
    }

    /**
     * Sets contact.phone to the card's name and contact.email to the org found in its company
     * list, then returns the same object. When str is not valid JSON, phone keeps its old value
     * and email becomes "". A missing "company" also gives "", because optString yields "" and new
     * JSONArray("") throws.
     */
    public static RolodexInfoEntity fillContact(String str, RolodexInfoEntity contact) {

        try {
            JSONObject object = new JSONObject(str);
            String name = object.optString("name");
            contact.setPhone(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject object = new JSONObject(str);
            String company = object.optString("company");
            JSONArray companyArray = new JSONArray(company);
            String org = null;
            for (int i = 0; i < companyArray.length(); i++) {
                JSONObject object1 = companyArray.getJSONObject(i);
                Iterator<String> keys = object1.keys();
                // The first object holding an "org" key supplies the value, wherever that key
                // sits in the object. So [{"org":"A"}] gives "A".
                if (keys.hasNext()) {
                    String key = keys.next().toString();
                    if (object1.has("org")) {
                        org = object1.optString("org");
                        break;
                    }
                }
            }
            if (org == null) {
                contact.setEmail("");
            } else {
                contact.setEmail(org);
            }
        } catch (JSONException e) {
            AppLogger.info("tag", e.getMessage());
            contact.setEmail("");
        }
        AppLogger.info("tag", contact.getPhone() + ',' + contact.getEmail());
        return contact;
    }
}
