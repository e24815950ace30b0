/*
 * Wraps blocking calls to several remote service clients (homepage, work counts, approvals, clock
 * stats, org stats, meeting invite) as RxJava Observables and Completables for the work screen.
 * Most factories follow one pattern. On subscribe they check connectivity with the inherited
 * isThereInternetConnection, then pass an output holder or list for the client to fill. A result
 * code of 0 emits that value, sometimes mapped through WorkMapper, and completes; any other code
 * becomes an AceException. Nothing runs until subscription, and each client call runs on the
 * subscribing thread. State shared across calls is the singleton instance and the WorkDataHelper
 * card-used flags for ids 10, 11 and 14, which some methods read to skip the network and the
 * approval checks write back.
 */
package com.belrebex.qoffice.biz.work.data;

import android.util.Pair;

import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.AppInfoEntity;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.approvesrv.ApproveSrvClient;
import com.belrebex.protocol.approvestruct.ApproveBasicInfo;
import com.belrebex.protocol.approvestruct.OperInfo;
import com.belrebex.protocol.clockstat.ClockStatClient;
import com.belrebex.protocol.clockstat.TeamStat;
import com.belrebex.protocol.homepage.DataVo;
import com.belrebex.protocol.homepage.HRequestVo;
import com.belrebex.protocol.homepage.HomepageServiceClient;
import com.belrebex.protocol.homepage.ShortCutGroup;
import com.belrebex.protocol.homepage.ShortCutVo;
import com.belrebex.protocol.homepage.VisibleSetting;
import com.belrebex.protocol.homepage.Work;
import com.belrebex.protocol.homepage.WorkCard;
import com.belrebex.protocol.meetinginvite.MeetingInviteClient;
import com.belrebex.protocol.orgstats.OrgStatsClient;
import com.belrebex.protocol.worknum.WorkNumClient;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.qoffice.biz.work.model.WorkMapper;
import com.belrebex.qoffice.biz.work.model.WorkVo;
import com.belrebex.qoffice.biz.work.model.list.CardApproveHandle;
import com.belrebex.qoffice.biz.work.model.list.CardApproveStart;
import com.belrebex.qoffice.biz.work.model.list.CardAttendance;
import com.belrebex.qoffice.biz.work.model.list.CardOrgStatus;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 * Stateless apart from the singleton; the private constructor forces callers through getInstance.
 */
