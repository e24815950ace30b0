/*
 * Decides whether a user's phone number should be hidden, based on per-organization settings
 * stored as JSON in preferences. The settings map, keyed by org id, is read once when the manager
 * is constructed. isHidePhoneUser then loads the user's records with department ids and checks
 * each record's org against its list of departments whose mobiles are hidden.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.qoffice.biz.contacts.data.IHidePhoneUserManager;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class HidePhoneUserManager implements IHidePhoneUserManager {
    /**
     * Stays null when JsonUtils.fromJson returns null for non-empty stored settings;
     * isHidePhoneUser then returns false for every uid.
     */
    private TreeMap<Long, OrgConfVo> mOrgConfig = null;

    public HidePhoneUserManager() {
        loadData();
    }

    private void loadData() {
        String orgContactSettings = PrefsManager.getInstance().readString("org_setting_map");
        if (!TextUtils.isEmpty(orgContactSettings)) {
            Type type = new TypeToken<TreeMap<Long, OrgConfVo>>() {
            }.getType();
            TreeMap<Long, OrgConfVo> orgContactConfig = JsonUtils.fromJson(orgContactSettings, type);
            if (orgContactConfig != null) {
                mOrgConfig = orgContactConfig;
            }
        } else {
            mOrgConfig = new TreeMap<>();
        }
    }

    @Override
    public boolean isHidePhoneUser(String uid) {

        // The signed-in user never has their own phone hidden, and an empty uid is treated as not
        // hidden.
        if (TextUtils.isEmpty(uid) || uid.equals(LoginDataManager.getInstance().getUid())) {
            return false;
        }

        // uid must be numeric; Long.valueOf throws NumberFormatException otherwise.
        List<UserVo> userVoList = DbManager.getInstance().getContactManager().queryUsersAndDepartmentIds(Long.valueOf(uid));
        if (CollectionUtils.isNotEmpty(userVoList)) {
            for (UserVo userVo : userVoList) {
                if (mOrgConfig != null && mOrgConfig.get(userVo.orgId) != null) {
                    OrgConfVo orgConfVo = mOrgConfig.get(userVo.orgId);
                    ArrayList<Long> hideMobileDepts = orgConfVo.getHideMobileDepts();
                    if (CollectionUtils.isNotEmpty(hideMobileDepts)) {
                        for (Long deptId : hideMobileDepts) {
                            // A department id of 0 hides the phone for everyone in that org,
                            // regardless of the user's departments.
                            if (deptId == 0) {
                                return true;
                            }
                            // Otherwise the phone is hidden when any of the user's department ids
                            // in that org appears in the hidden list.
                            for (Long userDeptId : userVo.departmentIds) {
                                if (deptId.equals(userDeptId)) {
                                    return true;
                                }
                            }
                        }
                    }
                }

            }
        }

        return false;
    }
}
