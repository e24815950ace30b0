/*
 * Keeps a local copy of shared organisations in step with the server and answers contact queries
 * from that copy. doSync fetches server organisation versions into a map, deletes organisations
 * the server no longer lists, and picks those whose version string differs from the stored one. It
 * then runs one ShareContactWorker thread per picked id, joined by a CountDownLatch, with each
 * worker reporting success through a shared CopyOnWriteArrayList. A worker reloads organisation
 * info and departments, writes them to the database and asks the server to send users for changed
 * departments, starting over when the server answers 705. Only after the workers finish are the
 * versions of successful organisations saved; the query methods read users and departments from
 * the database, walking department trees recursively.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.belrebex.component.AppComponents;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.ShareOrganization;
import com.belrebex.core.db.entity.ShareUser;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.ShareUserDao;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.core.search.index.ShareContactIndex;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.protocol.contacts.ContactsClient;
import com.belrebex.protocol.contacts.DepartmentVo;
import com.belrebex.protocol.contacts.OrgBaseInfo;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.protocol.contacts.User;
import com.belrebex.qoffice.biz.contacts.data.IShareContactManager;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ShareContactManager implements IShareContactManager {

    /**
     * timer and task hold the one-shot watchdog scheduled at the end of the latest doSync; each
     * pass that reaches the end overwrites both.
     */
    private Timer timer;
    private TimerTask task;

    /**
     * Queues doSync on the background executor under the "share_contacts_group" group and
     * "syncShareContacts" tag. The catch here covers only submitting the task, because doSync
     * itself runs later on the executor's thread.
     */
    @Override
    public void doAsync() {
        try {
            BackgroundExecutor.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    doSync();
                    return null;
                }
            }, null).setGroup("share_contacts_group").setTag("syncShareContacts").start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one full pass on the calling thread. It throws when checkNew fails, which ends the pass
     * before any organisation is deleted or requested.
     */
    public void doSync() throws Exception {
        // Filled by checkNew with server organisation id → version string; every later step
        // compares against this map.
        TreeMap<Long, String> verMap = new TreeMap<>();
        checkNew(verMap);
        //第一步删除已经不存在的组织
        delUnExistOrg(verMap);
        Set<Long> orgIds = getUpdateOrgIds(verMap);
        // false means an earlier pass left department users not yet fetched in the database.
        boolean updateEnd = DbManager.getInstance().getShareContactManager().hasUpdateEnd();

        // No organisation version changed: either everything is done, or only the departments left
        // pending by an earlier pass are requested again, with no workers started.
        if (orgIds.isEmpty()) {
            if (updateEnd) {
                return;
            } else {
                doUnFinishTask();
                return;
            }
        }
        // Ids from needUpdateDeptIds join the changed ids, so each of them also gets its own
        // worker below.
        if (!updateEnd) {
            orgIds.addAll(DbManager.getInstance().getShareContactManager().needUpdateDeptIds());

        }
        // The server map is saved under the "latest" key before the workers start, because a
        // worker may rewrite its own entry after a 705 reply and removeUnSuccessOrg trims this
        // saved map afterwards.
        ShareContactHelper.INSTANCE.setVerMap("sharelatestorgvermap", verMap);

        // One count per worker. Each worker counts down in a finally block, so a worker that
        // throws still releases its count.
        CountDownLatch latch = new CountDownLatch(orgIds.size());
        //数据更新成功的组织
        CopyOnWriteArrayList<Long> successIds = new CopyOnWriteArrayList<>();
        for (Long orgId : orgIds) {
            ShareContactWorker worker = new ShareContactWorker(latch, successIds, orgId);
            worker.start();
        }
        // Waits at most 10000 seconds (1000 * 10 in SECONDS). Workers still running after that
        // keep going, but their results are no longer waited for.
        latch.await(1000 * 10, TimeUnit.SECONDS);
        // No worker succeeded, so listeners get a failure event and no version is saved for any
        // organisation.
        if (successIds.size() == 0) {
            notifyOrgLoadedFail();
            return;
        }
        // Failed ids are dropped from verMap and from the saved latest map before that map is
        // written as the organisation version map, so the new version of a failed organisation is
        // not recorded.
        removeUnSuccessOrg(verMap, orgIds, successIds);
        ShareContactHelper.INSTANCE.updateOrgVerMap(ShareContactHelper.INSTANCE.getVerMap("sharelatestorgvermap"));
        EventBus.getDefault().post(new EventConversationChange(""));
        // One-shot watchdog that runs 60 seconds (1000 * 60 ms) after the pass. If the database
        // still reports pending updates, it closes and reopens the share contact index, clears the
        // rebuilding flag, sets the index finish preference and posts a failure event.
        final Timer syncTimer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                if (!DbManager.getInstance().getShareContactManager().hasUpdateEnd()) {
                    AppLogger.warn("sync_contacts", "start timertask");
                    try {
                        SearchIndexManager.instance.getShareContactIndex().getIndex().close();
                        SearchIndexManager.instance.getShareContactIndex();
                        ShareContactIndex.rebuilding = false;
                        PrefsManager.getInstance().putBooleanSync("shareindextFinishFlag", true);
                        notifyOrgLoadedFail();
                    } catch (Exception e) {
                        AppLogger.error("sync_contacts", "timertask exception", e);
                    }
                }
                // Cancels its own Timer in every case, so the timer thread ends after this single
                // run.
                syncTimer.cancel();
            }
        };
        timer = syncTimer;
        timer.schedule(task, 1000 * 60);
        AppLogger.warn("sync_contacts", "end pull contacts");
    }

    /**
     * For each entry of organisation id → pending department ids, asks the server again to send
     * those departments' users. A 705 reply triggers exactly one repeat with the same arguments.
     * The cast requires the map's values to be ArrayList instances; otherwise a ClassCastException
     * is thrown.
     */
    private void doUnFinishTask() {
        Map<Long, List<Long>> unFinishMap = DbManager.getInstance().getShareContactManager().needUpdateDeptsMap();
        Set<Map.Entry<Long, List<Long>>> entrySet = unFinishMap.entrySet();
        for (Map.Entry<Long, List<Long>> entry : entrySet) {
            StringHolder versionHolder = new StringHolder();
            int errorCode = ContactsClient.get().needShareOrgDeptUsers(entry.getKey(), AppUrls.caiyunCode, (ArrayList<Long>) entry.getValue(), versionHolder);
            if (errorCode == 705) {
                ContactsClient.get().needShareOrgDeptUsers(entry.getKey(), AppUrls.caiyunCode, (ArrayList<Long>) entry.getValue(), versionHolder);
            }
        }
    }

    /**
     * Equal sizes are taken to mean every worker succeeded. Example: orgIds {1, 2, 3} and
     * successIds [1, 3] → 2 is removed from both verMap and the saved latest map.
     */
    private void removeUnSuccessOrg(TreeMap<Long, String> verMap, Set<Long> orgIds, CopyOnWriteArrayList<Long> successIds) {
        if (successIds.size() == orgIds.size()) {
            return;
        }
        List<Long> unExistOrgIds = new ArrayList<>();

        for (Long orgId : orgIds) {
            if (!successIds.contains(orgId)) {
                unExistOrgIds.add(orgId);
            }
        }
        TreeMap<Long, String> latestMap = ShareContactHelper.INSTANCE.getVerMap("sharelatestorgvermap");
        for (Long orgId : unExistOrgIds) {
            verMap.remove(orgId);
            latestMap.remove(orgId);
        }
        ShareContactHelper.INSTANCE.setVerMap("sharelatestorgvermap", latestMap);
    }

    /**
     * Fills verMap from the server. Any nonzero code is logged and thrown so that doSync stops.
     * Code 100 only calls ErrorMessages.toStringResId and posts no event, while every other
     * nonzero code posts the failure event.
     */
    private void checkNew(TreeMap<Long, String> verMap) throws Exception {
        int retCode = ContactsClient.get().getShareOrgVers(AppUrls.caiyunCode, verMap);
        if (retCode != 0) {
            if (retCode == 100) {
                ErrorMessages.toStringResId(retCode, "(1)");
            } else {
                notifyOrgLoadedFail();
            }
            AppLogger.warn("sync_contacts", "checkNew retCode=" + retCode);
            throw new Exception("checkNew retCode=" + retCode);
        }
    }

    /**
     * 删除APP中存在数据但是云端已经不存在的订阅组织
     */
    private void delUnExistOrg(TreeMap<Long, String> verMap) throws Exception {
        // Local ids come from the stored version map, or from the database when that map is empty.
        // This way organisations stored without a version are still compared against the server.
        TreeMap<Long, String> localversionMap = ShareContactHelper.INSTANCE.getOrgVerMap();
        Set<Long> netOrgIds = verMap.keySet();
        Set<Long> localOrgIds = localversionMap.keySet();
        if (localOrgIds == null || localOrgIds.size() == 0) {
            localOrgIds = new HashSet<>(DbManager.getInstance().getShareContactManager().queryOrgIds());
        }
        List<Long> unExistOrgIds = new ArrayList<>();
        // Example: server ids {1, 2} and local ids {1, 2, 3} → organisation 3 is deleted.
        for (Long localOrgId : localOrgIds) {
            if (!netOrgIds.contains(localOrgId)) {
                unExistOrgIds.add(localOrgId);
            }
        }
        // Deleted ids are removed from the user and organisation version maps only when the user
        // version map is non-empty. In either case the share contact search index is rebuilt.
        if (unExistOrgIds.size() > 0) {
            DbManager.getInstance().getShareContactManager().delOrgs(new ArrayList<Long>(unExistOrgIds));
            Map<Long, String> userVersionMap = ShareContactHelper.INSTANCE.getUserVerMap();
            if (userVersionMap != null && userVersionMap.size() > 0) {
                for (Long orgId : unExistOrgIds) {
                    userVersionMap.remove(orgId);
                    localversionMap.remove(orgId);
                }
                ShareContactHelper.INSTANCE.setUserVerMap(userVersionMap);
                ShareContactHelper.INSTANCE.updateOrgVerMap(localversionMap);
            }
            SearchIndexManager.instance.getShareContactIndex().rebuild();
        }
    }

    /**
     * Picks an organisation when its server version is non-empty and differs from the stored one,
     * which includes having no stored version. Example: server {5:"a", 6:"b", 7:""} and local
     * {5:"a", 6:"c"} → {6}; 7 is skipped because its version is empty.
     */
    private Set<Long> getUpdateOrgIds(TreeMap<Long, String> verMap) {
        Set<Long> orgIds = new HashSet<>();
        TreeMap<Long, String> localVersionMap = ShareContactHelper.INSTANCE.getOrgVerMap();
        Set<Map.Entry<Long, String>> entrySet = verMap.entrySet();
        for (Map.Entry<Long, String> entry : entrySet) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                if (!entry.getValue().equals(localVersionMap.get(entry.getKey()))) {
                    orgIds.add(entry.getKey());
                }
            }
        }
        return orgIds;
    }

    /**
     * Department id → stored version for one organisation; doWork compares these against the
     * server list.
     */
    private Map<Long, Long> getAllDeptFromDB(long orgId) {
        Map<Long, Long> map = DbManager.getInstance().getShareContactManager().getDeptVersionMap(orgId);
        return map;
    }

    /**
     * 删除APP中存在数据但是云端已经不存在的部门
     */
    private void delUnExistDept(Long orgId, Map<Long, Long> localDepts, ArrayList<DepartmentVo> netDepts) {
        // With no stored departments there is nothing to delete. Example: local {10, 11, 12} and
        // server [10, 12] → department 11 is deleted for this organisation.
        if (!localDepts.isEmpty()) {
            Set<Long> localIds = localDepts.keySet();
            Set<Long> netDeptIds = new HashSet<>();
            for (DepartmentVo departmentVo : netDepts) {
                netDeptIds.add(departmentVo.getId());
            }
            List<Long> unExistIds = new ArrayList<>();
            for (Long localId : localIds) {
                if (!netDeptIds.contains(localId)) {
                    unExistIds.add(localId);
                }
            }
            if (!unExistIds.isEmpty()) {
                DbManager.getInstance().getShareContactManager().delDepartments(orgId, unExistIds);
            }
        }
    }

    /**
     * Returns true only for code 0; the client call fills deptList and the department version
     * holder ver.
     */
    private boolean getAllDeptFromNet(long orgId, ArrayList<DepartmentVo> deptList, LongHolder ver) {
        int ret = ContactsClient.get().getShareOrgDepts(orgId, AppUrls.caiyunCode, deptList, ver);
        return ret == 0;
    }

    /**
     * Stores the fetched info as a ShareOrganization. On any nonzero code it returns null without
     * storing anything, and the worker then stops for this organisation.
     */
    private OrgBaseInfo updateOrgInfo(long orgId) {
        OrgBaseInfo orgInfo = new OrgBaseInfo();
        int errCode = ContactsClient.get().getOrgBaseInfo(orgId, orgInfo);
        if (errCode != 0) {
            return null;
        }
        insertOrg(orgInfo);
        return orgInfo;
    }

    private void insertOrg(OrgBaseInfo info) {
        OrganizationVo orgVo = new OrganizationVo();
        ShareOrganization organization = orgVo.setFromNetForOrgBaseInfo(info);
        DbManager.getInstance().getShareContactManager().addOrg(organization);
    }

    /**
     * On a background thread, reads one department's stored child departments and users. When the
     * department has neither, it fetches up to 2000 users (offset 0) from the server, saves them
     * and returns them. The event is posted to the main thread and is skipped when callback is
     * null.
     */
    @Override
    public void queryOrgItems(final long orgId, final long departmentId, final DataCallback<EventQueryOrgItems> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<UserVo> userVos = DbManager.getInstance().getShareContactManager().queryUser(orgId, departmentId);
                List<BranchVo> branchVos = DbManager.getInstance().getShareContactManager().queryBranchVos(orgId,
                        departmentId);
                final EventQueryOrgItems eventQueryOrgItems = new EventQueryOrgItems();
                eventQueryOrgItems.branchVoList = branchVos;
                if (userVos != null && userVos.size() > 0) {
                    sortUser(userVos);
                } else {
                    // Only a department with no stored users and no child departments triggers the
                    // server fetch; one that has children but no users keeps userVos as the
                    // database returned it.
                    if (branchVos == null || branchVos.size() == 0) {
                        try {
                            ArrayList<User> users = new ArrayList<>();
                            BooleanHolder hasHolder = new BooleanHolder();
                            int code = ContactsClient.get().getUsersSegment(LoginDataManager.getInstance().getPhone(),
                                    orgId, 0, 2000, departmentId, users, hasHolder);
                            if (code == 0) {
                                // org is dereferenced for its name inside the loop. If getOrgById
                                // gives null and users came back, the NullPointerException is
                                // caught and logged, and userVos stays the empty list created just
                                // below.
                                OrganizationVo org = DbManager.getInstance().getShareContactManager().getOrgById(orgId);
                                ArrayList<ShareUser> shareUsers = new ArrayList<>();
                                userVos = new ArrayList<>();
                                for (User user : users) {
                                    OrgVo orgVo = new OrgVo();
                                    orgVo.setId(orgId);
                                    orgVo.setName(org.name);
                                    UserVo userVo = new UserVo();
                                    userVo.setFromNet(orgVo, user);
                                    shareUsers.add(userVo.getShareUserFromDb());
                                    userVos.add(userVo);
                                }
                                // The fetched users are saved before sorting, so the next query
                                // for this department finds them in the database.
                                DbManager.getInstance().getShareContactManager().batchAddUser(shareUsers);
                                sortUser(userVos);
                            }
                        } catch (Exception e) {
                            AppLogger.error("sync_contacts", "queryOrgItems error", e);
                        }
                    }
                }
                eventQueryOrgItems.userVoList = userVos;
                if (callback != null) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(eventQueryOrgItems);
                        }
                    });

                }
            }
        });
    }

    /**
     * Sorts in place by UserVo's natural order only when the saved contacts setting has sort 1.
     * When no setting is saved, a default ContactsSettingVO decides instead.
     */
    private void sortUser(List<UserVo> userVos) {
        ContactsSettingVO settingVO = PrefsManager.getInstance().getObject("contactsSetting",
                ContactsSettingVO.class);
        if (settingVO == null) {
            settingVO = new ContactsSettingVO();
        }
        if (settingVO.getSort() == 1) {
            Collections.sort(userVos);
        }
    }

    /**
     * Depth-first walk over a department and all its descendants. Each department with users gets
     * its own result entry keyed by its BranchVo, and every user is also appended to allUserVos;
     * departments without users get no entry.
     */
    @Override
    public void querySingleBranchUser(Map<BranchVo, List<UserVo>> result, List<UserVo> allUserVos, long orgId, BranchVo
            branchVo) {
        List<UserVo> userVos = DbManager.getInstance().getShareContactManager().queryUser(orgId, branchVo.departmentId);
        if (userVos != null && userVos.size() > 0) {
            List<UserVo> currentBranch = new ArrayList<>();
            for (UserVo userVo : userVos) {
                allUserVos.add(userVo);
                currentBranch.add(userVo);
            }
            result.put(branchVo, currentBranch);
        }
        List<BranchVo> branchVos = DbManager.getInstance().getShareContactManager().queryBranchVos(orgId, branchVo
                .departmentId);
        if (branchVos != null && branchVos.size() > 0) {
            for (BranchVo vo : branchVos) {
                querySingleBranchUser(result, allUserVos, orgId, vo);
            }
        }
    }

    /**
     * Groups users under each requested department id. With showParent, stored departments are
     * attached to a requested ancestor and each group is read in one query. Without it, each
     * requested id collects users by a recursive walk over its descendants.
     */
    @Override
    public void queryAllBranchUser(Map<Long, List<UserVo>> result, boolean showParent, final long orgId, List<Long>
            departmentIds) {
        if (showParent) {
            Map<Long, List<Long>> parentMap = new LinkedHashMap<>();
            for (Long departmentId : departmentIds) {
                List<Long> list = new ArrayList<>();
                list.add(departmentId);
                parentMap.put(departmentId, list);
            }
            List<BranchVo> branchVos = DbManager.getInstance().getShareContactManager().queryDepartments(orgId);
            if (branchVos != null && branchVos.size() > 0) {
                for (BranchVo vo : branchVos) {
                    // Example: requested [1, 4] and a department 7 with parentIds "0,1,3" → 0 is
                    // skipped, then 1 matches, so group 1 becomes [1, 7]. Only the first requested
                    // id found in the list is used.
                    if (!departmentIds.contains(vo.departmentId) && !TextUtils.isEmpty(vo.parentIds)) {
                        String[] ids = vo.parentIds.split(",");
                        if (ids != null && ids.length > 0) {
                            for (String id : ids) {
                                long parentId = 0;
                                try {
                                    // An unparseable part leaves parentId at 0 and is skipped, the
                                    // same as a literal 0.
                                    parentId = Long.valueOf(id);
                                } catch (Exception e) {
                                }
                                if (parentId != 0) {
                                    if (departmentIds.contains(parentId)) {
                                        parentMap.get(parentId).add(vo.departmentId);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // This loop sits inside the non-empty check, so an organisation with no stored
                // departments leaves result without any entries on the showParent path.
                Set<Map.Entry<Long, List<Long>>> entrySet = parentMap.entrySet();
                for (Map.Entry<Long, List<Long>> entry : entrySet) {
                    long parentKey = entry.getKey();
                    List<UserVo> users = queryUsersDepartId(orgId, entry.getValue());
                    if (users == null) {
                        users = new ArrayList<>();
                    }
                    result.put(parentKey, users);
                }
            }

        } else {

            // Every requested id gets an entry here, even when its list stays empty.
            for (long parentId : departmentIds) {
                List<UserVo> allUserVos = new ArrayList<>();
                querySingleBranchUser(allUserVos, orgId, parentId);
                result.put(parentId, allUserVos);
            }
        }
    }


    /**
     * Appends the users of parentId and, depth-first, of all its descendant departments to
     * allUserVos.
     */
    private void querySingleBranchUser(List<UserVo> allUserVos, long orgId, long parentId) {
        List<UserVo> userVos = DbManager.getInstance().getShareContactManager().queryUser(orgId, parentId);
        if (userVos != null && userVos.size() > 0) {
            for (UserVo userVo : userVos) {
                allUserVos.add(userVo);
            }
        }
        List<BranchVo> branchVos = DbManager.getInstance().getShareContactManager().queryBranchVos(orgId, parentId);
        if (branchVos != null && branchVos.size() > 0) {
            for (BranchVo vo : branchVos) {
                querySingleBranchUser(allUserVos, orgId, vo.departmentId);
            }
        }
    }


    /**
     * A single query for users of the organisation whose department is any of departmentIds. It
     * returns an empty list, never null, when the DAO session is null or nothing matches.
     */
    public List<UserVo> queryUsersDepartId(long orgId, List<Long> departmentIds) {
        List<UserVo> userVos = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            final List<ShareUser> list = daoSession.getShareUserDao().queryBuilder().where(ShareUserDao
                    .Properties
                    .OrgIdColumn.eq
                            (orgId), ShareUserDao
                    .Properties
                    .DepartmentIdColumn.in(departmentIds)).build().list();
            if (list != null && list.size() > 0) {
                for (ShareUser shareUser : list) {
                    UserVo vo = new UserVo();
                    vo.setFromDb(shareUser);
                    userVos.add(vo);
                }
            }
        }
        return userVos;
    }

    /**
     * One thread per organisation id. run always counts down the latch, while the id is added to
     * successIds only when the user request returns 0 or nothing needs requesting.
     */
    class ShareContactWorker extends Thread {
        private CountDownLatch latch;
        //数据更新成功的组织
        private CopyOnWriteArrayList<Long> successIds;
        private long orgId;

        public ShareContactWorker(CountDownLatch latch, CopyOnWriteArrayList<Long> successIds, long orgId) {
            this.latch = latch;
            this.successIds = successIds;
            this.orgId = orgId;
        }

        @Override
        public void run() {
            try {
                doWork();
            } catch (Exception e) {
                AppLogger.error("sync_contacts", "ContactWorker exception=" + e.getMessage(), e);
            } finally {
                latch.countDown();
            }
        }

        /**
         * Returning early on either fetch failure leaves this organisation out of successIds, so
         * doSync treats it as failed.
         */
        private void doWork() throws Exception {
            AppLogger.warn("sync_contacts", "ContactWorker start orgId=" + orgId);
            //获取组织信息
            OrgBaseInfo orgInfo = updateOrgInfo(orgId);
            if (orgInfo == null) {
                AppLogger.warn("sync_contacts", "getOrgInfo error");
                return;
            }

            //获取部门
            LongHolder ver = new LongHolder();

            ArrayList<DepartmentVo> deptList = new ArrayList<>();
            boolean ret = getAllDeptFromNet(orgId, deptList, ver);
            if (!ret) {
                AppLogger.warn("sync_contacts", "getAllDeptFromNet error");
                return;
            }
            // The stored versions are read before insertAllDepartments overwrites them, because
            // getChangedDepts compares against the old values.
            Map<Long, Long> localDepts = getAllDeptFromDB(orgId);
            delUnExistDept(orgId, localDepts, deptList);
            ArrayList<DepartmentVo> updateDepts = getChangedDepts(localDepts, deptList);
            insertAllDepartments(orgInfo, deptList);
            if (!updateDepts.isEmpty()) {
                // Changed departments are written a second time with version -1, replacing the
                // server version that insertAllDepartments just stored for them.
                insertDepartments(orgInfo, updateDepts);
            }
            partUpdateNotify(ver, updateDepts);
            AppLogger.warn("sync_contacts", "ContactWorker end orgId=" + orgId);
        }


        /**
         * A department counts as changed when it has no stored version or a different one.
         * Example: local {10:3, 11:4} and server [10 v3, 11 v5, 12 v1] → [11, 12].
         */
        private ArrayList<DepartmentVo> getChangedDepts(Map<Long, Long> localDepts, ArrayList<DepartmentVo> deptList) {
            ArrayList<DepartmentVo> updateDepts = new ArrayList<>();
            for (DepartmentVo dept : deptList) {
                Long localVer = localDepts.get(dept.getId());
                if (localVer != null && localVer == dept.getVersion()) {
                    continue;
                }
                updateDepts.add(dept);
            }
            return updateDepts;
        }

        private void insertDepartments(OrgBaseInfo orgInfo, List<DepartmentVo> depts) {
            if (depts != null && depts.size() > 0) {
                List<BranchVo> departments = new ArrayList<>();
                for (DepartmentVo dept : depts) {
                    BranchVo vo = new BranchVo();
                    vo.setFromNet(orgInfo, dept);
                    vo.version = -1;
                    departments.add(vo);
                }
                DbManager.getInstance().getShareContactManager().refreshDepartment(departments);
            }
        }

        private void insertAllDepartments(OrgBaseInfo orgInfo, List<DepartmentVo> depts) {
            if (depts != null && depts.size() > 0) {
                List<BranchVo> departments = new ArrayList<>();
                for (DepartmentVo dept : depts) {
                    BranchVo vo = new BranchVo();
                    vo.setFromNet(orgInfo, dept);
                    departments.add(vo);
                }
                DbManager.getInstance().getShareContactManager().refreshDepartment(departments);
            }
        }

        /**
         * Asks the server to send users for deptList. Code 0 marks success, and other codes are
         * logged and leave the organisation failed.
         */
        private void updateNotify(ArrayList<Long> deptList) throws Exception {
            AppLogger.warn("sync_contacts", "updateNotify start orgId=" + orgId);
            StringHolder verHolder = new StringHolder();
            int retCode = ContactsClient.get().needShareOrgDeptUsers(orgId, AppUrls.caiyunCode, deptList, verHolder);

            if (retCode == 0) {
                successIds.add(orgId);
                return;
            } else {
                AppLogger.warn("sync_contacts", "updateNotify error retCode=" + retCode);
            }
            // On 705, the version the server returned replaces this organisation's entry in the
            // shared latest map. Then doWork runs again from the start. The lock is class-wide
            // because all workers read and rewrite that one map.
            if (retCode == 705) {
                synchronized (ShareContactWorker.class) {
                    TreeMap<Long, String> verMap = ShareContactHelper.INSTANCE.getVerMap("sharelatestorgvermap");
                    verMap.put(orgId, verHolder.getValue());
                    ShareContactHelper.INSTANCE.setVerMap("sharelatestorgvermap", verMap);
                }
                doWork();
            }
        }


        /**
         * Department 0 joins the request when the stored direct version of the organisation is
         * missing or differs from the server's. A server version of -1 deletes the department 0
         * users instead.
         */
        private void partUpdateNotify(LongHolder ver, ArrayList<DepartmentVo> depts) throws Exception {
            ArrayList<Long> deptList = new ArrayList<>();
            String localDeptVer = ShareContactHelper.INSTANCE.getDirectVerMap().get(orgId);
            // Example: stored direct version "7", server version 8 and changed departments [10] →
            // request [0, 10]. With version 7 and no changed departments the list stays empty, and
            // the organisation succeeds without any request.
            if (ver.getValue() == -1) {
                DbManager.getInstance().getShareContactManager().delUsersByDepartment(orgId, 0);
            } else {
                if (localDeptVer == null || !localDeptVer.equals(String.valueOf(ver.getValue()))) {
                    deptList.add(0L);
                }
            }
            for (DepartmentVo dept : depts) {
                deptList.add(dept.getId());
            }

            if (!deptList.isEmpty()) {
                updateNotify(deptList);
            } else {
                successIds.add(orgId);
            }
        }
    }

    /**
     * Posts EventOrgLoaded with isSuccess false on the default bus. It is used when the version
     * check fails, when no worker succeeds, and by the watchdog.
     */
    private void notifyOrgLoadedFail() {
        EventOrgLoaded eventOrgLoaded = new EventOrgLoaded();
        eventOrgLoaded.isSuccess = false;
        EventBus.getDefault().post(eventOrgLoaded);
    }
}
