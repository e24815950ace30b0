/*
 * Searches the friend list by name, through pinyin tokens, or by mobile number. searchAllFriend
 * runs the search on the background executor and posts the result to the main handler.
 * searchFriendItems fetches the friends, buildFriends keeps those with both a name and a mobile
 * and fills their tokens, and doSearch turns matches into TYPE_FRIEND view items.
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
import com.belrebex.qoffice.biz.friends.model.FriendVo;

import java.util.ArrayList;
import java.util.List;

public class FriendSearchManager {

    /**
     * The callback is invoked on the main thread with the list of matches.
     */
    public void searchAllFriend(final String key, final DataCallback<List<ViewItem>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ViewItem> friendItemList = searchFriendItems(key);
                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(friendItemList);
                    }
                });

            }
        });
    }

    public List<ViewItem> searchFriendItems(String search) {
        List<FriendVo> friendList = ManagerRegistry.getInstance().getFriendsManager().getFriendVos();
        List<FriendVo> contacts = buildFriends(friendList);
        return doSearch(search, contacts);
    }

    /**
     * Friends lacking a name or a mobile are skipped. Tokens are rebuilt into a fresh list on
     * every call, writing onto the FriendVo objects returned by the friends manager. Duplicates
     * are removed with contains, so they depend on FriendVo's equals.
     */
    private List<FriendVo> buildFriends(List<FriendVo> friendList) {
        List<FriendVo> contacts = new ArrayList<>();
        for (FriendVo friend : friendList) {
            if (!TextUtils.isEmpty(friend.getName()) && !TextUtils.isEmpty(friend.getMobile())) {
                friend.setNamePinyinUnits(new ArrayList<PinyinToken>());
                PinyinUtil.fillTokens(friend.getName(), friend.getNamePinyinUnits());
                if (!contacts.contains(friend)) {
                    contacts.add(friend);
                }
            }
        }
        return contacts;
    }

    private List<ViewItem> doSearch(String search, List<FriendVo> contacts) {
        List<ViewItem> items = new ArrayList<>();
        // A key that is empty after trimming returns an empty list without scanning.
        search = search.trim();
        if (TextUtils.isEmpty(search)) {
            return items;
        }
        for (int i = 0, count = contacts.size(); i < count; ++i) {
            List<PinyinToken> units = contacts.get(i).getNamePinyinUnits();
            StringBuffer buffer = new StringBuffer();
            String content = contacts.get(i).getName();
            ViewItem item = new ViewItem();
            item.type = ViewItem.TYPE_FRIEND;
            // A name match wins over a number match. The matched text goes into buffer, and its
            // start is found with indexOf on the name, which gives -1 when the matched text does
            // not occur literally in the name.
            if (PinyinUtil.search(units, content, search, buffer)) {
                contacts.get(i).setSearchType(Contacts.SearchType.Name);
                contacts.get(i).setMatchKeywords(buffer.toString());
                contacts.get(i).setMatchStartIndex(contacts.get(i).getName().indexOf(buffer.toString()));
                buffer.delete(0, buffer.length());
                item.friend = contacts.get(i);
                items.add(item);
            } else if (contacts.get(i).getMobile().contains(search)) {
                contacts.get(i).setSearchType(Contacts.SearchType.Number);
                contacts.get(i).setMatchKeywords(search);
                contacts.get(i).setMatchStartIndex(contacts.get(i).getMobile().indexOf(search));
                item.friend = contacts.get(i);
                items.add(item);
            }
        }
        return items;
    }
}
