/*
 * Searches the phone's local address book, and a caller-supplied cloud contact list, by name or
 * phone number. For the address book, searchMobileItems loads all contacts, keeps those with both
 * a name and a number, fills their pinyin tokens and removes duplicates. It then tests each
 * contact, trying a pinyin name match before a phone substring match and recording the match
 * details on the contact. Cloud contacts are filtered the same way but returned as they are, with
 * no match details. The two async entry points run the work on a background executor and deliver
 * the result through the main handler.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.pinyin.PinyinToken;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.addressbook.ContactsLoader;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机联系人搜索
 */
public class MobileSearchManager {
    /**
     * 检索本地通讯录的所有数据
     */
    public void searchAllMobile(final String key, final DataCallback<List<ViewItem>> callback) {
        // Loading the address book and pinyin matching both happen on the worker thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ViewItem> mobileItemList = searchMobileItems(key);
                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(mobileItemList);
                    }
                });
            }
        });
    }

    /**
     * 从云通讯录中检索数据
     */
    public void searchCloudMobile(final String key, final List<CloudContactVo> list, final DataCallback<List<CloudContactVo>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // The caller's list is read from the background thread while the search runs.
                final List<CloudContactVo> mobileItemList = searchCloudContact(key, list);
                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(mobileItemList);
                    }
                });
            }
        });
    }

    /**
     * 检索手机联系人
     */
    public List<ViewItem> searchMobileItems(String keyword) {
        List<Contacts> addressBooks = null;
        try {
            // Any exception while loading is printed and turns into an empty result list rather
            // than reaching the caller.
            addressBooks = ContactsLoader.buildAddressBooks(AppContext.getInstance().getApplicationContext(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (addressBooks != null) {
            List<Contacts> allContactList = buildContacts(addressBooks);
            return doSearch(keyword, allContactList);
        } else {
            // A null address book also yields an empty, non-null list.
            return new ArrayList<>();
        }

    }


    private List<Contacts> buildContacts(List<Contacts> addressBooks) {
        List<Contacts> allContactList = new ArrayList<>();
        for (Contacts contacts : addressBooks) {
            if (TextUtils.isEmpty(contacts.getName()) ||
                    TextUtils.isEmpty(contacts.getPhoneNumber())) {
                continue;
            }
            // Tokens go into the contact's own pinyin list, which doSearch later reads for name
            // matching.
            PinyinUtil.fillTokens(contacts.getName(), contacts.getNamePinyinUnits());
            // Duplicates are judged by Contacts.equals, and the first occurrence is kept.
            if (!allContactList.contains(contacts)) {
                allContactList.add(contacts);
            }
        }
        return allContactList;
    }

    private List<ViewItem> doSearch(String keyword, List<Contacts> allContactList) {
        List<ViewItem> searchContactsList = new ArrayList<>();
        int size = allContactList.size();
        for (int i = 0; i < size; i++) {
            List<PinyinToken> namePinyinUnits = allContactList.get(i).getNamePinyinUnits();
            StringBuffer matchKeywords = new StringBuffer();
            String name = allContactList.get(i).getName();
            ViewItem viewItem = new ViewItem();
            viewItem.type = ViewItem.TYPE_MOBILE;
            // Name matching comes first; matchKeywords is an output buffer read back as the
            // matched text.
            if (PinyinUtil.search(namePinyinUnits, name, keyword, matchKeywords)) {
                allContactList.get(i).setSearchType(Contacts.SearchType.Name);
                allContactList.get(i).setMatchKeywords(matchKeywords.toString());
                // The start offset is where the matched text sits in the name, or -1 if it does
                // not occur there verbatim.
                allContactList.get(i).setMatchStartIndex(allContactList.get(i).getName().indexOf(matchKeywords.toString()));
                matchKeywords.delete(0, matchKeywords.length());
                viewItem.mobileItemVO = allContactList.get(i);
                searchContactsList.add(viewItem);
            } else if (allContactList.get(i).getPhoneNumber().contains(keyword)) {
                allContactList.get(i).setSearchType(Contacts.SearchType.Number);
                allContactList.get(i).setMatchKeywords(keyword);
                allContactList.get(i).setMatchStartIndex(allContactList.get(i).getPhoneNumber().indexOf(keyword));
                viewItem.mobileItemVO = allContactList.get(i);
                searchContactsList.add(viewItem);
            }
        }
        return searchContactsList;

    }

    /**
     * 从list中检索云通讯录
     */
    private List<CloudContactVo> searchCloudContact(String keyword, List<CloudContactVo> allContactList) {
        List<CloudContactVo> searchContactsList = new ArrayList<>();
        int size = allContactList.size();
        for (int i = 0; i < size; i++) {
            List<PinyinToken> namePinyinUnits = allContactList.get(i).getNamePinyinUnits();
            StringBuffer matchKeywords = new StringBuffer();

            // Cloud contacts are matched on username with the same pinyin search; a hit adds the
            // contact and skips the phone check.
            if (PinyinUtil.search(namePinyinUnits, allContactList.get(i).username, keyword, matchKeywords)) {
                matchKeywords.delete(0, matchKeywords.length());
                searchContactsList.add(allContactList.get(i));
            } else {
                List<String> phonesary = allContactList.get(i).phonesary;
                // Otherwise the contact is added as soon as any of its numbers contains the
                // keyword; the break stops a contact with several matching numbers from being
                // added more than once.
                for (String number : phonesary) {
                    if (number.contains(keyword)) {
                        searchContactsList.add(allContactList.get(i));
                        break;
                    }
                }
            }
        }
        return searchContactsList;

    }
}
