/*
 * Synchronizes the user's organizations, departments and members from the contacts server into the
 * local database, then answers queries against that data, keeps the user's frequent-department
 * list, and wraps admin lookups and admin requests. syncContacts throttles and hands off to
 * doSync. doSync calls checkNew for server versions and delUnExistOrg to drop organizations no
 * longer returned, then starts one ContactWorker thread per changed organization and waits on a
 * shared latch. The workers share the "latestorgvermap" map held by ContactHelper and change it
 * under a class lock. The admin map cached in LoginDataManager is filled by getOrgAdminInfoFromNet
 * and read by every admin query.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.UserEntity;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.core.search.index.IndexExecutor;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventFreqDepart;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventOrgUpdated;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.protocol.clientsms.ClientSmsClient;
import com.belrebex.protocol.clientsms.GetInstallSmsContentCallback;
import com.belrebex.protocol.clientsms.SendInstallSmsCallback;
import com.belrebex.protocol.contacts.CheckUserFrequentOrgDepartmentCallback;
import com.belrebex.protocol.contacts.ContactsClient;
import com.belrebex.protocol.contacts.DepartmentVo;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.protocol.contacts.SetUserFrequentOrgDepartmentCallback;
import com.belrebex.protocol.contacts.User;
import com.belrebex.protocol.contacts.UserOrgDepartment;
import com.belrebex.protocol.imlogin.IMLoginClient;
import com.belrebex.protocol.imlogin.ModifyNameCallback;
import com.belrebex.protocol.imlogin.UserHasLoginCallback;
import com.belrebex.protocol.imlogin.UserLoginStatus;
import com.belrebex.protocol.orgadmin.AdminCacheInfo;
import com.belrebex.protocol.orgadminapplycenter.OAApplyUserInfo;
import com.belrebex.protocol.orgjoinapply.JoinOrgApplyInfo;
import com.belrebex.protocol.redpackage.GetActivatedUserCallback;
import com.belrebex.protocol.redpackage.RedPacketClient;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.addressbook.ContactsLoader;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;
import com.belrebex.qoffice.biz.contacts.data.IContactManager;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ContactManager implements IContactManager {
    /**
     * Number of seconds doSync waits on the worker latch before it counts results. Workers still
     * running when it expires are not stopped, and only the organizations already in the success
     * list at that moment are kept.
     */
    private static final int WAIT_TIME = 60;
    /**
     * Preference key for the frequent-department version last received from the server.
     * async_checkUserFrequentOrgDepartment compares the returned version with it and rebuilds the
     * list only when the two differ.
     */
    public static final String FREQUDEPARTMENT_VERSION = "frequDepartment_version";

    /**
     * In-memory frequent departments, mirrored to the "myfreqdepart" preference on every change.
     * getFreqDepartList fills it from preferences only while it is empty, so methods that read the
     * field directly see nothing until that load or a server rebuild has happened.
     */
    private List<BranchVo> frequDepartList = new ArrayList<>();
    private List<BranchVo> myDepartmentList = new ArrayList<>();

    /**
     * Time in milliseconds of the last sync that reached the worker stage. A value of 0 means no
     * such sync yet, which lets overLimit allow an immediate manual refresh. recycle resets it to
     * 0.
     */
    private long lastCheckTime;
    /**
     * Starts true so the first handleOrgActiveUser call fetches active users. checkNew sets it
     * false only when every returned organization's active-user version equals the saved one.
     */
    private boolean needSyncUserState = true;

    public static final int MAX_COUNT = 10;
    /**
     * Per-organization cap on frequent departments, checked by isUpToMaxSize.
     */
    public static final int MAX_FREQUENTMENT_SIZE = 3;
    /**
     * The three TYPE_ values are the results of getAdminStatus: no admin at all, admins exist but
     * the current user is not one, or the current user is an admin.
     */
    public static final int TYPE_NO_ADMIN = 1;
    public static final int TYPE_HAVE_ADMIN = 2;
    public static final int TYPE_IS_ADMIN = 3;
    /**
     * Watchdog task and its timer from the most recent doSync that started workers. Each run
     * replaces both fields, and recycle cancels the stored timer.
     */
    private TimerTask task;
    private Timer timer;

    /**
     * isUser marks a manual refresh. With no network, only a manual refresh shows a toast.
     * Otherwise an automatic sync always runs in the background, while a manual one runs only when
     * overLimit allows it. Example: a manual refresh 30 seconds after the last completed sync gets
     * the "too fast" toast. In both toast cases listener is never called.
     */
    @Override
    public void syncContacts(final boolean isUser, final TaskCallback listener) {
        if (!DensityUtils.isNetworkAvailable()) {
            if (isUser) {
                ThreadUtils.runOnUiThread(() -> ToastUtils.showToast(AppContext.getContext(),
                        AppContext.getContext().getString(com.belrebex.uban.R.string.no_network)));
            }
        } else {
            if (!isUser || overLimit()) {
                BackgroundExecutor.create(() -> {
                    doSync(isUser);
                    return null;
                }, listener).group("contacts_group").tag("syncContacts").execute();

            } else {
                ThreadUtils.runOnUiThread(
                        () -> ToastUtils.showToast(AppContext.getContext(),
                                AppContext.getContext().getString(com.belrebex.base.R.string.contacts_sync_fast)));
            }
        }
    }

    /**
     * Reads the persisted ContactsSettingVO. updateNotify sets its flag after a successful user
     * pull and endTask clears it, so this reports whether synced members are still unconfirmed.
     * Missing settings count as false.
     */
    @Override
    public boolean hasNew() {
        ContactsSettingVO contactsSettingVO =
                PrefsManager.getInstance().getObject("contactsSetting",
                        ContactsSettingVO.class);
        if (contactsSettingVO == null) {
            return false;
        } else {
            return contactsSettingVO.isHasNew();
        }
    }

    /**
     * The steps must run in this order. checkNew fills the server versions, delUnExistOrg removes
     * organizations the server no longer lists, the org ids are published for the admin and
     * user-state fetches, and only then are the changed organizations computed and the workers
     * started. Any exception from checkNew aborts the whole sync.
     */
    @Override
    public void doSync(boolean isUser) throws Exception {
        AppLogger.warn("sync_contacts", "start sync contacts");

        // Filled by checkNew with organization id mapped to server version. A version of 0 means
        // that organization has not changed. TreeMap keeps the keys in ascending id order.
        TreeMap<Long, Long> latestVerMap = new TreeMap<>();
        checkNew(isUser, latestVerMap);

        AppLogger.warn("sync_contacts", "checkNew end");

        //check退出的组织，进行删除
        delUnExistOrg(latestVerMap);
        // An empty map means the user belongs to no organization. The code still posts a success
        // event with the empty structure, clears the organization cache and marks the first sync
        // as done. Without that flag, needNowUpdate would keep treating every start as a first
        // sync.
        if (latestVerMap.isEmpty()) {//删除组织时，检查当前有没有组织，如果没有，直接返回
            notifyOrgLoadedSuccess();
            OrgHelper.getInstance().clear();
            //退出组织后isAllSync也需要保存成true，要不组织都退了，弹框不规范
            PrefsManager.getInstance().putBooleanSync("firstasyncsuccess", true);
            ManagerRegistry.getInstance().getAdvertManager().fetchCustomizes(-1, true, null);
            return;
        }

        // The ids are stored in LoginDataManager before the admin fetch and the user-state refresh
        // because getOrgAdminInfoFromNet and handleOrgActiveUser both read getOrgIds.
        List<Long> later = new ArrayList<>(latestVerMap.keySet());

        LoginDataManager.getInstance().setOrgIds(later);

        // Only starts an asynchronous admin-map refresh on the io scheduler. doSync does not wait
        // for it.
        ManagerRegistry.getInstance().getContactManager().storeOrgAdminInfoFormNet();

        ManagerRegistry.getInstance().getUserStatusManager().refresh();
        ManagerRegistry.getInstance().getAdvertManager().fetchCustomizes(-1, true, null);
        ManagerRegistry.getInstance().getImManager().startSync();

        // Organizations whose non-zero server version differs from the stored one, as computed by
        // getUpdateOrgIds.
        Set<Long> needUpdateOrgIds = getUpdateOrgIds(latestVerMap);

        //检查有没有未完成的任务
        boolean isFinish = DbManager.getInstance().getContactManager().hasUpdateEnd();

        // Nothing changed on the server, but member activation state and listeners are still
        // refreshed. If the database reports that a previous update never finished, doUnFinishTask
        // resumes it. lastCheckTime is not touched on this path.
        if (needUpdateOrgIds.isEmpty()) {//如果没变化，需要通知一下调用
            handleOrgActiveUser();
            notifyOrgLoadedSuccess();
            //是否有未同步完成情况
            if (!isFinish) {
                //加载未完成的部门
                doUnFinishTask();
            }
            return;
        }
        //上次未完成时，未更新完的部门一起更新
        if (!isFinish) {
            // Each id returned by needUpdateDeptIds joins the set and gets its own ContactWorker,
            // so work left over from an interrupted run is retried together with the new changes.
            needUpdateOrgIds.addAll(DbManager.getInstance().getContactManager().needUpdateDeptIds());
        }
        // Settings declined an automatic update, so only activation state is refreshed. No
        // versions are saved, which means the same organizations show up as changed on the next
        // sync.
        if (!needNowUpdate(isUser)) {
            handleOrgActiveUser();
            return;
        }
        //存储最新组织及最新部门version数据
        ContactHelper.INSTANCE.setVerMap("latestorgvermap", latestVerMap);

        // The latch counts one per worker, and each worker counts down in its finally block.
        // successUpdateOrgIds is a CopyOnWriteArrayList because several workers append to it at
        // the same time.
        CountDownLatch latch = new CountDownLatch(needUpdateOrgIds.size());
        CopyOnWriteArrayList<Long> successUpdateOrgIds = new CopyOnWriteArrayList<>();
        for (Long orgId : needUpdateOrgIds) {
            new ContactWorker(latch, successUpdateOrgIds, orgId).start();
        }
        // The boolean telling whether the wait timed out is ignored. The checks below run on
        // whatever successes exist at this point.
        latch.await(WAIT_TIME, TimeUnit.SECONDS);

        //同步失败的组织不进行通讯录同步
        if (successUpdateOrgIds.size() == 0) {
            // No organization was updated, so the stored org version map is left as it was and the
            // next sync treats all of them as changed again.
            notifyOrgLoadedFail();
            return;
        } else {
            // Failed organizations are removed from the saved latest map. They then have no stored
            // version after updateOrgVerMap, so the next getUpdateOrgIds sees a mismatch and
            // retries them.
            removeUnSuccessOrg(ContactHelper.INSTANCE.getVerMap("latestorgvermap"), needUpdateOrgIds, successUpdateOrgIds);
        }
        //更新保存最新组织version
        ContactHelper.INSTANCE.updateOrgVerMap(
                ContactHelper.INSTANCE.getVerMap("latestorgvermap"));
        // Once the versions are stored, the organization cache, the department search index, the
        // conversation list and EventOrgUpdated listeners are refreshed from the new data.
        OrgHelper.getInstance().updateOrgList();
        SearchIndexManager.instance.getDepartmentIndex().refresh();
        EventBus.getDefault().post(new EventConversationChange(""));
        //更新组织信息
        EventOrgUpdated eventOrgUpdated = new EventOrgUpdated();
        eventOrgUpdated.orgList = getOrgStruct();
        EventBus.getDefault().post(eventOrgUpdated);

        // Watchdog for the member updates started by the workers. After 60000 ms, if the database
        // still reports an unfinished update, it marks the contact index build as finished, sets
        // "indextFinishFlag" and posts a failure event. The timer cancels itself after that single
        // run.
        final Timer syncTimer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                //超时以后，里面没找到，强制rebuild一下
                boolean isFinishUpdate = DbManager.getInstance().getContactManager().hasUpdateEnd();
                if (!isFinishUpdate) {
                    try {
                        SearchIndexManager.instance.getContactIndex().getIndex().finishBuild();
                        SearchIndexManager.instance.getContactIndex().rebuilding = false;
                        PrefsManager.getInstance().putBooleanSync("indextFinishFlag", true);
                        notifyOrgLoadedFail();
                    } catch (Exception e) {
                        AppLogger.error("sync_contacts", "timertask exception", e);
                    }
                }
                syncTimer.cancel();
            }
        };
        timer = syncTimer;
        timer.schedule(task, 60000);
        // Set only on this full path, so the one-minute manual-refresh throttle starts only after
        // a sync that actually ran workers.
        setLastCheckTime(System.currentTimeMillis());
    }

    /**
     * Resumes the member updates that the database still lists as pending. For each organization
     * it sends the pending department ids with the stored org version. When the reply is 705, it
     * sends them once more with the version the server returned in the holder. The result of that
     * second call is not checked.
     */
    private void doUnFinishTask() {
        Map<Long, List<Long>> deptsMap = DbManager.getInstance().getContactManager().needUpdateDeptsMap();
        //检查有没有未完成的任务

        Iterator iterator = deptsMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Long, List<Long>> entry = (Map.Entry<Long, List<Long>>) iterator.next();
            LongHolder version = new LongHolder();

            int errorCode = ContactsClient.get()
                    .needOrgDepartments(entry.getKey(), ContactHelper.INSTANCE.getOrgVerMap().get(entry.getKey()),
                            (ArrayList) entry.getValue(), version);
            if (errorCode == 705) {
                ContactsClient.get().needOrgDepartments(entry.getKey(), version.getValue(),
                        (ArrayList) entry.getValue(), version);
            }
        }
    }

    /**
     * Drops from verMap every organization that was scheduled but never succeeded, then saves the
     * map under "latestorgvermap". Example: needed {1, 2, 3} and succeeded [1, 3] removes 2. When
     * the two counts are equal, nothing is changed.
     */
    private void removeUnSuccessOrg(TreeMap<Long, Long> verMap, Set<Long> needUpdateOrgIds,
                                    CopyOnWriteArrayList<Long> successUpdateOrgIds) {
        if (successUpdateOrgIds.size() != needUpdateOrgIds.size()) {
            List<Long> removeList = new ArrayList<>();
            for (Long orgId : needUpdateOrgIds) {
                if (!successUpdateOrgIds.contains(orgId)) {
                    removeList.add(orgId);
                }
            }
            for (Long orgId : removeList) {
                verMap.remove(orgId);
            }
            ContactHelper.INSTANCE.setVerMap("latestorgvermap", verMap);
        }
    }

    /**
     * Updates one organization on its own thread and reports through the shared latch and success
     * list. An organization counts as successful only when one of the paths in partUpdateNotify or
     * updateNotify adds its id. Early returns and exceptions leave it out.
     */
    class ContactWorker extends Thread {

        private CountDownLatch latch;
        private CopyOnWriteArrayList<Long> successUpdateOrgIds;
        private long orgId;

        public ContactWorker(CountDownLatch latch, CopyOnWriteArrayList<Long> successUpdateOrgIds, long orgId) {
            this.latch = latch;
            this.successUpdateOrgIds = successUpdateOrgIds;
            this.orgId = orgId;
        }

        /**
         * countDown sits in finally so that an exception or early return still releases doSync's
         * wait.
         */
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
         * Order: fetch and store the organization, fetch all departments, read the stored
         * department versions, delete departments that disappeared, then take the full or the
         * partial member update. A failed organization or department fetch ends the work without
         * marking success.
         */
        private void doWork() throws Exception {
            AppLogger.warn("sync_contacts", "ContactWorker start orgId=" + orgId);
            //更新组织信息
            OrgVo orgVo = updateOrgInfo(orgId);
            if (orgVo == null) {
                AppLogger.warn("sync_contacts", "getOrgInfo error");
                return;
            }

            LongHolder version = new LongHolder();
            ArrayList<DepartmentVo> latestDepts = new ArrayList<>();

            //获取所有部门信息
            boolean isSuccess = getAllDeptFromNet(orgId, latestDepts, version);
            if (!isSuccess) {
                AppLogger.warn("sync_contacts", "getAllDeptFromNet error");
                return;
            }

            //缓存中所有的部门信息
            Map<Long, Long> allDeptMap = getAllDeptFromDB(orgId);

            //删除不存在的部门
            delUnExistDept(orgId, allDeptMap, latestDepts);

            // isUpdateAll saves the new user version right away, before the member pull below
            // runs. It returns true when the organization's user version differs from the saved
            // one.
            boolean isUpdateAll = isUpdateAll(orgId, orgVo.getUserVersion());
            if (isUpdateAll) {
                //更新部门信息
                insertDepartments(orgVo, latestDepts);
                // All departments were stored with version -1 and a null id list is passed, so
                // members are pulled for the whole organization.
                updateNotify(null);
            } else {
                //不包含未变化部门
                ArrayList<DepartmentVo> changedDepts = getChangedDepts(allDeptMap, latestDepts);

                //添加全部部门信息，但是变化部门不设置版本号，后面进行更新
                insertAllDepartments(orgVo, latestDepts);

                //添加变化部门信息
                if (!changedDepts.isEmpty()) {
                    insertDepartments(orgVo, changedDepts);
                }
                //如果有部门信息变化则更新部门人
                partUpdateNotify(version, changedDepts);
            }
            AppLogger.warn("sync_contacts", "ContactWorker end orgId=" + orgId);
        }

        /**
         * Builds the list of department ids whose members must be pulled. Department 0 is handled
         * on its own: a server version of -1 deletes its members, while a version that differs
         * from the stored direct version adds 0 to the list. Example: stored 5, server 7, changed
         * departments [12] gives [0, 12]. An empty list marks the organization successful without
         * any server call.
         */
        private void partUpdateNotify(LongHolder version, ArrayList<DepartmentVo> changedDepts) throws Exception {
            ArrayList<Long> changedDeptIds = new ArrayList<>();
            Long local = ContactHelper.INSTANCE.getDirectVerMap().get(orgId);
            if (version.getValue() == -1) {
                DbManager.getInstance().getContactManager().delUsersByDepartment(orgId, 0);
            } else if (local == null || local != version.getValue()) {
                changedDeptIds.add(0L);
            }
            for (DepartmentVo dept : changedDepts) {
                changedDeptIds.add(dept.getId());
            }
            if (!changedDeptIds.isEmpty()) {
                updateNotify(changedDeptIds);
            } else {
                successUpdateOrgIds.add(orgId);
            }
        }

        /**
         * Asks the server to send members for changedDeptIds, where null covers every department,
         * using this organization's entry in the latest map. On 0 the organization is marked
         * successful and the hasNew flag is persisted. On 705, the returned version replaces the
         * map entry under a class-wide lock, because all workers rewrite the same shared map, and
         * doWork runs again from the start. Since the user version was already saved, that rerun
         * takes the partial path.
         */
        private void updateNotify(ArrayList<Long> changedDeptIds) throws Exception {
            AppLogger.warn("sync_contacts", "updateNotify start orgId=" + orgId);
            //更新组织用户成功后以本地最新版本号为准
            LongHolder tempVersion = new LongHolder();
            int result = ContactsClient.get()
                    .needOrgDepartments(orgId,
                            ContactHelper.INSTANCE.getVerMap("latestorgvermap").get(orgId),
                            changedDeptIds, tempVersion);
            if (result == 0) {
                successUpdateOrgIds.add(orgId);
                ContactsSettingVO contactsSettingVO =
                        PrefsManager.getInstance().getObject("contactsSetting",
                                ContactsSettingVO.class);
                if (contactsSettingVO == null) {
                    contactsSettingVO = new ContactsSettingVO();
                }
                contactsSettingVO.setHasNew(true);
                PrefsManager.getInstance().putObject("contactsSetting", contactsSettingVO);
            } else {
                AppLogger.warn("sync_contacts", "updateNotify error retCode=" + result);
                if(result == 705){
                    synchronized (ContactWorker.class) {
                        TreeMap<Long, Long> latestVerMap = ContactHelper.INSTANCE.getVerMap("latestorgvermap");
                        latestVerMap.put(orgId, tempVersion.getValue());
                        ContactHelper.INSTANCE.setVerMap("latestorgvermap", latestVerMap);
                    }
                    doWork();
                }
            }
        }
    }

    //组织对应的所有部门
    private ArrayList<DepartmentVo> getChangedDepts(Map<Long, Long> allDeptMap, ArrayList<DepartmentVo> latestDepts) {
        // A department counts as changed when the database has no version for it or a different
        // one. Example: stored {10: 3, 11: 4} and server [10 v3, 11 v5, 12 v1] gives [11, 12].
        ArrayList<DepartmentVo> resultDepts = new ArrayList<>();
        for (DepartmentVo department : latestDepts) {
            Long version = allDeptMap.get(department.getId());
            if (version == null || version.longValue() != department.getVersion()) {
                resultDepts.add(department);
            }
        }
        return resultDepts;
    }

    /**
     * Deletes the stored departments that the server no longer returns. Example: stored {10, 11,
     * 13} and server [10, 11, 12] deletes [13]. An empty stored map, as on a first sync, deletes
     * nothing.
     */
    private void delUnExistDept(Long orgId, Map<Long, Long> allDeptMap, ArrayList<DepartmentVo> latestDepts) {
        if (!allDeptMap.isEmpty()) {
            Set<Long> ids = allDeptMap.keySet();
            Set<Long> latestSet = new HashSet<>();
            for (DepartmentVo dept : latestDepts) {
                latestSet.add(dept.getId());
            }
            List<Long> deleteIds = new ArrayList<>();
            for (Long id : ids) {
                if (!latestSet.contains(id)) {
                    deleteIds.add(id);
                }
            }
            if (!deleteIds.isEmpty()) {
                DbManager.getInstance().getContactManager().delDepartments(orgId, deleteIds);
            }
        }
    }

    private Map<Long, Long> getAllDeptFromDB(long orgId) {
        return DbManager.getInstance().getContactManager().getDeptVersionMap(orgId);
    }

    /**
     * getDepts fills latestDepts and the direct-user version holder. Only a result code of 0
     * counts as success.
     */
    private boolean getAllDeptFromNet(long orgId, ArrayList<DepartmentVo> latestDepts, LongHolder version) {
        String phone = LoginDataManager.getInstance().getPhone();
        int result = ContactsClient.get().getDepts(phone, orgId, latestDepts, version);
        return result == 0;
    }

    /**
     * Compares the stored user version of the organization with the server's. When they differ, or
     * no version is stored, it saves the new value and returns true. Example: stored 4 and server
     * 6 gives true and stores 6. A later call with 6 gives false.
     */
    private boolean isUpdateAll(long orgId, long currentUserVersion) {
        TreeMap<Long, Long> verMap = ContactHelper.INSTANCE.getUserVerMap();
        boolean flag = false;
        Long version = verMap.get(orgId);
        if (version == null || verMap.get(orgId) != currentUserVersion) {
            flag = true;
            verMap.put(orgId, currentUserVersion);
            ContactHelper.INSTANCE.setUserVerMap(verMap);
        }
        return flag;
    }

    /**
     * Returns null when getOrgInfo fails. On success the organization row is written to the
     * database before its departments are inserted.
     */
    private OrgVo updateOrgInfo(long orgId) {
        OrgVo org = new OrgVo();
        int result = ContactsClient.get().getOrgInfo(orgId, org);
        if (result != 0) {
            return null;
        }
        insertOrg(org);
        return org;
    }

    /**
     * 是否需要现在更新
     */
    private boolean needNowUpdate(boolean isUser) {
        // A manual refresh, or a first sync that has not yet succeeded, always updates. Otherwise
        // the stored settings decide: auto-update off gives false, and Wi-Fi-only gives the
        // current Wi-Fi state. Example: auto on, Wi-Fi-only on, on mobile data gives false.
        ContactsSettingVO contactsSettingVO =
                PrefsManager.getInstance().getObject("contactsSetting",
                        ContactsSettingVO.class);
        if (contactsSettingVO == null) {
            contactsSettingVO = new ContactsSettingVO();
        }

        //点击刷新，或者第一次同步失败需要继续同步
        if (isUser || !PrefsManager.getInstance().getBoolean("firstasyncsuccess")) {
            return true;
        } else {//程序启动
            if (contactsSettingVO.isAutoUpdate()) {
                //wifi是否自动更新
                if (contactsSettingVO.isOnlyWifiUpdate()) {
                    return DensityUtils.isWifi();
                } else {//自动更新
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * 需要更新的组织
     */
    private Set<Long> getUpdateOrgIds(TreeMap<Long, Long> latestVerMap) {
        // Compares with equals, not identity, so boxed Long values match by value. Example: server
        // {1: 0, 2: 8, 3: 4} and local {2: 7, 3: 4} gives {2}, because version 0 is skipped and 3
        // is equal.
        Set<Long> resultVals = new HashSet<>();
        TreeMap<Long, Long> localVerMap = ContactHelper.INSTANCE.getOrgVerMap();
        for (Map.Entry<Long, Long> entry : latestVerMap.entrySet()) {
            //version=0代表组织没变化
            if (entry.getValue() != 0 && !entry.getValue().equals(localVerMap.get(entry.getKey()))) {
                resultVals.add(entry.getKey());
            }
        }
        return resultVals;
    }

    /**
     * 检查最新组织及版本
     */
    private void checkNew(boolean isUser, TreeMap<Long, Long> clientVerMap) throws Exception {
        // A manual refresh sends an empty version map and clears the stored org and user version
        // maps. Every non-zero returned version then differs in getUpdateOrgIds, and isUpdateAll
        // finds no saved user version. A non-zero result throws so doSync stops. Code 100 goes
        // through ErrorMessages.toStringResId, and every other code posts a failure event first.
        String phone = LoginDataManager.getInstance().getPhone();
        TreeMap<Long, Integer> userTypeVerMap = new TreeMap<>();
        TreeMap<Long, Long> orgAciveVerMap = new TreeMap<>();
        int currentOrgId = AppUrls.appCode;
        TreeMap<Long, Long> serviceVer;
        if (isUser) {
            serviceVer = new TreeMap<>();
            ContactHelper.INSTANCE.updateOrgVerMap(serviceVer);
            ContactHelper.INSTANCE.setUserVerMap(null);
        } else {
            serviceVer = ContactHelper.INSTANCE.getOrgVerMap();
        }
        TreeMap<Long, OrgConfVo> orgSettingMap = new TreeMap<>();
        int result = ContactsClient.get()
                .checkNew(phone, serviceVer, currentOrgId, userTypeVerMap, clientVerMap, orgAciveVerMap, orgSettingMap);
        if (result != 0) {
            if (result == 100) {
                ErrorMessages.toStringResId(result, "(1)");
            } else {
                notifyOrgLoadedFail();
            }
            AppLogger.warn("sync_contacts", "checkNew retCode=" + result);
            throw new Exception("checkNew retCode=" + result);
        } else {
            // The per-organization settings are stored, and the key is synced for each
            // organization whose settings enable message encryption.
            if (orgSettingMap != null && orgSettingMap.size() > 0) {
                LoginDataManager.getInstance().setOrgSettingMap(orgSettingMap);
                for (Map.Entry<Long, OrgConfVo> entry : orgSettingMap.entrySet()) {
                    if (entry.getValue().getMsgEncryptOpen()) {
                        ManagerRegistry.getInstance().getContactRelativeManager().sycOrgKey(entry.getKey());
                    }
                }
            }
            // Checks only organizations the server also returned in clientVerMap. The first
            // version that differs from the saved "orgactivevermap" entry sets the flag and stops
            // the loop. Each matching organization sets it false. An empty response map leaves the
            // previous value.
            Map<Long, Long> lastActiveVerMap = ContactHelper.INSTANCE.getVerMap("orgactivevermap");
            for (Map.Entry<Long, Long> entry : orgAciveVerMap.entrySet()) {
                Long orgId = entry.getKey();
                if (clientVerMap.get(orgId) == null) {
                    continue;
                }
                Long version = entry.getValue();
                Long lastActiveVer = lastActiveVerMap.get(orgId);
                if (lastActiveVer == null || !lastActiveVer.equals(version)) {
                    needSyncUserState = true;
                    break;
                }
                needSyncUserState = false;
            }
        }
    }

    /**
     * 删除不存在的组织
     */
    private void delUnExistOrg(TreeMap<Long, Long> latestVerMap) throws Exception {
        // Deletes the organizations that are stored locally but missing from the server response.
        // When the stored version map is empty, the local set comes from the database instead.
        // Example: local {1, 2, 3} and server {1, 3} deletes [2].
        long currentOrgId = LoginDataManager.getInstance().getCurrentOrgId();
        TreeMap<Long, Long> localVerMap = ContactHelper.INSTANCE.getOrgVerMap();
        Set<Long> latestSet = latestVerMap.keySet();
        Set<Long> localSet = localVerMap.keySet();
        if (localSet == null || localSet.size() == 0) {
            localSet = DbManager.getInstance().getContactManager().queryOrgIds();
        }
        final List<Long> deleteIds = new ArrayList<>();
        for (Long id : localSet) {
            if (!latestSet.contains(id)) {
                deleteIds.add(id);
            }
        }
        final List<Long> latestIds = new ArrayList<>();
        for (Long orgId : latestSet) {
            latestIds.add(orgId);
        }
        if (deleteIds.size() > 0) {
            DbManager.getInstance().getContactManager().delOrgs(new ArrayList<>(deleteIds));
            // recycle on the registry's contact manager clears the organization cache, resets the
            // throttle and cancels the watchdog timer.
            ManagerRegistry.getInstance().getContactManager().recycle();
            TreeMap<Long, Long> userVerMap = ContactHelper.INSTANCE.getUserVerMap();
            // The deleted ids are removed from the stored user and org version maps only when the
            // user map has entries. The saved current-organization id is cleared if it was one of
            // them.
            if (userVerMap != null && userVerMap.size() > 0) {
                for (Long orgId : deleteIds) {
                    userVerMap.remove(orgId);
                    localVerMap.remove(orgId);
                    if (currentOrgId == orgId) {
                        PrefsManager.getInstance().removeSync("current_orgid");
                    }
                }
                ContactHelper.INSTANCE.setUserVerMap(userVerMap);
                ContactHelper.INSTANCE.updateOrgVerMap(localVerMap);
            }
            // The contact search index is rebuilt for the remaining organizations on the index
            // executor, off the sync thread.
            IndexExecutor.getInstance().post(() -> {
                try {
                    SearchIndexManager.instance.getContactIndex().rebuild(latestIds);
                } catch (Exception e) {
                    AppLogger.error("sync_contacts", "rebuild exception", e);
                }
            });
        }
    }

    @Override
    public List<OrganizationVo> getMyOrg() {
        return OrgHelper.getInstance().getOrgList();
    }

    /**
     * A null structure from OrgHelper is returned unchanged. Otherwise the list is sorted by
     * pinyin.
     */
    @Override
    public List<OrgAndBranchVO> getOrgStruct() {
        List<OrgAndBranchVO> organizationVos = OrgHelper.getInstance().getStructList();
        if (organizationVos != null) {
            return CoreHelper.sortOrgBranchesByPinyin(organizationVos);
        } else {
            return organizationVos;
        }
    }

    /**
     * Stores the upper-case pinyin of the new name next to it, reloads the organization cache and
     * posts EventOrgLoaded with the sorted structure.
     */
    @Override
    public void updataOrgName(long orgId, String name) {
        String pinyin = PinyinUtil.toUpperPinyin(name);
        DbManager.getInstance().getContactManager().updateOrgName(orgId, name, pinyin);
        OrgHelper.getInstance().updateOrgList();
        EventOrgLoaded eventOrgLoaded = new EventOrgLoaded();
        eventOrgLoaded.orgList = getOrgStruct();
        EventBus.getDefault().post(eventOrgLoaded);
    }

    /**
     * Checks only the in-memory list, matching both organization id and department id.
     */
    @Override
    public boolean isFreDepart(long orgId, long departmentId) {
        for (BranchVo BranchVo : frequDepartList) {
            if (BranchVo.orgId == orgId && BranchVo.departmentId == departmentId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Duplicates are skipped through contains, which relies on BranchVo equality. After adding,
     * the list is persisted, the organization's full frequent list goes to the server and
     * EventFreqDepart is posted.
     */
    @Override
    public void addFreDepart(BranchVo addBranchs, DataCallback<Long> callback) {
        if (!frequDepartList.contains(addBranchs)) {
            frequDepartList.add(addBranchs);
            PrefsManager.getInstance().putObject("myfreqdepart", frequDepartList);
            setFrequentDepartment(addBranchs, callback);
            EventBus.getDefault().post(new EventFreqDepart());
        }
    }

    /**
     * The server is always updated with the organization's remaining frequent departments.
     * isShowToast only controls whether EventFreqDepart is posted.
     */
    @Override
    public void removeFreDepart(BranchVo removeBranchs, boolean isShowToast, DataCallback<Long> callback) {
        if (frequDepartList.size() > 0) {
            frequDepartList.remove(removeBranchs);
            PrefsManager.getInstance().putObject("myfreqdepart", frequDepartList);
            setFrequentDepartment(removeBranchs, callback);
            if (isShowToast) {
                EventBus.getDefault().post(new EventFreqDepart());
            }
        }
    }

    @Override
    public void addMyDepartment(List<BranchVo> branchs) {
        myDepartmentList.addAll(branchs);
    }

    /**
     * Always sends version 0 to the server, and compares the returned version with the stored one
     * on the client. Only when they differ is the version saved and the list rebuilt from the
     * database. On an accepted result the event is posted every time, and the callback gets the
     * new version on the main thread.
     */
    @Override
    public void async_checkUserFrequentOrgDepartment(DataCallback<Long> callback) {
        long version = PrefsManager.getInstance().getLongWithDefault(FREQUDEPARTMENT_VERSION, 0l);
        ContactsClient.get().async_checkUserFrequentOrgDepartment(0L, new CheckUserFrequentOrgDepartmentCallback() {
            @Override
            protected void process(int result, ArrayList<UserOrgDepartment> userOrgDepartments, long newVersion) {
                if (ErrorMessages.handleContactsError(result, callback)) {
                    if (version != newVersion) {
                        PrefsManager.getInstance().putLongSync(FREQUDEPARTMENT_VERSION, newVersion);
                        if (userOrgDepartments != null) {
                            queryFreqOrgItems(userOrgDepartments);
                        }
                    }
                    EventBus.getDefault().post(new EventFreqDepart());
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(newVersion);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Replaces the organization's frequent departments on the server. The callback runs on the
     * main thread only when ErrorMessages.handleContactsError accepts the result.
     */
    @Override
    public void async_setUserFrequentOrgDepartment(UserOrgDepartment userOrgDepartment, DataCallback<Long> callback) {
        ContactsClient.get().async_setUserFrequentOrgDepartment(userOrgDepartment, 0, new SetUserFrequentOrgDepartmentCallback() {
            @Override
            protected void process(int result, long newVersion, boolean isUser) {
                if (ErrorMessages.handleContactsError(result, callback)) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(newVersion);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean checkIsMyDepartment(long orgId, long departmentId, String uid) {
        return DbManager.getInstance().getContactManager().userExists(orgId, departmentId, uid);
    }

    /**
     * Counts the in-memory entries for orgId and compares them with MAX_FREQUENTMENT_SIZE.
     * Example: three entries for org 7 gives true.
     */
    @Override
    public boolean isUpToMaxSize(long orgId, long maxSize) {
        int count = 0;
        for (BranchVo BranchVo : frequDepartList) {
            if (BranchVo.orgId == orgId) {
                count += 1;
            }
        }
        return count >= MAX_FREQUENTMENT_SIZE;
    }

    /**
     * Flattens all branches from the server structure into one list. An empty local list returns
     * early and writes nothing.
     */
    @Override
    public void updateFreDepart(List<OrgAndBranchVO> branchVoList) {
        List<BranchVo> serverList = new ArrayList<>();
        for (OrgAndBranchVO orgAndBranchVO : branchVoList) {
            List<BranchVo> branchVos = orgAndBranchVO.branchVos;
            for (BranchVo branchVo : branchVos) {
                serverList.add(branchVo);
            }
        }
        // Prunes entries the server list no longer contains. getFreqDepartList returns a copy, so
        // the pruned copy replaces the in-memory list and is saved.
        List<BranchVo> local = getFreqDepartList();
        if (local.size() == 0) {
            return;
        }
        Iterator<BranchVo> localIterator = local.iterator();
        while (localIterator.hasNext()) {
            if (!serverList.contains(localIterator.next())) {
                localIterator.remove();
            }
        }
        frequDepartList = local;
        PrefsManager.getInstance().putObject("myfreqdepart", local);
    }

    /**
     * Loads the persisted list only when memory is empty and preferences hold entries. It returns
     * a new ArrayList, so callers can change the result without touching the field.
     */
    @Override
    public List getFreqDepartList() {
        if (frequDepartList.size() <= 0) {
            List<BranchVo> result = (List<BranchVo>) PrefsManager.getInstance().getObject("myfreqdepart", new TypeToken<List<BranchVo>>() { }.getType());
            if (result != null && result.size() > 0) {
                frequDepartList = result;
            }
        }
        return new ArrayList<>(frequDepartList);
    }

    /**
     * Depth-first walk from branchVo through its child branches. whoList gets every member of the
     * subtree, while resultMap gets only the branches that have members. Example: branch 5 with no
     * members and child 9 with two members gives resultMap {9: 2 users} and whoList with 2 users.
     */
    @Override
    public void querySingleBranchUser(Map<BranchVo, List<UserVo>> resultMap, List<UserVo> whoList, long orgId, BranchVo branchVo) {
        List<UserVo> userVos = DbManager.getInstance().getContactManager().queryUser(orgId, branchVo.departmentId);
        if (userVos != null && userVos.size() > 0) {
            List<UserVo> uservoList = new ArrayList<>();
            for (UserVo userVo : userVos) {
                whoList.add(userVo);
                uservoList.add(userVo);
            }
            resultMap.put(branchVo, uservoList);
        }
        List<BranchVo> childrens = DbManager.getInstance().getContactManager().queryBranchVosByParentId(orgId, branchVo.departmentId);
        if (childrens != null && childrens.size() > 0) {
            for (BranchVo c : childrens) {
                querySingleBranchUser(resultMap, whoList, orgId, c);
            }
        }
    }

    /**
     * With isLoop, each selected department collects its own id plus every unselected department
     * whose parentIds string names it. A department goes to the first selected ancestor in that
     * string. Members are then read once per group. Example: selected [5] and department 9 with
     * parentIds "1,5" gives {5: [5, 9]}. Without isLoop, each department is walked recursively.
     */
    @Override
    public void queryAllBranchUser(Map<Long, List<UserVo>> resultAll,
                                   boolean isLoop,
                                   long orgId,
                                   List<Long> departIds) {
        if (isLoop) {
            Map<Long, List<Long>> parent = new LinkedHashMap<>();
            for (Long did : departIds) {
                List<Long> l = new ArrayList<>();
                l.add(did);
                parent.put(did, l);
            }

            List<BranchVo> orgDepartList = DbManager.getInstance().getContactManager().queryDepartments(orgId);

            if (orgDepartList != null && orgDepartList.size() > 0) {
                //形成父部门对应子部门
                for (BranchVo departVo : orgDepartList) {
                    // Selected departments are skipped so they are not attached to another
                    // selected ancestor, and departments without parentIds have no ancestor to
                    // match.
                    if (departIds.contains(departVo.departmentId) || TextUtils.isEmpty(departVo.parentIds)) {
                        continue;
                    }
                    String[] parentIds = departVo.parentIds.split(",");
                    if (parentIds != null && parentIds.length > 0) {
                        for (String id : parentIds) {
                            long pid = 0;
                            try {
                                // An unparsable parent id stays 0 and is ignored by the check
                                // below.
                                pid = Long.valueOf(id);
                            } catch (Exception e) {
                            }
                            if (pid != 0 && departIds.contains(pid)) {
                                parent.get(pid).add(departVo.departmentId);
                                break;
                            }
                        }
                    }
                }

                Set<Map.Entry<Long, List<Long>>> entries = parent.entrySet();
                for (Map.Entry<Long, List<Long>> entryV : entries) {
                    Long departId = entryV.getKey();
                    List<Long> relations = entryV.getValue();
                    //按部门分成M个部门
                    List<UserVo> mDepartUsers = DbManager.getInstance().getContactManager().queryUsersByDepartId(orgId, relations);
                    if (mDepartUsers == null) {
                        mDepartUsers = new ArrayList<>();
                    }
                    resultAll.put(departId, mDepartUsers);
                }
            }
        } else {
            for (Long dId : departIds) {
                long bId = dId;
                List<UserVo> whoList = new ArrayList<>();
                querySingleBranchUser(whoList, orgId, bId);
                resultAll.put(bId, whoList);
            }
        }
    }

    /**
     * Same recursive walk as the public overload, but it collects members only, without a
     * per-branch map.
     */
    private void querySingleBranchUser(List<UserVo> whoList, long orgId, long departId) {
        List<UserVo> userVos = DbManager.getInstance().getContactManager().queryUser(orgId, departId);
        if (userVos != null && userVos.size() > 0) {
            for (UserVo userVo : userVos) {
                whoList.add(userVo);
            }
        }
        List<BranchVo> childrens = DbManager.getInstance().getContactManager().queryBranchVosByParentId(orgId, departId);
        if (childrens != null && childrens.size() > 0) {
            for (BranchVo c : childrens) {
                querySingleBranchUser(whoList, orgId, c.departmentId);
            }
        }
    }

    /**
     * The query runs on a background thread and the callback runs on the UI thread. With a null
     * callback the query still runs and its result is dropped.
     */
    @Override
    public void queryBranchByParentId(final long orgId, final long parentId, final DataCallback<List<BranchVo>> callback) {
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<BranchVo> branchVos =
                        DbManager.getInstance().getContactManager().queryBranchVosByParentId(orgId, parentId);
                if (callback != null) {
                    ThreadUtils.runOnUiThread(() -> callback.onDataReceived(branchVos));
                }
            }
        });
    }

    @Override
    public void queryBranchByIds(final long orgId, final ArrayList<Long> departmentIds,
                                 final DataCallback<List<BranchVo>> callback) {
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<BranchVo> branchVos = DbManager.getInstance().getContactManager().queryBranchVos(orgId, departmentIds);
                if (callback != null) {
                    ThreadUtils.runOnUiThread(() -> callback.onDataReceived(branchVos));
                }
            }
        });
    }

    /**
     * The result goes to the callback on the main handler and is also posted to EventBus from the
     * background thread, so both kinds of listener receive it.
     */
    @Override
    public void queryOrgItems(final long orgId, final List<Long> parentIds,
                              final DataCallback<EventQueryOrgItems> callback) {
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                List<BranchVo> branchVos = DbManager.getInstance().getContactManager().searchBranchs(orgId, parentIds
                );
                final EventQueryOrgItems model = new EventQueryOrgItems();
                model.branchVoList = branchVos;
                if (callback != null) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(model);
                        }
                    });
                }
                EventBus.getDefault().post(model);
            }
        });
    }

    /**
     * Reads the members and child branches of parentId from the database. When the database has
     * neither, it fetches up to 2000 members from the server, starting at offset 0, stores them
     * and sorts them. A server failure or exception leaves the member list as the empty database
     * result.
     */
    @Override
    public void queryOrgItems(final long orgId, final long parentId, final DataCallback<EventQueryOrgItems> callback) {
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                List<UserVo> userVos = DbManager.getInstance().getContactManager().queryUser(orgId, parentId);
                List<BranchVo> branchVos =
                        DbManager.getInstance().getContactManager().queryBranchVosByParentId(orgId, parentId);
                final EventQueryOrgItems model = new EventQueryOrgItems();
                model.branchVoList = branchVos;
                if (userVos == null || userVos.size() <= 0) {
                    if (branchVos == null || branchVos.size() == 0) {
                        try {
                            ArrayList<User> clientList = new ArrayList<>();
                            LoginDataManager loginDataManager = LoginDataManager.getInstance();
                            String phone = loginDataManager.getPhone();
                            BooleanHolder isMore = new BooleanHolder();
                            int result = ContactsClient.get()
                                    .getUsersSegment(phone, orgId, 0, 2000, parentId, clientList, isMore);
                            if (result == 0) {
                                // The organization name for each new member comes from the stored
                                // organization row.
                                OrganizationVo org = DbManager.getInstance().getContactManager().getOrgById(orgId);
                                ArrayList<UserEntity> userList = new ArrayList<>();
                                userVos = new ArrayList<>();
                                for (User vo : clientList) {
                                    OrgVo orgVo = new OrgVo();
                                    orgVo.setId(orgId);
                                    orgVo.setName(org.name);
                                    UserVo userVo = new UserVo();
                                    userVo.setFromNet(orgVo, vo);
                                    UserEntity user = userVo.getFromDb();
                                    userList.add(user);
                                    userVos.add(userVo);
                                }
                                DbManager.getInstance().getContactManager().batchAddUser(userList);
                                sortUser(userVos);
                            }
                        } catch (Exception e) {
                            AppLogger.error("sync_contacts", "queryOrgItems error", e);
                        }
                    }
                } else {
                    sortUser(userVos);
                }
                model.userVoList = userVos;
                if (callback != null) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(model);
                        }
                    });
                }
                EventBus.getDefault().post(model);
            }
        });
    }


    /**
     * Replaces the whole list with the branches found in the local database for each
     * organization's department ids, so departments missing from the database are dropped. The
     * result is persisted.
     */
    @Override
    public void queryFreqOrgItems(List<UserOrgDepartment> organizationVos) {
        frequDepartList.clear();
        for (int i = 0; i < organizationVos.size(); i++) {
            List<BranchVo> apartmentVosList =
                    DbManager.getInstance().getContactManager().searchBranchs(organizationVos.get(i).getOrgId(), organizationVos.get(i).getDepartments());
            if (apartmentVosList != null) {
                frequDepartList.addAll(apartmentVosList);
            }
        }
        PrefsManager.getInstance().putObject("myfreqdepart", frequDepartList);
    }

    /**
     * Sorts by UserVo's natural ordering only when the stored sort setting is 1. Otherwise the
     * database order is kept.
     */
    private void sortUser(List<UserVo> userVoList) {
        ContactsSettingVO contactsSettingVO =
                PrefsManager.getInstance().getObject("contactsSetting",
                        ContactsSettingVO.class);
        if (contactsSettingVO == null) {
            contactsSettingVO = new ContactsSettingVO();
        }
        int sortType = contactsSettingVO.getSort();
        if (sortType == 1) {
            Collections.sort(userVoList);
        }
    }

    /**
     * Collects the uid's entries from the contacts and shared-contacts databases, then groups them
     * by organization name.
     */
    @Override
    public LinkedHashMap<String, List<UserVo>> getPersonDetail(long uid) {
        List<UserVo> userVoList = new ArrayList<>();
        getPersonDetail(userVoList, uid);
        return getPersonDetail(userVoList);
    }

    /**
     * Merges list2 into list1 by the key orgId_uid, so a shared entry is added only when the
     * contacts list has no entry for the same organization and user. list1 itself is changed and
     * returned. Example: list1 [7_100] and list2 [7_100, 8_100] gives [7_100, 8_100]. When either
     * list is empty, the other one is returned as it is, which may be null.
     */
    public static List union(List<UserVo> list1, List<UserVo> list2) {
        if (CollectionUtils.isEmpty(list2)) {
            return list1;
        }
        if (CollectionUtils.isEmpty(list1)) {
            return list2;
        }
        Map<String, UserVo> result = new HashMap<>();
        for (UserVo u : list1) {
            result.put(u.orgId + "_" + u.getUid(), u);
        }
        for (UserVo u : list2) {

            if (result != null && result.size() != 0) {
                if (result.get(u.orgId + "_" + u.getUid()) == null) {
                    list1.add(u);
                }
            } else {
                list1.add(u);
            }
        }
        return list1;
    }

    /**
     * Same as the uid overload, but it looks the number up by its length.
     */
    @Override
    public Map<String, List<UserVo>> getPersonDetail(String phone) {
        List<UserVo> userVoList = new ArrayList<>();
        getPersonDetail(userVoList, phone);
        return getPersonDetail(userVoList);
    }

    /**
     * 数据优先级：联系人>共享联系人
     *
     * @param userVoList
     * @param phone
     * @return
     */
    @Override
    public boolean getPersonDetail(List<UserVo> userVoList, String phone) {
        // The length of the number picks the lookup: 11 means mobile, 5 or 6 means short number,
        // and 7 to 10 or more than 11 means work phone. Shorter numbers find nothing. The method
        // returns true only when matches exist and every one of them comes from the shared list,
        // so false covers both "no match" and "found in contacts".
        List<UserVo> contactsList = null;
        List<UserVo> sharedList = null;

        if (phone.length() == 11) {//根据手机号查找用户
            contactsList = DbManager.getInstance().getContactManager().queryUsersByMobile(phone);
            sharedList = DbManager.getInstance().getShareContactManager().queryUsersByMobile(phone);
        } else if (phone.length() == 6 || phone.length() == 5) {//根据短号查找用户
            contactsList = DbManager.getInstance().getContactManager().queryUsersByShortNum(phone);
            sharedList = DbManager.getInstance().getShareContactManager().queryUsersByShortNum(phone);
        } else if (phone.length() >= 7) {//根据办公电话查找用户
            contactsList = DbManager.getInstance().getContactManager().queryUsersByWorkPhone(phone);
            sharedList = DbManager.getInstance().getShareContactManager().queryUsersByWorkPhone(phone);
        }

        List user = union(contactsList, sharedList);
        if (CollectionUtils.isEmpty(user)) {
            return false;
        }
        boolean fromSharedList = CollectionUtils.isEmpty(contactsList);
        if (userVoList != null) {
            userVoList.addAll(user);
        } else {
            List<UserVo> userVos = new ArrayList<>();
            userVos.addAll(user);
        }
        return fromSharedList;
    }

    /**
     * A uid that PhoneMeetingUtils treats as present wins over the number. Any exception still
     * ends with an empty list and completion, so subscribers never get an error.
     */
    @Override
    public Observable<List<UserVo>> getPersonDetail(final String uid, final String number) {
        return Observable.create(new ObservableOnSubscribe<List<UserVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserVo>> emitter) {
                try {
                    List<UserVo> userVos = null;
                    if (!PhoneMeetingUtils.isEmptyPhone(uid)) {
                        userVos = DbManager.getInstance().getContactManager().queryUsersByUid(Long.valueOf(uid));
                    } else if (!TextUtils.isEmpty(number)) {
                        userVos = getUserVosByNumber(number);
                    }
                    if (userVos == null) {
                        userVos = new ArrayList<>();
                    }
                    emitter.onNext(userVos);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onNext(new ArrayList<>());
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Returns true only when matches exist and all of them come from shared contacts. Contacts
     * entries take priority through union.
     */
    @Override
    public boolean getPersonDetail(List<UserVo> userVoList, long uid) {
        List<UserVo> contactsList = DbManager.getInstance().getContactManager().queryUsersByUid(uid);
        List<UserVo> sharedList = DbManager.getInstance().getShareContactManager().queryUsersByUid(uid);
        List user = union(contactsList, sharedList);

        if (CollectionUtils.isEmpty(user)) {
            return false;
        }
        boolean fromSharedList = CollectionUtils.isEmpty(contactsList);

        if (userVoList != null) {
            userVoList.addAll(user);
        } else {
            List<UserVo> userVos = new ArrayList<>();
            userVos.addAll(user);
        }
        return fromSharedList;
    }

    /**
     * Changes each UserVo in place. The department comes from contacts first and from shared
     * contacts second. Users without a named department get sequence 0 and no department names.
     * The result is grouped by organization name in first-seen order, and each group is sorted by
     * ascending department sequence. Example: users in orgs B, A, B gives the keys [B, A].
     */
    @Override
    public LinkedHashMap<String, List<UserVo>> getPersonDetail(List<UserVo> userVoList) {
        List<String> orgNames = new ArrayList<>();
        final List<UserVo> allVos = new ArrayList<>();
        LinkedHashMap<String, List<UserVo>> userVos = new LinkedHashMap<>();
        if (userVoList != null && userVoList.size() > 0) {
            for (UserVo userVo : userVoList) {
                if (!orgNames.contains(userVo.orgName)) {
                    orgNames.add(userVo.orgName);
                }
                //从联系人中获取部门信息
                BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartment(userVo.orgId, userVo.departmentId);
                boolean isShare = false;
                if (branchVo == null) {//联系人中未查到，尝试从共享联系人中获取部门信息
                    isShare = true;
                    branchVo = DbManager.getInstance().getShareContactManager().getDepartment(userVo.orgId, userVo.departmentId);
                    if (branchVo == null || TextUtils.isEmpty(branchVo.name)) {//当前用户没有部门信息
                        userVo.sequence = 0;
                        allVos.add(userVo);
                        continue;
                    }
                }
                userVo.srcDepartName = branchVo.name;
                userVo.sequence = branchVo.sequence;
                userVo.departName = getFullDepartmentName(branchVo, isShare);

                allVos.add(userVo);
            }

            for (String orgName :
                    orgNames) {
                List<UserVo> perVos = new ArrayList<>();
                for (UserVo userVo :
                        allVos) {
                    if (orgName.equals(userVo.orgName)) {
                        perVos.add(userVo);
                    }
                }

                Collections.sort(perVos, new Comparator<UserVo>() {
                    @Override
                    public int compare(UserVo o, UserVo t1) {
                        return o.sequence - t1.sequence;
                    }
                });
                userVos.put(orgName, perVos);
            }
        }
        return userVos;
    }

    /**
     * 动态更新
     */
    @Override
    public synchronized void endTask() {
        OrgHelper.getInstance().updateOrgList();
        List<OrganizationVo> organizationVoList = getMyOrg();
        if (organizationVoList.size() > 0) {
            handleOrgActiveUser();
            notifyOrgLoadedSuccess();
            ContactsSettingVO contactsSettingVO =
                    PrefsManager.getInstance().getObject("contactsSetting",
                            ContactsSettingVO.class);
            if (contactsSettingVO != null) {
                contactsSettingVO.setLastUpdateTime(System.currentTimeMillis());
                contactsSettingVO.setHasNew(false);
                PrefsManager.getInstance().putObject("contactsSetting", contactsSettingVO);
            }
            //判断程序是不是第一次启动
            if (!PrefsManager.getInstance().getBooleanWithDefault("firstasyncsuccess", false)) {
                ManagerRegistry.getInstance().getFrequentContactsManager().syncFrequentContacts(true);
                PrefsManager.getInstance().putBooleanSync("firstasyncsuccess", true);
            }
            if (PrefsManager.getInstance().getBooleanWithDefault("first_match", true)) {
                //同步通讯录完成后再上传
                ManagerRegistry.getInstance().getFriendsManager().syncContacts();
            }
        }
    }

    /**
     * Besides posting the sorted structure, each success notice also starts a check of the
     * frequent-department version.
     */
    private void notifyOrgLoadedSuccess() {
        EventOrgLoaded eventOrgLoaded = new EventOrgLoaded();
        eventOrgLoaded.orgList = getOrgStruct();
        EventBus.getDefault().post(eventOrgLoaded);
        //检查weilidepartmne的version
        ManagerRegistry.getInstance().getContactManager().async_checkUserFrequentOrgDepartment(null);
    }

    /**
     * A failure event carries no organization list, only isSuccess false.
     */
    private void notifyOrgLoadedFail() {
        EventOrgLoaded eventOrgLoaded = new EventOrgLoaded();
        eventOrgLoaded.isSuccess = false;
        EventBus.getDefault().post(eventOrgLoaded);
    }

    private void insertOrg(OrgVo orgEntity) {
        OrganizationVo organizationVo = new OrganizationVo();
        organizationVo.setFromNet(orgEntity);
        DbManager.getInstance().getContactManager().addOrg(organizationVo);
    }

    /**
     * Every department written here gets version -1, so its stored version no longer matches any
     * server version.
     */
    private void insertDepartments(OrgVo org, List<DepartmentVo> departments) {
        if (departments != null && departments.size() > 0) {
            List<BranchVo> branchVos = new ArrayList<>();
            for (DepartmentVo department : departments) {
                BranchVo branchVo = new BranchVo();
                branchVo.setFromNet(org, department);
                branchVo.version = -1L;
                branchVos.add(branchVo);
            }
            DbManager.getInstance().getContactManager().refreshDepartment(branchVos);
        }
    }

    /**
     * Keeps the server versions of the departments, unlike insertDepartments.
     */
    private void insertAllDepartments(OrgVo org, List<DepartmentVo> departments) {
        if (departments != null && departments.size() > 0) {
            List<BranchVo> branchVos = new ArrayList<>();
            for (DepartmentVo department : departments) {
                BranchVo branchVo = new BranchVo();
                branchVo.setFromNet(org, department);
                branchVos.add(branchVo);
            }
            DbManager.getInstance().getContactManager().refreshDepartment(branchVos);
        }
    }

    /**
     * The callback is reached only when the call returns 0 and the status list is non-empty. When
     * the user has logged in, the stored member is marked as such on the main thread before the
     * callback runs.
     */
    @Override
    public void hasLongin(final long uid, final DataCallback<Boolean> callback) {
        IMLoginClient.get()
                .async_userHasLogin(Lists.newArrayList(String.valueOf(uid)), new UserHasLoginCallback() {
                    @Override
                    protected void process(int result, ArrayList<UserLoginStatus> status) {
                        if (result == 0) {
                            AppComponents.getInstance().getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null && status != null && status.size() > 0) {
                                        boolean userStatus = status.get(0).getHasLogin();
                                        if (userStatus) {
                                            //登录更新联系人状态
                                            DbManager.getInstance().getContactManager().refreshUser(uid, true);
                                        }
                                        callback.onDataReceived(userStatus);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Any non-zero result becomes onException with the generic failure text, except 550, which
     * uses the separate text for that case. Both outcomes run on the main handler.
     */
    @Override
    public void sendInstallSms(final long redPackageUid, String content, String phone,
                               final DataCallback<Void> callback) {
        ClientSmsClient.get()
                .async_sendInstallSms(redPackageUid,
                        LoginDataManager.getInstance().getPhone(), Lists.newArrayList(phone), content, new SendInstallSmsCallback() {
                    @Override
                    protected void process(final int result) {
                        AppComponents.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (result == 0) {
                                    if (callback != null) {
                                        callback.onDataReceived(null);
                                    }
                                } else {
                                    String errorMsg = AppContext.getContext().getString(com.belrebex.base.R.string.send_sms_fail);
                                    if (550 == result) {
                                        errorMsg = AppContext.getContext().getString(com.belrebex.base.R.string.send_sms_no_enough_fail);
                                    }
                                    if (callback != null) {
                                        callback.onException(result, errorMsg);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Uses AppUrls.appCode as the first argument, and delivers the content on the main handler
     * when the result is accepted.
     */
    @Override
    public void getInstallSms(String phone, final DataCallback<String> callback) {
        ClientSmsClient.get()
                .async_getInstallSmsContent(AppUrls.appCode, phone, new GetInstallSmsContentCallback() {
                    @Override
                    protected void process(int result, final String content) {
                        if (ErrorMessages.handleContactsError(result, callback)) {
                            AppComponents.getInstance().getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onDataReceived(content);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Resetting lastCheckTime lets the next manual refresh run at once. Cancelling the timer stops
     * a pending watchdog.
     */
    @Override
    public void recycle() {
        OrgHelper.getInstance().clear();
        lastCheckTime = 0;
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    /**
     * 距离上次同步时间是否超过了一分钟
     */
    public boolean overLimit() {
        return lastCheckTime == 0 || System.currentTimeMillis() - lastCheckTime > 60 * 1000;
    }

    /**
     * Sends the organization's complete frequent-department list, not only the changed branch, so
     * it must run after the caller has updated frequDepartList. Example: org 7 holding [11, 12]
     * after removing 12 sends [11].
     */
    private void setFrequentDepartment(BranchVo branchVo, final DataCallback<Long> callback) {
        if (null == branchVo) {
            return;
        }

        UserOrgDepartment userOrgDepartment = new UserOrgDepartment();
        userOrgDepartment.setOrgId(branchVo.orgId);
        List<Long> tmpList = new ArrayList<>();
        for (BranchVo localBranch : frequDepartList) {
            if (localBranch.orgId == branchVo.orgId) {
                tmpList.add(localBranch.departmentId);
            }
        }

        userOrgDepartment.setDepartments((ArrayList<Long>) tmpList);
        async_setUserFrequentOrgDepartment(userOrgDepartment, callback);
    }

    /**
     * The server returns the activated uids. Those users are marked activated in the database and
     * all others are reported as unactivated. Example: users [1, 2, 3] with reply ["2"] gives [1,
     * 3]. An empty reply reports every user.
     */
    @Override
    public void getUnactivatedUser(final List<UserVo> userVos, final DataCallback<List<UserVo>> callback) {
        ArrayList<String> uids = new ArrayList<>();
        for (UserVo userVo : userVos) {
            uids.add(String.valueOf(userVo.uid));
        }
        RedPacketClient.get().async_getActivatedUser(uids, new GetActivatedUserCallback() {
            @Override
            protected void process(final int result, final ArrayList<String> uids) {
                if (ErrorMessages.handleContactsError(result, callback)) {
                    final List<UserVo> unActivatedUserVos = new ArrayList<UserVo>();
                    if (uids.size() > 0) {
                        List<Long> allUids = new ArrayList<>();
                        for (UserVo u : userVos) {
                            boolean isContain = false;
                            for (String uid : uids) {
                                if (Long.parseLong(uid) == u.uid) {
                                    isContain = true;
                                }
                            }
                            if (isContain) {
                                allUids.add(u.uid);
                            } else {
                                unActivatedUserVos.add(u);
                            }
                        }
                        if (allUids.size() > 0) {
                            DbManager.getInstance().getContactManager().refreshUser(allUids, true);
                        }
                    } else {
                        unActivatedUserVos.addAll(userVos);
                    }
                    if (callback != null) {
                        AppComponents.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(unActivatedUserVos);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Database users come first, followed by friend-built entries for each uid the database
     * lacked, in uid order. The result is null when the database returned null and no friend
     * matched.
     */
    @Override
    public ArrayList<UserVo> getContactsAndFriend(List<Long> uids) {
        ArrayList<UserVo> userVos = DbManager.getInstance().getContactManager().getUserListByUids(uids);
        Map<Long, UserVo> contactaMap = new HashMap<>();
        if (userVos != null && userVos.size() > 0) {
            for (UserVo v : userVos) {
                contactaMap.put(v.uid, v);
            }
        }
        for (Long uid : uids) {
            UserVo userVo = contactaMap.get(uid);
            if (userVo == null) {
                FriendVo friendVo = ManagerRegistry.getInstance().getFriendsManager().getFriendVo(String.valueOf(uid));
                if (friendVo != null) {
                    UserVo uv = new UserVo();
                    uv.setFromFriend(friendVo);
                    if (userVos == null) {
                        userVos = new ArrayList<>();
                    }
                    userVos.add(uv);
                }
            }
        }
        return userVos;
    }

    /**
     * The database query runs in the background and the callback runs on the UI thread when it is
     * non-null.
     */
    @Override
    public void getUnActiveUser(final long orgId, final long[] department,
                                final DataCallback<List<UserVo>> callback) {
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<UserVo> userList =
                        DbManager.getInstance().getContactManager().queryUnActiveUser(orgId, department);
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(userList);
                        }
                    });
                }
            }
        });
    }

    /**
     * Does nothing unless checkNew flagged a change. For each known organization, it requests the
     * users activated since the saved version, with 0 when none is saved, stores the returned
     * version and marks those uids active. The network calls run on the calling thread.
     */
    private void handleOrgActiveUser() {
        if (!needSyncUserState) {
            return;
        }
        List<Long> list = LoginDataManager.getInstance().getOrgIds();
        if (list == null || list.isEmpty()) {
            return;
        }
        List<Long> orgs = new ArrayList<>();
        orgs.addAll(list);
        TreeMap<Long, Long> activeVerMap = ContactHelper.INSTANCE.getVerMap("orgactivevermap");
        for (Long orgId : orgs) {
            Long version = activeVerMap.get(orgId);
            if (version == null) {
                version = 0L;
            }
            ArrayList<String> uids = new ArrayList<>();
            LongHolder userVersion = new LongHolder();
            ContactsClient.get().getOrgActiveUser(orgId, version, uids, userVersion);
            activeVerMap.put(orgId, userVersion.getValue());
            DbManager.getInstance().getContactManager().updateUsersActive(uids);
        }
        ContactHelper.INSTANCE.setVerMap("orgactivevermap", activeVerMap);
    }

    /**
     * Long.valueOf throws NumberFormatException for a non-numeric uid. Only users with a non-empty
     * email are returned.
     */
    @Override
    public List<UserVo> queryMailUsersByUids(List<String> uids) {
        List<Long> ls = new ArrayList<>();
        if (uids == null || uids.isEmpty()) {
            return Collections.emptyList();
        }
        for (String uid : uids) {
            ls.add(Long.valueOf(uid));
        }
        List<UserVo> userVos = DbManager.getInstance().getContactManager().getUserListByUids(ls);
        if (userVos != null && !userVos.isEmpty()) {
            List<UserVo> emailUsers = new ArrayList<>();
            for (UserVo user : userVos) {
                if (!TextUtils.isEmpty(user.email)) {
                    emailUsers.add(user);
                }
            }
            return emailUsers;
        }
        return Collections.emptyList();
    }

    /**
     * The count is read when a subscriber subscribes, on the subscriber's thread.
     */
    @Override
    public Observable<Long> queryUserCount(long orgId, boolean isUnActiveExclude) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) {
                long count = DbManager.getInstance().getContactManager().queryUserCount(orgId, isUnActiveExclude);
                emitter.onNext(count);
                emitter.onComplete();
            }
        });
    }

    /**
     * Subscribing triggers the network fetch, and its doOnNext saves the admin map into
     * LoginDataManager. Both the result and any error are ignored here.
     */
    @Override
    public void storeOrgAdminInfoFormNet() {
        getOrgAdminInfoFromNet().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Consumer<Map<String, List<AdminInfo>>>() {
                    @Override
                    public void accept(Map<String, List<AdminInfo>> stringListMap) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public List<BranchVo> queryMyDepartments(long orgId, long uid) {
        return DbManager.getInstance().getContactManager().queryMyDepartments(orgId, uid);
    }

    /**
     * 是否是我的直属部门
     *
     * @param orgId
     * @param departmentId
     * @param uid
     * @return
     */
    @Override
    public boolean isMyDepartment(long orgId, long departmentId, long uid) {
        // Checks whether departmentId is one of the departments returned for uid in orgId.
        List<BranchVo> branchVos = DbManager.getInstance().getContactManager().queryMyDepartments(orgId, uid);
        if (!CollectionUtils.isEmpty(branchVos)) {
            for (BranchVo branchVo : branchVos) {
                if (branchVo.departmentId == departmentId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the roles of the first admin entry whose uid equals the current user's, or an empty
     * list.
     */
    @Override
    public Observable<List<Integer>> getMyOrgRole(long orgId) {
        final String uid = LoginDataManager.getInstance().getUid();
        return getAllAdminInfosByOrgId(orgId).map(new Function<List<AdminInfo>, List<Integer>>() {
            @Override
            public List<Integer> apply(List<AdminInfo> adminInfos) {
                if(adminInfos != null && !adminInfos.isEmpty()) {
                    for (AdminInfo admin : adminInfos) {
                        if (admin.getUid().equals(uid)) {
                            return admin.getRoles();
                        }
                    }
                }

                return new ArrayList<>();
            }
        });
    }
    /**
     * When the matching admin has no department list, or there is no match, the same empty list
     * instance is returned.
     */
    @Override
    public Observable<List<Long>> getMyDepart(long orgId) {
        final String uid = LoginDataManager.getInstance().getUid();
        final List<Long> deptIds = new ArrayList<>();
        return getAllAdminInfosByOrgId(orgId).map(new Function<List<AdminInfo>, List<Long>>() {
            @Override
            public List<Long> apply(List<AdminInfo> adminInfos) {
                if(adminInfos != null && !adminInfos.isEmpty()) {
                    for (AdminInfo admin : adminInfos) {
                        if (admin.getUid().equals(uid)) {
                            if(admin.getDeptIds() != null){
                                return admin.getDeptIds();
                            }
                            return deptIds;
                        }
                    }
                }

                return deptIds;
            }
        });
    }

    /**
     * The file source always emits one map, empty if nothing is cached, so take(1) ends the stream
     * with that cached map. Fresh data comes through storeOrgAdminInfoFormNet. A copy of the
     * organization's list is returned, empty when the organization is absent.
     */
    @Override
    public Observable<List<AdminInfo>> getAllAdminInfosByOrgId(final long orgId) {
        return Observable.concat(getOrgAdminInfoFromFile(), getOrgAdminInfoFromNet())
                .take(1L).map(new Function<Map<String, List<AdminInfo>>, List<AdminInfo>>() {
                    @Override
                    public List<AdminInfo> apply(Map<String, List<AdminInfo>> stringListMap) {
                        List<AdminInfo> list = stringListMap.get(String.valueOf(orgId));
                        if (list == null) {
                            return new ArrayList<>();
                        }
                        List<AdminInfo> newList = new ArrayList<AdminInfo>(list);
                        return newList;
                    }
                });

    }

    /**
     * Keeps the first limit admin entries, as a subList view, before resolving them to users.
     */
    @Override
    public Observable<List<UserVo>> getAllOrgAdminsByOrgId(final long orgId,final int limit) {
        return getAllAdminInfosByOrgId(orgId).map(new Function<List<AdminInfo>, List<UserVo>>() {
            @Override
            public List<UserVo> apply(List<AdminInfo> adminInfos) {
                if(adminInfos.size()>limit){
                    adminInfos = adminInfos.subList(0,limit);
                }
                return DbManager.getInstance().getContactManager().getUserVoForAdmin(orgId,adminInfos);
            }
        });
    }

    @Override
    public Observable<List<UserVo>> getOrgAdminsByOrgId(final long orgId, final int limit) {
        return getAllAdminInfosByOrgId(orgId).flatMap(new Function<List<AdminInfo>, Observable<List<UserVo>>>() {
            @Override
            public Observable<List<UserVo>> apply(List<AdminInfo> adminInfos) {
                return DbManager.getInstance().getContactManager().queryAdmins(orgId,adminInfos,limit,0,5);
            }
        });
    }

    /**
     * Both applicant and recommended details come from the first database entry for each uid. A
     * user missing from the database gives an info object with no fields set.
     */
    @Override
    public Completable recommendAdmin(String uid, long orgId, String reason) {
        String myUid = LoginDataManager.getInstance().getUid();
        OAApplyUserInfo applyUserInfo = buildOAApplyUserInfo(myUid,orgId);
        OAApplyUserInfo recommendUserInfo = buildOAApplyUserInfo(uid,orgId);
        return ContactClientWrapper.getInstance().recommendAdmin(uid,recommendUserInfo,orgId,reason,applyUserInfo);
    }

    /**
     * Always emits exactly one map and then completes.
     */
    public Observable<Map<String, List<AdminInfo>>> getOrgAdminInfoFromFile() {
        return Observable.create(new ObservableOnSubscribe<Map<String, List<AdminInfo>>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, List<AdminInfo>>> emitter) {
                Map<String, List<AdminInfo>> adminInfoMap = LoginDataManager.getInstance().getAdminInfoMap();
                if (adminInfoMap != null && adminInfoMap.size() > 0) {
                    emitter.onNext(adminInfoMap);
                } else {
                    Map<String, List<AdminInfo>> result = new HashMap<>();
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * The cached admin map is refreshed only after the request completes successfully.
     */
    @Override
    public Completable addOrgAdmin(long orgId, String uid, String phone,String userName,
                                 int role,boolean isNotify) {
        return ContactClientWrapper.getInstance().addAdmin(orgId, uid, phone,userName,role,isNotify)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        storeOrgAdminInfoFormNet();
                    }
                });
    }

    /**
     * Truncates to the first limit admins and then lets the database filter them by department.
     */
    @Override
    public Observable<List<UserVo>> getDeptAdminsByDeptId(final long orgId, final long deptId,final int limit) {
        return getAllAdminInfosByOrgId(orgId).flatMap(new Function<List<AdminInfo>, ObservableSource<List<UserVo>>>() {
            @Override
            public Observable<List<UserVo>> apply(List<AdminInfo> adminInfos) {
                if(adminInfos.size()>limit){
                    adminInfos = adminInfos.subList(0,limit);
                }
                return DbManager.getInstance().getContactManager().queryDeptAdmins(orgId,deptId,adminInfos);
            }
        });
    }

    /**
     * 获取某部门的总管理员
     * @param orgId
     * @param deptIds
     * @param limit
     * @return
     */
    @Override
    public Observable<List<UserVo>> getDeptAdminsByDeptIds(final long orgId,final List<Long> deptIds,final int limit) {
        // First collects the admins with role 3 whose departments include each requested
        // department, then appends every admin with role 0 or 5, and finally keeps the first limit
        // entries. Example: deptIds [4], A with roles [3] and depts [4], B with roles [0] gives
        // [A, B], or [A] with limit 1. An admin covering two requested departments is added twice.
        return getAllAdminInfosByOrgId(orgId).map(new Function<List<AdminInfo>, List<UserVo>>() {
            @Override
            public List<UserVo> apply(List<AdminInfo> adminInfos) {
                List<AdminInfo> filterAdmins = new ArrayList<>();
                List<AdminInfo> allAdminInfo = new ArrayList<>(adminInfos);
                if(!CollectionUtils.isEmpty(deptIds)) {
                    for (Long deptId : deptIds) {
                        for (AdminInfo admin : adminInfos) {
                            if(!CollectionUtils.isEmpty(admin.getRoles()) && admin.getRoles().contains(3)
                                    && admin.getDeptIds() != null && admin.getDeptIds().size() > 0
                                    && admin.getDeptIds().contains(deptId)){
                                filterAdmins.add(admin);
                            }
                        }
                    }
                }
                if(CollectionUtils.isEmpty(adminInfos)){
                    return new ArrayList<>();
                }

                allAdminInfo.removeAll(filterAdmins);
                for(AdminInfo admin : adminInfos){
                    if(!CollectionUtils.isEmpty(admin.getRoles())){
                        if(admin.getRoles().contains(0) || admin.getRoles().contains(5)){
                            filterAdmins.add(admin);
                        }
                    }
                }
                if(filterAdmins.size()>limit){
                    filterAdmins = filterAdmins.subList(0,limit);
                }
                return DbManager.getInstance().getContactManager().getUserVoForAdmin(orgId,filterAdmins);

            }
        });
    }

    /**
     * Applicant and recommended user details are built from the local database, as in
     * recommendAdmin.
     */
    @Override
    public Completable recommendDeptAdmin(String recommendUid, long orgId, long deptId, String reason) {
        String applyUid = LoginDataManager.getInstance().getUid();
        OAApplyUserInfo applyUserInfo = buildOAApplyUserInfo(applyUid,orgId);
        OAApplyUserInfo recommendUserInfo = buildOAApplyUserInfo(recommendUid,orgId);

        return ContactClientWrapper.getInstance().recommendDeptAdmin(recommendUid,recommendUserInfo,orgId,deptId,reason,applyUserInfo);
    }

    @Override
    public Completable applyDeptAdmin(long orgId, long deptId, String reason) {
        String applyUid = LoginDataManager.getInstance().getUid();
        OAApplyUserInfo applyUserInfo = buildOAApplyUserInfo(applyUid,orgId);
        return ContactClientWrapper.getInstance().applyDeptAdmin(orgId,deptId,reason,applyUserInfo);
    }

    /**
     * Builds the email book for EMAIL and the address book otherwise. A null result becomes an
     * empty list. Unlike getPersonDetail, exceptions go to onError.
     */
    @Override
    public Observable<List<Contacts>> getPhoneContacts(final ContactsLoader.LoaderType type) {
        return Observable.create(new ObservableOnSubscribe<List<Contacts>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Contacts>> emitter) {
                try {
                    List<Contacts> contacts = RxTransformers.nullToEmptyList(ContactsLoader.LoaderType.EMAIL == type ?
                            ContactsLoader.buildEmailBooks(AppContext.getContext(), false) :
                            ContactsLoader.buildAddressBooks(AppContext.getContext(), false));
                    emitter.onNext(contacts);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Long.valueOf throws for a non-numeric uid. Only the first matching row fills mobile, name
     * and job.
     */
    private OAApplyUserInfo buildOAApplyUserInfo(String uid,long orgId){
        List<UserVo> list = DbManager.getInstance().getContactManager().queryUsersByOrgIdAndUid(orgId, Long.valueOf(uid));
        OAApplyUserInfo applyUserInfo = new OAApplyUserInfo();
        if(list!=null && !list.isEmpty()){
            UserVo applyVo = list.get(0);
            applyUserInfo.setMobile(applyVo.mobile);
            applyUserInfo.setName(applyVo.name);
            applyUserInfo.setJob(applyVo.title);
        }
        return applyUserInfo;
    }

    /**
     * Reads the organization ids at call time, so they must be set first, as doSync does. Keys
     * become strings and null lists become empty ones. Organizations missing from the reply have
     * no key, which makes getAllAdminInfosByOrgId return an empty list for them.
     */
    public Observable<Map<String, List<AdminInfo>>> getOrgAdminInfoFromNet() {
        ArrayList<Long> orgIds = (ArrayList<Long>) LoginDataManager.getInstance().getOrgIds();
        return ContactClientWrapper.getInstance().getOrgAdminInfo(orgIds).map(new Function<Map<Long, ArrayList<AdminCacheInfo>>, Map<String, List<AdminInfo>>>() {
            @Override
            public Map<String, List<AdminInfo>> apply(Map<Long, ArrayList<AdminCacheInfo>> longArrayListMap) {
                Map<String, List<AdminInfo>> resultMap = new HashMap<>();

                Set<Map.Entry<Long, ArrayList<AdminCacheInfo>>> entries = longArrayListMap.entrySet();
                for (Map.Entry<Long, ArrayList<AdminCacheInfo>> entry : entries) {
                    long orgId = entry.getKey();
                    ArrayList<AdminCacheInfo> adminInfos = entry.getValue();
                    List<AdminInfo> adminInfoList = new ArrayList<AdminInfo>();
                    if(adminInfos!=null && !adminInfos.isEmpty()) {
                        for (AdminCacheInfo adminCacheInfo : adminInfos) {
                            AdminInfo adminVo = new AdminInfo();
                            adminVo.setDeptIds(adminCacheInfo.getDeptIds());
                            adminVo.setMobile(adminCacheInfo.getMobile());
                            adminVo.setUid(adminCacheInfo.getUid());
                            adminVo.setRoles(adminCacheInfo.getRoles());
                            adminVo.setUserName(adminCacheInfo.getUsername());
                            adminInfoList.add(adminVo);
                        }
                    }
                    resultMap.put(String.valueOf(orgId), adminInfoList);
                }
                return resultMap;
            }
        }).doOnNext(new Consumer<Map<String, List<AdminInfo>>>() {
            @Override
            public void accept(Map<String, List<AdminInfo>> stringListMap) {
                LoginDataManager.getInstance().setAdminInfoMap(stringListMap);
            }
        });
    }


    /**
     * On an accepted result, the local user name is updated on the UI thread before the callback
     * runs.
     */
    @Override
    public void modifyName(final String name, final DataCallback<Void> callback) {
        IMLoginClient.get()
                .async_modifyName(LoginDataManager.getInstance().getPhone(), name, new ModifyNameCallback() {
                    @Override
                    protected void process(int result) {

                        if (ErrorMessages.handleLoginError(result, callback)) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoginDataManager.getInstance().setUserName(name);
                                    callback.onDataReceived(null);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The server call blocks the subscribing thread. The stored email changes only on result 0.
     * Any other result emits false.
     */
    @Override
    public Observable<Boolean> modifyEmail(long orgId, String email) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                int result = ContactsClient.get().modifyUserEmail(orgId, email);
                boolean ret = false;
                if (result == 0) {
                    ret = true;
                    DbManager.getInstance().getContactManager().updateOrgEmail(orgId, email);
                }
                emitter.onNext(ret);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<UserVo> getMyInfo(long orgid) {
        return Observable.create(new ObservableOnSubscribe<UserVo>() {
            @Override
            public void subscribe(ObservableEmitter<UserVo> emitter) {
                UserVo u = DbManager.getInstance().getContactManager()
                        .getUserInfo(orgid, Long.valueOf(LoginDataManager.getInstance().getUid()));
                emitter.onNext(u);
                emitter.onComplete();
            }
        });
    }

    /**
     * 是否在管理员管辖范围，判断方法：解析parentIds，从deptIds中取管理员管辖的部门对比，
     * 有相同的就为在管辖区域
     */

    @Override
    public boolean atDeptAdminScope(Long orgId, Long depId, List<Long> deptIds) {
        if (CollectionUtils.isEmpty(deptIds)) {
            return true;
        }
        for (Long deptId : deptIds) {
            if (deptId.longValue() == depId.longValue()) {
                return true;
            }
        }
        List<Long> parentIdsList = getParentIdList(orgId, depId);
        for (Long longDeptId : deptIds) {
            if (parentIdsList.contains(longDeptId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the stored comma-separated parentIds and skips empty parts. A non-numeric part makes
     * Long.valueOf throw.
     */
    private List<Long> getParentIdList(Long orgId, Long deptId) {
        String parents = DbManager.getInstance().getContactManager().queryDeptParentIds(orgId, deptId);
        List<Long> parentIds = new ArrayList<>();
        if (!TextUtils.isEmpty(parents)) {
            String[] str = parents.split(",");
            if (str != null && str.length > 0) {
                for (String t : str) {
                    if (!TextUtils.isEmpty(t)) {
                        Long aLong = Long.valueOf(Long.valueOf(t));
                        parentIds.add(aLong);
                    }
                }
            }
        }
        return parentIds;
    }

    @Override
    public Observable<String> getOrgAddress(long orgId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                OrganizationVo organizationVo = DbManager.getInstance().getContactManager().getOrgById(orgId);
                emitter.onNext(organizationVo.address);
                emitter.onComplete();
            }
        });
    }

    /**
     * Picks the user's organization: the current organization if the number matches there,
     * otherwise the first match's. Within it, the entry whose department has the fewest levels
     * wins, with the smaller sequence breaking ties. No match emits an empty UserVo.
     */
    @Override
    public Observable<UserVo> getUserInfoForCard(final String code) {
        return Observable.create(new ObservableOnSubscribe<UserVo>() {
            @Override
            public void subscribe(ObservableEmitter<UserVo> emitter) {
                UserVo userVo = new UserVo();
                List<UserVo> userList = getUserVosByNumber(code);
                if (CollectionUtils.isNotEmpty(userList)) {
                    long currentOrgId = LoginDataManager.getInstance().getCurrentOrgId();
                    List<UserVo> curOrgUsers = new ArrayList<>();
                    userVo = userList.get(0);
                    long firstOrgId = userVo.orgId;
                    boolean inCurrentOrg = false;
                    for (UserVo u : userList) {
                        if (currentOrgId == u.orgId) {
                            userVo = u;
                            inCurrentOrg = true;
                            break;
                        }
                    }
                    //当前企业没有该联系人时，取第一个联系人所在企业
                    if (!inCurrentOrg) {
                        currentOrgId = firstOrgId;
                    }

                    //get是否当前企业联系人
                    for (UserVo u : userList) {
                        if (currentOrgId == u.orgId) {
                            curOrgUsers.add(u);
                        }
                    }
                    //获取用户的部门信息
                    int minSeq = Integer.MAX_VALUE;
                    int minDept = Integer.MAX_VALUE;
                    BranchVo minDeptVo = null;
                    for (UserVo u : curOrgUsers) {
                        BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartment(u.orgId, u.departmentId);
                        if (null != branchVo) {
                            u.departName = branchVo.name;
                            //层级关系
                            String deptIds = getDepartmentIds(branchVo, false);
                            if (!TextUtils.isEmpty(deptIds)) {
                                // The level count is the number of comma-separated entries from
                                // getDepartmentIds. Example: a department with two stored
                                // ancestors gives 3, which loses to a top-level department's 1.
                                int currentDept = Splitter.on(",").splitToList(deptIds).size();
                                if (minDept > currentDept) {
                                    minDept = currentDept;
                                    minSeq = branchVo.sequence;
                                    minDeptVo = branchVo;
                                    userVo = u;
                                } else if (minDept == currentDept) {
                                    if (minSeq > branchVo.sequence) {
                                        minSeq = branchVo.sequence;
                                        minDeptVo = branchVo;
                                        userVo = u;
                                    }
                                }
                            }
                        }
                    }
                    if (null != minDeptVo) {
                        userVo.departName = getFullDepartmentName(minDeptVo, false);
                    }
                }
                emitter.onNext(userVo);
                emitter.onComplete();
            }
        });
    }

    /**
     * Sorts each admin into one bucket: the requested role first, then role 0, then role 5. A
     * limit of -1 means no limit. Example: limit 3, role admins [A], superAdmins [B, C] and
     * reviewAdmins [D], with onlySuper false, gives [A, B, C]. When the requested role alone
     * exceeds limit, the other buckets are left out.
     */
    @Override
    public Observable<List<UserVo>> getAdminByRole(final long orgId, final int role, final boolean onlySuper, final int limit) {
        return getAllAdminInfosByOrgId(orgId).map(new Function<List<AdminInfo>, List<UserVo>>() {
            @Override
            public List<UserVo> apply(List<AdminInfo> adminInfos) {
                if(CollectionUtils.isEmpty(adminInfos)){
                    return new ArrayList<>();
                }
                List<AdminInfo> allAdmins = new ArrayList<>();
                List<AdminInfo> superAdmins = new ArrayList<>();
                List<AdminInfo> reviewAdmins = new ArrayList<>();
                for(AdminInfo admin : adminInfos){
                    if(!CollectionUtils.isEmpty(admin.getRoles())){
                        if(admin.getRoles().contains(role)){
                            allAdmins.add(admin);
                        }else if(admin.getRoles().contains(0)){
                            superAdmins.add(admin);
                        }else if(admin.getRoles().contains(5)){
                            reviewAdmins.add(admin);
                        }
                    }
                }
                if(limit!=-1){
                    if(allAdmins.size()>limit){
                        allAdmins = allAdmins.subList(0,limit);
                    }else{
                        if(!onlySuper){
                            allAdmins.addAll(superAdmins);
                        }
                        allAdmins.addAll(reviewAdmins);
                        if(allAdmins.size()>limit){
                            allAdmins = allAdmins.subList(0,limit);
                        }
                    }
                }else{
                    if(!onlySuper){
                        allAdmins.addAll(superAdmins);
                    }
                    allAdmins.addAll(reviewAdmins);
                }
                return DbManager.getInstance().getContactManager().getUserVoForAdmin(orgId,allAdmins);

            }
        });
    }

    /**
     * The cached admin map is refreshed only after the deletion completes.
     */
    @Override
    public Completable delAdmin(long orgId, ArrayList<String> uids, int role) {
        return ContactClientWrapper.getInstance().delAdmin(orgId, uids, role).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                storeOrgAdminInfoFormNet();
            }
        });
    }

    /**
     * doFinally refreshes the cached admin map after success, error or disposal.
     */
    @Override
    public Observable<AdminInfo> addAdmins(long orgId, List<AdminInfo> adminInfos, boolean isSuperAdmin) {
        return ContactClientWrapper.getInstance().addAdmins(orgId, adminInfos, isSuperAdmin)
                .doFinally(new Action() {
            @Override
            public void run() throws Exception {
                storeOrgAdminInfoFormNet();
            }
        });
    }

    /**
     * After success, the time of the check is saved under "CHECK_PHONE_" plus the target uid.
     */
    @Override
    public Completable checkPhone(final ArrayList<Long> uids, final String targetUid, final String mobile, final String ex) {
        LoginDataManager loginDataManager = LoginDataManager.getInstance();
        String phone = loginDataManager.getPhone();
        String uid = loginDataManager.getUid();
        return ContactClientWrapper.getInstance().checkPhone(uids, phone, uid, targetUid, mobile, ex)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        PrefsManager.getInstance()
                                .putLongSync("CHECK_PHONE_" + targetUid, System.currentTimeMillis());
                    }
                });
    }

    @Override
    public int getEnterpriseType(long orgId) {
        return DbManager.getInstance().getContactManager().getEnterpriseType(orgId);
    }

    /**
     * Uses the same length rules as getPersonDetail, but searches contacts only. It returns null
     * for numbers shorter than 5.
     */
    private List<UserVo> getUserVosByNumber(String phone) {
        List<UserVo> userVos = null;

        if (phone.length() == 11) {//根据手机号查找用户
            userVos = DbManager.getInstance().getContactManager().queryUsersByMobile(phone);
        } else if (phone.length() == 6 || phone.length() == 5) {//根据短号查找用户
            userVos = DbManager.getInstance().getContactManager().queryUsersByShortNum(phone);
        } else if (phone.length() >= 7) {//根据办公电话查找用户
            userVos = DbManager.getInstance().getContactManager().queryUsersByWorkPhone(phone);
        }
        return userVos;
    }

    /**
     * Department 0 takes the organization's name as its department name.
     */
    @Override
    public Completable recommendPeople(long orgId, long deptId, String deptName, String mobile, String name, String job,
                               String desc) {
        JoinOrgApplyInfo applyInfo = new JoinOrgApplyInfo();

        applyInfo.setDeptId(deptId);
        if (deptId == 0) {
            applyInfo.setDeptName(LoginDataManager.getInstance().getOrgName(orgId));
        } else {
            applyInfo.setDeptName(deptName);
        }
        applyInfo.setMobile(mobile);
        applyInfo.setName(name);
        applyInfo.setJob(job);
        applyInfo.setDesc(desc);
        return ContactClientWrapper.getInstance().recommendPeople(orgId, applyInfo);
    }

    /**
     * Walks up the parent chain and prefixes each ancestor's name with "-". Example: C under B
     * under A gives "A-B-C". The walk stops at parentId 0 or at the first ancestor not found, so a
     * broken chain gives a partial path.
     */
    private String getFullDepartmentName(final BranchVo currentBranch, boolean isFromShare) {
        BranchVo returnBranchVo = currentBranch;
        String departamentName = returnBranchVo.name;
        //返回全路径：研发中心-技术四部
        while (returnBranchVo != null) {
            if (returnBranchVo.parentId == 0) {
                return departamentName;
            }

            BranchVo byParentBranch = null;
            if (!isFromShare) {
                byParentBranch =
                        DbManager.getInstance().getContactManager().getDepartment(currentBranch.orgId, returnBranchVo.parentId);
            } else {
                byParentBranch =
                        DbManager.getInstance().getShareContactManager().getDepartment(currentBranch.orgId, returnBranchVo.parentId);
            }

            if (byParentBranch != null) {
                departamentName = byParentBranch.name + "-" + departamentName;
            } else {
                break;
            }
            returnBranchVo = byParentBranch;
        }
        return departamentName;
    }

    /**
     * 获取当前部门的各层父部门的id
     *
     * @param currentBranch
     * @param isFromShare
     * @return
     */
    private String getDepartmentIds(final BranchVo currentBranch, boolean isFromShare) {
        // The walk matches getFullDepartmentName, and the result has one entry plus one per
        // ancestor found. getUserInfoForCard uses only that count, as the department's depth.
        BranchVo returnBranchVo = currentBranch;
        String departamentIds = String.valueOf(returnBranchVo.departmentId);
        while (returnBranchVo != null) {
            if (returnBranchVo.parentId == 0) {
                return departamentIds;
            }
            BranchVo byParentBranch = null;
            if (!isFromShare) {
                byParentBranch =
                        DbManager.getInstance().getContactManager().getDepartment(currentBranch.orgId, returnBranchVo.parentId);
            } else {
                byParentBranch =
                        DbManager.getInstance().getShareContactManager().getDepartment(currentBranch.orgId, returnBranchVo.parentId);
            }
            if (byParentBranch != null) {
                departamentIds = byParentBranch.parentId + "," + departamentIds;
            } else {
                break;
            }
            returnBranchVo = byParentBranch;
        }
        return departamentIds;
    }

    /**
     * Counts the admins holding role 1, 0 or 5. None gives TYPE_NO_ADMIN. Otherwise the result
     * depends on whether the current uid is among them.
     */
    @Override
    public Observable<Integer> getAdminStatus(long orgId) {
        return ManagerRegistry.getInstance().getContactManager().getAllAdminInfosByOrgId(orgId)
                .map(new Function<List<AdminInfo>, Integer>() {
                    @Override
                    public Integer apply(List<AdminInfo> adminInfos) {
                        if (CollectionUtils.isNotEmpty(adminInfos)) {
                            Map<String, AdminInfo> admins = new HashMap<>();
                            for (AdminInfo info : adminInfos) {
                                List<Integer> roles = info.getRoles();
                                if (CollectionUtils.isNotEmpty(roles)) {
                                    if (roles.contains(1) ||
                                            roles.contains(0) ||
                                            roles.contains(5) ) {
                                        admins.put(info.getUid(), info);
                                    }
                                }
                            }
                            if (admins.isEmpty()) {
                                return TYPE_NO_ADMIN;
                            } else if (admins.get(LoginDataManager.getInstance().getUid()) == null) {
                                return TYPE_HAVE_ADMIN;
                            } else {
                                return TYPE_IS_ADMIN;
                            }
                        } else {
                            return TYPE_NO_ADMIN;
                        }
                    }
                });
    }
}
