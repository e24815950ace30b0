package com.belrebex.qoffice.biz.rolodex.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of a business card (a phone, an email, a company...): its label key and its value. In
 * the card JSON each line is an object with that one key.
 */
public class RolodexItemVo {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
