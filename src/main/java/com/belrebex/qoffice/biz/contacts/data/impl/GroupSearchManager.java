/*
 * Searches groups by keyword for the contacts search screen. The keyword is looked up in the group
 * trie index, the matching ids are deduplicated and loaded from the group store, and each loaded
 * group becomes a ViewItem carrying its member names. searchAllGroup runs this on a background
 * executor and hands the list to the callback through the main handler. searchGroupItems does the
 * same work on the caller's thread.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.component.AppComponents;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.store.KeyPath;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchManager {
    /**
     * Upper bound on group ids taken from the trie per search; searchGroupItems passes this value
     * to the index lookup.
     */
    private static final int MAX_COUNT = 60;
    /**
     * Floor for the lookup size: a smaller requested count is raised to this value.
     */
    private static final int DEFAULT_COUNT = 6;

    public void searchAllGroup(final String key, final DataCallback<List<ViewItem>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the background thread because it walks the trie and queries the database
                // for groups and members.
                final List<ViewItem> groupItemList = searchGroupItems(key, MAX_COUNT);
                // The result is posted so the callback runs on the main handler's thread, not on
                // the worker.
                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(groupItemList);
                    }
                });
            }
        });
    }

    public List<ViewItem> searchGroupItems(String keyword, int count) {
        List<ViewItem> groupItemList = new ArrayList<>();
        // An empty id list skips the database entirely and yields an empty result.
        ArrayList<Long> groupIds = queryGroupIdsFromEntry(keyword, MAX_COUNT);
        if (!groupIds.isEmpty()) {
            groupItemList = buildListFromGroupTable(groupIds);
        }
        return groupItemList;
    }


    private ArrayList<Long> queryGroupIdsFromEntry(String keyword, int maxCount) {
        // The budget is the larger of maxCount and DEFAULT_COUNT: maxCount 60 gives 60, maxCount 3
        // gives 6.
        int remainCount = DEFAULT_COUNT;
        if (maxCount >= DEFAULT_COUNT) {
            remainCount = maxCount;
        }
        KeyPath node = SearchIndexManager.INSTANCE.getGroupIndex().getTrie().search(keyword);
        ArrayList<Long> groupIds = new ArrayList<>();
        if (node != null) {
            // Collects ids from the matched trie node until the path reports invalid or the budget
            // reaches zero; a null node means no prefix match and returns an empty list.
            do {
                if (node.isValid()) {
                    groupIds.add(node.next());
                    remainCount--;
                } else {
                    break;
                }
            } while (remainCount != 0);
        }
        return groupIds;
    }


    private List<ViewItem> buildListFromGroupTable(ArrayList<Long> groupIds) {
        List<ViewItem> groupItemList = new ArrayList<>();
        if (!groupIds.isEmpty()) {
            // Removes duplicate ids while keeping first-seen order, e.g. [7, 3, 7] becomes [7, 3].
            List<Long> groupIdList = new ArrayList<>();
            for (Long groupId : groupIds) {
                if (!groupIdList.contains(groupId)) {
                    groupIdList.add(groupId);
                }
            }


            List<GroupVo> groupVoList = DbManager.getInstance().getGroupStore().loadGroupsByIds(groupIdList);
            if (groupVoList != null && groupVoList.size() > 0) {
                for (GroupVo groupVo : groupVoList) {
                    // Groups flagged by isSecurit are left out of the results.
                    if (groupVo.isSecurit()) {
                        continue;
                    }
                    ViewItem viewItem = new ViewItem();
                    viewItem.type = ViewItem.TYPE_TRIB;
                    // Runs one member query per group; memberNames is only replaced when the group
                    // has at least one member.
                    List<GroupMemberVo> memberList = DbManager.getInstance().getGroupMemberStore().loadGroupMembers(Long.valueOf(groupVo.cid).longValue());
                    if (memberList != null && memberList.size() > 0) {
                        List<String> names = new ArrayList<>();
                        for (GroupMemberVo vo : memberList) {
                            names.add(vo.name);
                        }
                        groupVo.memberNames = names;
                    }
                    viewItem.tribItemVO = groupVo;
                    groupItemList.add(viewItem);
                }
            }
        }
        return groupItemList;
    }
}
