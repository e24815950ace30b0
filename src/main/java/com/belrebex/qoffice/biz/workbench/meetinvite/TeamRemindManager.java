/*
 * Exposes the team reminder operations of TeamRemindClient as lazy RxJava sources, choosing
 * between two server interfaces for some operations. Creation sends type 5 details to
 * createNewRemind and other types to createTeamRemind. Modification sends type 2 to
 * modNewTeamRemind and others to modTeamRemindDetail, and deletion picks a whole-remind or
 * single-detail call from detailId. Each source runs its blocking call on subscription behind the
 * inherited isThereInternetConnection check. A 0 status becomes completion, with a value where one
 * is returned, and any other status becomes an AceException; a successful detail fetch also posts
 * EventWorkbenchRead.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.BaseManager;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.teamremind.TeamRemindClient;
import com.belrebex.protocol.teamremind.TeamRemindDetail;
import com.belrebex.protocol.teamremind.TeamRemindInfo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 团队提醒管理类
 */
public class TeamRemindManager extends BaseManager {

    /**
     * Lazily created single shared instance, and the only field.
     */
    private static TeamRemindManager instance;

    private TeamRemindManager() {
    }

    public static TeamRemindManager getInstance() {
        if (instance == null) {
            instance = new TeamRemindManager();
        }
        return instance;
    }

    /**
     * 创建团队提醒，类型为 5 时走新提醒接口
     */
    public Observable<Long> createTeamRemind(TeamRemindDetail teamRemindDetail) {
        return Observable.create((ObservableEmitter<Long> emitter) -> {
            if (isThereInternetConnection(emitter)) {
                LongHolder value = new LongHolder();
                // Both branches below assign result, so this initial 0 is never the value that
                // gets checked.
                int result = 0;
                // Example: a detail whose getType() is 5 goes to createNewRemind, while a type of
                // 2 or any other value goes to createTeamRemind. Both calls get the same user id,
                // org id and client type, read at subscription time.
                if (teamRemindDetail.getType() == 5) {
                    result = TeamRemindClient.get().createNewRemind(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getCurrentOrgId(), AppUrls.clientType, teamRemindDetail, value);
                } else {
                    result = TeamRemindClient.get().createTeamRemind(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getCurrentOrgId(), AppUrls.clientType, teamRemindDetail, value);
                }
                if (result == 0) {
                    emitter.onNext(value.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 开启提醒
     */
    public Completable openRemind(long teamRemindId) {
        return Completable.create((CompletableEmitter emitter) -> {
            if (isThereInternetConnection(emitter)) {
                int result = TeamRemindClient.get().openRemind(teamRemindId);
                if (result == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 关闭提醒
     */
    public Completable closeRemind(long teamRemindId) {
        return Completable.create((CompletableEmitter e) -> {
            if (isThereInternetConnection(e)) {
                int result = TeamRemindClient.get().closeRemind(teamRemindId);
                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }


    /**
     * 取消团队提醒
     */
    public Completable cancelTeamRemind(TeamRemindVo teamRemindVo) {
        return Completable.create((CompletableEmitter e) -> {
            if (isThereInternetConnection(e)) {
                // Only the remind id is taken from the view object. Since the lambda runs on
                // subscription, a null teamRemindVo surfaces as an error on the Completable, not
                // as an exception from this method.
                int result = TeamRemindClient.get().cancelTeamRemind(teamRemindVo.getRemindId());
                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 撤回提醒
     */
    public Completable recallRemind(TeamRemindVo teamRemindVo) {
        return Completable.create((CompletableEmitter e) -> {
            if (isThereInternetConnection(e)) {
                int result = TeamRemindClient.get().recallRemind(teamRemindVo.getRemindId());
                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 删除团队提醒，detailId 大于 0 时只删除该条明细
     */
    public Completable deleteTeamRemind(long remindId, long detailId) {
        return Completable.create((CompletableEmitter e) -> {
            if (isThereInternetConnection(e)) {
                int result = 0;
                // Example: a detailId of 0 or -3 deletes the whole remind via
                // delTeamRemind(remindId), while a detailId of 7 calls
                // delNewRemindDetail(remindId, 7).
                if (detailId <= 0) {
                    result = TeamRemindClient.get().delTeamRemind(remindId);
                } else {
                    result = TeamRemindClient.get().delNewRemindDetail(remindId, detailId);
                }

                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }


    /**
     * 取得提醒，成功后发送已读事件
     */
    public Observable<TeamRemindInfo> getTeamRemindDetail(long teamRemindId) {
        return Observable.create((ObservableEmitter<TeamRemindInfo> e) -> {
            if (isThereInternetConnection(e)) {
                TeamRemindInfo teamRemindInfo = new TeamRemindInfo();
                int result = TeamRemindClient.get().getTeamRemindDetail(teamRemindId, teamRemindInfo);
                if (result == 0) {
                    e.onNext(teamRemindInfo);
                    e.onComplete();
                    // Sent after onComplete and only when the fetch succeeded; the event carries
                    // the team remind id.
                    EventBus.getDefault().post(new EventWorkbenchRead(teamRemindId));
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 修改团队提醒，类型为 2 时走新提醒接口
     */
    public Completable modifyTeamRemind(long teamRemindId, TeamRemindDetail teamRemindDetail, final boolean isNofify) {
        return Completable.create((CompletableEmitter e) -> {
            if (isThereInternetConnection(e)) {
                int result = 0;
                // Type 2 goes to modNewTeamRemind, which does not take isNofify, so the flag only
                // matters for other types. Example: type 2 calls modNewTeamRemind(teamRemindId,
                // detail), while type 1 or 5 calls modTeamRemindDetail(teamRemindId, detail,
                // isNofify).
                if (teamRemindDetail.getType() == 2) {
                    result = TeamRemindClient.get().modNewTeamRemind(teamRemindId, teamRemindDetail);
                } else {
                    result = TeamRemindClient.get().modTeamRemindDetail(teamRemindId, teamRemindDetail, isNofify);
                }
                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * Modifies one detail of a team remind through modNewRemindDetail, passing id to the client
     * along with the remind id and the detail. When the status is 0 it emits the long the client
     * writes into the holder, and a nonzero status becomes an AceException. Like the other
     * methods, it does nothing until subscribed and is gated by isThereInternetConnection.
     */
    public Observable<Long> modifyNewRemindDetail(long teamRemindId, TeamRemindDetail teamRemindDetail, long id) {
        return Observable.create((ObservableEmitter<Long> e) -> {
            if (isThereInternetConnection(e)) {
                LongHolder longHolder = new LongHolder();
                int result = TeamRemindClient.get().modNewRemindDetail(teamRemindId, teamRemindDetail, id, longHolder);
                if (result == 0) {
                    e.onNext(longHolder.getValue());
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }
}