public class WorkRepository extends NetworkHelper {
    private WorkRepository() {

    }

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static WorkRepository instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check, made while
     * holding the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static WorkRepository getInstance() {
        if (instance == null) {
            synchronized (WorkRepository.class) {
                if (instance == null) {
                    instance = new WorkRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the dataId of every WorkData, in list order, with orgId in one request. The client
     * fills the map, and the TreeMap keeps entries sorted by key. An empty list sends an empty id
     * list. A null list throws inside the lambda, which Observable.create delivers as onError.
     */
    public Observable<TreeMap<Integer, Integer>> loadWorkNums(List<WorkData> workDataList, long orgId) {
        return Observable.create((ObservableOnSubscribe<TreeMap<Integer, Integer>>) emitter -> {
            // When this returns false the lambda does nothing more, so any signal the subscriber
            // gets in that case comes from the helper itself.
            if (isThereInternetConnection(emitter)) {
                TreeMap<Integer, Integer> map = new TreeMap<>();
                ArrayList<Integer> dataIds = new ArrayList<>();
                for (WorkData data : workDataList) {
                    dataIds.add(data.getDataId());
                }
                int code = WorkNumClient.get().getNums(dataIds, orgId, map);
                if (code == 0) {
                    emitter.onNext(map);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Single-id form of loadWorkNums; the client writes the count into the IntHolder, and its
     * value is emitted.
     */
    public Observable<Integer> loadWorkNum(int dataId, long orgId) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            if(isThereInternetConnection(emitter)){
                IntHolder out = new IntHolder();
                int code = WorkNumClient.get().getNum(dataId, orgId, out);
                if(code == 0){
                    emitter.onNext(out.getValue());
                    emitter.onComplete();
                }else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * The client appends into the fresh list, so a success with no data emits an empty list rather
     * than completing without an item.
     */
    public Observable<List<DataVo>> loadAllData(HRequestVo requestVo){
        return Observable.create((ObservableOnSubscribe<List<DataVo>>) emitter -> {
            if(isThereInternetConnection(emitter)){
                ArrayList<DataVo> datas = new ArrayList<>();
                int code = HomepageServiceClient.get().getAllData(requestVo, datas);
                if(code == 0){
                    emitter.onNext(datas);
                    emitter.onComplete();
                }else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Same flow as loadAllData, but for shortcuts selected by the request.
     */
    public Observable<List<ShortCutVo>> loadShortcutsByType(HRequestVo requestVo){
        return Observable.create((ObservableOnSubscribe<List<ShortCutVo>>) emitter -> {
            if(isThereInternetConnection(emitter)){
                ArrayList<ShortCutVo> shortCuts = new ArrayList<>();
                int code = HomepageServiceClient.get().getShortcutsByType(requestVo, shortCuts);
                if(code == 0){
                    emitter.onNext(shortCuts);
                    emitter.onComplete();
                }else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * The caller's list is copied into an ArrayList when the source is subscribed, not when it is
     * built, so changes made to utils before subscription are included. A null utils throws and
     * becomes onError.
     */
    public io.reactivex.Completable saveCommonUtils(HRequestVo requestVo, List<ShortCutVo> utils){
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
            if(isThereInternetConnection(emitter)){
                ArrayList<ShortCutVo> list = new ArrayList<>(utils);
                int code = HomepageServiceClient.get().saveCommonUtils(requestVo, list);
                if(code == 0){
                    emitter.onComplete();
                }else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * The client fills the freshly created VisibleSetting for the given shortcut, and that object
     * is emitted.
     */
    public Observable<VisibleSetting> getShortcutVisibleSetting(HRequestVo requestVo, ShortCutVo shortcut){
        return Observable.create((ObservableOnSubscribe<VisibleSetting>) emitter -> {
            if(isThereInternetConnection(emitter)){
                VisibleSetting toStort = new VisibleSetting();
                int code = HomepageServiceClient.get().getShortcutVisiableSetting(requestVo, shortcut, toStort);
                if(code == 0){
                    emitter.onNext(toStort);
                    emitter.onComplete();
                }else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Data-card counterpart of getShortcutVisibleSetting, using the same fill-then-emit flow.
     */
    public Observable<VisibleSetting> getDataVisibleSetting(HRequestVo requestVo, DataVo data){
        return Observable.create((ObservableOnSubscribe<VisibleSetting>) emitter -> {
            if(isThereInternetConnection(emitter)){
                VisibleSetting toStort = new VisibleSetting();
                int code = HomepageServiceClient.get().getDataVisiableSetting(requestVo, data, toStort);
                if(code == 0){
                    emitter.onNext(toStort);
                    emitter.onComplete();
                }else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Unlike the list loaders above, an empty result completes without any onNext. Downstream code
     * must therefore handle completion with no item, for example a default in a first or single
     * operator.
     */
    Observable<List<ShortCutGroup>> getDefaultGroups2(HRequestVo requestVo){
        return Observable.create((ObservableOnSubscribe<List<ShortCutGroup>>) emitter -> {
            if(isThereInternetConnection(emitter)){
                ArrayList<ShortCutGroup> list = new ArrayList<>();
                int code = HomepageServiceClient.get().getDefaultGroups(requestVo, list);
                if (code == 0) {
                    if(!CollectionUtils.isEmpty(list)){
                        emitter.onNext(list);
                    }
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * The false flag and the count 7 are fixed here. The three holders are filled by the client
     * and then combined by WorkMapper into one card model.
     */
    Observable<CardOrgStatus> getOrgActiveInfo2(long orgId) {

        return Observable.create((ObservableOnSubscribe<CardOrgStatus>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                IntHolder onlineCount = new IntHolder();
                IntHolder activeCount = new IntHolder();
                ArrayList<Integer> activeRatios = new ArrayList<>();
                // The client takes activeCount before onlineCount, while the mapper below takes
                // onlineCount first, so keep each argument order as it is when editing either
                // call.
                int code = OrgStatsClient.get().getOrgActiveInfo(orgId, false, 7,
                        activeCount, onlineCount, activeRatios);
                if (code == 0) {
                    CardOrgStatus cardOrgStatus = WorkMapper.INSTANCE.getCardOrgStatus(onlineCount.getValue(),
                            activeCount.getValue(), activeRatios);
                    emitter.onNext(cardOrgStatus);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Fire-and-complete call; the trailing 1 is fixed, and only the result code matters.
     */
    io.reactivex.Completable sendPrompt3(long orgId, String uuid) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = ApproveSrvClient.get().sendPrompt(orgId, uuid, 1);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Forwards the caller's OperInfo for the workflow step identified by uuid, with the same fixed
     * trailing 1 as sendPrompt3.
     */
    io.reactivex.Completable doWorkFlow2(long orgId, String uuid, OperInfo operInfo) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = ApproveSrvClient.get().doWorkFlow(orgId, uuid, operInfo, 1);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Checks card flag 11 first and returns true from it without any network call. Otherwise one
     * isDoneApprove call yields both the done and handled flags. Both are cached, 11 for done and
     * 10 for handled, and only done is emitted. Example: the server returns done=false and
     * handle=true, so flag 10 becomes true, 11 false, and false is emitted. A later
     * checkApproveHandled then answers true from the cache.
     */
    Observable<Boolean> checkApproveDone(long orgId) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            boolean cardUsed = WorkDataHelper.isCardUsed(11L);
            if (cardUsed) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }

            if (isThereInternetConnection(emitter)) {
                BooleanHolder doneFlag = new BooleanHolder();
                BooleanHolder handleFlag = new BooleanHolder();
                int code = ApproveSrvClient.get().isDoneApprove(orgId, doneFlag, handleFlag);
                if (code == 0) {
                    WorkDataHelper.setCardUsed(11L, doneFlag.getFlag());
                    WorkDataHelper.setCardUsed(10L, handleFlag.getFlag());
                    emitter.onNext(doneFlag.getFlag());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Mirror of checkApproveDone. It short-circuits on flag 10, writes both flags from the same
     * server call, and emits the handled flag instead.
     */
    Observable<Boolean> checkApproveHandled(long orgId) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            boolean cardUsed = WorkDataHelper.isCardUsed(10L);
            if (cardUsed) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }

            if (isThereInternetConnection(emitter)) {
                BooleanHolder doneFlag = new BooleanHolder();
                BooleanHolder handleFlag = new BooleanHolder();
                int code = ApproveSrvClient.get().isDoneApprove(orgId, doneFlag, handleFlag);
                if (code == 0) {
                    WorkDataHelper.setCardUsed(11L, doneFlag.getFlag());
                    WorkDataHelper.setCardUsed(10L, handleFlag.getFlag());
                    emitter.onNext(handleFlag.getFlag());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Fetches the create-approve list with fixed paging and type arguments (0, 0, 6, 0), then maps
     * the whole list into one CardApproveStart.
     */
    Observable<CardApproveStart> loadCreateApproves(long orgId) {
        return Observable.create((ObservableOnSubscribe<CardApproveStart>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<ApproveBasicInfo> createApproves = new ArrayList<>();
                int code = ApproveSrvClient.get().getCreateApproveList(orgId, 0, 0,
                        6, 0, createApproves);
                if (code == 0) {
                    CardApproveStart cardApproveStart = WorkMapper.INSTANCE.getCardApproveStarts(createApproves);
                    emitter.onNext(cardApproveStart);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }

            }
        });
    }

    /**
     * Same flow as loadCreateApproves, but the caller chooses the list type, and the result maps
     * into a CardApproveHandle.
     */
    Observable<CardApproveHandle> loadMyApproves(long orgId, int type) {
        return Observable.create((ObservableOnSubscribe<CardApproveHandle>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<ApproveBasicInfo> myApproves = new ArrayList<>();
                int code = ApproveSrvClient.get().getMyApproveList(orgId, 0, 0,
                        type, 0, myApproves);
                if (code == 0) {
                    CardApproveHandle cardApproveHandle = WorkMapper.INSTANCE.getCardApproveHandle(myApproves);
                    emitter.onNext(cardApproveHandle);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Reports a click on a data card; it completes on code 0 and carries no payload.
     */
    public io.reactivex.Completable clickDataCard2(HRequestVo requestVo, DataVo data){
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = HomepageServiceClient.get().clickDataCard(requestVo, data);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * A cached true in flag 14 skips the network. Unlike the approval checks, the server's answer
     * is emitted but not written back to that flag, so a true answer is fetched again on the next
     * call.
     */
    public Observable<Boolean> checkOrgPermission2(long orgId){
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            boolean cardUsed = WorkDataHelper.isCardUsed(14L);
            if (cardUsed) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            if (isThereInternetConnection(emitter)) {
                BooleanHolder flag = new BooleanHolder();
                int code = ClockStatClient.get().checkOrgPermission(orgId, flag);
                if (code == 0) {
                    emitter.onNext(flag.getFlag());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Only maxDay goes to the server. minDay, isTeamLeader and children are passed only to the
     * mapper, together with the filled team stats, per-day status map and today flag.
     */
    public Observable<CardAttendance> loadTeamAttendance(long orgId, long unitId, String minDay, String maxDay, int isTeamLeader, ArrayList<Long> children) {
        return Observable.create((ObservableOnSubscribe<CardAttendance>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                TeamStat teamStat = new TeamStat();
                TreeMap<Integer, String> dayTeamStatus = new TreeMap<>();
                BooleanHolder isToday = new BooleanHolder();
                int code = ClockStatClient.get().getTeamStatByDay(orgId, unitId, maxDay, teamStat, dayTeamStatus, isToday);
                if (code == 0) {
                    CardAttendance cardAttendance = WorkMapper.INSTANCE.aceToCardAttendance(isTeamLeader, minDay, teamStat, maxDay, dayTeamStatus, isToday.getFlag(), orgId, unitId, children);
                    emitter.onNext(cardAttendance);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Delegates to the task manager's observable with fixed arguments 0 and 101; there is no
     * connectivity check here.
     */
    public Observable<List<TaskVO>> loadTasks() {
        return ManagerRegistry.getInstance().getTaskManager().observeUnFinishedTasks(0, 101);
    }

    /**
     * Emits an empty Optional when the config has neither cards nor datas, so subscribers can tell
     * "nothing configured" apart from an error. Otherwise the config is emitted first and its
     * shortcuts are then saved locally.
     */
    public Observable<com.annimon.stream.Optional<Work>> loadWorkConfig(HRequestVo requestVo) {
        return Observable.create((ObservableOnSubscribe<com.annimon.stream.Optional<Work>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                Work workVo = new Work();
                int code = HomepageServiceClient.get().getWorkConfigV1(requestVo, workVo);
                if (code == 0) {
                    if (CollectionUtils.isEmpty(workVo.getCards()) && CollectionUtils.isEmpty(workVo.getDatas())) {
                        emitter.onNext(com.annimon.stream.Optional.empty());
                        emitter.onComplete();
                    } else {
                        // Completion is signalled before the database save. The subscriber already
                        // has its result, and a failure while saving cannot reach it as onError,
                        // since nothing may follow a terminal event.
                        emitter.onNext(com.annimon.stream.Optional.ofNullable(workVo));
                        emitter.onComplete();
                        // Saved shortcut rows are tied to the current org id, which is read at
                        // this point rather than when the source was built.
                        List<AppInfoEntity> entities = WorkMapper.INSTANCE.shortcutsToEntities(workVo.getAllShortcuts(),
                                LoginDataManager.getInstance().getCurrentOrgId());
                        // Runs only on the non-empty path; the empty-config branch leaves stored
                        // shortcut rows untouched.
                        DbManager.getInstance().getAppInfoManager().saveAppInfos(entities, 1);
                    }
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Fetches every available work card into a fresh list, which is emitted even when empty.
     */
    public Observable<List<WorkCard>> loadAllWorkCards(HRequestVo requestVo){
        return Observable.create((ObservableOnSubscribe<List<WorkCard>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<WorkCard> cards = new ArrayList<>();
                int code = HomepageServiceClient.get().getAllWorkCards(requestVo, cards);
                if (code == 0) {
                    emitter.onNext(cards);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Passes the caller's list straight to the client without copying, unlike saveCommonUtils.
     */
    public io.reactivex.Completable saveMyWorkCards(HRequestVo requestVo, ArrayList<WorkCard> cards){
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter ->{
            if (isThereInternetConnection(emitter)) {
                int code = HomepageServiceClient.get().saveMyWorkCardsConfig(requestVo, cards);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * WorkMapper may return null here, and RxJava 2 rejects null in onNext, so an empty WorkVo is
     * emitted instead.
     */
    public Observable<WorkVo> loadOrgWorkcardsConfig(HRequestVo requestVo){
        return Observable.create((ObservableOnSubscribe<WorkVo>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                Work work = new Work();
                int code = HomepageServiceClient.get().getOrgWorkcardsConfig(requestVo, work);
                if (code == 0) {
                    WorkVo workVo = WorkMapper.INSTANCE.aceToVo(work);
                    emitter.onNext(workVo != null ? workVo : new WorkVo());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Converts the view model back with voToAce before sending. The server writes the stored
     * config into work, which is mapped back with the same empty-WorkVo fallback as
     * loadOrgWorkcardsConfig.
     */
    public Observable<WorkVo> saveOrgWorkcardsConfig(HRequestVo requestVo, WorkVo workVo){
        return Observable.create((ObservableOnSubscribe<WorkVo>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                Work work = new Work();
                int code = HomepageServiceClient.get().saveOrgWorkcardsConfig(requestVo,
                        WorkMapper.INSTANCE.voToAce(workVo), work);
                if (code == 0) {
                    WorkVo result = WorkMapper.INSTANCE.aceToVo(work);
                    emitter.onNext(result != null ? result : new WorkVo());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Emits the client's flag and message together as a Pair, whether or not the flag is set, so
     * callers choose whether to show the message.
     */
    public Observable<Pair<Boolean, String>> checkIfCanApprove2(long userId, long orgId){
        return Observable.create((ObservableOnSubscribe<Pair<Boolean, String>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                BooleanHolder canApprove = new BooleanHolder();
                StringHolder errMsg = new StringHolder();
                int code = MeetingInviteClient.get().checkIfCanApprove(userId, orgId, canApprove, errMsg);
                if (code == 0) {
                    emitter.onNext(new Pair<>(canApprove.getFlag(), errMsg.getValue()));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }
}
