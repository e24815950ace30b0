/*
 * Applies pushed per-department user updates for an organization to the local contact stores. All
 * work runs on one lazily created background HandlerThread, so pushes are processed one at a time
 * in the order they were posted. For each pushed department, the code skips departments that are
 * not stored or whose stored version is not older, and it deletes those pushed with version -1. It
 * converts the remaining departments' pushed users to database entities and compares them by uid
 * with the stored department users, filling change, reminder, add and delete lists. All lists for
 * a push go to the store's handleContactsResult in one call. notifyShareOrgUsers repeats the flow
 * for ShareUser entities in the share store, and notifyOrg starts a contact sync instead.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.os.Handler;
import android.os.HandlerThread;

import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.core.db.entity.ShareUser;
import com.belrebex.core.db.generator.UserEntity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.AppLogger;
import com.belrebex.protocol.contacts.ContactsImpl;
import com.belrebex.protocol.contacts.OrgDepartmentUser;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.protocol.contacts.User;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PushContacts extends ContactsImpl {
    /**
     * Created once by checkThread. It is volatile so that the unlocked null check there sees a
     * fully published Handler from any calling thread.
     */
    private volatile Handler contactsHandler;
    /**
     * Supplies the looper for contactsHandler and is created and started together with it in
     * checkThread.
     */
    private HandlerThread contactsThread;
    /**
     * Can be called from any thread because the work is posted to the contacts thread. The version
     * argument gates the whole push against the stored organization's userVersion.
     */
    @Override
    public void notifyOrgUsers(final long orgId, final long version, final ArrayList<OrgDepartmentUser> datas) {
        AppLogger.warn("sync_contacts", "notifyOrgUsers start orgId=" + orgId);
        // Must run before post so that contactsHandler exists.
        checkThread();
        contactsHandler.post(new Runnable() {
            @Override
            public void run() {
                // Compared with each pushed uid so that the current user's name for this org is
                // saved through saveUserIdentity.
                String uid = LoginDataManager.getInstance().getUid();
                OrganizationVo organizationVo = DbManager.getInstance().getContactManager().getOrgById(orgId);
                // Pushes for organizations that are not stored locally are dropped.
                if (organizationVo == null){
                    return;
                }

                // Only a strictly newer stored version drops the push. For example, stored 12 and
                // pushed 11 returns here, while stored 12 and pushed 12 continues.
                if (organizationVo.userVersion > version){
                    return;
                }

                // A minimal OrgVo with only id and name set. It is used both to convert pushed
                // users and as the target passed to handleContactsResult.
                OrgVo orgVo = new OrgVo();
                orgVo.setId(orgId);
                orgVo.setName(organizationVo.name);

                // These lists collect results across every department in the push and are written
                // together at the end.
                ArrayList<UserEntity> changeUsers = new ArrayList<>();
                ArrayList<UserEntity> delUsers = new ArrayList<>();
                ArrayList<UserEntity> addUsers = new ArrayList<>();
                ArrayList<UserEntity> reminderChangeUsers = new ArrayList<>();

                for (OrgDepartmentUser user : datas){
                    // Department id 0 bypasses the existence, deletion and version checks below
                    // and is always compared. Its pushed version is then stored in the direct
                    // version map.
                    long id = user.getId();
                    long deptVersion = user.getVersion();

                    // 部门id不为0
                    if (id != 0){
                        //内存中不存在
                        BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartment(orgId, id);
                        if (branchVo == null){
                            continue;
                        }

                        // 部门不存在
                        if (deptVersion == -1){
                            AppLogger.warn("sync_contacts", "dept unexist orgId=" + orgId + ", deptId=" + id );
                            // A version of -1 marks the department as removed, so it is deleted
                            // from the store and its users are not compared.
                            List<Long> ids = new ArrayList<>();
                            ids.add(id);
                            DbManager.getInstance().getContactManager().delDepartments(orgId, ids);
                            continue;
                        }

                        // 部门人员没有变化
                        if (branchVo.version >= deptVersion){
                            continue;
                        }
                    }

                    // A null user list is handled as a department with no users.
                    ArrayList<User>  netUsers = user.getUsers();
                    if (netUsers == null){
                        netUsers = new ArrayList<>();
                    }

                    List<UserEntity> newUsers = new ArrayList<>();
                    // Each pushed User goes through a fresh UserVo to become a UserEntity, the
                    // form stored users are read in.
                    for (User netUser : netUsers){
                        UserVo userVo = new UserVo();
                        userVo.setFromNet(orgVo, netUser);
                        UserEntity newUser = userVo.getFromDb();
                        newUsers.add(newUser);
                        // The uids are compared as strings because the logged-in uid is held as a
                        // String.
                        if (String.valueOf(netUser.getUid()).equals(uid)) {
                            LoginDataManager.getInstance().saveUserIdentity(orgId, netUser.getName());
                        }
                    }

                    List<UserEntity> oldUsers;
                    // A failed read skips only this department, and the rest of the push is still
                    // processed.
                    try {
                        oldUsers = DbManager.getInstance().getContactManager().getDepartmentUsers(orgId, id);
                    } catch (Exception e) {
                        AppLogger.info("sync_contacts", "getDepartmentUsers error");
                        continue;
                    }
                    // Pushed users are keyed by uid, so a duplicate uid keeps the last one.
                    // Matched entries are removed below, so the map ends holding only pushed users
                    // with no stored counterpart.
                    Map<Long, UserEntity> userIds = new HashMap<>();
                    for (UserEntity user2 : newUsers){
                        userIds.put(user2.getUid(), user2);
                    }
                    for (UserEntity user2 : oldUsers){
                        boolean find = false;
                        if (userIds.containsKey(user2.getUid())){
                            UserEntity u = userIds.get(user2.getUid());
                            // Copying the stored rowId makes the pushed entity refer to the
                            // existing row.
                            u.setRowId(user2.getRowId());
                            // Any toString difference counts as a change. Reminder detection
                            // separately compares ContactHelper.getContent, so a user may land in
                            // one list, both or neither.
                            if (!u.toString().equals(user2.toString())) {
                                changeUsers.add(u);
                            }
                            // 提醒
                            if(!ContactHelper.INSTANCE.getContent(u).equals(ContactHelper.INSTANCE.getContent(user2))){
                                reminderChangeUsers.add(u);
                            }
                            userIds.remove(user2.getUid());
                            find = true;
                        }
                        if (!find){
                            addUsers.add(user2);
                        }
                    }

                    Iterator<Map.Entry<Long, UserEntity>> iterator = userIds.entrySet().iterator();
                    while (iterator.hasNext()){
                        delUsers.add(iterator.next().getValue());
                    }

                    // Only the department-0 entry writes the direct version map, storing its
                    // pushed version under orgId.
                    if (id == 0){
                        //更新自身部门的版本号
                        TreeMap<Long, Long> deptVerMap = ContactHelper.INSTANCE.getDirectVerMap();
                        deptVerMap.put(orgId, deptVersion);
                        ContactHelper.INSTANCE.setDirectVerMap(deptVerMap);
                    }
                }
                // Called even when every department was skipped, in which case it receives empty
                // lists along with the original datas.
                DbManager.getInstance().getContactManager().handleContactsResult(orgVo, changeUsers, reminderChangeUsers,  delUsers, addUsers , datas);
            }
        });

    }

    /**
     * Runs the same flow as notifyOrgUsers against the share contact store. It has no
     * organization-level version check and makes no saveUserIdentity call.
     */
    @Override
    public void notifyShareOrgUsers(final long orgId, final String orgSid, final ArrayList<OrgDepartmentUser> datas) {
        AppLogger.warn("sync_contacts", "notifyOrgUsers start orgId=" + orgId);
        checkThread();
        contactsHandler.post(new Runnable() {
            @Override
            public void run() {
                OrganizationVo organizationVo = DbManager.getInstance().getShareContactManager().getOrgById(orgId);
                if (organizationVo == null) {
                    return;
                }

                OrgVo orgVo = new OrgVo();
                orgVo.setId(orgId);
                orgVo.setName(organizationVo.name);

                ArrayList<ShareUser> changeUsers = new ArrayList<>();
                ArrayList<ShareUser> delUsers = new ArrayList<>();
                ArrayList<ShareUser> addUsers = new ArrayList<>();
                ArrayList<ShareUser> reminderChangeUsers = new ArrayList<>();

                for (OrgDepartmentUser user : datas) {
                    long id = user.getId();
                    long deptVersion = user.getVersion();

                    // 部门id不为0
                    if (id != 0) {
                        //内存中不存在
                        BranchVo branchVo =
                                DbManager.getInstance().getShareContactManager().getDepartment(orgId, id);
                        if (branchVo == null) {
                            continue;
                        }

                        // 部门不存在
                        if (deptVersion == -1) {
                            AppLogger.warn("sync_contacts",
                                    "dept unexist orgId=" + orgId + ", deptId=" + id);
                            List<Long> ids = new ArrayList<>();
                            ids.add(id);
                            DbManager.getInstance().getShareContactManager().delDepartments(orgId, ids);
                            continue;
                        }

                        // 部门人员没有变化
                        if (branchVo.version >= deptVersion) {
                            continue;
                        }
                    }

                    ArrayList<User> netUsers = user.getUsers();
                    if (netUsers == null) {
                        netUsers = new ArrayList<>();
                    }

                    List<ShareUser> newUsers = new ArrayList<>();
                    for (User netUser : netUsers) {
                        UserVo userVo = new UserVo();
                        userVo.setFromNet(orgVo, netUser);
                        ShareUser newUser = userVo.getShareUserFromDb();
                        // Each converted shared user is marked as logged in before comparison.
                        newUser.setIsLogin(true);
                        newUsers.add(newUser);
                    }

                    List<ShareUser> oldUsers;
                    try {
                        oldUsers =
                                DbManager.getInstance().getShareContactManager().getDepartmentUsers(orgId, id);
                    } catch (Exception e) {
                        AppLogger.info("sync_contacts", "getDepartmentUsers error");
                        continue;
                    }
                    Map<Long, ShareUser> userIds = new HashMap<>();
                    for (ShareUser user2 : newUsers) {
                        userIds.put(user2.getUid(), user2);
                    }
                    for (ShareUser user2 : oldUsers) {
                        boolean find = false;
                        if (userIds.containsKey(user2.getUid())) {
                            ShareUser u = userIds.get(user2.getUid());
                            // setId copies the stored primary key, as setRowId does for
                            // UserEntity.
                            u.setId(user2.getId());
                            if (!u.toString().equals(user2.toString())) {
                                changeUsers.add(u);
                            }
                            // 提醒
                            if (!ShareContactHelper.INSTANCE.getContent(u)
                                    .equals(ShareContactHelper.INSTANCE.getContent(user2))) {
                                reminderChangeUsers.add(u);
                            }
                            userIds.remove(user2.getUid());
                            find = true;
                        }
                        if (!find) {
                            addUsers.add(user2);
                        }
                    }

                    Iterator<Map.Entry<Long, ShareUser>> iterator = userIds.entrySet().iterator();
                    while (iterator.hasNext()) {
                        delUsers.add(iterator.next().getValue());
                    }

                    // Department 0 here writes its version to ContactHelper's direct version map,
                    // keyed by orgId.
                    if (id == 0) {
                        //更新自身部门的版本号
                        TreeMap<Long, Long> deptVerMap = ContactHelper.INSTANCE.getDirectVerMap();
                        deptVerMap.put(orgId, deptVersion);
                        ContactHelper.INSTANCE.setDirectVerMap(deptVerMap);
                    }
                }
                // The share store receives the accumulated lists and the raw datas in one call.
                DbManager.getInstance()
                        .getShareContactManager()
                        .handleContactsResult(orgVo, changeUsers, reminderChangeUsers, delUsers,
                                addUsers, datas);
            }
        });
    }

    /**
     * Starts a contact sync through the contact manager, passing false as the first argument. The
     * callback does nothing beyond the base onAfterCall.
     */
    @Override
    public void notifyOrg(final long orgId, long version, final int updateType) {
        ManagerRegistry.getInstance().getContactManager().syncContacts(false, new TaskCallback() {
            @Override
            public void onAfterCall() {
                super.onAfterCall();

            }
        });
    }

    /**
     * Uses double-checked lazy start. The first caller creates and starts the thread and its
     * Handler under the lock, and later callers see the non-null volatile field and skip locking.
     * HandlerThread.getLooper waits until the started thread has its looper, so the Handler is
     * bound to that thread.
     */
    private void checkThread(){
        if (contactsHandler == null){
            synchronized (this){
                if (contactsHandler == null){
                    contactsThread = new HandlerThread("contacts-thread");
                    contactsThread.start();
                    contactsHandler = new Handler(contactsThread.getLooper());
                }
            }
        }
    }
}
