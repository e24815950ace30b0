/*
 * Declares group lookups: single groups by cid or bound mobile, cached and network lists, removal
 * from cache, clearing, and a callback-based basic-info request.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import io.reactivex.Observable;

import java.util.List;

public interface IGroupManager {


    /**
     * 从本地获取群组
     */
    GroupVo getGroup(long cid);

    /**
     * 从本地获取群组
     */
    Observable<List<GroupVo>> getGroupFromCache();


    void removeFromCache(long cid);

    /**
     * 互动机从本地获取群组
     */
    GroupVo getSecurityGroup(String bindMobile);

    /**
     * The final modifier on this interface parameter has no effect on implementations.
     */
    Observable<List<GroupVo>> getGroupsFromNet(final boolean refresh);

    List<GroupVo> getGroups();

    void clear();

    /**
     * 获取群基本信息
     */
    void getBasicInfo(long orgId, String userId, String cid,
                      DataCallback<GroupVo> callback);
}
