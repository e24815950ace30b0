/*
 * Declares organization browsing for shared contacts: doAsync, plus three queries whose signatures
 * match those in IContactManager exactly. Because of that match, a class implementing both
 * interfaces satisfies each pair with a single method.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.List;
import java.util.Map;

public interface IShareContactManager {

    void doAsync();

    /**
     * 查询Organization下面的人员信息
     */
    void queryOrgItems(long orgId, long deptId,
                       DataCallback<EventQueryOrgItems> callback);


    /**
     * 获取某个部门下所有人员(包括子部门下的所有人员)
     */
    void queryAllBranchUser(Map<Long, List<UserVo>> userVoMap, boolean isFilter, long orgId, List<Long> branchIds);

    /**
     * 获取当前部门下的人员与子部门
     */
    void querySingleBranchUser(Map<BranchVo, List<UserVo>> branchUserMap, List<UserVo> branchList, long orgId, BranchVo branchVo);

}
