/*
 * Holds one business card as a name, a remark and six lists of RolodexItemVo, and serializes it to
 * JSON. Integer type codes 1 to 6 link the members: getItemsByType, setItemsByType and getTypeName
 * all map 1 to phone, 2 to email, 3 to company, 4 to address, 5 to url and 6 to social. toJson
 * walks those codes to write one array per type.
 */
package com.belrebex.qoffice.biz.rolodex.data;

import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RolodexCardData {
    private String name;
    private String remark;

    private List<RolodexItemVo> phones;
    private List<RolodexItemVo> addresses;
    private List<RolodexItemVo> emails;
    private List<RolodexItemVo> socials;
    private List<RolodexItemVo> companies;
    private List<RolodexItemVo> urls;


    /**
     * Returns the list field itself. The result is null if the list was never set, and null for
     * any code outside 1 to 6.
     */
    public List<RolodexItemVo> getItemsByType(int type) {
        switch (type) {
            case 1: {
                return phones;
            }
            case 2: {
                return emails;
            }
            case 3: {
                return companies;
            }
            case 4: {
                return addresses;
            }
            case 5: {
                return urls;
            }
            case 6: {
                return socials;
            }
        }
        return null;
    }

    /**
     * Replaces the list for a code; an unknown code changes nothing. The return value is null in
     * every case.
     */
    public List<RolodexItemVo> setItemsByType(int type, List<RolodexItemVo> items) {
        switch (type) {
            case 1: {
                phones = items;
                break;
            }
            case 2: {
                emails = items;
                break;
            }
            case 3: {
                companies = items;
                break;
            }
            case 4: {
                addresses = items;
                break;
            }
            case 5: {
                urls = items;
                break;
            }
            case 6: {
                socials = items;
                break;
            }
        }
        return null;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<RolodexItemVo> getPhones() {
        return phones;
    }

    public void setPhones(List<RolodexItemVo> phones) {
        this.phones = phones;
    }

    public void setAddresses(List<RolodexItemVo> addresses) {
        this.addresses = addresses;
    }

    public void setEmails(List<RolodexItemVo> emails) {
        this.emails = emails;
    }

    public void setSocials(List<RolodexItemVo> socials) {
        this.socials = socials;
    }

    public void setCompanies(List<RolodexItemVo> companies) {
        this.companies = companies;
    }

    public void setUrls(List<RolodexItemVo> urls) {
        this.urls = urls;
    }

    /**
     * Gives the JSON key for a type code; codes outside 1 to 6 return null.
     */
    public String getTypeName(int type) {
        switch (type) {
            case 1: {
                return "phone";
            }
            case 2: {
                return "email";
            }
            case 3: {
                return "company";
            }
            case 4: {
                return "address";
            }
            case 5: {
                return "url";
            }
            case 6: {
                return "social";
            }
        }
        return null;
    }

    /**
     * Builds a JSON object with "name", "remark" and one array per item type,
     * keyed by its type name.
     */
    public String toJson() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("name", name);
            obj.put("remark", remark);

            // Every code from 1 to 6 gets a key even when its list is null or empty, so a card
            // with no emails still writes "email": []. Each item contributes whatever its own
            // toJson returns.
            for (int i = 1; i < 7; i++) {
                JSONArray itemArray = new JSONArray();
                List<RolodexItemVo> items = getItemsByType(i);
                if (items != null && items.size() > 0) {
                    for (RolodexItemVo item : items) {
                        itemArray.put(item.toJson());
                    }
                }
                obj.put(getTypeName(i), itemArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }
}
