/*
 * Declares searches across people, groups, phones, apps, messages, departments, cloud contacts and
 * service numbers. Every method returns void and reports asynchronously through a DataCallback.
 * All of them deliver a List of ViewItem except searchCloudContact, which filters a list the
 * caller supplies and returns CloudContactVo entries. Departments and organizations are passed as
 * id lists, and keyword or tag carries the search text.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;

import java.util.List;

public interface ISearchManager {

    /**
     * Seven boolean flags are passed by position, in this order: people, group, public service,
     * bound mobile, roldex, IM message, IM group message. Swapping two of them compiles without
     * error and silently changes which sources are searched.
     */
    void searchFromSelect(String keyword, boolean selectPeople,
                          boolean selectGroup, boolean selectPublicService, boolean selectBindMobile,
                          boolean selectRoldex, boolean selectImMessage, boolean selectImGroupMessage,
                          DataCallback<List<ViewItem>> callback);

    void searchPhone(String content, DataCallback<List<ViewItem>> callback);

    /**
     * Both booleans are positional, so a caller that swaps unStable and needDel still compiles.
     */
    void searchApp(String keyword, boolean unStable, boolean needDel, DataCallback<List<ViewItem>> callback);

    void searchSmallNumberContacts(String keyword, DataCallback<List<ViewItem>> callback);

    void searchAllRecentMailContact(String keyword, DataCallback<List<ViewItem>> callback);

    void searchAllMobile(String keyword, DataCallback<List<ViewItem>> callback);

    void searchAllMobileBySelect(String keyword, DataCallback<List<ViewItem>> callback);

    /**
     * 根据选中的群组进行搜索
     *
     * @param isDept  true:部门  false:角色
     */
    void searchAllUserBySelect(List<Long> formBranchId,
                               boolean isDept, String keyword,
                               DataCallback<List<ViewItem>> callback);

    void searchAllMobileForCy(String keyword, DataCallback<List<ViewItem>> callback);

    /**
     * The caller supplies the data to search in allData, unlike the other methods, which take no
     * source list.
     */
    void searchCloudContact(final String tag,
                            List<CloudContactVo> allData,
                            final DataCallback<List<CloudContactVo>> callback);

    /**
     * 搜自己以及下属组织部门的对象
     */
    void searchAllUser(List<Long> fromDepartmentIds,
                       Long userId, String tag,
                       DataCallback<List<ViewItem>> callback);

    /**
     * 搜索某个组织
     */
    void searchAllUserByOrgId(long orgId, String tag,
                              DataCallback<List<ViewItem>> callback);

    //搜索同事相关
    void searchInfoForOrg(List<Long> orgIds,Long type,String tag,
                          DataCallback<List<ViewItem>> callback);

    void searchAllRoldex(String keyword, DataCallback<List<ViewItem>> callback);

    void searchAllShareUser(List<Long> orgIds,
                            Long userId, String tag,
                            DataCallback<List<ViewItem>> callback);

    /**
     * 搜服务电话
     */
    void searchAllServicePhone(String keyword, DataCallback<List<ViewItem>> callback);

    /**
     * 搜索好友
     */
    void searchAllFriend(String keyword, DataCallback<List<ViewItem>> callback);

    void searchAll(String keyword, DataCallback<List<ViewItem>> callback);

    /**
     * 搜索所有群组
     */
    void searchAllGroup(String groupName, boolean isRefreshFormNet,
                        DataCallback<List<ViewItem>> callback);

    /**
     * 搜索所有聊天
     */
    void searchAllMessage(String tag, boolean needExists, DataCallback<List<ViewItem>> callback);

    /**
     * 搜索聊天记录--单聊
     */
    void searchAllSingleMessage(String tag, DataCallback<List<ViewItem>> callback);

    /**
     * 搜索聊天记录--群组
     */
    void searchAllGroupMessage(String tag, DataCallback<List<ViewItem>> callback);

    /**
     * 搜所有部门--所有成员
     */
    void searchAllDept(List<Long> orgIds, String tag,
                       DataCallback<List<ViewItem>> callback);

    /**
     * 搜索所有的人，排除自己，列表显示
     */
    void searchAllPeople(List<Long> orgIds, Long userId,String tag,
                         DataCallback<List<ViewItem>> callback);

}
