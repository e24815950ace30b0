/*
 * Static helpers for contact records. They derive an index letter from a name, using the pinyin
 * initial for Chinese characters. They build and fill RolodexInfoEntity objects, parse key/value
 * item lists out of JSON, load images into Fresco views, and build the two fixed group tags.
 * Several methods share one convention: the entity's department field holds a JSON object. Its
 * "name", "remark" and "company" entries are copied into phone, zipCode and email by
 * fillContactFromJson, which both createContact and parseContact call last.
 */
package com.belrebex.qoffice.biz.rolodex.pinyin;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.qoffice.biz.rolodex.data.RolodexTag;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RolodexUtils {

    /**
     * A leading Latin letter is returned in upper case, e.g. "alice" gives "A". Other characters
     * use the first letter of their first pinyin reading. A null or empty name, or a character
     * with no pinyin reading, throws inside the try and yields "#".
     */
    public static String getSortLetter(String name) {
        try {
            char firstChar = name.charAt(0);
            String sortString = String.valueOf(firstChar);

            if (sortString.matches("^[a-zA-Z].*$")) {
                return sortString.toUpperCase();
            } else {
                return String.valueOf(PinyinHelper.toHanyuPinyinStringArray(firstChar)[0].charAt(0)).toUpperCase();
            }
        } catch (Exception e) {
            return "#";
        }

    }
    
    /**
     * Fills a fresh entity with fixed defaults: gender 2, orgId 1, and empty title, birthday and
     * company. The name goes to position and the phone to mobile. The department string is kept
     * raw and then parsed as JSON.
     */
    public static RolodexInfoEntity createContact(String name,String phone, String department, long birth){
        RolodexInfoEntity info = new RolodexInfoEntity();
        info.setPosition(name);
        info.setMobile(phone);
        info.setDepartment(department);
        info.setTitle("");
        info.setGender(2);
        info.setBirthday("");

        info.setCompany("");

        info.setOrgId(1L);
        // Fax gets the current formatted time, and website copies fax, so setWebsite must come
        // after setFax.
        info.setFax(DateUtils.formatFullTime(DateUtils.getCurrentTime()));
        info.setCreateTime(birth);
        info.setWebsite(info.getFax());

        // Runs last so the JSON-derived phone, zipCode and email are laid over the defaults set
        // above.
        info = fillContactFromJson(department, info);

        return info;
    }

    /**
     * Runs two independent parses of the same string. A failure in the first only logs and leaves
     * phone and zipCode as they were. Any failure in the second sets email to "". The same
     * instance it was given is returned.
     */
    public static RolodexInfoEntity fillContactFromJson(String department, RolodexInfoEntity info){
        try{
            JSONObject json;
            json = new JSONObject(department);
            String mobile = json.optString("name");
            String email = json.optString("remark");
            info.setPhone(mobile);
            info.setZipCode(email);
        }catch (JSONException e) {
            e.printStackTrace();
        }

        try{
            JSONObject json;
            json = new JSONObject(department);
            String company = json.optString("company");

            // optString returns "" when "company" is missing, and parsing "" as an array throws,
            // which leads to an empty email.
            JSONArray jsonArray = new JSONArray(company);
            String org = null;
            for(int i = 0; i<jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Iterator<String> key = jsonObject.keys();
                // Only the first key of each element is checked, so an element that has "org" as a
                // later key is passed over.
                if(key.hasNext()){
                    if(key.next().toString().equals("org")){
                        org = jsonObject.optString("org");
                        break;
                    }
                }
            }
            // With no element whose first key is "org", email becomes "" rather than staying
            // unchanged.
            if(org == null) info.setEmail("");
            else info.setEmail(org);
        }catch (JSONException e) {
            info.setEmail("");
        }

        return info;
    }

    /**
     * The position picks a member name from the rolodex_info_sort array, and that member's text is
     * parsed as a JSON array. Each element gives one item from its first key and that key's value.
     * Any failure, including a position out of range, stops parsing and returns the items
     * collected so far, which may be none.
     */
    public static ArrayList<RolodexItemVo> parseItemList(Context context, int position, String department){
        ArrayList<RolodexItemVo> items = new ArrayList<RolodexItemVo>();
        Resources res = context.getResources();
        String[] departments = res.getStringArray(R.array.rolodex_info_sort);
        try{
            JSONObject json = new JSONObject(department);
            String str = json.optString(departments[position]);
            JSONArray array = new JSONArray(str);
            for(int i = 0; i<array.length(); i++){
                RolodexItemVo item = new RolodexItemVo();
                JSONObject jsonObject = array.getJSONObject(i);
                // An element with no keys throws here, and the outer catch ends the loop.
                String keyName = jsonObject.keys().next().toString();
                String keyValue = jsonObject.optString(keyName);
                try{
                    item.setKey(keyName);
                    item.setValue(keyValue);

                    items.add(item);
                }catch (Exception e){

                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return items;
    }

    public static RolodexInfoVo toInfoVo(RolodexInfoEntity info){
        return new RolodexInfoVo(info);
    }

    public static RolodexInfoEntity toContactEntity(RolodexInfoVo entity){
        // Arguments are positional, so their order must match the RolodexInfoEntity constructor.
        return new RolodexInfoEntity(entity.getId(), entity.getUserId(), entity.getName(), entity.getOrg(),
                entity.getManagerPerson(), entity.getEcid(), entity.getContent(), entity.getCardId(),
                entity.getPhoneNum(), entity.getAddress(), entity.getType(), entity.getAccount(),
                entity.getHeadAddress(), entity.getCreateDate(), entity.getUpdateDate(),
                entity.getRemarks(), entity.getIsEffective(), entity.getHeadImagePath(),
                entity.getGroupId(), entity.getWorkPhones());
    }

    public static void loadAvatar(String url, String realUrl, String defaultUrl, SimpleDraweeView avatar){
        // Uses the local file only when the path is non-empty and exists; otherwise loads realUrl,
        // or defaultUrl when realUrl is empty.
        if(TextUtils.isEmpty(url) || !new File(url).exists()){
            avatar.setImageURI(Uri.parse(TextUtils.isEmpty(realUrl) ? defaultUrl : realUrl));
        }else {
            // The stored path is a plain file path, so the file scheme is added to make a URI.
            avatar.setImageURI(Uri.parse("file://" + url));
        }
    }

    public static void loadImage(String url, SimpleDraweeView imageView){
        // An empty url hides the view; a non-empty url sets the image but never makes the view
        // visible again.
        if(TextUtils.isEmpty(url)){
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setImageURI(Uri.parse(url));
        }
    }

    /**
     * Works like loadImage, but builds a controller so the listener gets Fresco's load callbacks.
     */
    public static void loadImageWithListener(String url, SimpleDraweeView imageView, ControllerListener controllerListener) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(Uri.parse(url)).build();
            imageView.setController(controller);
        }
    }

    /**
     * Maps server field names onto entity fields, e.g. "managerPerson" to orgId and "headAddress"
     * to mobile. Missing keys give 0 or "". It returns null only when the input is not a JSON
     * object.
     */
    public static RolodexInfoEntity parseContact(String json) {
        RolodexInfoEntity contact = new RolodexInfoEntity();
        try {
            JSONObject obj = new JSONObject(json);

            contact.setOrgId(obj.optLong("managerPerson"));
            contact.setCompany(obj.optString("ecid"));
            contact.setDepartment(obj.optString("content"));
            contact.setPosition(obj.optString("cardId"));
            contact.setTitle(obj.optString("phoneNum"));
            contact.setNote(obj.optString("address"));
            contact.setGender(obj.optInt("type"));
            contact.setMobile(obj.optString("headAddress"));
            contact.setBirthday(obj.optString("account"));
            contact.setFax(obj.optString("createDate"));
            contact.setWebsite(obj.optString("updateDate"));
            // zipCode from "remark" is replaced by fillContactFromJson when the "content" JSON
            // parses and carries its own "remark".
            contact.setZipCode(obj.optString("remark"));
            contact.setAvatar(obj.optString("addressUrl"));


            // The "content" value, stored in department, is itself parsed as JSON to fill phone,
            // zipCode and email.
            contact = fillContactFromJson(contact.getDepartment(), contact);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return contact;
    }


    /**
     * Throws when the input is not a JSON object, when str is missing, or when str is not an
     * array. Each element adds exactly one item. When an element has several keys, the setters run
     * for each key and the last key read wins.
     */
    public static List<RolodexItemVo> parseItemArray(String array, String str) throws Exception{
        List<RolodexItemVo> list = new ArrayList<RolodexItemVo>();
        JSONObject object = new JSONObject(array);
        JSONArray jsonArray = (JSONArray) object.get(str);
        for(int i = 0; i<jsonArray.length(); i++) {
            RolodexItemVo item = new RolodexItemVo();
            Iterator iterator = jsonArray.getJSONObject(i).keys();
            while(iterator.hasNext()){
                String key = (String) iterator.next();
                String value = jsonArray.getJSONObject(i).getString(key);

                item.setKey(key);
                item.setValue(value);
            }

            list.add(item);
        }
        return list;
    }

    /**
     * Throws when name is missing; a nested object or array comes back as its JSON text.
     */
    public static String getJsonString(String str, String name) throws Exception{
        JSONObject object = new JSONObject(str);
        return object.get(name).toString();
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dp * density + 0.5f);
    }

    public static String abbreviate(String content) {
        // Strings longer than 6 keep their first 5 characters plus "..", e.g. "abcdefg" gives
        // "abcde..". A 6-character string is returned whole.
        if (content.length() > 6) {
            return content.substring(0, 5) + "..";
        }
        return content;
    }
    
    public static RolodexTag allGroup(Context context) {
        String title = context.getResources().getString(R.string.rolodex_all);
        RolodexTag all = new RolodexTag();
        // The "all" group uses id -1, and the default group below uses id 0.
        all.setId(-1L);
        all.setName(title);
        all.setType(0);
        return all;
    }
    public static RolodexTag defaultGroup(Context context) {
        String title = context.getResources().getString(R.string.rolodex_default);
        RolodexTag all = new RolodexTag();
        all.setId(0L);
        all.setName(title);
        all.setType(0);
        return all;
    }

    public static int countLocalContacts(List<RolodexInfoEntity> list) {
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            // Counts only entries whose createTime is exactly 0; createContact stores its birth
            // argument in that field.
            if (list.get(i).getCreateTime() == 0L) {
                num++;
            }
        }
        return num;
    }
}
