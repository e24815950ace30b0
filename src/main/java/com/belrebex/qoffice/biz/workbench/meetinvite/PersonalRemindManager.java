/*
 * Wraps the personal reminder calls of WorkBenchClient as lazy RxJava sources for creating,
 * fetching, editing and deleting a reminder. Each method builds its source with Observable.create
 * or Completable.create, so nothing is sent until subscription, and each new subscription repeats
 * the blocking client call on the subscribing thread. Every body first runs the inherited
 * isThereInternetConnection check and then maps the int status the client returns. A status of 0
 * becomes onNext/onComplete, and any other value becomes an AceException carrying that code. A
 * single shared instance comes from getInstance.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.BaseManager;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.protocol.workbench.WorkBenchClient;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 个人提醒管理类
 */
public class PersonalRemindManager extends BaseManager {

    /**
     * Created on the first getInstance call and reused afterwards; the manager holds no other
     * state.
     */
    private static PersonalRemindManager instance;

    private PersonalRemindManager() {
    }

    public static PersonalRemindManager getInstance() {
        if (instance == null) {
            instance = new PersonalRemindManager();
        }
        return instance;
    }

    /**
     * 创建给自己工作通知
     */
    public Observable<Long> createPersonalRemind(PersonalRemind personalRemind) {
        return Observable.create((ObservableEmitter<Long> emitter) -> {
            if (isThereInternetConnection(emitter)) {
                // The creator is built from the login data at subscription time, so switching
                // account or organisation affects the next subscription, not an Observable already
                // built. The uid comes from getUid, while the name field is set from getUserId.
                CreateUser createUser = new CreateUser();
                createUser.setUid(LoginDataManager.getInstance().getUid());
                createUser.setName(LoginDataManager.getInstance().getUserId());
                long orgId = LoginDataManager.getInstance().getCurrentOrgId();
                int format = AppUrls.clientType;
                // Out-parameter: the client writes the new reminder's id here, and the id is
                // emitted only on a 0 status.
                LongHolder longHolder = new LongHolder();
                int result = WorkBenchClient.get().createPersonalRemind(createUser, personalRemind, orgId, format, longHolder);
                if (result == 0) {
                    emitter.onNext(longHolder.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 取得提醒
     */
    public Observable<PersonalRemind> getPersonalRemind(long remindId) {
        return Observable.create((ObservableEmitter<PersonalRemind> emitter) -> {
            if (isThereInternetConnection(emitter)) {
                PersonalRemind remind = new PersonalRemind();
                CreateUser createUser = new CreateUser();
                // The client fills both remind and createUser; only remind reaches the subscriber.
                int result = WorkBenchClient.get().getPersonalRemind(remindId, remind, createUser);
                if (result == 0) {
                    emitter.onNext(remind);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * 修改提醒
     */
    public Observable<Long> editPersonalRemind(long remindId, PersonalRemind personalRemind) {
        return Observable.create((ObservableEmitter<Long> emitter) -> {
            if (isThereInternetConnection(emitter)) {
                LongHolder longHolder = new LongHolder();
                // The client reports a long through longHolder, which is emitted on success.
                int result = WorkBenchClient.get().editPersonalRemind(remindId, personalRemind, longHolder);
                if (result == 0) {
                    emitter.onNext(longHolder.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }


    /**
     * 删除个人提醒
     */
    public Completable deletePersonalRemind(long remindId, long detailId) {
        return Completable.create((CompletableEmitter e) -> {
            // If the check returns false, this body sends no signal itself.
            if (isThereInternetConnection(e)) {
                int result = WorkBenchClient.get().delPersonalRemind(remindId, detailId);
                if (result == 0) {
                    e.onComplete();
                } else {
                    e.onError(new AceException(result));
                }
            }
        });
    }

}
