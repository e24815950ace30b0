/*
 * Wraps blocking calls to the org-admin, admin-apply, SMS, join-apply and user-storage clients in
 * RxJava Completables and Observables, so callers subscribe to them instead of calling the clients
 * directly. Each method builds a source whose body runs only on subscription. The body checks
 * connectivity through the inherited NetworkHelper check, makes one client call, and maps return
 * code 0 to success and any other code to an AceException carrying that code. Some calls also
 * report through a BooleanHolder out-flag, which is turned into AdminExistException. The single
 * instance is created lazily by getInstance, and the class declares no other field.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.exception.AdminExistException;
import com.belrebex.core.exception.NetworkConnectionException;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.clientsms.ClientSmsClient;
import com.belrebex.protocol.orgadmin.AdminCacheInfo;
import com.belrebex.protocol.orgadmin.ClientOrgAdminClient;
import com.belrebex.protocol.orgadminapplycenter.OAApplyUserInfo;
import com.belrebex.protocol.orgadminapplycenter.OrgAdminApplyCenterClient;
import com.belrebex.protocol.orgjoinapply.JoinOrgApplyInfo;
import com.belrebex.protocol.orgjoinapply.OrgJoinApplyClient;
import com.belrebex.protocol.userstoragecenter.PersonalSetting;
import com.belrebex.protocol.userstoragecenter.UserStorageCenterClient;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ContactClientWrapper extends NetworkHelper {

    private static ContactClientWrapper instance;

    private ContactClientWrapper() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ContactClientWrapper getInstance() {

        if (instance == null) {
            instance = new ContactClientWrapper();
        }

        return instance;
    }

    /**
     * Builds an AdminInfo holding just this one role and delegates to the AdminInfo overload.
     * Completable.fromObservable drops the emitted AdminInfo and keeps only completion or the
     * error.
     */
    public Completable addAdmin(final long orgId, final String uid, final String mobile, final String userName, final int role, final boolean needNotify) {
        AdminInfo admin = new AdminInfo();
        ArrayList<Integer> roles = new ArrayList<>();
        roles.add(role);
        admin.setRoles(roles);
        admin.setMobile(mobile);
        admin.setUid(uid);
        admin.setUserName(userName);
        return Completable.fromObservable(addAdmin(orgId, admin, needNotify));
    }

    /**
     * Nothing is sent until subscription, and every new subscription repeats the add call. The
     * connectivity check here receives the emitter, and this method emits nothing itself when that
     * check fails. On return code 0 it emits the same adminInfo object that was passed in, then
     * completes.
     */
    public Observable<AdminInfo> addAdmin(final long orgId, final AdminInfo adminInfo, final boolean needNotify) {
        return Observable.create(new ObservableOnSubscribe<AdminInfo>() {
            @Override
            public void subscribe(ObservableEmitter<AdminInfo> emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {
                    AdminCacheInfo cacheInfo = new AdminCacheInfo();
                    // The roles are copied into a new list, so later changes to adminInfo's role
                    // list do not reach the cache object sent to the server.
                    cacheInfo.setRoles(new ArrayList<>(adminInfo.getRoles()));
                    cacheInfo.setMobile(adminInfo.getMobile());
                    cacheInfo.setUid(adminInfo.getUid());
                    cacheInfo.setUsername(adminInfo.getUserName());
                    // The creating user is the uid of the logged-in account as read at
                    // subscription time, not when the Observable was built.
                    cacheInfo.setCreateUser(LoginDataManager.getInstance().getUid());
                    int returnCode = ClientOrgAdminClient.get().addOrgAdmin(orgId, cacheInfo, needNotify);
                    if (returnCode == 0) {
                        emitter.onNext(adminInfo);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                }
            }
        });
    }

    /**
     * Unlike addAdmin, this uses the no-argument connectivity check and emits
     * NetworkConnectionException itself when the check fails. Return code 0 is not enough to
     * complete, because the client also sets flag, and a set flag turns the success into
     * AdminExistException.
     */
    public Completable applyAdmin(final long orgId, final String orgName, final OAApplyUserInfo applyUserInfo) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if (isThereInternetConnection()) {
                    // Starts false, so if the client leaves the flag untouched, a zero return code
                    // completes normally.
                    BooleanHolder flag = new BooleanHolder(false);
                    int returnCode = OrgAdminApplyCenterClient.get().apply(orgId, orgName, applyUserInfo, flag);
                    if (returnCode == 0) {
                        if (!flag.getFlag()) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AdminExistException());
                        }
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                } else {
                    emitter.onError(new NetworkConnectionException());
                }
            }
        });
    }

    /**
     * Maps results the same way as applyAdmin, but goes through the client's recommond call, which
     * also receives recommendId and recommendInfo.
     */
    public Completable recommendAdmin(final String recommendId, OAApplyUserInfo recommendInfo, final long orgId, final String orgName, final OAApplyUserInfo applyUserInfo) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if (isThereInternetConnection()) {
                    BooleanHolder flag = new BooleanHolder(false);
                    int returnCode = OrgAdminApplyCenterClient.get().recommond(recommendId, recommendInfo, orgId, orgName, applyUserInfo, flag);
                    if (returnCode == 0) {
                        if (!flag.getFlag()) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AdminExistException());
                        }
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                } else {
                    emitter.onError(new NetworkConnectionException());
                }
            }
        });
    }

    /**
     * Sends the org id together with AppUrls.appCode. It completes on return code 0, errors with
     * AceException on any other code, and errors with NetworkConnectionException when offline.
     */
    public Completable sendActiveSmsByOrgId(final long orgId) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if (isThereInternetConnection()) {
                    int returnCode = ClientSmsClient.get().sendActiveSmsByOrgId(orgId, AppUrls.appCode);
                    if (returnCode == 0) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                } else {
                    emitter.onError(new NetworkConnectionException());
                }
            }
        });
    }

    /**
     * Works like sendActiveSmsByOrgId but for one mobile number. The client takes the mobile first
     * and the org id second.
     */
    public Completable sendActiveSmsByMobile(final long orgId, final String mobile) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if (isThereInternetConnection()) {
                    int returnCode = ClientSmsClient.get().sendActiveSmsByMobile(mobile, orgId, AppUrls.appCode);
                    if (returnCode == 0) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                } else {
                    emitter.onError(new NetworkConnectionException());
                }
            }
        });
    }

    /**
     * The client fills the TreeMap passed in, keyed by org id, and the map is emitted only when
     * the return code is 0. Because it is a TreeMap, iterating the emitted map visits org ids in
     * ascending order.
     */
    public Observable<TreeMap<Long, ArrayList<AdminCacheInfo>>> getOrgAdminInfo(final ArrayList<Long> orgIds) {
        return Observable.create(new ObservableOnSubscribe<TreeMap<Long, ArrayList<AdminCacheInfo>>>() {
            @Override
            public void subscribe(ObservableEmitter<TreeMap<Long, ArrayList<AdminCacheInfo>>> emitter) throws Exception {

                if (isThereInternetConnection()) {
                    TreeMap<Long, ArrayList<AdminCacheInfo>> info = new TreeMap<>();
                    int returnCode = ClientOrgAdminClient.get().getOrgAdminInfo(orgIds, true, info);
                    if (returnCode == 0) {
                        emitter.onNext(info);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                } else {
                    emitter.onError(new NetworkConnectionException());
                }

            }
        });
    }

    /**
     * Handles the flag the same way as applyAdmin. The client's applyDepartHead takes its
     * arguments in the order deptId, name, userInfo, id, which is not the order this method
     * receives them.
     */
    public Completable applyDeptAdmin(final long deptId, final long id, final String name, final OAApplyUserInfo userInfo) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if (isThereInternetConnection()) {
                    BooleanHolder flag = new BooleanHolder(false);
                    int returnCode = OrgAdminApplyCenterClient.get().applyDepartHead(deptId, name, userInfo, id, flag);
                    if (returnCode == 0) {
                        if (!flag.getFlag()) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AdminExistException());
                        }
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                } else {
                    emitter.onError(new NetworkConnectionException());
                }
            }
        });
    }

    /**
     * Recommending counterpart of applyDeptAdmin. uid and userInfo1 fill the place that
     * recommendId and recommendInfo have in recommendAdmin, and the same AdminExistException rule
     * applies to the flag.
     */
    public Completable recommendDeptAdmin(final String uid, OAApplyUserInfo userInfo1, final long deptId, final long id, final String name, final OAApplyUserInfo userInfo) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if (isThereInternetConnection()) {
                    BooleanHolder flag = new BooleanHolder(false);
                    int returnCode = OrgAdminApplyCenterClient.get().recommondDepartHead(uid, userInfo1, deptId, name, userInfo, id, flag);
                    if (returnCode == 0) {
                        if (!flag.getFlag()) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AdminExistException());
                        }
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                } else {
                    emitter.onError(new NetworkConnectionException());
                }
            }
        });
    }

    /**
     * Removes the given role from every uid in the list in one client call. The return code
     * decides between completion and AceException, and the emitter-taking connectivity check
     * handles the offline case.
     */
    public Completable delAdmin(final long orgId, final ArrayList<String> uids, final int role) {

        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {
                    int returnCode = ClientOrgAdminClient.get().delOrgAdminRole(orgId, uids, role);

                    if (returnCode == 0) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                }
            }
        });
    }

    /**
     * The list is copied into an array at call time, so later changes to list do not change which
     * admins are added. flatMap subscribes to one addAdmin source per entry and merges their
     * results, and the first failing add ends the merged stream with its error. checkPrivilege is
     * passed on as addAdmin's needNotify argument. An empty list gives a stream that completes
     * with no items.
     */
    public Observable<AdminInfo> addAdmins(final long orgId, List<AdminInfo> list, final boolean checkPrivilege) {

        AdminInfo[] admin = new AdminInfo[list.size()];
        list.toArray(admin);
        return Observable.fromArray(admin).flatMap(new Function<AdminInfo, ObservableSource<AdminInfo>>() {
            @Override
            public ObservableSource<AdminInfo> apply(AdminInfo adminInfo) throws Exception {
                return addAdmin(orgId, adminInfo, checkPrivilege);
            }
        });
    }

    /**
     * Sends the mobile together with the org ids, name, email and code to the storage client in a
     * single check. Only return code 0 completes.
     */
    public Completable checkPhone(ArrayList<Long> m1Orgs, String orgId, String mobile, String userName, String email, String code) {

        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {
                    int returnCode = UserStorageCenterClient.get().checkUserMobile(m1Orgs, orgId, mobile, userName, email, code);
                    if (returnCode == 0) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                }
            }
        });
    }

    /**
     * Fills the recommender fields of info from the logged-in user's local contact record for
     * orgId, then submits it. The uid is parsed with Long.valueOf, so a non-numeric uid throws
     * NumberFormatException, which Completable.create routes to onError. If no local record
     * exists, the submission is skipped and a NullPointerException is emitted instead. info is
     * modified in place, so the caller sees the recommender fields even when the submission fails.
     */
    public Completable recommendPeople(final long orgId, final JoinOrgApplyInfo info) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {
                    String uid = LoginDataManager.getInstance().getUid();
                    UserVo userVo = DbManager.getInstance().getContactManager().getUserInfo(orgId, Long.valueOf(uid));
                    if (userVo != null) {
                        info.setRecommendUid(uid);
                        info.setRecommendName(userVo.name);

                        // A departmentId of 0 is treated as no department, and the organisation's
                        // name is used as the department name.
                        if (userVo.departmentId == 0) {
                            info.setRecommendDeptName(LoginDataManager.getInstance().getOrgName(orgId));
                        } else {
                            List<BranchVo> vo = DbManager.getInstance().getContactManager().getAllUserDept(orgId, uid);

                            // Names are appended in list order with nothing between them, so
                            // departments A and B give AB. An empty list leaves dept empty.
                            String dept = "";
                            if (CollectionUtils.isNotEmpty(vo)) {
                                for (int i = 0; i < vo.size(); i++) {
                                    dept = dept + (i >= vo.size() - 1 ? vo.get(i).name : vo.get(i).name + "");
                                }
                            }
                            info.setRecommendDeptName(dept);
                        }
                        info.setRecommendJob(userVo.title);
                        int returnCode = OrgJoinApplyClient.get().recommend(orgId, info);
                        if (returnCode == 0) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AceException(returnCode));
                        }
                    } else {
                        emitter.onError(new NullPointerException("userVo is null"));
                    }
                }
            }
        });
    }

    /**
     * Wraps the single flag in a fresh PersonalSetting and stores it. The LongHolder that the
     * client fills is not read here, so only the return code decides the outcome.
     */
    public Completable setPersonalSetting(final boolean displayOrgInfo) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {

                    PersonalSetting settin = new PersonalSetting();
                    settin.setIfDisplayOrgInfo(displayOrgInfo);

                    LongHolder longHolder = new LongHolder();
                    int returnCode = UserStorageCenterClient.get().setPersonalSetting(settin, longHolder);
                    if (returnCode == 0) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                }
            }
        });
    }

    /**
     * The setting is preset to false and then passed to the client to fill. On return code 0, the
     * flag it holds afterwards is emitted.
     */
    public Observable<Boolean> getSelfPersonalSetting() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {

                    PersonalSetting settin = new PersonalSetting();
                    settin.setIfDisplayOrgInfo(false);
                    LongHolder longHolder = new LongHolder();
                    int returnCode = UserStorageCenterClient.get().getPersonalSetting(0, settin, longHolder);
                    if (returnCode == 0) {
                        emitter.onNext(settin.getIfDisplayOrgInfo());
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                }
            }
        });
    }

    /**
     * Copies the client's TreeMap of uid to PersonalSetting into a HashMap of uid to display flag,
     * so the emitted map has no defined key order. A uid the client leaves out of outMap gets no
     * entry in the result, not a false value.
     */
    public Observable<Map<String, Boolean>> getPersonalSettingBatch(final ArrayList<String> uids) {
        return Observable.create(new ObservableOnSubscribe<Map<String, Boolean>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Boolean>> emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {

                    PersonalSetting settin = new PersonalSetting();

                    TreeMap<String, PersonalSetting> outMap = new TreeMap<>();

                    Map<String, Boolean> result = new HashMap<>();
                    int returnCode = UserStorageCenterClient.get().getPersonalSettingBatch(uids, outMap);
                    if (returnCode == 0) {
                        for (String key : outMap.keySet()) {
                            result.put(key, outMap.get(key).getIfDisplayOrgInfo());
                        }
                        emitter.onNext(result);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(returnCode));
                    }
                }
            }
        });
    }
}
