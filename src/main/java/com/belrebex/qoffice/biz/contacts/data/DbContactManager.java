/*
 * Reads and writes the local contact store: organizations, their departments and the user rows
 * that place a uid in a department. It goes through the greenDAO session from DbManager and
 * converts entities into OrganizationVo, BranchVo and UserVo objects. Most methods run on the
 * caller's thread and fall back to null, an empty collection or a default when no session exists.
 * Several writers, such as handleContactsResult, refreshUser and batchAddUser, instead post their
 * work to a lazily started background HandlerThread, which recycle stops. Departments whose
 * version still equals UNEXIST_VERSION count as pending sync; handleContactsResult overwrites
 * those versions and ends the sync task once none are left.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.fsck.k9.mail.Address;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DepartmentDao;
import com.belrebex.core.db.generator.DepartmentEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.OrganizationDao;
import com.belrebex.core.db.generator.Organization;
import com.belrebex.core.db.generator.UserDao;
import com.belrebex.core.db.generator.UserEntity;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.eventbus.EventWorkLoad;
import com.belrebex.protocol.contacts.OrgDepartmentUser;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * @describe 数据库结构及操作类
 */
public class DbContactManager {
    /**
     * Department rows whose version equals this value are the ones hasUpdateEnd,
     * needUpdateDeptsMap and needUpdateDeptIds treat as still pending; handleContactsResult
     * replaces it with the version the server sends for that department.
     */
    public static final int UNEXIST_VERSION = -1;
    /**
     * Threshold for id lists used in IN clauses. Lists with more entries are passed to
     * DensityUtils.splitList with this chunk size: 501 ids take the split path, while 500 go into
     * a single query. handleContactsResult also compares the size of the index batch against it.
     */
    public static final int MAX_COUNT = 500;
    /**
     * Volatile so the unlocked first check in checkDBThread sees a handler that was fully built on
     * another thread. It is null before the first checkDBThread call and again after recycle.
     */
    private volatile Handler dbHandler;
    /**
     * Looper thread behind dbHandler. Tasks posted to dbHandler run on it one at a time, in the
     * order they were posted.
     */
    private HandlerThread dbThread;

    /**
     * Starts the background database thread right away, so the posting methods normally find a
     * handler ready.
     */
    public DbContactManager(Handler mainHandler) {
        checkDBThread();
    }

