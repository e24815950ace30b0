/*
 * Wraps the enterprise admin server calls for users, departments and org settings. For calls that
 * change users or departments, it copies the change into the local contacts database and then
 * starts a full contact sync. Those methods call EnterpriseAdminRepo first and write local rows
 * only after the server succeeds. They call syncAll last, so the order is always server, local
 * database, sync. The other calls pass the repository stream through unchanged, apart from the two
 * logo methods. Org logos are cached in PrefsManager under "org_logo_map" as a TreeMap from org id
 * to logo URL, and each change is announced with EventOnGetOrgLogos on the EventBus.
 */
package com.belrebex.qoffice.biz.admin.enterprise;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.UserEntity;
import com.belrebex.core.eventbus.EventOnGetOrgLogos;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.protocol.entsrv.ClientDeptInfo;
import com.belrebex.protocol.entsrv.ClientUser;
import com.belrebex.protocol.entsrv.MobileType;
import com.belrebex.protocol.entsrv.OrgExtraData;
import com.belrebex.protocol.entsrv.UserQuery;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * 企业管理数据同步服务类
 * */
public class OrgSyncService {
    /**
     * Runs a contact sync through the contact manager with false. Any exception is printed and
     * swallowed, so a failed sync never turns into an error on the stream that called it from
     * doOnNext or doOnComplete.
     */
    private void syncAll() {
        try {
            ManagerRegistry.getInstance().getContactManager().doSync(false);
        } catch (Exception e) {
            Throwable throwable = e;
            ThrowableExtension.printStackTrace(throwable);
        }
    }

    /**
     * Saves users on the server, then writes one local UserEntity row per user under the uid the server
     * returns, then runs a full sync. An empty list writes nothing locally but still syncs.
     */
    public Observable<Long> saveUsers(final ArrayList<ClientUser> users) {
        // Each value the server emits is a single uid, and persistUsers stamps that same uid on
        // the row built for every user in the list.
        return EnterpriseAdminRepo.getInstance().saveUsers(users).map(new Function() {
            @Override
            public Object apply(Object value) throws Exception {
                return persistUsers((Long) value);
            }

            public Long persistUsers(Long uid) throws Exception {
                ArrayList<UserEntity> userList = new ArrayList();
                Iterator iterator = users.iterator();

                while(iterator.hasNext()) {
                    ClientUser user = (ClientUser)iterator.next();
                    UserEntity u = OrgSyncService.this.toUserEntity(uid, user);
                    userList.add(u);
                }

                // The whole batch goes to refreshUser in one call.
                DbManager.getInstance().getContactManager().refreshUser(userList);
                return uid;
            }
        }).doOnNext((value) -> {
            this.syncAll();
        });
    }

    /**
     * Builds a fresh local row from a server user. The org name comes from login data by org id,
     * not from the user. The favorite flag takes the user's isallowlogin value, and the row is
     * always marked visible.
     */
    private UserEntity toUserEntity(long uid, ClientUser user) {
        UserEntity u = new UserEntity();
        u.setUid(uid);
        u.setOrgId(user.getOrgId());
        u.setOrgName(LoginDataManager.getInstance().getOrgName(user.getOrgId()));
        u.setDepartmentId(user.getDeptId());
        u.setEmail(user.getEmail());
        u.setFax(user.getFax());
        u.setFavorite(user.getIsallowlogin());
        u.setMobile(user.getMobile());
        u.setName(user.getUserName());
        u.setPrivilege(user.getPrivilege());
        u.setSequence(user.getSequence());
        u.setShortNum(user.getShortNum());
        u.setTitle(user.getTitle());
        u.setVirtualCellPhone(user.getVirtualCellPhone());
        u.setVirtualCode(user.getVirtualCode());
        u.setWorkPhone(user.getWorkPhone());
        u.setVisible(true);
        return u;
    }

    /**
     * Sends the users through the same server save as saveUsers. For each user, it then reuses the
     * stored row found by org, department id and the returned uid and overwrites only the contact
     * fields. If no row is stored, it builds a new one with toUserEntity. Org id, org name and
     * visibility of a reused row keep their stored values.
     */
    public Observable<Long> updateUsers(final ArrayList<ClientUser> users) {
        return EnterpriseAdminRepo.getInstance().saveUsers(users).map(new Function() {
            @Override
            public Object apply(Object value) throws Exception {
                return persistUsers((Long) value);
            }

            public Long persistUsers(Long uid) throws Exception {
                ArrayList<UserEntity> userList = new ArrayList();
                Iterator iterator = users.iterator();

                while(iterator.hasNext()) {
                    ClientUser user = (ClientUser)iterator.next();
                    UserEntity u = DbManager.getInstance().getContactManager().getUserByDepartment(user.getOrgId(), user.getDeptId(), uid);
                    if(u == null) {
                        u = OrgSyncService.this.toUserEntity(uid, user);
                    } else {
                        u.setDepartmentId(user.getDeptId());
                        u.setEmail(user.getEmail());
                        u.setFax(user.getFax());
                        u.setFavorite(user.getIsallowlogin());
                        u.setMobile(user.getMobile());
                        u.setName(user.getUserName());
                        u.setPrivilege(user.getPrivilege());
                        u.setSequence(user.getSequence());
                        u.setShortNum(user.getShortNum());
                        u.setTitle(user.getTitle());
                        u.setVirtualCellPhone(user.getVirtualCellPhone());
                        u.setVirtualCode(user.getVirtualCode());
                        u.setWorkPhone(user.getWorkPhone());
                    }

                    userList.add(u);
                }

                DbManager.getInstance().getContactManager().refreshUser(userList);
                return uid;
            }
        }).doOnNext((value) -> {
            this.syncAll();
        });
    }

