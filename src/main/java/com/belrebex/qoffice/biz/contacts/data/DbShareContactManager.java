/*
 * Reads and writes the local shared-contacts tables for organizations, departments and users
 * through the greenDAO session from DbManager, and turns rows into OrganizationVo, BranchVo and
 * UserVo objects. Most methods fetch the session on each call and skip their work when it is null.
 * Reads and the synchronized organization and department writes run on the caller's thread. User
 * writes and the sync-result handler are posted to one lazily created HandlerThread, so they run
 * one at a time in posting order. Departments left at UNEXIST_VERSION mark pending sync work:
 * handleContactsResult stamps real versions on them, and hasUpdateEnd reports when none are left.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.ShareDepartment;
import com.belrebex.core.db.entity.ShareOrganization;
import com.belrebex.core.db.entity.ShareUser;
import com.belrebex.core.db.generator.DaoSession;
import com.belrebex.core.db.generator.ShareDepartmentDao;
import com.belrebex.core.db.generator.ShareOrganizationDao;
import com.belrebex.core.db.generator.ShareUserDao;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.protocol.contacts.OrgDepartmentUser;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class DbShareContactManager {
    /**
     * Version value for a department row whose contents have not been synced yet; hasUpdateEnd,
     * needUpdateDeptsMap and needUpdateDeptIds all filter on it.
     */
    public static final int UNEXIST_VERSION = -1;
    /**
     * Chunk size passed to DensityUtils.splitList for long id lists, and the threshold for bulk
     * index inserts in handleContactsResult: 501 entries means bulk, 500 does not.
     */
    public static final int MAX_COUNT = 500;

    /**
     * Volatile so that the double-checked creation in checkDBThread publishes a fully started
     * thread to other threads; recycle sets it back to null.
     */
    private volatile HandlerThread dbThread;
    /**
     * Bound to dbThread's looper, so posted runnables run one after another on that single thread.
     * A batchAddUser posted before a handleContactsResult finishes first.
     */
    private volatile Handler dbHandler;

    /**
     * Starts the database thread at construction, so the first posted write finds it ready.
     */
    public DbShareContactManager(Handler handler) {
        checkDBThread();
    }

    /**
     * Returns null rather than an empty list when there is no session or no organization row;
     * otherwise it converts every row and returns the list sorted by pinyin through CoreHelper.
     */
    public List<OrganizationVo> queryOrg() {
        List<OrganizationVo> orgVoList = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Query<ShareOrganization> query = daoSession.getShareOrganizationDao().queryBuilder().build();
            List<ShareOrganization> organizations = query.list();
            if (organizations != null && organizations.size() > 0) {
                List<OrganizationVo> organizationVos = new ArrayList<>();
                for (ShareOrganization org : organizations) {
                    OrganizationVo organizationVo = new OrganizationVo();
                    OrganizationVo vo = organizationVo.setFromDb(org);
                    organizationVos.add(vo);
                }
                orgVoList = CoreHelper.sortOrganizationsByPinyin(organizationVos);
            }
        }
        return orgVoList;
    }

    /**
     * Matches the organization's id column; greenDAO's unique() gives null when no row matches and
     * throws DaoException when more than one does.
     */
    public OrganizationVo queryOrgById(final long id) {
        OrganizationVo organizationVo = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Query<ShareOrganization> query = daoSession.getShareOrganizationDao().queryBuilder().where(ShareOrganizationDao.Properties.id.eq(id)).build();
            ShareOrganization shareOrganization = query.unique();
            if (shareOrganization != null) {
                organizationVo = new OrganizationVo().setFromDb(shareOrganization);
            }
        }
        return organizationVo;
    }

    /**
     * Never returns null: it gives an empty list when queryOrg returns null, and otherwise keeps
     * queryOrg's pinyin order.
     */
    public List<Long> queryOrgIds() {
        List<OrganizationVo> allOrg = queryOrg();
        List<Long> orgIds = new ArrayList<>();
        if (allOrg != null && allOrg.size() > 0) {
            for (OrganizationVo vo : allOrg) {
                orgIds.add(vo.id);
            }
        }
        return orgIds;
    }

    /**
     * Runs the same lookup as queryOrgById and returns null when there is no session or no
     * matching row.
     */
    public OrganizationVo getOrgById(final long id) {
        OrganizationVo organizationVo = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Query<ShareOrganization> query = daoSession.getShareOrganizationDao().queryBuilder().where(ShareOrganizationDao.Properties.id.eq(id)).build();
            ShareOrganization organization = query.unique();
            if (organization != null) {
                organizationVo = new OrganizationVo();
                organizationVo.setFromDb(organization);
            }
        }
        return organizationVo;
    }

    /**
     * Cascading delete: first the organization rows by primary key in one transaction, then every
     * department and user row carrying each org id. It holds the same monitor as the other
     * synchronized writers, but it does not serialize with the runnables posted to dbHandler.
     */
    public synchronized void delOrgs(List<Long> ids) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getShareOrganizationDao().deleteByKeyInTx(ids);
            for (Long id : ids) {
                // executeDeleteWithoutDetachingEntities deletes in SQL and leaves any entities
                // already loaded into the session's identity scope as they are.
                daoSession.getShareDepartmentDao().queryBuilder().where(ShareDepartmentDao.Properties.orgId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
                daoSession.getShareUserDao().queryBuilder().where(ShareUserDao.Properties.orgId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * insertOrReplace overwrites an existing row that has the same primary key instead of failing.
     */
    public synchronized void addOrg(ShareOrganization shareOrganization) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getShareOrganizationDao().insertOrReplaceInTx(shareOrganization);
        }
    }

    /**
     * Converts each BranchVo to its ShareDepartment entity and upserts them all in a single
     * transaction; the list must not be null.
     */
    public synchronized void refreshDepartment(List<BranchVo> list) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<ShareDepartment> shareDepartments = new ArrayList<>();
            for (BranchVo vo : list) {
                shareDepartments.add(vo.getShareDeptFromDb());
            }
            daoSession.getShareDepartmentDao().insertOrReplaceInTx(shareDepartments);
        }
    }

    /**
     * Removes the given departments of one organization, together with the users filed under those
     * departments.
     */
    public synchronized void delDepartments(final long orgId, final List<Long> ids) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Large id lists are deleted in chunks of MAX_COUNT
            if (ids.size() > MAX_COUNT) {
                List<List<Long>> lists = DensityUtils.splitList(ids, MAX_COUNT);
                for (int i = 0; i < lists.size(); i++) {
                    // Both tables use the same chunk in one pass, so a department's users are
                    // removed together with the department.
                    daoSession.getShareDepartmentDao().queryBuilder().where(ShareDepartmentDao.Properties.orgId.eq(orgId),
                            ShareDepartmentDao.Properties.departmentId.in(lists.get(i))).buildDelete().executeDeleteWithoutDetachingEntities();
                    daoSession.getShareUserDao().queryBuilder().where(ShareUserDao.Properties.orgId.eq(orgId),
                            ShareUserDao.Properties.departmentId.in(lists.get(i))).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            } else {
                // At most MAX_COUNT ids go into a single IN clause here.
                daoSession.getShareDepartmentDao().queryBuilder().where(ShareDepartmentDao.Properties.orgId.eq(orgId),
                        ShareDepartmentDao.Properties.departmentId.in(ids)).buildDelete().executeDeleteWithoutDetachingEntities();
                daoSession.getShareUserDao().queryBuilder().where(ShareUserDao.Properties.orgId.eq(orgId),
                        ShareUserDao.Properties.departmentId.in(ids)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * Runs asynchronously: this returns before the delete, which happens on the db thread after
     * work posted earlier. checkDBThread starts a new thread if recycle has already run.
     */
    public void delUsersByDepartment(final long orgId, final long deptId) {
        checkDBThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getShareUserDao().queryBuilder().where(ShareUserDao.Properties.orgId.eq(orgId),
                            ShareUserDao.Properties.departmentId.eq(deptId)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

    /**
     * Returns null when the organization has no departments. Unlike queryBranchVos it applies no
     * ordering.
     */
    public List<BranchVo> queryDepartments(final long orgId) {
        List<BranchVo> involveDepartmentList = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Query<ShareDepartment> query = daoSession.getShareDepartmentDao().queryBuilder().where(ShareDepartmentDao.Properties.orgId.eq(orgId)).build();
            List<ShareDepartment> shareDepartments = query.list();
            if (shareDepartments != null && shareDepartments.size() > 0) {
                involveDepartmentList = new ArrayList<>();
                for (ShareDepartment shareDepartment : shareDepartments) {
                    BranchVo vo = new BranchVo().setFromDb(shareDepartment);
                    involveDepartmentList.add(vo);
                }
            }
        }
        return involveDepartmentList;
    }

    /**
     * Maps departmentId to version for one organization and never returns null. For rows (10, 3)
     * and (11, -1) it gives {10=3, 11=-1}; a duplicate departmentId keeps the value of the row
     * listed last.
     */
    public Map<Long, Long> getDeptVersionMap(long orgId) {
        Map<Long, Long> v = new HashMap<>();
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Query<ShareDepartment> query = daoSession.getShareDepartmentDao().queryBuilder().where(ShareDepartmentDao.Properties.orgId.eq(orgId)).build();
            List<ShareDepartment> list = query.list();
            if (list != null && list.size() > 0) {
                for (ShareDepartment i : list) {
                    v.put(i.getDepartmentId(), i.getVersion());
                }
            }
        }
        return v;
    }

    /**
     * Returns the users of one department sorted by ascending sequence, or null when there are
     * none.
     */
    public List<UserVo> queryUser(long orgId, long departmentId) {
        List<UserVo> userVoList = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Query<ShareUser> query = daoSession.getShareUserDao().queryBuilder().where(ShareUserDao.Properties.orgId.eq(orgId),
                    ShareUserDao.Properties.departmentId.eq(departmentId)).orderAsc(ShareUserDao.Properties.sequence).build();
            List<ShareUser> shareUsers = query.list();
            if (shareUsers != null && shareUsers.size() > 0) {
                userVoList = new ArrayList<>();
                for (ShareUser user : shareUsers) {
                    UserVo vo = new UserVo().setFromDb(user);
                    userVoList.add(vo);
                }
            }
        }
        return userVoList;
    }

    /**
     * Runs on the db thread, in chunks when there are more than MAX_COUNT uids; the uids list is
     * read when the runnable runs, not when this method is called.
     */
    public void refreshUser(final List<Long> uids, final boolean isLogin) {
        checkDBThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    if (uids.size() > MAX_COUNT) {
                        List<List<Long>> lists = DensityUtils.splitList(uids, MAX_COUNT);
                        for (List<Long> list : lists) {
                            updateUserActiveState(daoSession, list, isLogin);
                        }
                    } else {
                        updateUserActiveState(daoSession, uids, isLogin);
                    }
                }
            }
        });
    }

    /**
     * Only users whose isLogin is false take the new value. A user at false with isLogin true
     * becomes true, while a user at true stays true even when isLogin is false. Every matched row
     * is then written back, changed or not.
     */
    private void updateUserActiveState(DaoSession daoSession, List<Long> uids, boolean isLogin) {
        Query<ShareUser> query = daoSession.getShareUserDao().queryBuilder().where(ShareUserDao.Properties.uid.in(uids)).build();
        List<ShareUser> list = query.list();
        if (list != null && list.size() > 0) {
            for (ShareUser user : list) {
                if (!user.getIsLogin()) {
                    user.setIsLogin(isLogin);
                }
            }
        }
        daoSession.getShareUserDao().insertOrReplaceInTx(list);
    }

    /**
     * Upserts the entities on the db thread; a row with an existing primary key is replaced.
     */
    public void batchAddUser(final ArrayList<ShareUser> shareUsers) {
        checkDBThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getShareUserDao().insertOrReplaceInTx(shareUsers);
                }
            }
        });
    }

    /**
     * On the db thread it updates the changed rows, inserts the new ones, deletes the removed
     * ones, stamps department versions from datas and finally pushes entryList to the
     * share-contact search index. Each inserted user is appended to entryList on that thread, so
     * the caller should not touch the list meanwhile.
     */
    public void handleContactsResult(final OrgVo orgVo, final ArrayList<ShareUser> updateList,
                                     final ArrayList<ShareUser> entryList, final List<ShareUser> insertList,
                                     final List<ShareUser> deleteList, final ArrayList<OrgDepartmentUser> datas) {
        checkDBThread();
        dbHandler.post(new Runnable() {

            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession == null) {
                    return;
                }

                final ShareUserDao shareUserDao = daoSession.getShareUserDao();

                // updateInTx runs in its own transaction, before and apart from the insert
                // transaction below.
                shareUserDao.updateInTx(updateList);

                // Groups all inserts into one commit. setTransactionSuccessful is reached only if
                // nothing escapes the loop; otherwise endTransaction in finally rolls the inserts
                // back.
                shareUserDao.getDatabase().beginTransaction();
                try {
                    for (ShareUser shareUser : insertList) {
                        long shareUserId = -1;
                        try {
                            // A plain insert fails when the key already exists; the fallback
                            // insertOrReplace then overwrites that row. Both calls return the row
                            // id.
                            shareUserId = shareUserDao.insert(shareUser);
                        } catch (Throwable t) {
                            shareUserId = shareUserDao.insertOrReplace(shareUser);
                        }
                        // The id is written back so that the entity added to entryList, and later
                        // indexed, carries its database row id.
                        shareUser.setId(shareUserId);
                        entryList.add(shareUser);
                    }
                    shareUserDao.getDatabase().setTransactionSuccessful();
                } finally {
                    shareUserDao.getDatabase().endTransaction();
                }
                // Deletes run after the inserts, so a user that is in both lists ends up removed.
                shareUserDao.deleteInTx(deleteList);

                ShareDepartmentDao shareDepartmentDao = daoSession.getShareDepartmentDao();
                List<ShareDepartment> list = new ArrayList<>();
                // Copies the server's version onto each matching department row; this is what
                // moves departments off UNEXIST_VERSION so that hasUpdateEnd can become true.
                for (OrgDepartmentUser recv : datas) {
                    long id = recv.getId();
                    long v = recv.getVersion();
                    // Entries with id 0 are skipped and never looked up.
                    if (id == 0)
                        continue;
                    // One unique() query runs for each received department, so 300 entries cost
                    // 300 lookups; duplicate rows for the org and department would make unique()
                    // throw.
                    ShareDepartment sd = shareDepartmentDao.queryBuilder().where(ShareDepartmentDao.Properties.orgId.eq(orgVo.getId()), ShareDepartmentDao.Properties.departmentId.eq(id)).unique();
                    if (sd != null) {
                        sd.setVersion(v);
                        list.add(sd);
                    } else {
                        // A department that has no local row is only logged and left out of the
                        // version update.
                        AppLogger.warn("sync_contacts", "dept unexist orgId=" + orgVo.getId() + ", dpteId=" + id);
                    }
                }
                shareDepartmentDao.updateInTx(list);

                // Checked after the version update above, so this batch's stamped departments
                // already count toward the end of sync.
                boolean isUpdateEnd = DbManager.getInstance().getContactManager().hasUpdateEnd();
                boolean isIndexBulkInsert = entryList.size() > MAX_COUNT;
                // With more than MAX_COUNT entries the index is asked for a bulk insert;
                // isUpdateEnd is passed so the index knows whether this is the last batch.
                SearchIndexManager.instance.getShareContactIndex().update(entryList, isIndexBulkInsert, isUpdateEnd);
                if (isUpdateEnd) {
                    AppLogger.warn("sync_contacts", "sync_contacts db end");
                }
            }
        });
    }

    /**
     * Unlike the other readers it throws when there is no session, and it returns raw entities
     * with no ordering.
     */
    public List<ShareUser> getDepartmentUsers(long orgId, long departmentId) throws Exception {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getShareUserDao().queryBuilder().where(ShareUserDao.Properties.orgId.eq(orgId), ShareUserDao.Properties.departmentId.eq(departmentId)).build().list();
        }
        throw new Exception("daosession is null!");
    }

    /**
     * Also returns true when there is no session, so callers treat a missing database as finished.
     */
    public boolean hasUpdateEnd() {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return true;
        }
        // Sync is finished once no department is left at UNEXIST_VERSION
        QueryBuilder<ShareDepartment> queryBuilder = daoSession.getShareDepartmentDao().queryBuilder();
        return queryBuilder.where(ShareDepartmentDao.Properties.version.eq(UNEXIST_VERSION)).count() == 0;
    }

    /**
     * Groups pending departments by organization: rows (org 1, dept 10), (org 1, dept 11) and (org
     * 2, dept 20) give {1=[10, 11], 2=[20]}. It returns the shared immutable empty map when
     * nothing is pending or there is no session, so callers must not add to the result.
     */
    public Map<Long, List<Long>> needUpdateDeptsMap() {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            QueryBuilder<ShareDepartment> queryBuilder = daoSession.getShareDepartmentDao().queryBuilder();
            List<ShareDepartment> list = queryBuilder.where(ShareDepartmentDao.Properties.version.eq(UNEXIST_VERSION)).build().list();
            if (list == null || list.size() == 0) {
                return Collections.EMPTY_MAP;
            }
            Map<Long, List<Long>> map = new HashMap<>();
            Set<Long> orgIds = new HashSet<>();
            for (ShareDepartment d : list) {
                orgIds.add(d.getOrgId());
            }
            // Each organization rescans the whole pending list, so the cost grows with
            // organizations times rows.
            for (long l : orgIds) {
                List<Long> deptIds = new ArrayList<>();
                for (ShareDepartment d : list) {
                    if (d.getOrgId() == l) {
                        deptIds.add(d.getDepartmentId());
                    }
                }
                map.put(l, deptIds);
            }
            return map;
        }
        return Collections.EMPTY_MAP;
    }

    /**
     * Returns the ids of organizations, not departments, that have at least one pending
     * department; the example above gives {1, 2}. When nothing is pending it returns the immutable
     * empty set.
     */
    public Set<Long> needUpdateDeptIds() {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            QueryBuilder<ShareDepartment> queryBuilder = daoSession.getShareDepartmentDao().queryBuilder();
            List<ShareDepartment> list = queryBuilder.where(ShareDepartmentDao.Properties.version.eq(UNEXIST_VERSION)).build().list();
            if (list == null || list.size() == 0) {
                return Collections.EMPTY_SET;
            }
            Set<Long> orgIds = new HashSet<>();
            for (ShareDepartment d : list) {
                orgIds.add(d.getOrgId());
            }
            return orgIds;
        }
        return Collections.EMPTY_SET;
    }

    /**
     * Returns the direct children of parentId within one organization, sorted by ascending
     * sequence, or null when there are none.
     */
    public List<BranchVo> queryBranchVos(long orgId, long parentId) {
        List<BranchVo> departmentList = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            QueryBuilder<ShareDepartment> queryBuilder = daoSession.getShareDepartmentDao().queryBuilder();
            List<ShareDepartment> shareDepartments = queryBuilder.where(ShareDepartmentDao.Properties.orgId.eq(orgId),
                    ShareDepartmentDao.Properties.parentId.eq(parentId)).orderAsc(ShareDepartmentDao.Properties.sequence).build().list();
            if (shareDepartments != null && shareDepartments.size() > 0) {
                departmentList = new ArrayList<>();
                for (ShareDepartment shareDepartment : shareDepartments) {
                    BranchVo branchVo = new BranchVo().setFromDb(shareDepartment);
                    departmentList.add(branchVo);
                }
            }
        }
        return departmentList;
    }

    /**
     * One uid can have several rows, for example one per department, and the query has no
     * ordering, so which row fills the result is not fixed.
     */
    public UserVo getUserByUid(long uid) {
        UserVo userVo = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Query<ShareUser> query = daoSession.getShareUserDao().queryBuilder().where(ShareUserDao.Properties.uid.eq(uid)).build();
            List<ShareUser> shareUsers = query.list();
            if (shareUsers != null && shareUsers.size() > 0) {
                userVo = new UserVo();
                userVo.setFromDb(shareUsers.get(0));
            }
        }
        return userVo;
    }

    /**
     * Matches the row primary key id, not uid, and returns null when nothing matches.
     */
    public List<UserVo> getUsersByIds(List<Long> ids) {
        List<UserVo> userVoList = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Query<ShareUser> query = daoSession.getShareUserDao().queryBuilder().where(ShareUserDao.Properties.id.in(ids)).build();
            List<ShareUser> shareUsers = query.list();
            if (shareUsers != null && shareUsers.size() > 0) {
                userVoList = new ArrayList<>();
                for (ShareUser shareUser : shareUsers) {
                    UserVo vo = new UserVo();
                    vo.setFromDb(shareUser);
                    userVoList.add(vo);
                }
            }
        }
        return userVoList;
    }

    /**
     * Matches on organization plus departmentId; unique() throws if that pair appears more than
     * once.
     */
    public BranchVo getDepartment(long orgId, long deptId) {
        BranchVo branchVo = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            QueryBuilder<ShareDepartment> queryBuilder = daoSession.getShareDepartmentDao().queryBuilder();
            ShareDepartment shareDepartment = queryBuilder.where(ShareDepartmentDao.Properties.orgId.eq(orgId),
                    ShareDepartmentDao.Properties.departmentId.eq(deptId)).build().unique();
            if (shareDepartment != null) {
                branchVo = new BranchVo();
                branchVo.setFromDb(shareDepartment);
            }
        }
        return branchVo;
    }

    /**
     * Never returns null: the result is an empty list when no id matches or there is no session.
     */
    public List<BranchVo> getDepartments(long orgId, List<Long> idList) {
        List<BranchVo> list = new ArrayList<>();
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<ShareDepartment> departmentList = daoSession.getShareDepartmentDao().queryBuilder().where(ShareDepartmentDao.Properties.orgId.eq(orgId),
                    ShareDepartmentDao.Properties.departmentId.in(idList)).build().list();
            if (CollectionUtils.isNotEmpty(departmentList)) {
                for (ShareDepartment shareDepartment : departmentList) {
                    BranchVo vo = new BranchVo();
                    vo.setFromDb(shareDepartment);
                    list.add(vo);
                }
            }
        }
        return list;
    }

    /**
     * Looks up by row primary key id, not by departmentId, so the argument must be a row id.
     */
    public BranchVo getDepartmentById(long departmentId) {
        BranchVo branchVo = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            QueryBuilder<ShareDepartment> queryBuilder = daoSession.getShareDepartmentDao().queryBuilder();
            ShareDepartment shareDepartment = queryBuilder.where(ShareDepartmentDao.Properties.id.eq(departmentId)).build().unique();
            if (shareDepartment != null) {
                branchVo = new BranchVo();
                branchVo.setFromDb(shareDepartment);
            }
        }
        return branchVo;
    }

    /**
     * Matches any name that contains key as a substring, sorted by sequence. Duplicates are
     * dropped through UserVo.equals via contains, which scans the growing list for every row.
     */
    public List<UserVo> searchUserVos(String key) {
        List<UserVo> resultList = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Query<ShareUser> query = daoSession.getShareUserDao().queryBuilder().
                    where(ShareUserDao.Properties.name.like("%" + key + "%")).
                    orderAsc(ShareUserDao.Properties.sequence).build();
            List<ShareUser> shareUsers = query.list();
            if (shareUsers != null && shareUsers.size() > 0) {
                resultList = new ArrayList<>();
                for (ShareUser user : shareUsers) {
                    UserVo vo = new UserVo();
                    vo.setFromDb(user);
                    // contains compares with UserVo.equals, so which fields count for "same user"
                    // depends on that method.
                    if (!resultList.contains(vo)) {
                        resultList.add(vo);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Returns every row for the uid across organizations and departments; the list is empty when
     * none match, never null.
     */
    public List<UserVo> queryUsersByUid(long uid) {
        List<UserVo> resultList = new ArrayList<>();
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            QueryBuilder<ShareUser> queryBuilder = daoSession.getShareUserDao().queryBuilder();
            List<ShareUser> users = queryBuilder.where(ShareUserDao.Properties.uid.eq(uid)).build().list();
            if (users != null && users.size() > 0) {
                for (ShareUser user : users) {
                    UserVo vo = new UserVo();
                    vo.setFromDb(user);
                    resultList.add(vo);
                }
            }
        }
        return resultList;
    }

    /**
     * A number matches when it equals either the mobile column or the privateMobile column.
     */
    public List<UserVo> queryUsersByMobile(String mobile) {
        List<UserVo> resultList = new ArrayList<>();
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            QueryBuilder<ShareUser> queryBuilder = daoSession.getShareUserDao().queryBuilder();
            List<ShareUser> users = queryBuilder.whereOr(ShareUserDao.Properties.mobile.eq(mobile),
                    ShareUserDao.Properties.privateMobile.eq(mobile)).build().list();
            if (users != null && users.size() > 0) {
                for (ShareUser user : users) {
                    UserVo vo = new UserVo();
                    vo.setFromDb(user);
                    resultList.add(vo);
                }
            }
        }
        return resultList;
    }

    /**
     * Checks only the mobile column and returns null rather than an empty list when nothing
     * matches.
     */
    public List<UserVo> queryUsersByMobilePhone(String mobilePhone) {
        List<UserVo> resultList = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            QueryBuilder<ShareUser> queryBuilder = daoSession.getShareUserDao().queryBuilder();
            List<ShareUser> users = queryBuilder.where(ShareUserDao.Properties.mobile.eq(mobilePhone)).build().list();
            if (users != null && users.size() > 0) {
                resultList = new ArrayList<>();
                for (ShareUser user : users) {
                    UserVo vo = new UserVo();
                    vo.setFromDb(user);
                    resultList.add(vo);
                }
            }
        }
        return resultList;
    }

    /**
     * Takes the virtualCode from the logged-in user's rows, then finds users with that short
     * number under the same virtual code. The list is empty when nobody is logged in or no row of
     * that user has a virtual code. Long.valueOf throws NumberFormatException for a non-numeric
     * uid.
     */
    public List<UserVo> queryUsersByShortNum(final String phone) {
        List<UserVo> resultList = new ArrayList<>();
        String uid = LoginDataManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return resultList;
        }

        List<UserVo> userVos = queryUsersByUid(Long.valueOf(uid));
        String virCode = null;
        // Stops at the first non-empty code; if every code is empty, virCode keeps the last value
        // seen and the check below skips the lookup.
        for (UserVo vo : userVos) {
            virCode = vo.virtualCode;
            if (!TextUtils.isEmpty(virCode)) {
                break;
            }
        }

        if (!TextUtils.isEmpty(virCode)) {
            DaoSession session = DbManager.getInstance().getDaoSession();
            QueryBuilder<ShareUser> queryBuilder = session.getShareUserDao().queryBuilder();
            List<ShareUser> users = queryBuilder.where(ShareUserDao.Properties.shortNum.eq(phone),
                    ShareUserDao.Properties.virtualCode.eq(virCode)).build().list();
            if (users != null && users.size() > 0) {
                for (ShareUser user : users) {
                    UserVo vo = new UserVo();
                    vo.setFromDb(user);
                    resultList.add(vo);
                }
            }
        }

        return resultList;
    }

    /**
     * A number matches when it equals either workPhone or workPhone2.
     */
    public List<UserVo> queryUsersByWorkPhone(final String workPhone) {
        List<UserVo> resultList = new ArrayList<>();
        if (DbManager.getInstance().getDaoSession() != null) {
            QueryBuilder<ShareUser> queryBuilder = DbManager.getInstance().getDaoSession().getShareUserDao().queryBuilder();
            List<ShareUser> users = queryBuilder.whereOr(ShareUserDao.Properties.workPhone.eq(workPhone),
                    ShareUserDao.Properties.workPhone2.eq(workPhone)).build().list();
            if (users != null && users.size() > 0) {
                for (ShareUser user : users) {
                    UserVo vo = new UserVo();
                    vo.setFromDb(user);
                    resultList.add(vo);
                }
            }
        }
        return resultList;
    }


    /**
     * For each user whose uid is in uids, appends that user's uid as a string to the caller's
     * mobiles list. The caller supplies the session and must not pass null.
     */
    public void inflateMobiles(DaoSession daoSession, final List<String> mobiles, List<String> uids) {
        QueryBuilder<ShareUser> queryBuilder = daoSession.getShareUserDao().queryBuilder();
        List<ShareUser> users = queryBuilder.where(ShareUserDao.Properties.uid.in(uids)).build().list();
        for (ShareUser shareUser : users) {
            mobiles.add(shareUser.getUid() + "");
        }
    }

    /**
     * For each row of the uid in the organization, it sets departName from that department's name,
     * but only when the department exists and its name is not empty. The list is never null.
     */
    public List<UserVo> queryUsersByOrgIdAndUid(long orgId, long uid) {
        List<UserVo> vos = new ArrayList<>();
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<ShareUser> shareUsers = daoSession.getShareUserDao().queryBuilder().where(ShareUserDao.Properties.orgId.eq(orgId), ShareUserDao.Properties.uid.eq(uid)).list();
            if (shareUsers != null && shareUsers.size() > 0) {
                for (ShareUser user : shareUsers) {
                    BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartment(orgId, user.getDepartmentId());
                    UserVo vo = new UserVo();
                    vo.setFromDb(user);
                    if (branchVo != null && !TextUtils.isEmpty(branchVo.name)) {
                        vo.departName = branchVo.name;
                    }
                    vos.add(vo);
                }
            }
        }
        return vos;
    }

    /**
     * Returns the first row for the organization and uid as a UserVo, or null when there is none.
     */
    public UserVo getUserInfo(long orgId, long uid) {
        UserVo vo = null;
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<ShareUser> shareUsers = daoSession.getShareUserDao().queryBuilder().where(ShareUserDao.Properties.orgId.eq(orgId), ShareUserDao.Properties.uid.eq(uid)).list();
            if (shareUsers != null && shareUsers.size() > 0) {
                vo = new UserVo().setFromDb(shareUsers.get(0));
            }
        }

        return vo;
    }

    /**
     * A cold Observable, so the work runs on subscription and on the subscriber's thread. It keeps
     * the admins whose roles contain type, limits them to size, and resolves each to a local user
     * or to a stub built from AdminInfo. For example, five admins, three with the role and size 2
     * give the first two of those three.
     */
    public Observable<List<UserVo>> queryAdmins(long orgId, List<AdminInfo> list, int size, int type) {
        return Observable.create(e -> {
            List<AdminInfo> adminInfos = new ArrayList<>();
            for (AdminInfo adminInfo : list) {
                if (!CollectionUtils.isEmpty(adminInfo.getRoles()) && adminInfo.getRoles().contains(type)) {
                    adminInfos.add(adminInfo);
                }
            }
            List<UserVo> resultList = new ArrayList<>();
            if (adminInfos.size() > size) {
                // subList returns a view of the filtered list limited to its first size entries.
                adminInfos = adminInfos.subList(0, size);
            }
            List<UserVo> vos = null;
            UserVo vo = null;
            for (AdminInfo info : adminInfos) {
                // A non-numeric uid makes parseLong throw; inside Observable.create the throwable
                // is delivered to onError instead of onNext.
                vos = DbManager.getInstance().getContactManager().queryUsersByOrgIdAndUid(orgId, Long.parseLong(info.getUid()));
                vo = new UserVo();
                // queryUsersByOrgIdAndUid never returns null, so the stub is built when no local
                // row exists: uid, name and mobile come from the AdminInfo.
                if (vos == null || vos.size() == 0) {
                    vo.uid = Long.parseLong(info.getUid());
                    vo.name = info.getUserName();
                    vo.mobile = info.getMobile();
                } else {
                    vo = vos.get(0);
                }
                resultList.add(vo);
            }

            e.onNext(resultList);
            e.onComplete();
        });

    }

    /**
     * Double-checked locking creates the thread at most once per recycle cycle. It locks the same
     * monitor as the synchronized writers, so creation can wait for a running delOrgs.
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
     * HandlerThread.quit drops any runnables not yet run, so pending posted writes are discarded.
     * Throwables from quit are ignored, and the next posting method starts a fresh thread through
     * checkDBThread.
     */
    public synchronized void recycle() {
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
     * Splits the department's comma-separated parentIds and loads those departments of the same
     * organization, in table order rather than the order listed. For "1,5,9" it queries
     * departmentId IN (1, 5, 9). It returns null when the department or its parentIds are missing.
     */
    public List<ShareDepartment> queryDeptParentInfos(long orgId, long deptId) {
        List<ShareDepartment> list = new ArrayList<>();
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            ShareDepartment curShareDepartment = daoSession.getShareDepartmentDao().queryBuilder().where(ShareDepartmentDao.Properties.departmentId.eq(deptId),
                    ShareDepartmentDao.Properties.orgId.eq(orgId)).build().unique();

            String[] departmentIds = null;
            if (curShareDepartment != null && !TextUtils.isEmpty(curShareDepartment.getParentIds())) {
                departmentIds = curShareDepartment.getParentIds().split(",");
            }
            if (departmentIds == null) {
                return null;
            }

            // Covers a string of only commas: ",,".split(",") drops trailing empty strings and
            // gives a zero-length array.
            if (departmentIds.length == 0) {
                return null;
            }

            list = daoSession.getShareDepartmentDao().queryBuilder().where(ShareDepartmentDao.Properties.orgId.eq(orgId),
                    ShareDepartmentDao.Properties.departmentId.in(Arrays.asList(departmentIds))).build().list();
        }
        return list;
    }

}
