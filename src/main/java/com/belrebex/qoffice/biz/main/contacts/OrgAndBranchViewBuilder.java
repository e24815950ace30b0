/*
 * Builds one organization's block of contact rows and adds it to the given parent. The block is a
 * bold header row for the organization, followed by one row per department. The department rows
 * are the organization's own departments, then the contact manager's frequent departments whose
 * orgId matches this organization. Any own department that also appears in the frequent list is
 * taken out of that list and reported through removeFreDepart, and the version it returns is
 * stored in prefs. Tapping a row opens OrgStructActivity. When hasExData is true, a 10dp spacer
 * closes the block.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.OrgStructActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.main.contacts.view.SimpleItemView;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrgAndBranchViewBuilder {

    public static void buildOrgSection(final Context context, ViewGroup parent, OrgAndBranchVO orgAndBranchVO,
                                       TreeMap<Long, String> orgLogos, Map<Long, SimpleDraweeView> cacheIcons, boolean hasExData) {
        // Reads the header row height and the department row height from the theme, using 50dp for
        // any attribute the theme does not define.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                new int[]{R.attr.sContactItemHeightA, R.attr.sContactItemHeightB});
        int heightA = (int) typedArray.getDimension(0, DensityUtils.dp2px(context, 50));
        int heightB = (int) typedArray.getDimension(1, DensityUtils.dp2px(context, 50));
        // The values are already copied into ints, so the shared TypedArray can be released here
        // as its contract requires.
        typedArray.recycle();
        final long id = orgAndBranchVO.organizationVo.id;
        final String name = orgAndBranchVO.organizationVo.name;

        SimpleItemView orgItem = new SimpleItemView(context);
        orgItem.getTitleTv().setText(name);
        orgItem.getTitleTv().getPaint().setFakeBoldText(true);
        orgItem.getTitleTv().setTextColor(ContextCompat.getColor(context, com.belrebex.uban.R.color.c_black));
        orgItem.getLine().setVisibility(View.VISIBLE);

        orgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onEvent(AnalyticsEvents.ORG_ITEM_CLICK);
                // The header passes department id 0L, while department rows pass their own
                // departmentId.
                OrgStructActivity.startActivity(context, id, 0L, name);
            }
        });

        // When orgLogos is null, both icons keep whatever visibility SimpleItemView gives them by
        // default; otherwise exactly one of the logo and the default image is shown.
        if (orgLogos != null) {
            String orgLogoUrl = orgLogos.get(id);
            if (!TextUtils.isEmpty(orgLogoUrl)) {
                orgItem.getOrgIcon().setImageURI(orgLogoUrl);
                orgItem.getOrgIcon().setVisibility(View.VISIBLE);
                orgItem.getImgDeptDefault().setVisibility(View.GONE);
            } else {
                orgItem.getOrgIcon().setVisibility(View.GONE);
                orgItem.getImgDeptDefault().setVisibility(View.VISIBLE);
            }
        }

        // cacheIcons must be non-null; it is keyed by org id, so building the same organization
        // again replaces the earlier icon view.
        cacheIcons.put(id, orgItem.getOrgIcon());
        parent.addView(orgItem, ViewGroup.LayoutParams.MATCH_PARENT, heightA);

        // Works on a copy, so appending frequent departments below leaves orgAndBranchVO.branchVos
        // unchanged.
        List<BranchVo> branchVos = new ArrayList<>(orgAndBranchVO.branchVos);
        List<BranchVo> freqDepartList = ManagerRegistry.getInstance().getContactManager().getFreqDepartList();
        // Own departments that are also marked frequent are dropped from the frequent list
        if (CollectionUtils.isNotEmpty(freqDepartList)) {
            for (int i = 0; i < branchVos.size(); i++) {
                if (freqDepartList.contains(branchVos.get(i))) {
                    freqDepartList.remove(branchVos.get(i));
                    // Both contains and remove rely on BranchVo equality. The server removal runs
                    // once per matching department, with false as its flag.
                    ManagerRegistry.getInstance().getContactManager().removeFreDepart(branchVos.get(i), false, new SafeCallback<Long>(context) {
                        @Override
                        public void onDataSuccess(Long version) {
                            saveVersion(version);
                        }

                        private void saveVersion(Long version) {
                            long versionSave = PrefsManager.getInstance().getLongWithDefault(
                                    "frequDepartment_version", 0L);
                            // Writes the returned version only when it differs from the stored
                            // one, which defaults to 0 when absent.
                            if (versionSave != version)
                                PrefsManager.getInstance().putLongSync("frequDepartment_version", version);
                        }
                    });
                }
            }
        }
        // Example: own departments [A, B] and frequent list [B, C, D], where C has this org id and
        // D does not. B is removed by the loop above, so the list becomes A, B, C, and D is
        // skipped.
        if (CollectionUtils.isNotEmpty(freqDepartList)) {
            for (BranchVo branchVo : freqDepartList) {
                if (branchVo.orgId == id) {
                    // Sets the flag on the frequent list's own object; the flag selects the
                    // frequent label instead of the my-department label.
                    branchVo.isFrequent = true;
                    branchVos.add(branchVo);
                }
            }
        }

        if (CollectionUtils.isNotEmpty(branchVos)) {
            // Repeats the visibility already set on the header line; the branch below hides it
            // when there are no departments.
            orgItem.getLine().setVisibility(View.VISIBLE);
            for (int i = 0; i < branchVos.size(); i++) {
                final BranchVo branchVo = branchVos.get(i);
                SimpleItemView branchItem = new SimpleItemView(context);
                branchItem.getTitleTv().setText(branchVo.name);
                branchItem.getOrgIcon().setVisibility(View.GONE);
                branchItem.getImgDeptDefault().setVisibility(View.GONE);
                branchItem.getDeptIcon().setVisibility(View.VISIBLE);
                branchItem.getTypeTv().setVisibility(View.VISIBLE);
                if (branchVo.isFrequent) {
                    branchItem.getTypeTv().setText(R.string.frequent_department);
                } else {
                    branchItem.getTypeTv().setText(R.string.my_department);
                }

                branchItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventTracker.onEvent(AnalyticsEvents.BRANCH_ITEM_CLICK);
                        // Uses the organization id captured from the header together with this
                        // department's id and name.
                        OrgStructActivity.startActivity(context, id, branchVo.departmentId, branchVo.name);
                    }
                });
                parent.addView(branchItem, ViewGroup.LayoutParams.MATCH_PARENT, heightB);
                // The last department row drops its divider, and only that position gets the
                // optional spacer, so the spacer follows the whole block.
                if (i == branchVos.size() - 1) {
                    branchItem.getLine().setVisibility(View.GONE);
                    if (hasExData) {
                        Space space = new Space(context);
                        // -1 is MATCH_PARENT as the width; the height is 10dp.
                        space.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(context, 10)));
                        parent.addView(space);
                    }
                } else {
                    branchItem.getLine().setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no departments, the header itself is the last row, so its divider is hidden and
            // the spacer goes directly after it.
            orgItem.getLine().setVisibility(View.GONE);
            if (hasExData) {
                Space space = new Space(context);
                space.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(context, 10)));
                parent.addView(space);
            }
        }
    }

}