    /**
     * Both lockUser and unlockUser delegate to getSequence2 with the same org and uid, differing
     * only in the last argument: 0 here, 1 in unlockUser.
     */
    public Observable<Integer> lockUser(long orgId, long uid) {
        return EnterpriseAdminRepo.getInstance().getSequence2(orgId, uid, 0);
    }

    public Observable<Integer> unlockUser(long orgId, long uid) {
        return EnterpriseAdminRepo.getInstance().getSequence2(orgId, uid, 1);
    }

    public Observable<ArrayList<ClientUser>> queryUsersByUid(long orgId, String uid) {
        UserQuery query = new UserQuery();
        query.setOrgId(orgId);
        // Long.valueOf parses the uid string, so a non-numeric uid throws NumberFormatException
        // here, before any request is made.
        query.setUid(Long.valueOf(uid));
        return EnterpriseAdminRepo.getInstance().getUsers(query);
    }

    public Completable setOrgFlag(long orgId, boolean isEncrypt) {
        return EnterpriseAdminRepo.getInstance().setEncryptContact(orgId, isEncrypt);
    }

    public Completable updateOrgName(long orgId, String name) {
        return EnterpriseAdminRepo.getInstance().saveOrgExtra2(orgId, name);
    }

    public Observable<OrgExtraData> getOrgExtraData(long orgId) {
        return EnterpriseAdminRepo.getInstance().getOrgExtra2(orgId);
    }

    public Observable<Integer> getOrgUserCount(long orgId) {
        return EnterpriseAdminRepo.getInstance().getEncryptContact2(orgId);
    }

    /**
     * Each logo map the server returns replaces the whole cached map in preferences. It is then
     * posted on the EventBus and passed on unchanged to the subscriber.
     */
    public Observable fetchOrgLogos(final ArrayList<Long> orgIds) {
        return EnterpriseAdminRepo.getInstance().getOrgLogos(orgIds).map(new Function() {
            @Override
            public Object apply(Object value) throws Exception {
                return cacheLogos((TreeMap) value);
            }

            public TreeMap<Long, String> cacheLogos(TreeMap<Long, String> logoMap) throws Exception {
                PrefsManager.getInstance().putObject("org_logo_map", logoMap);
                EventOnGetOrgLogos event = new EventOnGetOrgLogos();
                event.logoMap = logoMap;
                EventBus.getDefault().post(event);
                return logoMap;
            }
        });
    }

