/*
 * Holds phone-meeting state in two ways: values kept under fixed PrefsManager keys (selected org,
 * meeting id, start time, an in-progress flag, per-org left time, one cached group member list,
 * recent contacts), and two values kept only in static fields. The prefs-backed phoneInProgress
 * flag and the static inProgress flag are independent, so setting one never changes the other.
 * Member lists are stored as JSON through DensityUtils and read back with Gson TypeTokens.
 * PhoneMeetingUtils.getElapsedMillis reads the start time stored here.
 */
package com.belrebex.qoffice.biz.umeet;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.core.eventbus.PhoneStatusVoEvent;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneMeetingStore {

    public static void setSelectedOrg(String org) {
        PrefsManager.getInstance().putString("phoneSelectedOrg", org);
    }

    public static String getSelectedOrg() {
        return PrefsManager.getInstance().getString("phoneSelectedOrg");
    }

    /**
     * Returns null, not an empty string, when no meeting id has been stored.
     */
    public static String getPhoneMeetId() {
        return PrefsManager.getInstance().getStringWithDefault("phonemeetid", null);
    }

    public static void setPhoneMeetId(String phonemeetId) {
        PrefsManager.getInstance().putString("phonemeetid", phonemeetId);
    }

    /**
     * PhoneMeetingUtils.getElapsedMillis parses this with Long.parseLong as epoch milliseconds, so
     * only a decimal digit string should be stored here.
     */
    public static String getPhoneStartTime() {
        return PrefsManager.getInstance().getStringWithDefault("phoneStartTime", null);
    }

    public static void setPhoneStartTime(String startTime) {
        PrefsManager.getInstance().putString("phoneStartTime", startTime);
    }

    public static boolean isPhoneInProgress() {
        return PrefsManager.getInstance().getBooleanWithDefault("phoneInProgress", false);
    }

    public static void setPhoneInProgress(boolean phoneInProgress) {
        PrefsManager.getInstance().putBoolean("phoneInProgress", phoneInProgress);
    }

    /**
     * These two live only in memory for the process lifetime, unlike the PrefsManager-backed
     * values above.
     */
    private static boolean inProgress;
    private static PhoneStatusVoEvent phoneStatusEvent;

    public static void setPhoneStatusEvent(PhoneStatusVoEvent phoneStatus) {
        phoneStatusEvent = phoneStatus;
    }

    public static PhoneStatusVoEvent getPhoneStatusEvent() {
        return phoneStatusEvent;
    }

    public static void setInProgress(boolean pro) {
        inProgress = pro;
    }

    public static boolean isInProgress() {
        return inProgress;
    }

    /**
     * Each org gets its own key, e.g. orgId 42 uses "orgLeftTime_42"; -1 is returned when nothing
     * was stored for that org.
     */
    public static int getOrgLeftTime(long orgId) {
        return PrefsManager.getInstance().getIntWithDefault("orgLeftTime_" + orgId, -1);
    }

    public static void setOrgLeftTime(long orgId, int leftTime) {
        PrefsManager.getInstance().putInt("orgLeftTime_" + orgId, leftTime);
    }

    /**
     * Only one group is cached: the single-entry map replaces the whole "groupPhoneMembers" value,
     * so saving group B discards group A's list. A blank id or empty list returns without writing,
     * leaving the previous cache in place.
     */
    public static void saveGroupPhoneMembers(String groupId, List<PhoneMemberVo> groupMembers) {
        if (StringUtils.isBlank(groupId) || CollectionUtils.isEmpty(groupMembers)) {
            return;
        }
        Map<String, List<PhoneMemberVo>> map = new HashMap<>(1);
        map.put(groupId, groupMembers);
        String json = DensityUtils.toJson(map);
        PrefsManager.getInstance().putString("groupPhoneMembers", json);
    }

    public static List<PhoneMemberVo> getGroupPhoneMembers(String groupId) {
        if (StringUtils.isBlank(groupId)) {
            return Collections.emptyList();
        }
        String json = PrefsManager.getInstance().getString("groupPhoneMembers");
        Map<String, List<PhoneMemberVo>> map = DensityUtils.fromJson(json,
                new TypeToken<Map<String, List<PhoneMemberVo>>>() {
                });
        // map.get gives null for any id other than the last one saved, so callers can receive null
        // here rather than an empty list; an empty list comes back only when deserialization
        // yields null.
        return map != null ? map.get(groupId) : Collections.<PhoneMemberVo>emptyList();
    }

    /**
     * A null or empty list is written as an empty JSON array, so a later read returns an empty
     * list instead of the previous contacts.
     */
    public static void saveMostContacts(List<PhoneMemberVo> members) {
        List<PhoneMemberVo> value = members;
        if (CollectionUtils.isEmpty(members)) {
            value = new ArrayList<>();
        }
        PrefsManager.getInstance().putString("phoneLastestMostContacts", DensityUtils.toJson(value));
    }

    public static List<PhoneMemberVo> getMostContacts() {
        List<PhoneMemberVo> memberVos = DensityUtils.fromJson(PrefsManager.getInstance().getString("phoneLastestMostContacts"), new TypeToken<List<PhoneMemberVo>>() {
        });
        // Falls back to an empty list when deserialization yields null.
        return memberVos != null ? memberVos : Collections.<PhoneMemberVo>emptyList();
    }
}