    /**
     * Returns null rather than an empty list when there is no session or no organization row.
     * queryOrgIds relies on that null case.
     */
    public List<OrganizationVo> queryOrg() {
        List<OrganizationVo> organizationVos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<Organization> organizations = daoSession.getOrganizationDao().queryBuilder().build().list();
            if (organizations != null && organizations.size() > 0) {
                organizationVos = new ArrayList<>();
                for (Organization organization : organizations) {
                    OrganizationVo organizationVo = new OrganizationVo().setFromDb(organization);
                    organizationVos.add(organizationVo);
                }
            }
        }
        // Each element is built with OrganizationVo.setFromDb, so the fields come from whatever
        // that conversion reads.
        return organizationVos;
    }

    /**
     * Looks up one organization by primary key. unique() yields null when no row matches, and the
     * method then returns null.
     */
    public OrganizationVo queryOrgById(long id) {
        OrganizationVo organizationVo = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Organization organization = daoSession.getOrganizationDao().queryBuilder().where(OrganizationDao.Properties.Id.eq(id)).build().unique();
            if (organization != null) {
                organizationVo = new OrganizationVo().setFromDb(organization);
            }
        }
        return organizationVo;
    }

    /**
     * Never returns null: when queryOrg returns null, the result is an empty set.
     */
    public Set<Long> queryOrgIds() {
        List<OrganizationVo> orgs = queryOrg();
        Set<Long> set = new HashSet<>();
        if (orgs != null && orgs.size() > 0) {
            for (OrganizationVo org : orgs) {
                set.add(org.id);
            }
        }
        return set;
    }

    /**
     * Maps each stored organization id to the version stored on that organization row. The map is
     * empty when there is no session or no organization.
     */
    public Map<Long, Long> getUserVersionMap() {
        Map<Long, Long> versions = new HashMap<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<Organization> organizations = daoSession.getOrganizationDao().queryBuilder().build().list();
            if (organizations != null && organizations.size() > 0) {
                for (Organization organization : organizations) {
                    versions.put(organization.getId(), organization.getVersion());
                }
            }
        }
        return versions;
    }

    /**
     * Looks up the same row as queryOrgById but calls setFromDb as a separate step. Returns null
     * when the organization is absent.
     */
    public OrganizationVo getOrgById(long orgId) {
        OrganizationVo organizationVo = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Organization organization = daoSession.getOrganizationDao().queryBuilder().where(OrganizationDao.Properties.Id.eq(orgId)).build().unique();
            if (organization != null) {
                organizationVo = new OrganizationVo();
                organizationVo.setFromDb(organization);
            }
        }
        return organizationVo;
    }

    /**
     * Synchronized on this instance, the same monitor used by the other synchronized writers and
     * by checkDBThread. The organization rows go in one transaction. Departments and users are
     * then removed per organization id by separate delete statements outside that transaction.
     */
    public synchronized void delOrgs(final List<Long> orgIds) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getOrganizationDao().deleteByKeyInTx(orgIds);
            // For each org id, departments and users are removed with SQL deletes that leave
            // already loaded entity objects in the session's identity scope.
            for (Long orgId : orgIds) {
                //删除组织对应的所有部门
                daoSession.getDepartmentDao().queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgId)).buildDelete().executeDeleteWithoutDetachingEntities();
                //删除组织对应的所有用户
                daoSession.getUserDao().queryBuilder().where(UserDao.Properties.OrgId.eq(orgId)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * Reads the stored row before writing so a rename can be detected. When the name differs,
     * every user row of that organization gets the new org name through updateUserOrgName, and
     * then the organization row is written.
     */
    public synchronized void addOrg(OrganizationVo orgVo) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Organization organization = orgVo.getFromDb();
            Organization old = daoSession.getOrganizationDao().queryBuilder().where(OrganizationDao.Properties.Id.eq(orgVo.id)).build().unique();
            // A brand-new organization has no stored row (old is null), so no user rows are
            // touched for it.
            if (old != null && !old.getName().equals(organization.getName())) {
                //如果组织名称更新了，同步更新向用户表中更新组织名
                updateUserOrgName(organization.getId(), organization.getName());
            }
            // insertOrReplace writes both new and existing organizations, replacing the stored row
            // with the same key.
            daoSession.getOrganizationDao().insertOrReplaceInTx(organization);
        }
    }

    /**
     * Converts each BranchVo with getFromDb and writes all of them with insert-or-replace in one
     * transaction. An empty list writes nothing.
     */
    public synchronized void refreshDepartment(List<BranchVo> departmentVos) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> departmentEntities = new ArrayList<>();
            for (BranchVo branchVo : departmentVos) {
                departmentEntities.add(branchVo.getFromDb());
            }
            daoSession.getDepartmentDao().insertOrReplaceInTx(departmentEntities);
        }
    }

    /**
     * Deletes the given departments of one organization together with the user rows that sit in
     * them. Both deletes filter on orgId, so the same department id in another organization is
     * left alone.
     */
    public synchronized void delDepartments(long orgId, final List<Long> branchIds) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Above MAX_COUNT the ids are cut into sublists sized by MAX_COUNT, and each chunk
            // runs its own pair of deletes. A list of 501 ids takes this branch; a list of 500
            // goes through the else branch in one pair of statements.
            if (branchIds.size() > MAX_COUNT) {
                List<List<Long>> subLists = DensityUtils.splitList(branchIds, MAX_COUNT);
                for (int i = 0; i < subLists.size(); i++) {
                    // Within each chunk the department rows are deleted before the user rows of
                    // those departments.
                    daoSession.getDepartmentDao().queryBuilder()
                            .where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.in(subLists.get(i))).buildDelete().executeDeleteWithoutDetachingEntities();
                    daoSession.getUserDao().queryBuilder()
                            .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.in(subLists.get(i))).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            } else {
                daoSession.getDepartmentDao().queryBuilder()
                        .where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.in(branchIds)).buildDelete().executeDeleteWithoutDetachingEntities();
                daoSession.getUserDao().queryBuilder()
                        .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.in(branchIds)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * Asynchronous: the method returns before anything is deleted. The delete runs later on the db
     * thread, after any tasks posted earlier.
     */
    public void delUsersByDepartment(final long orgId, final long deptId) {
        checkDBThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getUserDao().queryBuilder()
                            .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(deptId)).buildDelete().executeDeleteWithoutDetachingEntities();

                }
            }
        });

    }

    /**
     * Runs on the caller's thread and removes only rows that match all three of organization,
     * department and uid.
     */
    public void syncDelUsersByDepartment(final long orgId, final long deptId, final String uid) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(deptId), UserDao.Properties.Uid.eq(uid))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Returns null, not an empty list, when the organization has no department rows or there is no
     * session.
     */
    public List<BranchVo> queryDepartments(final long orgId) {
        List<BranchVo> branchVos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> departments = daoSession.getDepartmentDao().queryBuilder().
                    where(DepartmentDao.Properties.OrgId.eq(orgId)).build().list();
            if (departments != null && departments.size() > 0) {
                branchVos = new ArrayList<>();
                for (DepartmentEntity departmentEntity : departments) {
                    BranchVo branchVo = new BranchVo().setFromDb(departmentEntity);
                    branchVos.add(branchVo);
                }
            }
        }
        return branchVos;
    }

    /**
     * Keys the map by each department entity's getOrganizationId value, the value
     * queryMyDepartments copies into BranchVo.departmentId. The mapped value is that department's
     * stored version. The map is empty when nothing matches.
     */
    public Map<Long, Long> getDeptVersionMap(final long orgId) {
        Map<Long, Long> deptVersions = new HashMap<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> departments = daoSession.getDepartmentDao().queryBuilder().
                    where(DepartmentDao.Properties.OrgId.eq(orgId)).build().list();
            if (departments != null && departments.size() > 0) {
                for (DepartmentEntity departmentEntity : departments) {
                    deptVersions.put(departmentEntity.getOrganizationId(), departmentEntity.getVersion());
                }
            }
        }
        return deptVersions;
    }

    /**
     * Users of one department in one organization, ordered by Sequence ascending. Returns null
     * when there are none.
     */
    public List<UserVo> queryUser(long orgId, long departmentId) {
        List<UserVo> userVos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder().
                    where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(departmentId)).
                    orderAsc(UserDao.Properties.Sequence).build().list();
            if (users != null && users.size() > 0) {
                userVos = new ArrayList<>();
                for (UserEntity user : users) {
                    UserVo userVo = new UserVo().setFromDb(user);
                    userVos.add(userVo);
                }
            }
        }
        return userVos;
    }

    /**
     * Uses a COUNT query, so no entities are loaded. Returns false when there is no session.
     */
    public boolean userExists(long orgId, long departmentId, String uid) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        long num = 0;
        if (daoSession != null) {
            num = daoSession.getUserDao().queryBuilder().
                    where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(departmentId),
                            UserDao.Properties.Uid.eq(uid)).count();
        }
        return num > 0;
    }

    /**
     * A uid can have one row per department in an organization. The first of those rows with a
     * non-empty email wins, and the method returns null when none has one. Long.valueOf throws
     * NumberFormatException if the logged-in uid is null or not numeric.
     */
    public String getMyOrgEmail(long orgId) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            UserDao userDao = daoSession.getUserDao();
            String uid = LoginDataManager.getInstance().getUid();
            List<UserEntity> users = userDao.queryBuilder().where(UserDao.Properties.OrgId.eq(orgId),
                            UserDao.Properties.Uid.eq(Long.valueOf(uid))).build()
                    .list();
            if (users != null && users.size() > 0) {
                for (UserEntity user : users) {
                    String email = user.getEmail();
                    if (!TextUtils.isEmpty(email)) {
                        return email;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Without a logged-in uid nothing is written. The update itself runs on the caller's thread,
     * not on the db thread.
     */
    public void updateOrgEmail(final long orgId, final String email) {
        String uid = LoginDataManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        checkDBThread();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Only the email is bound as a parameter, while orgId and uid are placed into the SQL
            // text. Every row of that uid in the organization gets the new email, whatever its
            // department.
            daoSession.getUserDao().getDatabase().execSQL("update USER set EMAIL=? where ORG_ID=" + orgId + " and UID=" + uid,
                    new Object[]{email});
        }
    }

    /**
     * Asynchronous. The flag only moves one way: a row whose flag is already true keeps it. For
     * rows [true, false], passing false leaves [true, false] and passing true gives [true, true].
     */
    public void refreshUser(final long uid, final boolean isLogin) {
        checkDBThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    List<UserEntity> user = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(uid)).build().list();
                    if (user != null && user.size() > 0) {
                        for (UserEntity user2 : user) {
                            if (!user2.getIsLogin()) {
                                user2.setIsLogin(isLogin);
                            }
                        }
                    }
                    // Every fetched row is written back, including unchanged ones. An empty list
                    // writes nothing.
                    daoSession.getUserDao().insertOrReplaceInTx(user);
                }
            }
        });
    }

    /**
     * Asynchronous list version of refreshUser. The uid list is read on the db thread when the
     * task runs, so later changes to it by the caller can affect what is updated.
     */
    public void refreshUser(final List<Long> uids, final boolean isLogin) {
        checkDBThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // More than MAX_COUNT uids are split into chunks, so each IN query and each
                    // write covers at most one chunk.
                    if (uids.size() > MAX_COUNT) {

                        List<List<Long>> subLists = DensityUtils.splitList(uids, MAX_COUNT);
                        for (int i = 0; i < subLists.size(); i++) {
                            updateUserActiveState(daoSession, subLists.get(i), isLogin);
                        }
                    } else {
                        updateUserActiveState(daoSession, uids, isLogin);
                    }
                }
            }
        });
    }

    /**
     * Converts string uids to longs before posting anything. A non-numeric uid throws
     * NumberFormatException on the caller's thread, and nothing is then updated. Null or empty
     * input returns at once.
     */
    public void updateUsersActive(final List<String> uids) {
        if (uids == null || uids.isEmpty()) {
            return;
        }
        List<Long> longs = new ArrayList<>();
        for (String uid : uids) {
            longs.add(Long.valueOf(uid));
        }
        refreshUser(longs, true);
    }

    /**
     * Runs on the db thread inside the tasks posted by refreshUser(List, boolean). It applies the
     * same one-way flag rule to every row whose uid is in the list, then writes all of those rows
     * back in one transaction.
     */
    private void updateUserActiveState(DaoSessionImpl daoSession, final List<Long> uids, boolean isLogin) {
        List<UserEntity> users = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.in(uids)).build().list();
        if (users != null && users.size() > 0) {
            for (UserEntity user : users) {
                if (!user.getIsLogin()) {
                    user.setIsLogin(isLogin);
                }
            }
        }
        daoSession.getUserDao().insertOrReplaceInTx(users);
    }

    /**
     * Asynchronous insert-or-replace. The list is read later on the db thread, so changes made to
     * it after the call can show up in what is written.
     */
    public void batchAddUser(final ArrayList<UserEntity> users) {
        checkDBThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getUserDao().insertOrReplaceInTx(users);
                }
            }
        });
    }

    /**
     * Synchronous counterpart of batchAddUser: it writes on the caller's thread and does not use
     * the db thread.
     */
    public void refreshUser(final ArrayList<UserEntity> users) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getUserDao().insertOrReplaceInTx(users);
        }
    }

    /**
     * Applies one sync batch for an organization on the db thread, in this order: update changed
     * users, insert new users, delete removed users, store the department versions from datas,
     * refresh the search index and, when no department is pending any more, finish the sync task.
     */
    public void handleContactsResult(final OrgVo orgVo, final ArrayList<UserEntity> updateList, final ArrayList<UserEntity> entryList,
                                     final List<UserEntity> insertList, final List<UserEntity> deleteList, final ArrayList<OrgDepartmentUser> datas) {
        checkDBThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession == null) {
                    return;
                }
                UserDao userDao = daoSession.getUserDao();
                // Updates run in their own greenDAO transaction, separate from the explicit
                // transaction that follows.
                userDao.updateInTx(updateList);

                // Groups the per-user inserts into one transaction. If an exception escapes the
                // loop, setTransactionSuccessful is skipped and endTransaction rolls back every
                // insert of this batch.
                userDao.getDatabase().beginTransaction();

                try {
                    //用户插入需要事务
                    for (UserEntity user : insertList) {
                        long id;
                        try {
                            // A plain insert is tried first. If it throws, insertOrReplace
                            // overwrites the existing row instead. Either way the returned row id
                            // is stored on the entity before it joins entryList.
                            id = userDao.insert(user);
                        } catch (Throwable e) {
                            //用户如果存在，就覆盖
                            id = userDao.insertOrReplace(user);
                        }
                        user.setId(id);
                        // entryList is appended to, so it ends up holding whatever the caller
                        // passed in plus every inserted user. That combined list is what the
                        // search index receives below.
                        entryList.add(user);
                    }
                    // Marks the transaction successful only after every insert has gone through.
                    userDao.getDatabase().setTransactionSuccessful();
                } finally {
                    userDao.getDatabase().endTransaction();
                }

                // Deletions run after the inserts, in a transaction of their own.
                userDao.deleteInTx(deleteList);


                //更新部门版本号
                DepartmentDao departmentDao = daoSession.getDepartmentDao();
                List<DepartmentEntity> departmentEntities = new ArrayList<>();
                // Each entry carries a department id and its server version. Writing that version
                // over the stored one clears the UNEXIST_VERSION marker for that department, which
                // hasUpdateEnd checks below.
                for (OrgDepartmentUser orgDepartmentUser : datas) {
                    long deptId = orgDepartmentUser.getId();
                    long version = orgDepartmentUser.getVersion();
                    // An id of 0 has no department row to update and is skipped. Other methods in
                    // this class also treat department id 0 as no department.
                    if (deptId == 0)
                        continue;

                    DepartmentEntity departmentEntity = departmentDao.queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgVo.getId()),
                            DepartmentDao.Properties.DepartmentId.eq(deptId)).unique();
                    // A department missing locally is only logged; its version is not stored, and
                    // the rest of the batch goes on.
                    if (departmentEntity != null) {
                        departmentEntity.setVersion(version);
                        departmentEntities.add(departmentEntity);
                    } else {
                        AppLogger.warn("sync_contacts", "dept unexist orgId=" +
                                orgVo.getId() + ", dpteId=" + deptId);
                    }
                }
                // All collected version changes are written together in one transaction after the
                // loop.
                departmentDao.updateInTx(departmentEntities);


                // Runs after the version writes above, so the departments in this batch already
                // count as done. If this batch held the last department still at UNEXIST_VERSION,
                // the count is 0 and the sync task ends here.
                boolean contactUpdateEnd = DbManager.getInstance().getContactManager().hasUpdateEnd();
                // The second argument is true only when entryList holds more than MAX_COUNT users;
                // for example 501 gives true and 500 gives false.
                SearchIndexManager.instance.getContactIndex().updateIndex(entryList, entryList.size() > MAX_COUNT, contactUpdateEnd);
                if (contactUpdateEnd) {
                    AppLogger.warn("sync_contacts", "sync_contacts db end");
                    ManagerRegistry.getInstance().getContactManager().endTask();
                    // The work-load event is posted only when the synced organization is the one
                    // currently selected at login.
                    if (LoginDataManager.getInstance().getCurrentOrgId() == orgVo.getId())
                        EventBus.getDefault().post(new EventWorkLoad(2));
                }
            }
        });
    }

    /**
     * Unlike most queries here, this one throws a checked Exception when there is no session, and
     * it returns raw entities rather than UserVo objects.
     */
    public List<UserEntity> getDepartmentUsers(long orgId, long deptId) throws Exception {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession == null) {
            throw new Exception("daosession is null!");
        }
        return daoSession.getUserDao()
                .queryBuilder().where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(deptId)).build().list();
    }

    /**
     * Like getDepartmentUsers but narrowed to one uid. unique() returns null when no row matches.
     */
    public UserEntity getUserByDepartment(long orgId, long deptId, long uid) throws Exception {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession == null) {
            throw new Exception("daosession is null!");
        }
        return daoSession.getUserDao()
                .queryBuilder().where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(deptId), UserDao.Properties.Uid.eq(uid)).build().unique();
    }

    /**
     * With no session this reports true, so a missing database counts as finished. Otherwise the
     * result is true exactly when no department row still has version UNEXIST_VERSION.
     */
    public boolean hasUpdateEnd() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return true;
        }

        if (daoSession.getDepartmentDao()
                .queryBuilder().where(DepartmentDao.Properties.Version.eq(UNEXIST_VERSION)).count() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Groups pending departments by organization. Pending rows (org 1, 10), (org 1, 11) and (org
     * 2, 20) give {1: [10, 11], 2: [20]}. The list values come from getOrganizationId. Each
     * distinct org id rescans the whole pending list.
     */
    public Map<Long, List<Long>> needUpdateDeptsMap() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> tempDepartments = daoSession.getDepartmentDao().queryBuilder().
                    where(DepartmentDao.Properties.Version.eq(UNEXIST_VERSION)).build().list();
            if (tempDepartments == null || tempDepartments.size() == 0) {
                // Collections.emptyMap is immutable, so callers cannot add entries to the empty
                // result.
                return Collections.emptyMap();
            }
            Map<Long, List<Long>> orgDeptMap = new HashMap<>();
            Set<Long> orgIds = new HashSet<>();
            for (DepartmentEntity departmentEntity : tempDepartments) {
                orgIds.add(departmentEntity.getOrgId());
            }
            for (Long orgId : orgIds) {
                List<Long> departList = new ArrayList<>();
                for (DepartmentEntity departmentEntity : tempDepartments) {
                    if (departmentEntity.getOrgId().equals(orgId)) {
                        departList.add(departmentEntity.getOrganizationId());
                    }
                }
                orgDeptMap.put(orgId, departList);
            }
            return orgDeptMap;
        }
        return Collections.emptyMap();
    }

    /**
     * The returned set holds organization ids (getOrgId) of organizations that still have pending
     * departments, not department ids. When nothing is pending it is an immutable empty set.
     */
    public Set<Long> needUpdateDeptIds() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> tempDepartments = daoSession.getDepartmentDao().queryBuilder().
                    where(DepartmentDao.Properties.Version.eq(UNEXIST_VERSION)).build().list();
            if (tempDepartments == null || tempDepartments.size() == 0) {
                return Collections.emptySet();
            }
            Set<Long> orgIds = new HashSet<>();
            for (DepartmentEntity departmentEntity : tempDepartments) {
                orgIds.add(departmentEntity.getOrgId());
            }
            return orgIds;
        }
        return Collections.emptySet();
    }

    /**
     * Returns the org id of the first matching row. The query has no order clause, so for a uid in
     * several organizations the row returned depends on the database's row order. Returns 0 when
     * the uid is unknown.
     */
    public long queryOrgIdByUid(long uid) {
        long result = 0;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(uid)).build().list();
            if (users != null && users.size() > 0) {
                return users.get(0).getOrgId();
            }
        }
        return result;
    }

    /**
     * Builds one entry per organization in which the uid has at least one user row. Each entry
     * pairs the organization with the departments the uid sits in. Organizations without such a
     * row are omitted, and the result is never null.
     */
    public List<OrgAndBranchVO> queryMyOrgStruct(long uid) {
        List<OrgAndBranchVO> orgAndBranchVOS = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {

            UserDao userDao = daoSession.getUserDao();
            OrganizationDao organizationDao = daoSession.getOrganizationDao();
            DepartmentDao departmentDao = daoSession.getDepartmentDao();
            List<Organization> organizations = organizationDao.queryBuilder().build().list();
            if (CollectionUtils.isNotEmpty(organizations)) {
                for (Organization organization : organizations) {
                    List<UserEntity> users = userDao.queryBuilder()
                            .where(UserDao.Properties.Uid.eq(uid), UserDao.Properties.OrgId.eq(organization.getId())).build().list();
                    if (CollectionUtils.isNotEmpty(users)) {
                        OrgAndBranchVO temp = new OrgAndBranchVO();
                        OrganizationVo organizationVo = new OrganizationVo();
                        organizationVo.setFromDb(organization);
                        temp.organizationVo = organizationVo;
                        List<BranchVo> branchVos = new ArrayList<>();
                        for (UserEntity user : users) {
                            long dpeptId = user.getDepartmentId();
                            // Department ids of 0 or below have no department row, so they add
                            // nothing to branchVos.
                            if (dpeptId <= 0) {
                                continue;
                            }

                            // Looks up the department by organization and department id. A
                            // department with no stored row is skipped instead of failing.
                            DepartmentEntity departmentEntity = departmentDao.queryBuilder()
                                    .where(DepartmentDao.Properties.OrgId.eq(organization.getId()), DepartmentDao.Properties.DepartmentId.eq(dpeptId)).orderAsc(DepartmentDao.Properties.Sequence).build().unique();
                            if (departmentEntity != null) {
                                BranchVo branchVo = new BranchVo();
                                branchVo.setFromDb(departmentEntity);
                                branchVos.add(branchVo);
                            }
                        }
                        temp.branchVos = branchVos;
                        orgAndBranchVOS.add(temp);
                    }
                }
            }
        }
        return orgAndBranchVOS;
    }

    /**
     * Direct children of parentId in one organization, ordered by Sequence. Returns null when
     * there are none.
     */
    public List<BranchVo> queryBranchVosByParentId(long orgId, long parentId) {
        List<BranchVo> branchVos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> departmentEntities = daoSession.getDepartmentDao()
                    .queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.ParentId.eq(parentId))
                    .orderAsc(DepartmentDao.Properties.Sequence).build().list();
            if (departmentEntities != null && departmentEntities.size() > 0) {
                branchVos = new ArrayList<>();
                for (DepartmentEntity departmentEntity : departmentEntities) {
                    BranchVo branchVo = new BranchVo().setFromDb(departmentEntity);
                    branchVos.add(branchVo);
                }
            }

        }
        return branchVos;
    }

    /**
     * Departments of one organization whose ids are in branchIds, ordered by Sequence. Returns
     * null when none match.
     */
    public List<BranchVo> queryBranchVos(long orgId, ArrayList<Long> branchIds) {
        List<BranchVo> branchVos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> departmentEntities = daoSession.getDepartmentDao()
                    .queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.in(branchIds))
                    .orderAsc(DepartmentDao.Properties.Sequence).build().list();
            if (departmentEntities != null && departmentEntities.size() > 0) {
                branchVos = new ArrayList<>();
                for (DepartmentEntity departmentEntity : departmentEntities) {
                    BranchVo branchVo = new BranchVo().setFromDb(departmentEntity);
                    branchVos.add(branchVo);
                }
            }

        }
        return branchVos;
    }

    /**
     * A uid may have several rows. The first row with a non-empty mobile is preferred, and the
     * first row overall is used otherwise. For rows A without a mobile and B with one, B is
     * returned. Returns null when the uid is unknown.
     */
    public UserVo getUserByUid(long uid) {
        UserVo userVo = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.Uid.eq(uid)).build().list();
            if (users != null && users.size() > 0) {
                for (UserEntity user : users) {
                    if (!TextUtils.isEmpty(user.getMobile())) {
                        userVo = new UserVo();
                        userVo.setFromDb(user);
                        break;
                    }
                }
                if (userVo == null) {
                    userVo = new UserVo();
                    userVo.setFromDb(users.get(0));
                }
            }
        }
        return userVo;
    }

    /**
     * Returns one UserVo per uid, taken from the first row met for it, or null when nothing
     * matches. Lists longer than MAX_COUNT are queried chunk by chunk and the results are merged
     * before deduplication.
     */
    public ArrayList<UserVo> getUserListByUids(List<Long> uids) {
        ArrayList<UserVo> vos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = null;
            if (uids.size() > MAX_COUNT) {
                List<List<Long>> subLists = DensityUtils.splitList(uids, MAX_COUNT);

                users = new ArrayList<>();
                for (int i = 0; i < subLists.size(); i++) {
                    List<UserEntity> result = daoSession.getUserDao()
                            .queryBuilder().where(UserDao.Properties.Uid.in(subLists.get(i))).build().list();
                    if (result != null)
                        users.addAll(result);
                }
            } else {
                users = daoSession.getUserDao()
                        .queryBuilder().where(UserDao.Properties.Uid.in(uids)).build().list();
            }
            if (users != null && users.size() > 0) {
                vos = new ArrayList<>();
                Set<Long> uidSet = new HashSet<>();
                for (UserEntity user : users) {
                    // Skips any further rows of a uid already added, so a uid that sits in several
                    // departments appears only once.
                    if (uidSet.contains(user.getUid()))
                        continue;

                    UserVo userVo = new UserVo();
                    userVo.setFromDb(user);
                    vos.add(userVo);
                    uidSet.add(userVo.getUid());
                }
            }
        }
        return vos;
    }

    /**
     * Deduplicates by uid without chunking the IN list. A later duplicate row whose isLogin flag
     * is true replaces the earlier entry.
     */
    public List<UserVo> getUserListByUidsForFrequent(List<Long> uids) {
        List<UserVo> vos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao()
                    .queryBuilder().where(UserDao.Properties.Uid.in(uids)).build().list();
            if (users != null && users.size() > 0) {
                vos = new ArrayList<>();
                Set<Long> uidSet = new HashSet<>();
                for (UserEntity user : users) {
                    if (uidSet.contains(user.getUid())) {
                        if (user.getIsLogin()) {
                            UserVo userVo = new UserVo();
                            userVo.setFromDb(user);
                            // remove relies on UserVo.equals to find the earlier entry for this
                            // uid. The logged-in copy is then appended, so it moves to the end of
                            // the list.
                            vos.remove(userVo);
                            vos.add(userVo);
                        }
                        continue;
                    }

                    UserVo userVo = new UserVo();
                    userVo.setFromDb(user);
                    vos.add(userVo);
                    uidSet.add(userVo.getUid());
                }
            }
        }
        return vos;
    }

    /**
     * Matches the primary key Id, not uid, and does no deduplication. Returns null when nothing
     * matches.
     */
    public List<UserVo> getUsersByIds(List<Long> ids) {
        List<UserVo> vos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao()
                    .queryBuilder().where(UserDao.Properties.Id.in(ids)).build().list();
            if (users != null && users.size() > 0) {
                vos = new ArrayList<>();
                for (UserEntity user : users) {
                    UserVo userVo = new UserVo();
                    userVo.setFromDb(user);
                    vos.add(userVo);
                }
            }
        }
        return vos;
    }

    /**
     * Exact match on email. When several rows match, the first one returned is converted.
     */
    public UserVo getUserByMail(String mail) {
        UserVo userVo = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao()
                    .queryBuilder().where(UserDao.Properties.Email.eq(mail)).build().list();
            if (users != null && users.size() > 0) {
                userVo = new UserVo();
                userVo.setFromDb(users.get(0));
            }
        }
        return userVo;
    }

    /**
     * Same filter as queryBranchVos but without ordering. Returns null when none match.
     */
    public List<BranchVo> searchBranchs(long orgId, final List<Long> branchIds) {
        List<BranchVo> branchVos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> departmentEntities = daoSession.getDepartmentDao()
                    .queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.in(branchIds)).build().list();
            if (departmentEntities != null && departmentEntities.size() > 0) {
                branchVos = new ArrayList<>();
                for (DepartmentEntity departmentEntity : departmentEntities) {
                    BranchVo branchVo = new BranchVo().setFromDb(departmentEntity);
                    branchVos.add(branchVo);
                }
            }

        }
        return branchVos;
    }

    /**
     * Adds a LIKE '%key%' filter on the name, so % or _ inside key act as SQL wildcards. A null
     * key becomes the literal text "null" inside the pattern.
     */
    public List<BranchVo> searchBranchs(long orgId, final List<Long> branchIds, String key) {
        List<BranchVo> branchVos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> departmentEntities = daoSession.getDepartmentDao()
                    .queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.in(branchIds),
                            DepartmentDao.Properties.Name.like("%" + key + "%")).build().list();
            if (departmentEntities != null && departmentEntities.size() > 0) {
                branchVos = new ArrayList<>();
                for (DepartmentEntity departmentEntity : departmentEntities) {
                    BranchVo branchVo = new BranchVo().setFromDb(departmentEntity);
                    branchVos.add(branchVo);
                }
            }

        }
        return branchVos;
    }

    /**
     * Runs the same organization and id-list query as the two-argument searchBranchs and returns
     * null when none match.
     */
    public List<BranchVo> searchBranchsByIds(long orgId, final List<Long> branchIds) {
        List<BranchVo> branchVos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> departmentEntities = daoSession.getDepartmentDao()
                    .queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.in(branchIds)).
                            build().list();
            if (departmentEntities != null && departmentEntities.size() > 0) {
                branchVos = new ArrayList<>();
                for (DepartmentEntity departmentEntity : departmentEntities) {
                    BranchVo branchVo = new BranchVo().setFromDb(departmentEntity);
                    branchVos.add(branchVo);
                }
            }

        }
        return branchVos;
    }

    /**
     * Looks up one department by organization and department id. getUserInfo,
     * queryUsersByOrgIdAndUid and queryUsersAndDepartmentIds call it once per row.
     */
    public BranchVo getDepartment(long orgId, final long deptId) {
        BranchVo branchVo = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            DepartmentEntity departmentEntity = daoSession.getDepartmentDao()
                    .queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.eq(deptId)).build().unique();
            if (departmentEntity != null) {
                branchVo = new BranchVo();
                branchVo.setFromDb(departmentEntity);
            }
        }
        return branchVo;
    }

    /**
     * Nothing is deleted until the Completable is subscribed, and the delete runs on the
     * subscribing thread unless a scheduler is applied. Only the department row is removed; its
     * user rows stay. The Completable also completes when there is no session.
     */
    public Completable delDepartment(final long orgId, final long deptId) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getDepartmentDao()
                            .queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.eq(deptId)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Like searchBranchsByIds, but returns an empty list instead of null when nothing matches.
     */
    public List<BranchVo> getDepartments(long orgId, List<Long> departIds) {
        List<BranchVo> branchVoList = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> departmentEntities = daoSession.getDepartmentDao()
                    .queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.in(departIds)).
                            build().list();

            if (CollectionUtils.isNotEmpty(departmentEntities)) {
                for (DepartmentEntity d :
                        departmentEntities) {
                    BranchVo branchVo = new BranchVo();
                    branchVo.setFromDb(d);
                    branchVoList.add(branchVo);
                }
            }
        }
        return branchVoList;
    }

    /**
     * Matches the table's primary key Id, not the department id used by getDepartment.
     */
    public BranchVo getDepartmentById(final long deptId) {
        BranchVo branchVo = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            DepartmentEntity departmentEntity = daoSession.getDepartmentDao()
                    .queryBuilder().where(DepartmentDao.Properties.Id.eq(deptId)).build().unique();
            if (departmentEntity != null) {
                branchVo = new BranchVo();
                branchVo.setFromDb(departmentEntity);
            }
        }
        return branchVo;
    }

    /**
     * Name search with LIKE '%key%', ordered by Sequence. contains relies on UserVo.equals to drop
     * repeated users, and each check scans the list built so far.
     */
    public List<UserVo> searchUserVos(String key) {
        List<UserVo> userVos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder().where(
                    UserDao.Properties.Name.like("%" + key + "%")).orderAsc(UserDao.Properties.Sequence).build().list();
            if (users != null && users.size() > 0) {
                userVos = new ArrayList<>();
                for (UserEntity user : users) {
                    UserVo userVo = new UserVo();
                    userVo.setFromDb(user);
                    if (!userVos.contains(userVo)) {
                        userVos.add(userVo);
                    }
                }
            }
        }
        return userVos;
    }

    /**
     * One UserVo per stored row, so a uid placed in several departments or organizations yields
     * several entries. The list is empty, never null, when nothing matches.
     */
    public List<UserVo> queryUsersByUid(long uid) {
        List<UserVo> userVos = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.Uid.eq(uid)).build().list();
            if (users != null && users.size() > 0) {
                for (UserEntity user2 : users) {
                    UserVo userVo = new UserVo();
                    userVo.setFromDb(user2);
                    userVos.add(userVo);
                }
            }
        }
        return userVos;
    }

    /**
     * Like queryUsersByUid, but each row also gets departmentIds from its department's
     * getParentIdList. That costs one extra department query per row, and rows whose department is
     * missing keep the default departmentIds.
     */
    public List<UserVo> queryUsersAndDepartmentIds(long uid) {
        List<UserVo> userVos = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.Uid.eq(uid)).build().list();
            if (users != null && users.size() > 0) {
                for (UserEntity user2 : users) {
                    UserVo userVo = new UserVo();
                    userVo.setFromDb(user2);
                    BranchVo branchVo = getDepartment(user2.getOrgId(), user2.getDepartmentId());
                    if (branchVo != null) {
                        userVo.departmentIds = branchVo.getParentIdList();
                    }
                    userVos.add(userVo);
                }
            }
        }
        return userVos;
    }

    /**
     * Builds the SQL by hand: for two ids it reads "… where <org col> = orgId and ( <dept col> = ?
     * or <dept col> = ? )". Expects at least one department id, since the closing parenthesis is
     * added only after the last id.
     */
    public List<String> queryUidsByDeptIds(long orgId, ArrayList<Long> departmentIds) {
        List<String> ret = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            UserDao userDao = daoSession.getUserDao();
            //构建查询用户的语句。
            String queryMobileSQL = "select " + UserDao.Properties.Uid.columnName + " from USER where " + UserDao.Properties.OrgId.columnName + " = " + orgId + " and ";
            queryMobileSQL += " (";
            String[] args = new String[departmentIds.size()];
            int size = departmentIds.size();
            for (int i = 0; i < size; i++) {
                args[i] = "" + departmentIds.get(i);
                queryMobileSQL += UserDao.Properties.DepartmentId.columnName + " = ? ";
                queryMobileSQL += ((i != size - 1) ? " or " : ")");
            }

            // Each department id is bound as text. A uid found in several of the departments is
            // returned once per matching row. The cursor is closed in finally even if reading
            // fails.
            Cursor cursor = userDao.getDatabase().rawQuery(queryMobileSQL, args);
            try {
                while (cursor.moveToNext()) {
                    String uid = cursor.getString(0);
                    ret.add(uid);
                }
            } finally {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Users of one organization in any of the given departments. The list is empty, never null,
     * when nothing matches.
     */
    public List<UserVo> queryUsersByDepartId(long orgId, List<Long> deptIds) {
        List<UserVo> userVos = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.in(deptIds)).build().list();
            if (users != null && users.size() > 0) {
                for (UserEntity user : users) {
                    UserVo userVo = new UserVo();
                    userVo.setFromDb(user);
                    userVos.add(userVo);
                }
            }
        }
        return userVos;
    }

    /**
     * Looks up each uid through the contact manager from DbManager and keeps the first row with a
     * non-blank email, paired with that row's name. Uids without any email are left out of the
     * map, so it can be smaller than the input list.
     */
    public Map<Long, Address> queryUsersEmailByUidList(List<Long> uidList) {
        HashMap<Long, Address> map = new HashMap<>();
        for (int i = 0; i < uidList.size(); i++) {
            long uid = uidList.get(i);
            List<UserVo> uservos = DbManager.getInstance().getContactManager().queryUsersByUid(uid);
            if (uservos != null && uservos.size() > 0) {
                for (int j = 0; j < uservos.size(); j++) {
                    UserVo userVo = uservos.get(j);
                    String email = userVo.email;
                    String userName = userVo.name;
                    if (!StringUtils.isBlank(email)) {
                        Address address = new Address(email, userName);
                        map.put(uid, address);
                        break;
                    }
                }
            }
        }
        return map;
    }

    /**
     * Returns one BranchVo per user row of the uid in the organization. Each starts with the row's
     * org name; when the row's department is non-zero and found, the department id and name
     * replace it.
     */
    public List<BranchVo> queryMyDepartments(long orgId, long uid) {
        List<BranchVo> branchVos = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao()
                    .queryBuilder().where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.Uid.eq(uid)).build().list();
            if (users != null && users.size() > 0) {
                for (UserEntity user : users) {
                    BranchVo branchVo = new BranchVo();
                    branchVo.orgId = orgId;
                    branchVo.name = user.getOrgName();
                    if (user.getDepartmentId() != 0) {
                        List<DepartmentEntity> departmentEntities = daoSession.getDepartmentDao().queryBuilder().
                                where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.eq(user.getDepartmentId())).
                                build().list();
                        if (departmentEntities != null && !departmentEntities.isEmpty()) {
                            // When more than one department row matches, the last one in the loop
                            // sets the id and the name.
                            for (DepartmentEntity departmentEntity : departmentEntities) {
                                branchVo.departmentId = departmentEntity.getOrganizationId();
                                branchVo.name = departmentEntity.getName();
                            }
                        }
                    }
                    branchVos.add(branchVo);
                }
            }
        }
        return branchVos;
    }

    /**
     * Collects the non-empty email of every user row in the organization. A person with several
     * rows can contribute the same address more than once.
     */
    public List<String> queryOrgEmails(long orgId) {
        List<String> emails = new ArrayList<>();
        List<UserVo> userVos = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            for (UserEntity user : daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId)).build().list()) {
                UserVo vo = new UserVo();
                vo.setFromDb(user);
                userVos.add(vo);
            }
        }
        if (userVos != null && userVos.size() > 0) {
            for (UserVo userVo : userVos) {
                if (!TextUtils.isEmpty(userVo.email)) {
                    emails.add(userVo.email);
                }
            }
        }
        return emails;
    }

    /**
     * Matches the mobile against either the primary or the second mobile column. Returns an empty
     * list, never null.
     */
    public List<UserVo> queryUsersByMobile(String mobile) {
        List<UserVo> userVos = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder()
                    .whereOr(UserDao.Properties.Mobile.eq(mobile), UserDao.Properties.SecondMobile.eq(mobile)).build().list();
            if (users != null && users.size() > 0) {
                for (UserEntity user : users) {
                    UserVo userVo = new UserVo();
                    userVo.setFromDb(user);
                    userVos.add(userVo);
                }
            }
        }

        return userVos;
    }

    /**
     * Only the primary mobile column is checked. Returns null when nothing matches.
     */
    public List<UserVo> queryUsersByMobilePhone(String mobile) {
        List<UserVo> userVos = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.Mobile.eq(mobile)).build().list();
            if (users != null && users.size() > 0) {
                userVos = new ArrayList<>();
                for (UserEntity user : users) {
                    UserVo userVo = new UserVo();
                    userVo.setFromDb(user);
                    userVos.add(userVo);
                }
            }
        }

        return userVos;
    }

    /**
     * Takes the first non-empty virtual code found on the logged-in user's rows, then finds users
     * with the given short number and that same code. Returns an empty list when no one is logged
     * in or no virtual code is stored.
     */
    public List<UserVo> queryUsersByShortNum(String shortNum) {
        List<UserVo> users = new ArrayList<>();
        String uid = LoginDataManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return users;
        }
        List<UserVo> lst = queryUsersByUid(Long.valueOf(uid));
        String virtualCode = null;
        for (UserVo userVo : lst) {
            virtualCode = userVo.virtualCode;
            if (!TextUtils.isEmpty(virtualCode)) {
                break;
            }
        }
        if (TextUtils.isEmpty(virtualCode)) {
            return users;
        }
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<UserEntity> data = daoSession.getUserDao().queryBuilder().where(
                UserDao.Properties.ShortNum.eq(shortNum),
                UserDao.Properties.VirtualCode.eq(virtualCode)).build().list();
        if (null != data && data.size() > 0) {
            for (UserEntity u : data) {
                UserVo userVo = new UserVo();
                userVo.setFromDb(u);
                users.add(userVo);
            }
        }
        return users;
    }

    /**
     * Substring match on either work phone column. Returns an empty list, never null.
     */
    public List<UserVo> queryUsersByWorkPhone(String phoneKey) {
        List<UserVo> users = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (null != daoSession) {
            List<UserEntity> data = daoSession.getUserDao().queryBuilder().whereOr(
                    UserDao.Properties.WorkPhone.like("%" + phoneKey + "%"),
                    UserDao.Properties.WorkPhone2.like("%" + phoneKey + "%")).build().list();
            if (null != data && data.size() > 0) {
                for (UserEntity u : data) {
                    UserVo userVo = new UserVo();
                    userVo.setFromDb(u);
                    users.add(userVo);
                }
            }
        }
        return users;
    }

    /**
     * Queries the system contacts provider for phone rows whose NUMBER equals mobile exactly, so
     * differently formatted copies of the same number do not match. The result is true only when
     * such a row's display name equals this app's app_name string. The query needs the contacts
     * read permission.
     */
    public boolean isPhoneExistInAddressBook(Context context, String mobile) {
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        String name;
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?",
                new String[]{String.valueOf(mobile)}, null);
        boolean hasAppContact = false;
        // With no cursor the method returns false.
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        try {
            // Walks every matching row by position and stops at the first display name equal to
            // the app name.
            for (int counter = 0; counter < cursor.getCount(); counter++) {
                cursor.moveToPosition(counter);
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if (!TextUtils.isEmpty(name) && name.equals(context.getString(R.string.app_name))) {
                    hasAppContact = true;
                    break;
                }
            }
        } catch (Exception e) {
            // a failing lookup counts as found
            hasAppContact = true;
        } finally {
            cursor.close();
        }
        return hasAppContact;
    }

    /**
     * Returns the uids, as strings, of every local user row whose uid is in the list, chunked by
     * MAX_COUNT. A uid with several rows appears several times.
     */
    public List<String> queryWorkmatesUids(List<String> uids) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<String> mobiles = new ArrayList<String>();
        if (daoSession != null) {
            if (uids.size() > MAX_COUNT) {
                List<List<String>> subLists = DensityUtils.splitList(uids, MAX_COUNT);

                for (List<String> temp : subLists) {
                    inflateMobiles(daoSession, mobiles, temp);
                }
            } else {
                inflateMobiles(daoSession, mobiles, uids);
            }

        }
        return mobiles;
    }

    /**
     * Users of the organization whose isLogin column is 0, ordered by SortKey. Passing no
     * department ids searches the whole organization. Returns null when none are found.
     */
    public List<UserVo> queryUnActiveUser(long orgId, long[] deptIds) {
        List<UserVo> users = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> data = null;
            UserDao userDao = DbManager.getInstance().getDaoSession().getUserDao();
            if ((deptIds != null) && (deptIds.length > 0)) {
                List<Long> deptIdList = new ArrayList<Long>();
                for (long deptId : deptIds) {
                    deptIdList.add(deptId);
                }
                data = userDao.queryBuilder().where(UserDao.Properties.OrgId.eq(orgId),
                        UserDao.Properties.IsLogin.eq(0),
                        UserDao.Properties.DepartmentId.in(deptIdList)).
                        orderAsc(UserDao.Properties.SortKey).build().list();
            } else {
                data = userDao.queryBuilder().where(UserDao.Properties.OrgId.eq(orgId),
                        UserDao.Properties.IsLogin.eq(0)).
                        orderAsc(UserDao.Properties.SortKey).build().list();
            }
            if (data != null && data.size() > 0) {
                users = new ArrayList<>();
                for (UserEntity u : data) {
                    UserVo userVo = new UserVo();
                    userVo.setFromDb(u);
                    users.add(userVo);
                }
            }
        }
        return users;
    }

    /**
     * With isCount the result is the number of distinct uids; otherwise it is the number of user
     * rows. Uid 7 in two departments plus uid 8 in one gives 2 with isCount and 3 without.
     */
    public long queryUserCount(long orgId, boolean isCount) {
        long states = 0;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            UserDao userDao = DbManager.getInstance().getDaoSession().getUserDao();
            if (isCount) {
                //查询不同uid的总数
                String groupBy = UserDao.Properties.OrgId.columnName + " = " + orgId + " GROUP BY " + UserDao.Properties.Uid.columnName;
                // The GROUP BY is placed inside a raw where condition, so the query returns one
                // row per uid and the size of that list is the distinct count.
                List<UserEntity> data = userDao.queryBuilder().where(new WhereCondition.StringCondition(
                        groupBy)).build().list();
                if (CollectionUtils.isNotEmpty(data)) {
                    return data.size();
                }
            } else {
                states = userDao.queryBuilder().where(UserDao.Properties.OrgId.eq(orgId)).buildCount().count();
            }
        }
        return states;
    }

    /**
     * Appends to the caller's list rather than returning a new one; each matching row adds its uid
     * as a string.
     */
    public void inflateMobiles(DaoSessionImpl daoSession, List<String> mobiles, List<String> uids) {
        List<UserEntity> data;
        data = daoSession.getUserDao()
                .queryBuilder().where(UserDao.Properties.Uid.in(uids)).build().list();
        for (UserEntity user : data) {
            mobiles.add(user.getUid() + "");
        }
    }

    /**
     * One UserVo per row of the uid in the organization. The department name is filled in only
     * when the department exists and has a non-empty name.
     */
    public List<UserVo> queryUsersByOrgIdAndUid(long orgId, long uid) {
        List<UserVo> userVos = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.Uid.eq(uid)).list();
            if (users != null && users.size() > 0) {
                for (UserEntity user : users) {
                    BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartment(orgId, user.getDepartmentId());
                    UserVo vo = new UserVo();
                    vo.setFromDb(user);
                    if (branchVo != null && !TextUtils.isEmpty(branchVo.name)) {
                        vo.departName = branchVo.name;
                    }
                    userVos.add(vo);
                }
            }
        }
        return userVos;
    }

    /**
     * Uses the first row of the uid in the organization. Its department id and name are then taken
     * from that department's stored row when the department exists. Returns null when the uid has
     * no row there.
     */
    public UserVo getUserInfo(long orgId, long uid) {
        UserVo userVo = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.Uid.eq(uid)).list();
            if (users != null && users.size() > 0) {
                UserEntity user = users.get(0);
                userVo = new UserVo();
                userVo.setFromDb(user);
                BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartment(orgId, userVo.departmentId);
                if (branchVo != null) {
                    userVo.departmentId = branchVo.departmentId;
                    userVo.departName = branchVo.name;
                }
            }
        }
        return userVo;
    }

    /**
     * Returns the departments of every row of the uid in the organization. The result is null, not
     * empty, when there is no session, no row, or no matching department.
     */
    public List<BranchVo> getAllUserDept(long orgId, String uid) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<Long> departIds = new ArrayList<>();
        if (daoSession != null) {
            List<UserEntity> users = daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.Uid.eq(uid)).list();
            if (CollectionUtils.isNotEmpty(users)) {
                for (UserEntity u :
                        users) {
                    departIds.add(u.getDepartmentId());
                }
            }

            if (!CollectionUtils.isEmpty(departIds)) {
                List<BranchVo> branchVoList = DbManager.getInstance().getContactManager().getDepartments(orgId, departIds);
                if (CollectionUtils.isNotEmpty(branchVoList)) {
                    return branchVoList;
                }
            }
        }
        return null;
    }

    /**
     * Deferred: nothing is queried until subscribe, which then runs syncQueryAdmins with
     * department id 0 and emits one list.
     */
    public Observable<List<UserVo>> queryAdmins(final long orgId, final List<AdminInfo> adminList, int maxSize, int... roles) {
        return Observable.create(new ObservableOnSubscribe<List<UserVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserVo>> emitter) throws Exception {
                emitter.onNext(syncQueryAdmins(orgId, adminList, 0, maxSize, roles));
                emitter.onComplete();
            }
        });
    }

    /**
     * Keeps the admins that hold a requested role and pass that role's check, then turns each into
     * a UserVo. Requested roles are tried in the order given, and an admin is added on the first
     * one that passes.
     */
    public List<UserVo> syncQueryAdmins(final long orgId, final List<AdminInfo> adminList, final long deptId, int maxSize, int... roles) {
        List<AdminInfo> pageAdminList = new ArrayList<>();
        for (AdminInfo adminInfo : adminList) {
            if (!CollectionUtils.isEmpty(adminInfo.getRoles())) {
                for (int role :
                        roles) {
                    if (adminInfo.getRoles().contains(role)) {
                        // Role 5 needs a user row in the organization and role 3 needs deptId
                        // among the admin's deptIds; any other held role is enough. When a check
                        // fails, the next requested role is tried. With roles {3, 1}, an admin
                        // holding both with deptIds [4] and deptId 0 fails on 3 and is added
                        // through 1.
                        if (role == 5) {
                            // this role only counts when the user is known in the organization
                            if (DbManager.getInstance().getContactManager().getUserInfo(orgId, Long.parseLong(adminInfo.getUid())) != null) {
                                pageAdminList.add(adminInfo);
                                break;
                            }
                        } else if (role != 3) {
                            pageAdminList.add(adminInfo);
                            break;
                        } else if (CollectionUtils.isNotEmpty(adminInfo.getDeptIds()) && adminInfo.getDeptIds().contains(deptId)) {
                            pageAdminList.add(adminInfo);
                            break;
                        }
                    }
                }
            }
        }
        // A maxSize of -1 means no limit; otherwise the list is cut to its first maxSize entries,
        // and a maxSize of 0 yields an empty list.
        if (maxSize != -1 && pageAdminList.size() > maxSize) {
            pageAdminList = pageAdminList.subList(0, maxSize);
        }

        List<UserVo> userVoList = new ArrayList<>();
        for (AdminInfo adminInfo : pageAdminList) {
            List<UserVo> vos = DbManager.getInstance().getContactManager().queryUsersByOrgIdAndUid(orgId, Long.parseLong(adminInfo.getUid()));
            UserVo vo = new UserVo();
            // The first local row of the admin in the organization is used when one exists.
            // Otherwise a UserVo is built from the uid, name and mobile in AdminInfo. A
            // non-numeric uid throws NumberFormatException.
            if (vos != null && vos.size() != 0) {
                vo = vos.get(0);
            } else {
                vo.uid = Long.parseLong(adminInfo.getUid());
                vo.name = adminInfo.getUserName();
                vo.mobile = adminInfo.getMobile();
            }
            userVoList.add(vo);
        }
        return userVoList;
    }

    /**
     * Deferred: on subscribe, keeps only admins that hold role 3 and list deptId among their
     * departments, then maps them through getUserVoForAdmin.
     */
    public Observable<List<UserVo>> queryDeptAdmins(final long orgId, final long deptId, final List<AdminInfo> adminList) {
        return Observable.create(new ObservableOnSubscribe<List<UserVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserVo>> emitter) throws Exception {
                List<AdminInfo> temp = new ArrayList<>();
                for (AdminInfo adminInfo : adminList) {
                    if (!CollectionUtils.isEmpty(adminInfo.getRoles()) && adminInfo.getRoles().contains(3) &&
                            adminInfo.getDeptIds() != null && adminInfo.getDeptIds().size() > 0) {
                        for (Long l : adminInfo.getDeptIds()) {
                            // The Long is unboxed for this comparison, so the ids are compared by
                            // value.
                            if (l == deptId) {
                                temp.add(adminInfo);
                                break;
                            }
                        }
                    }
                }
                List<UserVo> vos = getUserVoForAdmin(orgId, temp);
                emitter.onNext(vos);
                emitter.onComplete();
            }
        });
    }

    /**
     * Turns each admin into a UserVo from the first local row of that uid in the organization, or
     * from the admin's own uid, name and mobile when no row exists. The output keeps the input
     * order and has one entry per admin.
     */
    public List<UserVo> getUserVoForAdmin(long orgId, List<AdminInfo> adminList) {
        List<UserVo> userVoList = new ArrayList<>();
        for (AdminInfo adminInfo : adminList) {
            List<UserVo> vos = DbManager.getInstance().getContactManager().queryUsersByOrgIdAndUid(orgId, Long.parseLong(adminInfo.getUid()));
            UserVo vo = new UserVo();
            if (vos != null && vos.size() != 0) {
                vo = vos.get(0);
            } else {
                vo.uid = Long.parseLong(adminInfo.getUid());
                vo.name = adminInfo.getUserName();
                vo.mobile = adminInfo.getMobile();
            }
            userVoList.add(vo);
        }
        return userVoList;
    }


    /**
     * Double-checked lazy start of the db thread. The second check inside the lock stops two
     * callers from each creating a thread. After recycle, the next call starts a fresh thread.
     */
    private void checkDBThread() {
        if (dbHandler == null) {
            synchronized (this) {
                if (dbHandler == null) {
                    dbThread = new HandlerThread("contacts-db-thread");
                    dbThread.start();
                    dbHandler = new Handler(dbThread.getLooper());
                }
            }
        }
    }

    /**
     * Quitting the thread's looper drops any posted tasks that have not run yet. Both fields are
     * then cleared, so a later posting method starts a new thread through checkDBThread.
     */
    public void recycle() {
        if (dbThread != null) {
            try {
                dbThread.quit();
            } catch (Throwable e) {
            }
        }
        dbHandler = null;
        dbThread = null;
    }

    /**
     * Returns the department's raw parentIds text, or an empty string when the department is not
     * found. If the stored value is null, null is returned.
     */
    public String queryDeptParentIds(long orgId, long deptId) {
        String ids = "";
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            DepartmentEntity departmentEntity = daoSession.getDepartmentDao().queryBuilder()
                    .where(DepartmentDao.Properties.DepartmentId.eq(deptId), DepartmentDao.Properties.OrgId.eq(orgId))
                    .build().unique();
            if (departmentEntity != null) {
                ids = departmentEntity.getParentIds();
            }
        }
        return ids;
    }

    /**
     * Returns the ancestors of a department in the order they appear in its comma-separated
     * parentIds. For "1,5,9" the entities come back as 1, 5, 9, and ids without a row are skipped.
     * Returns null when the department or its parent list is missing, and an empty list when there
     * is no session.
     */
    public List<DepartmentEntity> queryDeptParentInfos(long orgId, long deptId) {
        List<DepartmentEntity> dataList = new ArrayList<>();
        String[] parentIds = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            DepartmentEntity departmentEntity = daoSession.getDepartmentDao().queryBuilder()
                    .where(DepartmentDao.Properties.DepartmentId.eq(deptId), DepartmentDao.Properties.OrgId.eq(orgId))
                    .build().unique();
            if (departmentEntity != null && !android.text.TextUtils.isEmpty(departmentEntity.getParentIds())) {
                parentIds = departmentEntity.getParentIds().split(",");
            }

            if (parentIds != null && parentIds.length != 0) {
                List<DepartmentEntity> temp = daoSession.getDepartmentDao().queryBuilder().
                        where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.in(Arrays.asList(parentIds))).
                        build().list();
                if (temp != null && temp.size() > 0) {
                    for (String id :
                            parentIds) {
                        for (DepartmentEntity entity :
                                temp) {
                            if (id.equals(String.valueOf(entity.getOrganizationId()))) {
                                dataList.add(entity);
                                break;
                            }
                        }
                    }
                }
            } else {
                dataList = null;
            }
        }

        return dataList;

    }

    /**
     * Runs on the caller's thread. After the organization rows are updated, every user row of the
     * organization gets the new org name as well.
     */
    public void updateOrgName(final long orgId, String orgName, String sName) {
        checkDBThread();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            OrganizationDao organizationDao = daoSession.getOrganizationDao();
            List<Organization> data = organizationDao.queryBuilder().where(OrganizationDao.Properties.Id.eq(orgId)).build().list();
            if (!CollectionUtils.isEmpty(data)) {
                for (Organization o : data) {
                    // The fields OrganizationVo.setFromDb reads the name and its pinyin from.
                    o.setShortName(orgName);
                    o.setDomain(sName);
                }
                organizationDao.updateInTx(data);
            }
            updateUserOrgName(orgId, orgName);
        }
    }

    /**
     * Builds an UPDATE on USER that sets the org-name column where the org-id column matches.
     * orgName and orgId, as text, are bound as parameters, and the statement runs on the caller's
     * thread.
     */
    public void updateUserOrgName(final long orgId, String orgName) {
        checkDBThread();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            UserDao userDao = daoSession.getUserDao();
            String updateOrg = SqlUtils.createSqlUpdate(
                    "USER",
                    new String[]{UserDao.Properties.OrgName.columnName},
                    new String[]{UserDao.Properties.OrgId.columnName});
            userDao.getDatabase().execSQL(updateOrg, new String[]{orgName, orgId + ""});
        }
    }

    /**
     * Finds the row by orgId and by the department id and uid carried in user, not by the deptId
     * argument. Only non-null fields of user are copied onto the first matching row. A non-zero
     * deptId then moves that row: user.departmentId 3 with deptId 7 moves the row from department
     * 3 to 7. Nothing happens without a logged-in uid.
     */
    public void updateUserInfo(final long orgId, long deptId, UserEntity user) {
        if (android.text.TextUtils.isEmpty(LoginDataManager.getInstance().getUid()))
            return;
        checkDBThread();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            UserDao userDao = daoSession.getUserDao();
            List<UserEntity> data = daoSession.getUserDao().queryBuilder().where(
                    UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(user.getDepartmentId()), UserDao.Properties.Uid.eq(user.getUid())
            ).build().list();
            if (!CollectionUtils.isEmpty(data)) {
                UserEntity o = data.get(0);

                if (user.getName() != null)
                    o.setName(user.getName());

                if (user.getMobile() != null)
                    o.setMobile(user.getMobile());

                if (user.getTitle() != null)
                    o.setTitle(user.getTitle());

                if (user.getTitle() != null) {
                    o.setTitle(user.getTitle());
                }

                if (user.getEmail() != null) {
                    o.setEmail(user.getEmail());
                }
                if (user.getWorkPhone() != null) {
                    o.setWorkPhone(user.getWorkPhone());
                }
                if (user.getWorkPhone2() != null) {
                    o.setWorkPhone2(user.getWorkPhone2());
                }
                if (user.getHomePhone() != null) {
                    o.setHomePhone(user.getHomePhone());
                }
                if (user.getFax() != null) {
                    o.setFax(user.getFax());
                }
                if (user.getSecondMobile() != null) {
                    o.setSecondMobile(user.getSecondMobile());
                }
                if (user.getRemark() != null) {
                    o.setRemark(user.getRemark());
                }
                if (deptId != 0) {
                    o.setDepartmentId(deptId);
                }
                userDao.updateInTx(o);
            }
        }
    }

    /**
     * Returns 1 when the organization's enterprise flag is set, 2 when it is not, and -1 when
     * there is no session or no such organization.
     */
    public int getEnterpriseType(long orgId) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Organization organization = daoSession.getOrganizationDao().queryBuilder().where(OrganizationDao.Properties.Id.eq(orgId)).unique();
            if (organization != null) {
                return organization.getEnterpriseFlag() ? 1 : 2;
            }
        }
        return -1;
    }

    /**
     * The session is read when the method is called, not at subscription. If it was null then,
     * subscribers get onError with a RuntimeException. Otherwise they get the count of
     * not-logged-in users in the organization, cast to int.
     */
    public Observable<Integer> getInactivatedUserCount(final long orgId) {
        final DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (daoSession != null) {
                    UserDao userDao = daoSession.getUserDao();
                    long count = userDao.queryBuilder().where(UserDao.Properties.IsLogin.eq(Boolean.FALSE),
                            UserDao.Properties.OrgId.eq(orgId)).buildCount().count();
                    emitter.onNext((int) count);
                    emitter.onComplete();
                } else {
                    emitter.onError(new RuntimeException());
                }
            }
        });
    }

}
