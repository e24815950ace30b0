/*
 * Serves the work-home screen by pairing local caches kept by WorkDataHelper with server calls
 * made through WorkRepository, and returns each result as an RxJava Observable or Completable.
 * loadWorkWithCache, loadShortcuts and loadShortcutGroups use Observable.concat, so a subscriber
 * gets the cached value first and the server value after it. The shortcut and group fetches write
 * their results back to the cache. The card loaders first ask the repository a yes/no question,
 * then choose a server load, an empty placeholder or a cached card, and store the result in the
 * BaseCardData they were given. The organisation id and user id are read from LoginDataManager
 * when each method runs, so results follow whichever organisation is active at that moment.
 */
package com.belrebex.qoffice.biz.work.data;

import com.annimon.stream.Optional;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.AppInfoEntity;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.approvestruct.OperInfo;
import com.belrebex.protocol.homepage.HRequestVo;
import com.belrebex.protocol.homepage.ShortCutVo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.model.DataCardVo;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.model.WorkCardVo;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.qoffice.biz.work.model.WorkMapper;
import com.belrebex.qoffice.biz.work.model.WorkVo;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardApproveHandle;
import com.belrebex.qoffice.biz.work.model.list.CardApproveStart;
import com.belrebex.qoffice.biz.work.model.list.CardAttendance;
import com.belrebex.qoffice.biz.work.model.list.CardOrgStatus;
import com.belrebex.qoffice.biz.work.model.list.CardTask;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.RouterApis.UnreadCountApi;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class WorkLocalRemoteSource implements WorkSource {
    /**
     * Created once by getInstance and then shared by every caller.
     */
    private static WorkLocalRemoteSource instance;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private WorkLocalRemoteSource() {
    }

    /**
     * Double-checked locking. The outer null test skips the class lock once the instance exists.
     * The inner test stops two threads that both saw null from each creating an instance.
     */
    public static WorkLocalRemoteSource getInstance() {
        if (instance == null) {
            synchronized (WorkLocalRemoteSource.class) {
                if (instance == null) {
                    instance = new WorkLocalRemoteSource();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<Optional<WorkVo>> loadWorkWithCache() {
        return Observable.concat(loadLocalWork(), fetchWork());
    }

    @Override
    public Observable<Optional<WorkVo>> fetchWork() {
        // The request is built when fetchWork is called, not when the returned Observable is
        // subscribed.
        HRequestVo requestVo = WorkDataHelper.createRequestVo();
        return WorkRepository.getInstance().loadWorkConfig(requestVo)
                .map(t -> {
                    WorkVo workVo;
                    // Records where the WorkVo came from: 1 is set by loadLocalWork for cached
                    // data, 2 here for a present server result and 3 for an absent one.
                    int source;
                    if (t.isPresent()) {
                        workVo = WorkMapper.INSTANCE.aceToVo(t.get());
                        // Same badge registration as loadLocalWork, so the badge manager also
                        // receives the app list from the server answer.
                        ManagerRegistry.getInstance().getAppBadgeManager().cacheApps(
                                WorkMapper.INSTANCE.shortcutsToAppInfo(workVo.getAllShortcuts()));
                        source = 2;
                    } else {
                        // An absent server result still produces a present Optional holding a
                        // blank WorkVo of type 3, so this path never emits an empty Optional.
                        workVo = new WorkVo();
                        source = 3;
                    }
                    workVo.setType(source);
                    return Optional.ofNullable(workVo);
                });
    }


    private Observable<Optional<WorkVo>> loadLocalWork() {
        // The body runs on each subscription and reads the cache at that moment. When nothing is
        // cached it emits Optional.empty and skips the badge registration.
        return Observable.create(emitter -> {
            WorkVo workVo = WorkDataHelper.getWorkVo();
            if (workVo != null) {
                workVo.setType(1);
                ManagerRegistry.getInstance().getAppBadgeManager().cacheApps(
                        WorkMapper.INSTANCE.shortcutsToAppInfo(workVo.getAllShortcuts()));
            }
            emitter.onNext(Optional.ofNullable(workVo));
            emitter.onComplete();
        });
    }

    private Observable<Integer> loadDataNumber(WorkData data) {
        // A null item means the list had no src-1, referTo-1 entry. A single 0 is emitted anyway
        // because the zip in fillDataNumbers needs one item from every source before it can emit.
        if (data == null) {
            return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                emitter.onNext(0);
                emitter.onComplete();
            });
        }
        return ModuleApiRegistry.get(UnreadCountApi.class).getUnreadCount();
    }

    private Observable<Integer> loadInactivatedCount(WorkData data) {
        // Same placeholder as loadDataNumber. Without it the zip would wait on a stream that never
        // emits.
        if (data == null) {
            return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                emitter.onNext(0);
                emitter.onComplete();
            });
        }
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return DbManager.getInstance().getContactManager().getInactivatedUserCount(orgId);
    }


    @Override
    public Observable<List<WorkData>> fillDataNumbers(List<WorkData> list) {
        List<WorkData> cacheData = new ArrayList<>();
        WorkData unreadCountData = null;
        WorkData inactivatedData = null;
        for (WorkData data : list) {
            // When several src-1 items share the same role, only the last one seen is kept and
            // updated. The others keep their old numbers.
            if (data.getSrc() == 1) {
                if (data.getReferTo() == 1) {
                    unreadCountData = data;
                } else {
                    inactivatedData = data;
                }
            } else if (data.getSrc() == 2) {
                cacheData.add(data);
            }
        }
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        // Copied into effectively final locals so that the zip lambda can capture them.
        WorkData finalUnreadCountData = unreadCountData;
        WorkData finalInactivatedData = inactivatedData;
        return Observable.zip(WorkRepository.getInstance().loadWorkNums(cacheData, orgId),
                loadDataNumber(finalUnreadCountData),
                loadInactivatedCount(finalInactivatedData),
                (countMap, localNum, inactiveNum) -> {
                    for (WorkData data : cacheData) {
                        // Items whose dataId is missing from the server map keep the number they
                        // already had.
                        Integer num = countMap.get(data.getDataId());
                        if (num != null) {
                            data.setNumber(num);
                        }
                    }
                    if (finalUnreadCountData != null) {
                        finalUnreadCountData.setNumber(localNum);
                    }
                    if (finalInactivatedData != null) {
                        finalInactivatedData.setNumber(inactiveNum);
                    }
                    return list;
                });
    }

    @Override
    public Observable<List<WorkData>> loadDataList() {
        return WorkRepository.getInstance()
                .loadAllData(WorkDataHelper.createRequestVo())
                .map(listaceWorkDatas -> {
                    List<WorkData> t = WorkMapper.INSTANCE.aceDataToVo(listaceWorkDatas);
                    // A null mapping result becomes an empty list, so subscribers never receive
                    // null.
                    return t == null ? new ArrayList<>() : t;
                });
    }

    @Override
    public Observable<List<Shortcut>> loadShortcuts(int type) {
        // Emits the cached shortcuts for this type first, then the server's. The fetch also
        // overwrites the cache slot for that type.
        return Observable.concat(loadLocalShortcuts(type), fetchShortcuts(type));
    }


    private Observable<List<Shortcut>> fetchShortcuts(int type) {
        HRequestVo requestVo = WorkDataHelper.createRequestVo();
        // type goes to the server and also selects the cache slot used by saveShortcutsByGroup and
        // getShortcutsByGroup.
        requestVo.setType(type);
        return WorkRepository.getInstance().loadShortcutsByType(requestVo)
                .map(t -> {
                    // Only type 0 results are also written to the database, as AppInfoEntity rows
                    // for the current organisation, with 1 passed as the second argument of
                    // saveAppInfos.
                    if (type == 0) {
                        List<AppInfoEntity> list = WorkMapper.INSTANCE.shortcutsToEntities(t,
                                LoginDataManager.getInstance().getCurrentOrgId());
                        DbManager.getInstance().getEnterpriseServeManager().saveAppInfos(list, 1);
                    }
                    List<Shortcut> shortcuts = WorkMapper.INSTANCE.actShortcutToVo(t);
                    // A null mapping is cached and emitted as an empty list, so the cached slot
                    // holds the latest server answer even when that answer is empty.
                    if (shortcuts == null) {
                        shortcuts = new ArrayList<>();
                    }
                    WorkDataHelper.saveShortcutsByGroup(type, shortcuts);
                    return shortcuts;
                });
    }

    private Observable<List<Shortcut>> loadLocalShortcuts(int type) {
        // Reads the cache slot for this type on each subscription.
        return Observable.create(emitter -> {
            emitter.onNext(WorkDataHelper.getShortcutsByGroup(type));
            emitter.onComplete();
        });
    }

    @Override
    public Completable saveShortcuts(List<Shortcut> list) {
        // Sends the whole list in one server call. The local shortcut cache is not touched here.
        return WorkRepository.getInstance()
                .saveCommonUtils(WorkDataHelper.createRequestVo(),
                        WorkMapper.INSTANCE.voShortcutToAce(list));
    }

    @Override
    public Completable setShortcutVisibility(Shortcut shortcut) {
        // Asks the server for this shortcut's visibility setting and writes it into the Shortcut
        // that was passed in, so the caller reads the result from its own object after completion.
        ShortCutVo shortCutVo = WorkMapper.INSTANCE.voShortcutToAce(shortcut);
        return WorkRepository.getInstance().getShortcutVisibleSetting(WorkDataHelper.createRequestVo(), shortCutVo)
                .flatMapCompletable(t -> {
                    shortcut.setVisibleSetting(WorkMapper.INSTANCE.aceVisiableToVo(t));
                    return Completable.complete();
                });
    }

    @Override
    public Completable setDataVisibility(WorkData data) {
        // Works like setShortcutVisibility: the fetched setting is written into the passed
        // WorkData rather than emitted.
        return WorkRepository.getInstance().getDataVisibleSetting(WorkDataHelper.createRequestVo(),
                WorkMapper.INSTANCE.voDataToAce(data))
                .flatMapCompletable(t -> {
                    data.setVisibleSetting(WorkMapper.INSTANCE.aceVisiableToVo(t));
                    return Completable.complete();
                });
    }

    /**
     * Turns the current user's admin roles into a level: 1 for role 0 or 5, 2 for role 3,
     * otherwise 3. Entries for other users, or with no roles, are skipped. The first matching
     * entry holding 0, 5 or 3 decides the result. Example: roles [3, 5] give 1, because 0 and 5
     * are checked before 3. Roles [2] give 3 when no other entry matches.
     */
    public Observable<Integer> getAdminRole() {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return ManagerRegistry.getInstance().getContactManager().getAllAdminInfosByOrgId(orgId)
                .map(list -> {
                    for (AdminInfo adminInfo : list) {
                        if (!CollectionUtils.isEmpty(adminInfo.getRoles())
                                && adminInfo.getUid().equals(LoginDataManager.getInstance().getUid())) {
                            List<Integer> roles = adminInfo.getRoles();
                            if (roles.contains(0) || roles.contains(5)) {
                                return 1;
                            }
                            if (roles.contains(3)) {
                                return 2;
                            }
                        }
                    }
                    return 3;
                });
    }

    @Override
    public Observable<Integer> getCount(int type) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        if (type == 44) {
            return DbManager.getInstance().getContactManager().getInactivatedUserCount(orgId);
        }
        return WorkRepository.getInstance()
                .loadWorkNum(type, orgId);
    }

    @Override
    public Observable<List<ShortcutGroup>> loadShortcutGroups() {
        // Emits the cached default groups first (an empty list if none), then the server's groups,
        // which also replace the cache.
        return Observable.concat(loadLocalGroups(), fetchShortcutGroups());
    }

    private Observable<List<ShortcutGroup>> loadLocalGroups() {
        return Observable.create(emitter -> {
            List<ShortcutGroup> groups = WorkDataHelper.getDefaultToolGroups();
            emitter.onNext(groups == null ? new ArrayList<>() : groups);
            emitter.onComplete();
        });
    }

    private Observable<List<ShortcutGroup>> fetchShortcutGroups() {
        HRequestVo requestVo = WorkDataHelper.createRequestVo();
        return WorkRepository.getInstance().getDefaultGroups2(requestVo)
                .map(list -> {
                    ArrayList<ShortcutGroup> groups =
                            WorkMapper.INSTANCE.aceGroupToVo(list);
                    if (groups == null) {
                        groups = new ArrayList<>();
                    }
                    // Even an empty result is cached, so the next loadLocalGroups reflects the
                    // latest server answer.
                    WorkDataHelper.saveDefaultToolGroups(groups);
                    return groups;
                });
    }


    @Override
    public Observable<CardOrgStatus> getOrgStatus() {
        long currentOrgId = LoginDataManager.getInstance().getCurrentOrgId();
        return WorkRepository.getInstance().getOrgActiveInfo2(currentOrgId);
    }

    @Override
    public Completable loadApproveStartCard(BaseCardData<CardApproveStart> card) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return WorkRepository.getInstance()
                .checkApproveDone(orgId)
                .flatMap((Function<Boolean, ObservableSource<CardApproveStart>>) needRequest -> {
                    Observable<CardApproveStart> o;
                    Consumer<CardApproveStart> task;
                    if (needRequest) {
                        o = WorkRepository.getInstance().loadCreateApproves(orgId);
                        task = t -> card.setShowType(3);
                    } else {
                        if (card.getClicked() != 0) {
                            o = emptyApproveStart();
                            task = t -> card.setShowType(3);
                        } else {
                            o = cachedApproveStart();
                            task = t -> card.setShowType(1);
                        }
                    }
                    // doAfterNext runs after the item has gone downstream, so showType is set
                    // after flatMapCompletable has already stored the card data for that item.
                    return o.doAfterNext(task);
                })
                .flatMapCompletable(card1 -> {
                    card.setCardData(card1);
                    card.setNeedRequest(false);
                    return Completable.complete();
                });
    }

    private Observable<CardApproveStart> emptyApproveStart() {
        // The placeholder carries an empty, non-null data list.
        return Observable.create((ObservableOnSubscribe<CardApproveStart>) emitter -> {
            CardApproveStart start = new CardApproveStart();
            start.setData(new ArrayList<>());
            emitter.onNext(start);
            emitter.onComplete();
        });
    }

    private Observable<CardApproveStart> cachedApproveStart() {
        return Observable.create((ObservableOnSubscribe<CardApproveStart>) emitter -> {
            // The card is built from the cache when the stream is subscribed, not when
            // loadApproveStartCard is called.
            emitter.onNext(WorkDataHelper.createApproveStartCard());
            emitter.onComplete();
        });
    }

    @Override
    public Completable saveDataCard(DataCardVo dataCardVo) {
        return WorkRepository.getInstance().clickDataCard2(WorkDataHelper.createRequestVo(),
                WorkMapper.INSTANCE.toDataVo(dataCardVo));
    }

    @Override
    public Completable removeByKey(String key) {
        // Sends the key for the current organisation to the server. Nothing is removed locally
        // here.
        return WorkRepository.getInstance().sendPrompt3(
                LoginDataManager.getInstance().getCurrentOrgId(), key);
    }

    @Override
    public Completable approve(CardApproveHandle.ApproveHandle data, int type) {
        OperInfo operInfo = new OperInfo();
        operInfo.setOperType(type);
        if (data.getNextTo() != null) {
            operInfo.setApprover(data.getNextTo());
        }
        //判断是否为会议室预订
        if ("会议室预订".equals(data.getTemplateName())
                && type == 1) {
            return WorkRepository.getInstance().checkIfCanApprove2(
                    LoginDataManager.getInstance().getCurrentOrgId(),
                    data.getMeetingInviteId()
            ).flatMapCompletable(pair -> {
                // A false first value aborts with pair.second as the exception message. The throw
                // inside flatMapCompletable becomes an onError, so doWorkFlow2 is not called.
                if (!pair.first) {
                    throw new AceException(pair.second);
                }
                return WorkRepository.getInstance().doWorkFlow2(
                        LoginDataManager.getInstance().getCurrentOrgId(),
                        data.getId(), operInfo);
            });
        } else {
            return WorkRepository.getInstance().doWorkFlow2(LoginDataManager.getInstance().getCurrentOrgId(),
                    data.getId(), operInfo);
        }
    }

    @Override
    public Completable loadApproveHandleCard(BaseCardData<CardApproveHandle> card, int type) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return WorkRepository.getInstance()
                .checkApproveHandled(orgId)
                .flatMap((Function<Boolean, ObservableSource<CardApproveHandle>>) needRequest -> {
                    Observable<CardApproveHandle> o;
                    Consumer<CardApproveHandle> task;
                    if (needRequest) {
                        o = WorkRepository.getInstance().loadMyApproves(orgId, type);
                        task = t -> card.setShowType(3);
                    } else {
                        if (card.getClicked() != 0) {
                            o = emptyApproveHandle();
                            task = t -> card.setShowType(3);
                        } else {
                            o = cachedApproveHandle();
                            task = t -> card.setShowType(1);
                        }
                    }
                    return o.doAfterNext(task);
                })
                .flatMapCompletable(card1 -> {
                    card.setCardData(card1);
                    card.setNeedRequest(false);
                    return Completable.complete();
                });
    }

    private Observable<CardApproveHandle> emptyApproveHandle() {
        return Observable.create((ObservableOnSubscribe<CardApproveHandle>) emitter -> {
            CardApproveHandle cardApproveHandle = new CardApproveHandle();
            cardApproveHandle.setData(new ArrayList<>());
            emitter.onNext(cardApproveHandle);
            emitter.onComplete();
        });
    }


    private Observable<CardApproveHandle> cachedApproveHandle() {
        return Observable.create((ObservableOnSubscribe<CardApproveHandle>) emitter -> {
            emitter.onNext(WorkDataHelper.createApproveHandleCard());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<List<WorkCardVo>> loadWorkCards() {
        return WorkRepository.getInstance()
                .loadAllWorkCards(WorkDataHelper.createRequestVo())
                .map(arrayList -> {
                    // A null mapping result becomes an empty list.
                    List<WorkCardVo> cards = WorkMapper.INSTANCE.aceToVo(arrayList);
                    if (cards != null) {
                        return cards;
                    }
                    return new ArrayList<>();
                });
    }

    @Override
    public Completable saveWorkCards(List<WorkCardVo> workCardVos) {
        // The raw List and ArrayList types carry the mapper's output to saveMyWorkCards without a
        // generic type.
        List aces = WorkMapper.INSTANCE.workCardvVoToAce(workCardVos);
        return WorkRepository.getInstance()
                .saveMyWorkCards(WorkDataHelper.createRequestVo(), (ArrayList) aces)
                .doOnComplete((Action) WorkDataHelper::resetVersion);
    }

    /**
     * did == -1 means no department was chosen. In that case did becomes 0 and date is replaced by
     * today. For type 2, the user's first department supplies did and dName, and every department
     * id goes into dids. A user with no departments keeps did 0 and an empty dids. Any other did
     * is passed through with the caller's date and name and an empty dids.
     */
    public Observable<CardAttendance> loadAttendance(int type, long did, String date, String dName) {
        long currentOrgId = LoginDataManager.getInstance().getCurrentOrgId();
        ArrayList<Long> dids = new ArrayList<>();
        if (did == -1) {
            did = 0;
            //默认取我所在的第一个部门
            if (type == 2) {
                List<BranchVo> myDepartments = ManagerRegistry.getInstance().getContactManager()
                        .queryMyDepartments(LoginDataManager.getInstance().getCurrentOrgId(),
                                Long.valueOf(LoginDataManager.getInstance().getUid()));
                if (!CollectionUtils.isEmpty(myDepartments)) {
                    did = myDepartments.get(0).departmentId;
                    dName = myDepartments.get(0).name;

                    for (BranchVo branchVo : myDepartments) {
                        dids.add(branchVo.departmentId);
                    }
                }
            } else if (type == 1) {
                //所有人默认全体人员
                dName = "全体人员";
            }
            //重置日期
            date = DateUtils.DATE_FORMAT.format(DateUtils.getCurrentTime());
        }
        return WorkRepository.getInstance().loadTeamAttendance(currentOrgId, did, dName, date, type, dids);
    }

    @Override
    public Completable loadAttendanceCard(BaseCardData<CardAttendance> card, int type, long did, String date, String dName) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return WorkRepository
                .getInstance()
                .checkOrgPermission2(orgId)
                .flatMap((Function<Boolean, ObservableSource<CardAttendance>>) needRequest -> {
                    Observable<CardAttendance> o;
                    if (needRequest) {
                        card.setShowType(3);
                        o = loadAttendance(type, did, date, dName);
                    } else {
                        if (card.getClicked() != 0) {
                            card.setShowType(3);
                            o = attendanceFallback(0, type);
                        } else {
                            card.setShowType(1);
                            o = attendanceFallback(1, type);
                        }
                    }
                    return o;
                })
                .flatMapCompletable(cardAttendance -> {
                    card.setCardData(cardAttendance);
                    card.setNeedRequest(false);
                    return Completable.complete();
                });
    }

    private Observable<CardAttendance> attendanceFallback(int success, int type) {
        // success 0 gives a new CardAttendance marked unsuccessful. Any other value gives the
        // cached card for type.
        return Observable.create((ObservableOnSubscribe<CardAttendance>) emitter -> {
            CardAttendance cardOrgStatus = new CardAttendance();
            if (success == 0) {
                cardOrgStatus.setSuccess( false);
                emitter.onNext(cardOrgStatus);
            } else {
                emitter.onNext(WorkDataHelper.createAttendanceCard(type));
            }
            emitter.onComplete();
        });
    }

    @Override
    public Observable<CardTask> loadTaskCard() {
        // Maps the server task list straight to a card, with no cache step.
        return WorkRepository.getInstance().loadTasks().map(WorkMapper.INSTANCE::tasksToCard);
    }

    @Override
    public Completable updateUserRecord(long orgId, long uid) {
        // Passes both ids unchanged to the task manager's finishTask.
        return ManagerRegistry.getInstance().getTaskManager().finishTask(orgId, uid);
    }

    @Override
    public Observable<WorkVo> loadWorkVo() {
        HRequestVo requestVo = WorkDataHelper.createRequestVo();
        // Reads the organisation's work-card config from the server, with no cache step here.
        return WorkRepository.getInstance().loadOrgWorkcardsConfig(requestVo);
    }

    @Override
    public Observable<WorkVo> saveWork(WorkVo work) {
        HRequestVo requestVo = WorkDataHelper.createRequestVo();
        // doOnNext stores each returned WorkVo through WorkDataHelper.saveWorkVo before it reaches
        // the subscriber.
        return WorkRepository.getInstance().saveOrgWorkcardsConfig(requestVo, work)
                .doOnNext((Consumer<WorkVo>) WorkDataHelper::saveWorkVo);
    }
}
