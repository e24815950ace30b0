/*
 * Searches the contacts already matched to friends, by name or mobile number. searchMatchContacts
 * takes the matched records from the friends manager, drops those without a name or mobile,
 * computes pinyin tokens for each name and removes duplicates. doSearch then tests each record
 * against the keyword, trying a name match first and a number match only as a fallback. Each hit
 * records its match type, matched text and start offset on the record itself and is wrapped in a
 * ViewItem. searchAllFriend runs the same search on a background executor and delivers the list on
 * the main handler.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.belrebex.component.AppComponents;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.pinyin.PinyinToken;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;

import java.util.ArrayList;
import java.util.List;

public class MatchContactsSearchManager {
    public void searchAllFriend(final String key, final DataCallback<List<ViewItem>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Pinyin tokenization and matching run here, off the main thread.
                final List<ViewItem> matchContactItemList = searchMatchContacts(key);
                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(matchContactItemList);
                    }
                });
            }
        });
    }

    public List<ViewItem> searchMatchContacts(String keyword) {
        List<ContactsMatchedVo> recordContactsList = ManagerRegistry.getInstance().getFriendsManager().getMatchedContacts();
        List<ContactsMatchedVo> allContactList = buildMatchContacts(recordContactsList);
        return doSearch(keyword, allContactList);
    }


    private List<ContactsMatchedVo> buildMatchContacts(List<ContactsMatchedVo> recordContactsList) {
        List<ContactsMatchedVo> allContactList = new ArrayList<>();
        for (ContactsMatchedVo contacts : recordContactsList) {
            if (TextUtils.isEmpty(contacts.getName()) ||
                    TextUtils.isEmpty(contacts.getMobile())) {
                continue;
            }
            // A fresh empty token list is set before filling, so fillTokens writes into an empty
            // list on each search.
            contacts.setNamePinyinUnits(new ArrayList<PinyinToken>());
            PinyinUtil.fillTokens(contacts.getName(), contacts.getNamePinyinUnits());
            // Duplicates are judged by ContactsMatchedVo.equals, and the first occurrence is kept.
            if (!allContactList.contains(contacts)) {
                allContactList.add(contacts);
            }
        }
        return allContactList;
    }

    private List<ViewItem> doSearch(String keyword, List<ContactsMatchedVo> allContactList) {
        List<ViewItem> searchContactsList = new ArrayList<>();
        // The keyword is trimmed first, so a blank keyword such as "  " returns an empty list
        // without scanning any contacts.
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            return searchContactsList;
        }

        int size = allContactList.size();
        for (int i = 0; i < size; i++) {
            List<PinyinToken> namePinyinUnits = allContactList.get(i).getNamePinyinUnits();
            StringBuffer matchKeywords = new StringBuffer();
            String name = allContactList.get(i).getName();
            ViewItem viewItem = new ViewItem();
            viewItem.type = ViewItem.TYPE_FRIEND_FOR_CY;
            // matchKeywords is passed in as an output buffer and read back as the matched text
            // when the name matches.
            if (PinyinUtil.search(namePinyinUnits, name, keyword, matchKeywords)) {
                allContactList.get(i).setSearchType(Contacts.SearchType.Name);
                allContactList.get(i).setMatchKeywords(matchKeywords.toString());
                // The start offset is the position of the matched text in the name; indexOf gives
                // -1 when that text does not occur verbatim in the name.
                allContactList.get(i).setMatchStartIndex(allContactList.get(i).getName().indexOf(matchKeywords.toString()));
                matchKeywords.delete(0, matchKeywords.length());
                viewItem.contactsMatchedVo = allContactList.get(i);
                searchContactsList.add(viewItem);
            } else {
                // Number matching is a plain substring test: keyword "138" matches mobile
                // "13800001111" with start offset 0.
                if (allContactList.get(i).getMobile().contains(keyword)) {
                    allContactList.get(i).setSearchType(Contacts.SearchType.Number);
                    allContactList.get(i).setMatchKeywords(keyword);
                    allContactList.get(i).setMatchStartIndex(allContactList.get(i).getMobile().indexOf(keyword));
                    viewItem.contactsMatchedVo = allContactList.get(i);
                    searchContactsList.add(viewItem);
                }
            }
        }
        return searchContactsList;
    }
}
