/*
 * Declares the contacts contract: browsing organizations and departments, frequent departments,
 * contact sync, person-detail lookups, organization and department admins, and SMS invitations.
 * Results reach the caller in one of three ways: through a DataCallback, through an RxJava
 * Observable or Completable, or as a direct return value. recycle and endTask are lifecycle hooks.
 * doSync is the only method declared to throw a checked exception.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.core.util.DataCallback;
import com.belrebex.protocol.contacts.UserOrgDepartment;
import com.belrebex.qoffice.biz.contacts.addressbook.ContactsLoader;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface IContactManager {

    /**
     * One overload takes a single department id and the other a list of ids; both deliver an
     * EventQueryOrgItems through the callback.
     */
    void queryOrgItems(long orgId, long deptId, DataCallback<EventQueryOrgItems> callback);

    void queryOrgItems(long orgId, List<Long> deptIds, DataCallback<EventQueryOrgItems> callback);

    List<UserVo> queryMailUsersByUids(List<String> uids);

    /**
     * The final modifier on an interface parameter has no effect on callers or implementers.
     */
    void async_setUserFrequentOrgDepartment(final UserOrgDepartment data, DataCallback<Long> callback);

    void queryFreqOrgItems(List<UserOrgDepartment> data);

    void async_checkUserFrequentOrgDepartment(DataCallback<Long> callback);

    void addMyDepartment(List<BranchVo> list);

    List<BranchVo> queryMyDepartments(long orgId, long userId);

    List<OrganizationVo> getMyOrg();

    List<OrgAndBranchVO> getOrgStruct();

    void updateFreDepart(List<OrgAndBranchVO> list);

    /**
     * Checks membership for an explicit user id rather than assuming the current user.
     */
    boolean isMyDepartment(long orgId, long branchId, long userId);

    /**
     * 获取通讯录信息 更新数据库
     */
    void syncContacts(boolean needAll, TaskCallback syncListener);

    /**
     * Declared to return a concrete ArrayList, so implementations cannot hand back an immutable or
     * other List type.
     */
    ArrayList<UserVo> getContactsAndFriend(List<Long> ids);

    void recycle();

    /**
     * 修改名字
     */
    void modifyName(String nickName, DataCallback<Void> callback);

    /**
     * 检查是否登陆过
     */
    void hasLongin(long orgId, DataCallback<Boolean> callback);

    Observable<List<Contacts>> getPhoneContacts(ContactsLoader.LoaderType type);

    /**
     * The getPersonDetail overloads differ only in parameter types, so the argument type picks the
     * variant. For example, getPersonDetail(list, "5") calls the uid form, while
     * getPersonDetail(list, 5) widens the int to long and calls the orgId form.
     */
    Map<String, List<UserVo>> getPersonDetail(String uid);

    /**
     * A LinkedHashMap return keeps the keys in insertion order when iterated.
     */
    LinkedHashMap<String, List<UserVo>> getPersonDetail(List<UserVo> users);

    boolean getPersonDetail(List<UserVo> uservos, String uid);

    boolean getPersonDetail(List<UserVo> uservos, long orgId);

    LinkedHashMap<String, List<UserVo>> getPersonDetail(long orgId);

    /**
     * Unlike the other overloads, this one takes orgId as a String and answers through an
     * Observable.
     */
    Observable<List<UserVo>> getPersonDetail(final String orgId, final String dimid);

    void getUnactivatedUser(List<UserVo> userVos, DataCallback<List<UserVo>> callback);

    /**
     * Takes user ids as a primitive long array, while getUnactivatedUser takes UserVo objects.
     */
    void getUnActiveUser(long orgId, long[] uids, DataCallback<List<UserVo>> callback);

    boolean hasNew();

    boolean checkIsMyDepartment(long companyId, long branchId, String cardNumber);

    /**
     * Shares its exact signature with IShareContactManager.queryAllBranchUser, so a class
     * implementing both interfaces satisfies both with one method.
     */
    void queryAllBranchUser(Map<Long, List<UserVo>> map, boolean showEmptyBranch, long orgId, List<Long> deptIds);

    void querySingleBranchUser(Map<BranchVo, List<UserVo>> map, List<UserVo> userVos, long orgId, BranchVo branchVo);

    void storeOrgAdminInfoFormNet();

    /**
     * The admin and recommendation calls return a Completable, which signals only completion or an
     * error and carries no value.
     */
    Completable addOrgAdmin(long orgId, String orgName, String phone, String uname, int role, boolean isFromAddCompany);

    Completable recommendPeople(long orgId, long deptId, String cardNumber, String uname, String title, String mobile,
                          String email);

    Completable recommendAdmin(String cardNumber, long orgId, String uname);

    Completable recommendDeptAdmin(String adminCardNumber, long orgId, long deptId, String uname);

    Completable applyDeptAdmin(long orgId, long deptId, String uname);

    /**
     * Admins to delete are identified by phone number, not by user id.
     */
    Completable delAdmin(long orgId, ArrayList<String> phones, int role);

    Completable checkPhone(ArrayList<Long> deptIds, String phone, String uname, String title);

    /**
     * 添加管理员
     */
    Observable<AdminInfo> addAdmins(final long orgId, final List<AdminInfo> adminInfos,
                         final boolean isCheck);

    //===========最终的组织管理员相关接口===============//

    Observable<List<UserVo>> getAllOrgAdminsByOrgId(long orgId, int opType);

    Observable<List<UserVo>> getAdminByRole(long orgId, int role,boolean isShowLog,int opType);

    Observable<String> getOrgAddress(long orgId);

    Observable<UserVo> getMyInfo(long orgId);

    /**
     * Returns a raw List, so the element type is unchecked and callers must cast each element.
     */
    List getFreqDepartList();

    Observable<List<UserVo>> getDeptAdminsByDeptId(long orgId, long deptId, final int opType);

    Observable<List<UserVo>> getDeptAdminsByDeptIds(long orgId, List<Long> deptIds, final int opType);

    /**
     * Takes boxed Long parameters, so null compiles here, unlike the primitive long ids used
     * elsewhere.
     */
    boolean atDeptAdminScope(Long orgId, Long filterDeptId, List<Long> deptIds);

    Observable<UserVo> getUserInfoForCard(String phone);

    Observable<List<UserVo>> getOrgAdminsByOrgId(long orgId,int opType);

    Observable<List<AdminInfo>> getAllAdminInfosByOrgId(long orgId);

    Observable<Integer> getAdminStatus(long orgId);

    boolean isFreDepart(long orgId, long branchId);

    Observable<List<Long>> getMyDepart(long orgId);

    Observable<List<Integer>> getMyOrgRole(long orgId);

    boolean isUpToMaxSize(long orgId, long branchId);

    /**
     * Add and remove report through a DataCallback of Long, while isFreDepart and isUpToMaxSize
     * answer synchronously.
     */
    void addFreDepart(BranchVo item,DataCallback<Long> callback);

    void removeFreDepart(BranchVo item, boolean needDelete,DataCallback<Long> callback);

    void queryBranchByParentId(long orgId, long branchId, DataCallback<List<BranchVo>> callback);

    /**
     * 根据id取部门
     */
    void queryBranchByIds(long orgId, ArrayList<Long> ids, DataCallback<List<BranchVo>> callback);

    Observable<Boolean> modifyEmail(long orgId, String email);

    /**
     * Callers must catch or rethrow the checked Exception declared here.
     */
    void doSync(boolean isStartup) throws Exception;

    void endTask();

    /**
     * 获取短信邀请文本
     */
    void getInstallSms(String orgName, DataCallback<String> callback);

    /**
     * 发送短信邀请
     */
    void sendInstallSms(long orgId, String branchName, String phone, DataCallback<Void> callback);

    Observable<Long> queryUserCount(long orgId, boolean isRefresh);

    /**
     * Returns nothing and takes no callback, so callers get no completion signal.
     */
    void updataOrgName(long orgId, String name);

    /**
     * 获取企业状态
     */
    int getEnterpriseType(long orgId);
}
