/*
 * Wraps the synchronous calls of UserStorageCenterClient for the followed-members list in RxJava
 * observables, one per operation. Each observable runs its call on subscription, after
 * isThereInternetConnection is given the emitter; if that check returns false, the method itself
 * emits nothing. A zero result code means success and becomes one value followed by completion,
 * while any other code becomes an AceException carrying that code. Results that the call writes
 * into holder objects are read back after it returns.
 */
package com.belrebex.qoffice.biz.main.especially.remote;

import android.support.v4.util.Pair;

import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.userstoragecenter.StorageUser;
import com.belrebex.protocol.userstoragecenter.UserStorageCenterClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.TreeMap;

public class EspeciallyRemoteClient extends NetworkHelper {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static EspeciallyRemoteClient instance = null;

    public static EspeciallyRemoteClient getInstance() {
        if (instance == null) {
            instance = new EspeciallyRemoteClient();
        }
        return instance;
    }

    private EspeciallyRemoteClient() {

    }


    /**
     * Sends the locally known version and emits the server's current version paired with the user
     * list the call filled in.
     */
    public Observable<Pair<Long, ArrayList<StorageUser>>> fetchAttention(final long version) {
        return Observable.create(new ObservableOnSubscribe<Pair<Long, ArrayList<StorageUser>>>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {
                    LongHolder longHolder = new LongHolder();
                    ArrayList<StorageUser> list = new ArrayList<StorageUser>();
                    int result = UserStorageCenterClient.get().getUserAttention(version, longHolder, list);
                    if (result == 0) {
                        // The version comes from the holder, so it is whatever the call wrote
                        // there.
                        emitter.onNext(new Pair<Long, ArrayList<StorageUser>>(longHolder.getValue(), list));
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(result));
                    }
                }
            }
        });
    }

    /**
     * Success needs both a zero code and a true flag from the holder; a zero code with a false
     * flag is reported as an AceException with the fixed code 999.
     */
    public Observable<Long> addAttention(final String server, final String name) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {
                    BooleanHolder booleanHolder = new BooleanHolder();
                    LongHolder longHolder = new LongHolder();
                    int result = UserStorageCenterClient.get().addUserAttention(server, name, booleanHolder, longHolder);
                    if (result == 0) {
                        if (booleanHolder.getFlag()) {
                            emitter.onNext(longHolder.getValue());
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AceException(999));
                        }
                    } else {
                        emitter.onError(new AceException(result));
                    }
                }
            }
        });
    }

    /**
     * Works like addAttention but sends every uid-name pair of the map in one call.
     */
    public Observable<Long> addAttentionBatch(final TreeMap<String, String> map) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {
                    BooleanHolder booleanHolder = new BooleanHolder();
                    LongHolder longHolder = new LongHolder();
                    int result = UserStorageCenterClient.get().addUserAttentionBatch(map, booleanHolder, longHolder);
                    if (result == 0) {
                        if (booleanHolder.getFlag()) {
                            emitter.onNext(longHolder.getValue());
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AceException(999));
                        }
                    } else {
                        emitter.onError(new AceException(result));
                    }
                }
            }
        });
    }

    /**
     * Unlike the add calls there is no success flag: a zero code alone emits the version written
     * into the holder.
     */
    public Observable<Long> deleteAttention(final String uid) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {
                    LongHolder longHolder = new LongHolder();
                    int result = UserStorageCenterClient.get().delUserAttention(uid, longHolder);
                    if (result == 0) {
                        emitter.onNext(longHolder.getValue());
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(result));
                    }
                }
            }
        });
    }
}
