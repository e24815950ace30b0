/*
 * Holds one customization item, where the extra string carries a JSON object with optional
 * settings. Each accessor from getUUid to getFooterBanner parses extra again on every call and
 * reads one key. It returns a default when extra is empty, is not valid JSON or lacks the key.
 * Parse failures are printed and never thrown, so callers always get a value, though for
 * getActions and getFooterBanner that value can be null. getPositionDesc turns the parsed location
 * into a short label.
 */
package com.belrebex.qoffice.biz.advert.data.model;

import android.text.TextUtils;

import com.belrebex.office.java.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Customize {

	public static final int TYPE_APP = 0;//进入应用
	public static final int TYPE_AD = 1;//进入广告
	public static final int TYPE_POPUP = 2;
	public static final int TYPE_SPLASH = 3;//全屏闪图广告
	public static final int TYPE_SERVICENUMBER = 4;//服务号
	public static final int TYPE_CONTACTS = 5;//联系人
	public static final int TYPE_CREATE_TEAM = 6;//创建群
	/**
	 * The LOCATION_ values are compared with getLocation(); LOCATION_ALL shares the value 2 with
	 * TYPE_POPUP, so the two groups are not interchangeable.
	 */
	public static final int LOCATION_ALL = 2;//全部
	public static final int LOCATION_WORK_TAB = 1;//工作tab
	public static final int LOCATION_SERVICE_TAB = 0;//服务tab
	public static final int LOCATION_PEDOMETER = 3;
	public static final int LOCATION_COMMUNICATION = 4;
	public static final int LOCATION_INDUSTRY = 5;//行业应用
	public static final int LOCATION_SERVICE_TAB_TITLE = 7;//服务tab header
	public static final int LOCATION_WORK_HOT_SERVICE = 8;//热点服务
	public static final int TYPE_ALL = -1;//全部
	private int type;// 跳转方式
	private String name;// 广告名称
	private String description;// 副标题
	private String img_url;// 图片地址
	private String action;// 跳转action
	private String extra;// 参数 跳json
	private String appver;// 支持的版本（针对应用）
	/**
	 * Boxed Long values, so they stay null unless set; the converter fills them from the entity's
	 * create and update times.
	 */
	private Long beginMs;// 广告开始时间
	private Long endMs;// 广告结束时间
	private String tip;
	private String abstractStr;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImgUrl() {
		return img_url;
	}

	public void setImgUrl(String imgUrl) {
		this.img_url = imgUrl;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getAppver() {
		return appver;
	}

	public void setAppver(String appver) {
		this.appver = appver;
	}

	public Long getBeginMs() {
		return beginMs;
	}

	public void setBeginMs(Long beginMs) {
		this.beginMs = beginMs;
	}

	public Long getEndMs() {
		return endMs;
	}

	public void setEndMs(Long endMs) {
		this.endMs = endMs;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getAbstractStr() {
		return abstractStr;
	}

	public void setAbstractStr(String abstractStr) {
		this.abstractStr = abstractStr;
	}

	/**
	 * optString returns "" for a missing key, so an item without a uuid gives "" just as an empty
	 * or invalid extra does.
	 */
	public String getUUid() {
		String uuid = "";
		if (!TextUtils.isEmpty(getExtra())) {
			try {
				JSONObject object = new JSONObject(getExtra());
				uuid = object.optString("uuid");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return uuid;
	}
	
	/**
	 * Returns null when extra is empty, is not JSON, or when "actions" is missing or not an array.
	 */
	public JSONArray getActions() {
		JSONArray arr = null;

		if (!TextUtils.isEmpty(getExtra())) {
			try {
				JSONObject object = new JSONObject(getExtra());
				arr = object.optJSONArray("actions");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return arr;
	}

	public String getButtonName() {
		String name = "";
		if (!TextUtils.isEmpty(getExtra())) {
			try {
				JSONObject object = new JSONObject(getExtra());
				name = object.optString("buttonName");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return name;
	}

	/**
	 * Gives -1 when the key is absent or not numeric; -1 matches no LOCATION_ value, so
	 * getPositionDesc reports "all".
	 */
	public int getLocation() {
		int l = -1;
		if (!TextUtils.isEmpty(getExtra())) {
			try {
				JSONObject object = new JSONObject(getExtra());
				l = object.optInt("location", -1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return l;
	}
	
	public boolean getOpenAccountSwitch() {
		boolean r = false;
		if (!TextUtils.isEmpty(getExtra())) {
			try {
				JSONObject object = new JSONObject(getExtra());
				r = object.optBoolean("openaccountswitch", false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return r;
	}

	// A missing or zero pay type falls back to 1
	public int getPayType() {
		int payType = 1;
		if (!TextUtils.isEmpty(getExtra())) {
			try {
				JSONObject object = new JSONObject(getExtra());
				// Invalid JSON also leaves the initial 1, while {"paytype":2} returns 2.
				payType = object.optInt("paytype");
				if (payType == 0)
					payType = 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return payType;
	}

	/**
	 * Splits the comma-separated "whiteurl" value, so "a.com,b.com" gives two entries and a
	 * missing value gives an empty list. String.split keeps empty middle entries but drops
	 * trailing ones.
	 */
	public List<String> getWhiteUrls() {
		List<String> whiteUrls = new ArrayList<>();
		if (!TextUtils.isEmpty(getExtra())) {
			try {
				JSONObject object = new JSONObject(getExtra());
				String urlS = object.optString("whiteurl");
				if (!TextUtils.isEmpty(urlS)) {
					whiteUrls = ArrayUtils.toList(urlS.split(","));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return whiteUrls;
	}

    public String getFontColor() {
        String fontColor = "";
        if (!TextUtils.isEmpty(getExtra())) {
            try {
                JSONObject object = new JSONObject(getExtra());
                fontColor = object.optString("fontColor");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fontColor;
    }

	/**
	 * Always returns a two-element array whose entries stay null when extra is empty or invalid,
	 * and become "" when a key is missing. The dotted names are looked up as flat keys, not as
	 * nested objects.
	 */
	public String[] getSkinTime() {
		String[] times = new String[2];
		if (!TextUtils.isEmpty(getExtra())) {
			try {
				JSONObject object = new JSONObject(getExtra());
				times[0] = object.optString("skin.starttime");
				times[1] = object.optString("skin.endtime");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return times;
	}

	public Customize getFooterBanner() {
		Customize c = null;
		if (!TextUtils.isEmpty(getExtra())) {
			try {
				JSONObject extraJson = new JSONObject(getExtra());
				// The nested object is read with optString, which accepts either JSON text or an
				// object's serialized form; a missing key gives "", which fails to parse and
				// leaves c null.
				JSONObject customizationJson = new JSONObject(extraJson.optString("enterpriseCustomization"));
				if (customizationJson != null) {
					// Only name, image URL, action, tip and abstract are copied into the new item.
					c = new Customize();
					c.setName(customizationJson.optString("title"));
					c.setImgUrl(customizationJson.optString("icon"));
					c.setAction(customizationJson.optString("url"));
					c.setTip(customizationJson.optString("tip"));
					c.setAbstractStr(customizationJson.optString("abstract"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return c;
	}


	/**
	 * Switches on getLocation() against the LOCATION_ values. Values 0 to 5 have their own names, and every
	 * other value, including 7, 8 and -1, gives "all".
	 */
	public String getPositionDesc() {
		switch (getLocation()) {
			case LOCATION_SERVICE_TAB:
				return "serviceTab";
			case LOCATION_WORK_TAB:
				return "workTab";
			case LOCATION_ALL:
				return "all";
			case LOCATION_PEDOMETER:
				return "pedometer";
			case LOCATION_COMMUNICATION:
				return "communication";
			case LOCATION_INDUSTRY:
				return "industry";
			default:
				return "all";
		}
	}

	/**
	 * Leaves out tip and abstractStr.
	 */
	@Override
	public String toString() {
		return "Customize{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", img_url='" + img_url + '\'' +
                ", action='" + action + '\'' +
                ", extra='" + extra + '\'' +
                ", appver='" + appver + '\'' +
                ", beginMs=" + beginMs +
                ", endMs=" + endMs +
                '}';
	}
}
