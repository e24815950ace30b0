/*
 * Declares the contract only, mixing three styles of result. matchContacts returns an RxJava
 * Observable. The void methods that take a DataCallback report later through it. Methods such as
 * isFriend, getFriendVo, getFriendVos and getFriendStatuses answer at once from what the
 * implementation already holds.
 */
package com.belrebex.qoffice.biz.friends.data;

import com.belrebex.core.db.generator.Friend;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.friends.model.SimpleUser;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Friend, contact-match and friend-request operations. Methods that take a DataCallback report
 * through it instead of returning a value. getFriendByMobile takes a md5Mobile argument, and
 * removeFriend2 and addFriend2 work on a single friend. The synchronous getters return data to the
 * caller directly.
 */
public interface FriendDataManager {


    void reload();

    void syncContacts();

    void syncRequests();

    void syncAll();

    /**
     * force travels with the contacts to the implementation. This is the only method here whose
     * result comes as an Observable.
     */
    Observable<List<ContactsMatchedVo>> matchContacts(List<Contacts> contacts, boolean force);

    void fetchFriends(DataCallback<List<FriendVo>> callback);

    void syncFriends(DataCallback<List<FriendVo>> callback);

    void removeFriend2(String uid, DataCallback<Void> callback);

    void clearMatched();

    /**
     * Answers for a whole list of uids in one call, as a map with String keys.
     */
    Map<String, FriendStatus> getFriendStatuses(List<String> uids);

    void fetchUserInfo(String uid, DataCallback<SimpleUser> callback);

    void fetchNickname(String mobile, DataCallback<String> callback);

    void addFriend2(SimpleUser user, DataCallback<Void> callback);

    void verifyFriend(String uid, DataCallback<Boolean> callback);

    boolean isFriend(String uid);

    FriendVo getFriendVo(String uid);

    List<FriendVo> getFriendVos();

    List<ContactsMatchedVo> getMatchedContacts();

    Friend getFriendByMobile(String md5Mobile);

    void resetBadge();

    /**
     * Takes the FriendSource the request came from, together with the remark and introduction
     * texts, and reports success or failure through the callback.
     */
    void sendFriendRequest(String userId, String nickname, FriendSource source, String remark, String introduction, DataCallback<Void> callback);

    void ignoreRequest(String userId, DataCallback<Void> callback);

    void deleteFriends(ArrayList<String> uids, DataCallback<Void> callback);

    void loadFriends(DataCallback<List<FriendVo>> callback);

    void loadMatchedContacts(DataCallback<List<ContactsMatchedVo>> callback);

    Friend getFriendEntity(String uid);
}