    /**
     * The local cache is updated only after the server save completes. On error, doOnComplete is
     * skipped and neither the cache nor listeners see the new URL.
     */
    public Completable uploadOrgLogo(final long orgId, final String logoUrl) {
        return EnterpriseAdminRepo.getInstance().saveOrgLogo2(orgId, logoUrl).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                OrgSyncService.this.cacheOrgLogo(orgId, logoUrl);
            }
        });
    }

    /**
     * Merges one entry into the cached map rather than replacing it. It reads the stored map, or
     * starts an empty one if none is stored, and puts the org's URL, overwriting any earlier URL
     * for that org. It posts the map first and writes it back after. Example: cache {5=a} plus org
     * 9 with URL b gives {5=a, 9=b}.
     */
    private void cacheOrgLogo(long orgId, String logoUrl) {
        // The Gson TypeToken keeps the Long and String type arguments so the stored object is read
        // back as a TreeMap<Long, String>.
        TreeMap<Long, String> logoMap = (TreeMap)PrefsManager.getInstance().getObject("org_logo_map", (new TypeToken<TreeMap<Long, String>>() {
        }).getType());
        if(logoMap == null) {
            logoMap = new TreeMap();
        }

        logoMap.put(Long.valueOf(orgId), logoUrl);
        EventOnGetOrgLogos event = new EventOnGetOrgLogos();
        event.logoMap = logoMap;
        EventBus.getDefault().post(event);
        PrefsManager.getInstance().putObject("org_logo_map", logoMap);
    }

    public Completable setOrgOwner(long orgId, String uid) {
        return EnterpriseAdminRepo.getInstance().saveOrgCustomName(orgId, uid);
    }

    /**
     * Builds a ClientUser carrying only uid, id, org and department ids for the server delete.
     * After it emits, the user is removed locally from each listed department, one call per id,
     * and then a sync runs. With an empty deptIds list, nothing is removed locally but the sync
     * still runs.
     */
    public Observable<Object> removeDeptUsers(final String uid, long id, final long orgId, final ArrayList<Long> deptIds) {
        ClientUser user = new ClientUser();
        user.setUid(uid);
        user.setId(id);
        user.setOrgId(orgId);
        user.setDeptIds(deptIds);
        return EnterpriseAdminRepo.getInstance().deleteUser(user).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                Iterator iterator = deptIds.iterator();

                while(iterator.hasNext()) {
                    long deptId = ((Long)iterator.next()).longValue();
                    DbManager.getInstance().getContactManager().syncDelUsersByDepartment(orgId, deptId, uid);
                }

                return o;
            }
        }).doOnNext((value) -> {
            this.syncAll();
        });
    }

    public Completable setDeptMembers(long orgId, ArrayList<Long> mobileType) {
        return EnterpriseAdminRepo.getInstance().setMobileType2(orgId, mobileType);
    }

    public Observable<MobileType> getMobileType(long orgId) {
        return EnterpriseAdminRepo.getInstance().getMobileType2(Long.valueOf(orgId));
    }

    public Observable<ClientDeptInfo> getDeptInfo(long orgId, long deptId) {
        return EnterpriseAdminRepo.getInstance().getDeptInfo(orgId, deptId);
    }

    public Completable deleteDept(final long orgId, final long deptId) {
        ClientDeptInfo dept = new ClientDeptInfo();
        dept.setOrgId(orgId);
        dept.setDeptId(deptId);
        // andThen subscribes to the local delDepartment step only after the server delete
        // completes, and the sync runs only after both complete. An error in either step skips
        // everything after it.
        return EnterpriseAdminRepo.getInstance().deleteDept(dept).andThen(DbManager.getInstance().getContactManager().delDepartment(orgId, deptId)).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                OrgSyncService.this.syncAll();
            }
        });
    }

    /**
     * The server assigns the new department id, and persistDept writes a single local branch with
     * that id and the given name, parent, org and order, stored as sequence, before a sync runs.
     * judgeExist and uids go only to the server and are not kept in the local branch.
     */
    public Observable<Long> addDept(final long orgId, final String name, final long parentId, final int order, boolean judgeExist, ArrayList<Long> uids) {
        ClientDeptInfo dept = new ClientDeptInfo();
        dept.setOrgId(orgId);
        dept.setName(name);
        dept.setParentId(parentId);
        dept.setOrder(order);
        dept.setJudgeExist(judgeExist);
        dept.setUids(uids);
        return EnterpriseAdminRepo.getInstance().saveDept2(dept).map(new Function() {
            @Override
            public Object apply(Object value) throws Exception {
                return persistDept((Long) value);
            }

            public Long persistDept(Long departmentId) throws Exception {
                List<BranchVo> branchList = new ArrayList();
                BranchVo branch = new BranchVo();
                branch.departmentId = departmentId.longValue();
                branch.name = name;
                branch.parentId = parentId;
                branch.orgId = orgId;
                branch.sequence = order;
                branchList.add(branch);
                DbManager.getInstance().getContactManager().refreshDepartment(branchList);
                return departmentId;
            }
        }).doOnNext((value) -> {
            this.syncAll();
        });
    }

    /**
     * Updates the department on the server, then refreshes the local branch. It starts from the
     * stored branch, or from a new one with the department and org ids if none is stored.
     */
    public Observable<Long> saveDept(final ClientDeptInfo deptInfo) {
        return EnterpriseAdminRepo.getInstance().saveDept2(deptInfo).map(new Function() {
            @Override
            public Object apply(Object value) throws Exception {
                return persistDept((Long) value);
            }

            public Long persistDept(Long departmentId) throws Exception {
                List<BranchVo> branchList = new ArrayList();
                BranchVo branch = DbManager.getInstance().getContactManager().getDepartment(deptInfo.getOrgId(), departmentId.longValue());
                if(branch == null) {
                    branch = new BranchVo();
                    branch.departmentId = departmentId.longValue();
                    branch.orgId = deptInfo.getOrgId();
                }

                // A non-zero parent extends the parent's comma-separated parentIds with deptInfo's
                // own dept id, not the one the server returned: parent "3,7" and dept 12 give
                // "3,7,12". If the parent is not stored locally or its parentIds is empty, the
                // branch keeps whatever parentIds it already had. A zero parent marks a top-level
                // department whose path is just its own id, e.g. "12".
                if(deptInfo.getParentId() != 0L) {
                    BranchVo parentBranch = DbManager.getInstance().getContactManager().getDepartment(deptInfo.getOrgId(), deptInfo.getParentId());
                    if(parentBranch != null && !TextUtils.isEmpty(parentBranch.parentIds)) {
                        branch.parentIds = parentBranch.parentIds+","+deptInfo.getDeptId();
                    }
                } else {
                    branch.parentIds = deptInfo.getDeptId() + "";
                }

                // Name, parent and order always come from deptInfo and overwrite the stored
                // values, with order stored as sequence.
                branch.name = deptInfo.getName();
                branch.parentId = deptInfo.getParentId();
                branch.sequence = deptInfo.getOrder();
                branchList.add(branch);
                DbManager.getInstance().getContactManager().refreshDepartment(branchList);
                return departmentId;
            }
        }).doOnNext((value) -> {
            this.syncAll();
        });
    }
}
