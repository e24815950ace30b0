/*
 * Searches the department index for a key and turns the matching department ids into list items
 * grouped by organisation. searchAllDepartment runs searchDeptItems on a background executor and
 * posts the result to the main handler. searchDeptItems resolves each hit through the contacts DB,
 * removes duplicates, stops at a count limit, keeps only departments of the given organisations,
 * and flags the first item of each organisation group.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.component.AppComponents;
import com.belrebex.component.store.KeyPath;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartmentSearchManager {

    /**
     * The hit limit that searchAllDepartment passes to searchDeptItems.
     */
    private static final int MAX_COUNT = 200;

    public void searchAllDepartment(List<Long> orgIds, final String key, final DataCallback<List<ViewItem>> callback) {
        // A null orgIds means every organisation held by the login data.
        final List<Long> finalOrgIds = orgIds == null ? LoginDataManager.getInstance().getOrgIds() : orgIds;

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ViewItem> userItemList = searchDeptItems(finalOrgIds, key, MAX_COUNT);

                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(userItemList);
                    }
                });
            }
        });
    }

    public List<ViewItem> searchDeptItems(List<Long> orgIds, String key, int maxCount) {
        List<ViewItem> departmentItems = new ArrayList<>();

        try {
            // A null result from the searcher means no hits, and the empty list is returned.
            KeyPath keyPath = SearchIndexManager.instance.getDepartmentIndex().getSearcher().search(key);
            if (null == keyPath) {
                return departmentItems;
            }

            List<Long> subDeptIds = new ArrayList<>();
            List<BranchVo> branchVoList = new ArrayList<>();
            while (keyPath.hasNext()) {
                long subDeptId = keyPath.next();

                // Duplicates are found by a linear scan. An id whose department is not found is
                // not recorded, so it is looked up again if the searcher yields it again.
                if (!subDeptIds.contains(subDeptId)) {
                    BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartmentById(subDeptId);
                    if (null != branchVo) {
                        branchVoList.add(branchVo);
                        subDeptIds.add(subDeptId);
                    }
                }
                // Stops at maxCount distinct departments; for example, with 200 the loop ends
                // after the 200th. Clearing the ids does not touch branchVoList. A maxCount of 0
                // or less never matches, so there is no cap.
                if (subDeptIds.size() == maxCount) {
                    subDeptIds.clear();
                    break;
                }
            }

            //根据orgid 分类BranchVo
            if (branchVoList.size() > 0) {
                Map<Long, List<ViewItem>> orgIdDepartmentMap = new HashMap<>();
                for (int i = 0; i < branchVoList.size(); i++) {
                    BranchVo branchVo = branchVoList.get(i);
                    for (int j = 0; j < orgIds.size(); j++) {
                        // Departments of organisations not in orgIds are dropped. An organisation
                        // id listed twice adds the same department twice.
                        if (branchVo.orgId == orgIds.get(j).longValue()) {
                            ViewItem departmentItem = new ViewItem();
                            List<ViewItem> departmentItems1 = orgIdDepartmentMap.get((Long) branchVo.orgId);
                            if (departmentItems1 == null) {
                                // The first item created for each organisation is flagged, so a
                                // list can show a header above that group.
                                departmentItem.isFirstItem = true;

                                departmentItems1 = new ArrayList<>();
                                orgIdDepartmentMap.put((Long) branchVo.orgId, departmentItems1);
                            }

                            departmentItem.type = ViewItem.TYPE_DEPARTMENT;
                            departmentItem.branchVo = branchVo;

                            departmentItems1.add(departmentItem);
                        }
                    }
                }

                // Groups come out in HashMap order, so the organisation order is not fixed. Within
                // a group, the search order is kept.
                for (List<ViewItem> list : orgIdDepartmentMap.values()) {
                    departmentItems.addAll(list);
                }
            }
        } catch (Exception ignored) {
        }

        // Any exception above is swallowed, and the result is whatever had been collected, usually
        // an empty list.
        return departmentItems;
    }
}
