/*
 * Runs admin operations on the work circle of the organization the user is currently logged into:
 * the sensitive word list, the list of gagged users, and the shielded users and departments. Each
 * method returns a cold RxJava source whose subscribe body makes one blocking WorkCircleClient
 * call. Nothing is sent until subscription, and the call runs on whichever scheduler the caller
 * subscribes on. Result lists are handed to the client empty as out-parameters for it to fill. A
 * return code of 0 means success; any other code ends the stream with an AceException carrying
 * that code.
 */
package com.belrebex.qoffice.biz.circle.data;

import android.util.Pair;

import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.workcircle.WorkCircleClient;
import com.belrebex.protocol.workcirclestruct.WQGagUserInfo;
import com.belrebex.protocol.workcirclestruct.WQShieldDeptInfo;
import com.belrebex.protocol.workcirclestruct.WQShieldUserInfo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance, reached through getInstance. It holds no state of its own, so every method
 * reads the org id afresh from LoginDataManager.
 */
public class CircleAdminRepository {
    private static CircleAdminRepository instance;

    private CircleAdminRepository() {
    }


    /**
     * Creates the instance on first use. The second null check inside the lock stops a thread that
     * waited on the lock from building another instance after an earlier thread already did.
     */
    public static CircleAdminRepository getInstance() {
        if (instance == null) {
            synchronized (CircleAdminRepository.class) {
                if (instance == null) {
                    instance = new CircleAdminRepository();
                }
            }

        }
        return instance;
    }


    /**
     * Emits the org's sensitive words once and then completes. Subscribing again repeats the
     * request rather than replaying an earlier list.
     */
    public Observable<List<String>> fetchSensitiveWords() {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                ArrayList<String> sids = new ArrayList<String>();

                // The org id is read at subscribe time, not when fetchSensitiveWords is called, so
                // a source built before an org switch queries the new org.
                int code = WorkCircleClient.get().getOrgSensitive(LoginDataManager.getInstance().getCurrentOrgId(), sids);
                if (code == 0) {
                    emitter.onNext(sids);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }


    /**
     * Sends one word; the client call takes a list, so the word is wrapped in a single-element
     * list.
     */
    public Completable addSensitiveWord(String word) {
        return Completable.create(new CompletableOnSubscribe() {

            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                ArrayList<String> sids = new ArrayList<String>();
                sids.add(word);
                int code = WorkCircleClient.get().addOrgSensitive(LoginDataManager.getInstance().getCurrentOrgId(), sids);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }

            }
        });
    }

    /**
     * Unlike adding, deletion passes the bare word rather than a list.
     */
    public Completable deleteSensitiveWord(String word) {
        return Completable.create(new CompletableOnSubscribe() {

            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                int code = WorkCircleClient.get().delOrgSensitive(LoginDataManager.getInstance().getCurrentOrgId(), word);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }

            }
        });
    }


    /**
     * Emits the current org's gag list as filled by the client, then completes.
     */
    public Observable<List<WQGagUserInfo>> fetchGagList() {
        return Observable.create(new ObservableOnSubscribe<List<WQGagUserInfo>>() {

            @Override
            public void subscribe(ObservableEmitter<List<WQGagUserInfo>> emitter) throws Exception {
                ArrayList<WQGagUserInfo> infos = new ArrayList<WQGagUserInfo>();
                int code = WorkCircleClient.get().getOrgGagList(LoginDataManager.getInstance().getCurrentOrgId(), infos);
                if (code == 0) {
                    emitter.onNext(infos);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Gags one user with the uid, description and end time taken from the given info object. A
     * null user throws inside subscribe, which Completable.create reports through onError.
     */
    public Completable setUserGag(WQGagUserInfo user) {
        return Completable.create(new CompletableOnSubscribe() {

            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                int code = WorkCircleClient.get()
                        .setOrgUserGag(LoginDataManager.getInstance().getCurrentOrgId(), user.getUid(), user.getDesc(),
                                user.getEndTime());
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    public Completable deleteUserGag(String userId) {
        return Completable.create(new CompletableOnSubscribe() {

            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                int code = WorkCircleClient.get().delOrgUserGag(LoginDataManager.getInstance().getCurrentOrgId(), userId);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }


    /**
     * Emits both shield lists together in one Pair, both filled by a single client call: first
     * holds shielded users, second holds shielded departments.
     */
    public Observable<Pair<List<WQShieldUserInfo>, List<WQShieldDeptInfo>>> fetchShieldList() {
        return Observable.create(new ObservableOnSubscribe<Pair<List<WQShieldUserInfo>, List<WQShieldDeptInfo>>>() {

            @Override
            public void subscribe(ObservableEmitter<Pair<List<WQShieldUserInfo>, List<WQShieldDeptInfo>>> emitter)
                    throws Exception {
                ArrayList<WQShieldUserInfo> infos = new ArrayList<WQShieldUserInfo>();
                ArrayList<WQShieldDeptInfo> groupInfos = new ArrayList<WQShieldDeptInfo>();

                int code = WorkCircleClient.get()
                        .getOrgShieldList(LoginDataManager.getInstance().getCurrentOrgId(), infos, groupInfos);
                if (code == 0) {
                    emitter.onNext(new Pair<>(infos, groupInfos));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    public Completable setShield(ArrayList<String> uids, ArrayList<Long> gids) {
        return Completable.create(new CompletableOnSubscribe() {

            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // The client takes the department ids before the user ids, the reverse of this
                // method's parameter order, so the arguments must stay swapped here if either side
                // changes.
                int code = WorkCircleClient.get().setOrgShield(LoginDataManager.getInstance().getCurrentOrgId(), gids, uids);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }
}
