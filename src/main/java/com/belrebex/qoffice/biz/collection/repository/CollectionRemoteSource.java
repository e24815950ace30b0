/*
 * Wraps blocking CollectClient calls for listing, adding and deleting collection entries in RxJava
 * sources, so no request is sent until a subscriber arrives. Each method first calls the inherited
 * isThereInternetConnection check. It treats a client result code of 0 as success and turns any
 * other code into an AceException error. Callers get the shared instance through getInstance.
 */
package com.belrebex.qoffice.biz.collection.repository;

import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.collect.CollectClient;
import com.belrebex.protocol.collect.CollectInfo;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.collection.model.mapper.CollectionMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class CollectionRemoteSource extends NetworkHelper {

    /**
     * Single shared instance, created by the first getInstance call and returned again on every
     * later call.
     */
    private static CollectionRemoteSource instance;

    private CollectionRemoteSource() {
    }

    public static CollectionRemoteSource getInstance() {
        if (instance == null) {
            instance = new CollectionRemoteSource();
        }
        return instance;
    }

    public Observable<CollectionListVo> loadCollectionList(long offset) {
        // The request runs inside the subscribe callback, so each subscription sends its own fresh
        // request.
        return Observable.create((ObservableOnSubscribe<CollectionListVo>) emitter -> {
            // Work happens only when the inherited check returns true; this lambda emits nothing
            // itself otherwise.
            if (isThereInternetConnection(emitter)) {
                ArrayList<CollectInfo> list = new ArrayList<>();
                BooleanHolder holder = new BooleanHolder();
                // Asks for 20 items starting at offset; the client fills list and holder as
                // out-parameters, and the returned int is a status code.
                int code = CollectClient.get().getData(offset, 20L, list, holder);
                if (code == 0) {
                    List<CollectionVo> collectionList = new ArrayList<>(list.size());
                    for (CollectInfo collect : list) {
                        collectionList.add(CollectionMapper.INSTANCE.ace2Vo(collect));
                    }
                    // The holder's flag is passed through unchanged with the mapped page; exactly
                    // one item is emitted before completion.
                    emitter.onNext(new CollectionListVo(collectionList, holder.getFlag()));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    public Completable addCollection(CollectionVo collection) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                // The VO is mapped to the protocol type before sending; the Completable carries
                // only success or an AceException.
                int code = CollectClient.get().addInfo(CollectionMapper.INSTANCE.vo2Ace(collection));
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    public Completable deleteCollection(String colId) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                // colId is passed to the client unchanged, and success here has no local side
                // effects.
                int code = CollectClient.get().delInfo(colId);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }
}
