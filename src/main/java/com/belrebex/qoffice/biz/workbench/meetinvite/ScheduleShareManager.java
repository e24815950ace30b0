/*
 * Exposes the schedule sharing operations of ScheduleShareSrvClient as lazy RxJava sources:
 * create, modify, cancel, delete, fetch detail, switch reminders on or off, and write a remark.
 * Every method wraps one blocking client call behind the inherited isThereInternetConnection
 * check. That call runs on subscription and again for each later subscription. A status of 0
 * completes the source, emitting a value first where the call yields one, and any other status
 * becomes an AceException with that code. Fetching a detail also posts an EventWorkbenchRead on
 * the default EventBus, so other parts of the app learn the item was read.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.BaseManager;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareDetail;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareInfo;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareSrvClient;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 日程共享管理类
 */
public class ScheduleShareManager extends BaseManager {

    /**
     * Lazily created single shared instance; there are no other fields.
     */
    private static ScheduleShareManager instance;

    private ScheduleShareManager() {
    }

    public static ScheduleShareManager getInstance() {
        if (instance == null) {
            instance = new ScheduleShareManager();
        }
        return instance;
    }

    /**
     * 创建日程共享，返回新建的 id
     */
    public Observable<Long> createScheduleShare(ScheduleShareDetail scheduleShareDetail) {
        return Observable.create((ObservableEmitter<Long> emitter) -> {
            if (isThereInternetConnection(emitter)) {
                LongHolder holder = new LongHolder();
                // userId and orgId are read from LoginDataManager when the source is subscribed,
                // not when this method is called.
                String userId = LoginDataManager.getInstance().getUserId();
                long orgId = LoginDataManager.getInstance().getCurrentOrgId();
                // AppUrls.clientType is passed as is; the new share's id is written into holder
                // and emitted only after a 0 result.
                int result = ScheduleShareSrvClient.get().createScheduleShare(userId, orgId, AppUrls.clientType, scheduleShareDetail, holder);
                if (result == 0) {
                    emitter.onNext(holder.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 修改日程共享
     */
    public Completable modifyScheduleShareDetail(long scheduleShareId, ScheduleShareDetail scheduleShareDetail) {
        return Completable.create((CompletableEmitter e) -> {
            if (isThereInternetConnection(e)) {
                // The third argument is fixed at true here, whereas the team reminder modify in
                // TeamRemindManager takes a caller-supplied boolean.
                int result = ScheduleShareSrvClient.get().modScheduleSharedetail(scheduleShareId, scheduleShareDetail, true);
                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }


    /**
     * 取消日程共享
     */
    public Completable cancelScheduleShare(long scheduleShareId) {
        return Completable.create((CompletableEmitter e) -> {
            if (isThereInternetConnection(e)) {
                // Cancel and delete are separate server calls on the same id: this one goes to
                // cancelScheduleShare, and the next method goes to delScheduleShare.
                int result = ScheduleShareSrvClient.get().cancelScheduleShare(scheduleShareId);
                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 删除日程共享
     */
    public Completable deleteScheduleShare(long scheduleShareId) {
        return Completable.create((CompletableEmitter e) -> {
            if (isThereInternetConnection(e)) {
                int result = ScheduleShareSrvClient.get().delScheduleShare(scheduleShareId);
                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 取得日程共享详细信息，成功后发送已读事件
     */
    public Observable<ScheduleShareInfo> getScheduleShareDetail(long scheduleShareId) {
        return Observable.create((ObservableEmitter<ScheduleShareInfo> e) -> {
            if (isThereInternetConnection(e)) {
                // The client fills a fresh ScheduleShareInfo in place, and that object is emitted
                // as the result.
                ScheduleShareInfo scheduleShareInfo = new ScheduleShareInfo();
                int result = ScheduleShareSrvClient.get().getScheduleSharedetail(scheduleShareId, scheduleShareInfo);
                if (result == 0) {
                    e.onNext(scheduleShareInfo);
                    e.onComplete();
                    // Posted after onComplete and only on a 0 status, so a failed fetch never
                    // marks the share read; the event carries the share id.
                    EventBus.getDefault().post(new EventWorkbenchRead(scheduleShareId));
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 打开日程提醒
     */
    public Completable openScheduleShareWarn(long scheduleShareId) {
        return Completable.create((CompletableEmitter e) -> {
            if (isThereInternetConnection(e)) {
                // The open and close reminder calls take only the share id and return nothing
                // besides the status.
                int result = ScheduleShareSrvClient.get().openScheduleShareWarn(scheduleShareId);
                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 关闭日程提醒
     */
    public Completable closeScheduleShareWarn(long scheduleShareId) {
        return Completable.create((CompletableEmitter e) -> {
            if (isThereInternetConnection(e)) {
                int result = ScheduleShareSrvClient.get().closeScheduleShareWarn(scheduleShareId);
                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }


    /**
     * 写备注
     */
    public Completable writeRemark(long scheduleShareId, final String remark) {
        // remark is forwarded unchanged; the lambda captures it at method call time, so each
        // subscription sends the same text.
        return Completable.create((CompletableEmitter e) -> {
            if (isThereInternetConnection(e)) {
                int result = ScheduleShareSrvClient.get().writeRemark(scheduleShareId, remark);
                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }

}
