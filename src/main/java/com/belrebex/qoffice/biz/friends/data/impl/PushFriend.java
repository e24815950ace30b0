/*
 * Reloads the friends manager when the friend center reports a modification of type 1 or 2, and
 * ignores every other type.
 */
package com.belrebex.qoffice.biz.friends.data.impl;

import com.belrebex.protocol.friendcenter.FriendCenterInterface;
import com.belrebex.qoffice.analytics.ManagerRegistry;

public class PushFriend extends FriendCenterInterface {

    @Override
    protected void notifyModify(int type, String friUid) {

        if (type == 1 || type == 2)
            ManagerRegistry.getInstance().getFriendsManager().reload();
    }
}
