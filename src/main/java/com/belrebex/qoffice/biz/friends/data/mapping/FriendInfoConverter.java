/*
 * Converts friend-center protocol records, stored Friend and FriendRequest rows, and FriendVo view
 * objects into one another. Protocol info becomes Friend entities through toEntity, and entities
 * become view objects through toVo. Request rows are mapped field by field in toVoListFromDb. The
 * list methods share one rule: null or empty input yields an immutable empty list, and other input
 * yields a new ArrayList with one element per input, in iteration order. The converter holds no
 * state.
 */
package com.belrebex.qoffice.biz.friends.data.mapping;

import com.belrebex.core.db.generator.Friend;
import com.belrebex.core.db.generator.FriendRequest;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.friendcenter.FriendInfo;
import com.belrebex.qoffice.biz.friends.model.FriendVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FriendInfoConverter {

    /**
     * Throws on null instead of returning null, so a null element in a collection passed to
     * toEntityList aborts the whole conversion. The protocol's mobile value is kept in the
     * entity's avatar field.
     */
    public Friend toEntity(FriendInfo friendInfo) {
        if (friendInfo == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        Friend friend = new Friend();
        friend.setUserId(friendInfo.getUid());
        friend.setNickName(friendInfo.getName());
        friend.setAvatar(friendInfo.getMobile());
        return friend;
    }

    public List<Friend> toEntityList(Collection<FriendInfo> friendInfos) {
        List<Friend> entityList = null;
        if (friendInfos == null || friendInfos.isEmpty()) {
            entityList = Collections.emptyList();
        } else {
            entityList = new ArrayList<Friend>();
            for (FriendInfo u : friendInfos) {
                entityList.add(toEntity(u));
            }
        }

        return entityList;
    }

    /**
     * Null elements are passed to toVo, which returns null for them, so the result can contain
     * null entries.
     */
    public List<FriendVo> toVoList(Collection<Friend> friendList) {
        List<FriendVo> voList = null;
        if (friendList == null || friendList.isEmpty()) {
            voList = Collections.emptyList();
        } else {
            voList = new ArrayList<FriendVo>();
            for (Friend u : friendList) {
                voList.add(toVo(u));
            }
        }

        return voList;
    }

    /**
     * Fills each view object from request columns: reason becomes the org name, avatar the mobile,
     * phone the source, message the new content and creation time the modify time.
     */
    public List<FriendVo> toVoListFromDb(Collection<FriendRequest> friendList) {
        List<FriendVo> voList = new ArrayList<FriendVo>();
        if (CollectionUtils.isNotEmpty(friendList)) {
            FriendVo info;

            for (FriendRequest requestInfo : friendList) {
                info = new FriendVo();
                info.setName(requestInfo.getNickName());
                info.setOrgName(requestInfo.getReason());
                info.setUid(requestInfo.getUserId());
                info.setMobile(requestInfo.getAvatar());
                info.setState(requestInfo.getStatus());
                info.setSource(requestInfo.getPhone());
                info.setContent_new(requestInfo.getMessage());
                info.setModifyTime(requestInfo.getCreateTime());
                voList.add(info);
            }
        } else {
            voList = Collections.emptyList();
        }
        return voList;
    }

    public FriendVo toVo(Friend friend) {
        FriendVo vo = null;
        if (friend != null) {
            vo = new FriendVo(friend.getUserId(), friend.getNickName(), friend.getAvatar(), friend.getPhone(), friend.getEmail(),
                    friend.getRemark(), friend.getUpdateTime());
        }
        return vo;
    }

}
