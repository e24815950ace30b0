/*
 * Searches public service phone entries by keyword. The keyword is looked up in the service trie
 * index, the collected ids are loaded from the public service table, and each record becomes a
 * TYPE_PUBLIC ViewItem. searchAllServicePhone runs this with a limit of 200 on a background
 * executor and posts the list to the main handler. searchServicePhoneItems does the same on the
 * caller's thread with the given limit.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.component.AppComponents;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.store.KeyPath;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;

import java.util.ArrayList;
import java.util.List;

public class PublicPhoneSearchManager {
    /**
     * The limit used by searchAllServicePhone.
     */
    private static final int MAX_COUNT = 200;
    /**
     * Smaller requested counts are raised to this value.
     */
    private static final int DEFAULT_COUNT = 6;

    public void searchAllServicePhone(final String key, final DataCallback<List<ViewItem>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Trie lookup and database query run on the worker thread; only the callback is
                // posted back.
                final List<ViewItem> phoneItemList = searchServicePhoneItems(key, MAX_COUNT);
                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(phoneItemList);
                    }
                });
            }
        });
    }

    public List<ViewItem> searchServicePhoneItems(String keyword, int count) {
        List<ViewItem> phoneItemList = new ArrayList<>();
        ArrayList<Long> serviceIds = queryServiceIdsFromEntry(keyword, count);
        if (!serviceIds.isEmpty()) {
            phoneItemList = buildListFromServicePhoneTable(serviceIds);
        }
        return phoneItemList;
    }


    private ArrayList<Long> queryServiceIdsFromEntry(String keyword, int maxCount) {
        // The budget is the larger of maxCount and DEFAULT_COUNT: 200 stays 200, while 2 becomes
        // 6.
        int remainCount = DEFAULT_COUNT;
        if (maxCount >= DEFAULT_COUNT) {
            remainCount = maxCount;
        }
        KeyPath node = SearchIndexManager.INSTANCE.getServiceIndex().getTrie().search(keyword);
        ArrayList<Long> serviceIds = new ArrayList<>();
        if (node != null) {
            // Ids are taken from the matched node until the path reports invalid or the budget
            // runs out; a null node returns an empty list.
            do {
                if (node.isValid()) {
                    serviceIds.add(node.next());
                    remainCount--;
                } else {
                    break;
                }
            } while (remainCount != 0);
        }
        return serviceIds;
    }


    private List<ViewItem> buildListFromServicePhoneTable(ArrayList<Long> serviceIds) {
        List<ViewItem> phoneItemList = new ArrayList<>();
        if (!serviceIds.isEmpty()) {
            // Ids are passed as collected, without removing duplicates, and the item order follows
            // what query returns.
            List<ServiceVO> result = DbManager.getInstance().getPublicServiceManager().query(serviceIds);
            if (result != null && result.size() > 0) {
                for (ServiceVO o : result) {
                    ViewItem viewItem = new ViewItem();
                    viewItem.type = ViewItem.TYPE_PUBLIC;
                    viewItem.publicItemVO = o;
                    phoneItemList.add(viewItem);
                }
            }
        }
        return phoneItemList;
    }

}
