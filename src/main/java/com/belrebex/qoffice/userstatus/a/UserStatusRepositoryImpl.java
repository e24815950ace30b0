/*
 * Keeps a process-wide in-memory snapshot of statuses fetched by UserStatusManager and serves it
 * cache-first. observeAll and observeStatus emit the cached snapshot when it holds anything;
 * otherwise they fetch from the server and store the result. refresh fetches in the background and
 * replaces the snapshot only with non-empty data. The cache is static, so clear or refresh on one
 * instance affects all of them.
 */
package com.belrebex.qoffice.userstatus.a;

import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.userstatus.UserStatusManager;
import com.belrebex.qoffice.userstatus.UserStatusRepository;
import com.belrebex.qoffice.userstatus.model.UserStatusVO;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserStatusRepositoryImpl implements UserStatusRepository {

    /**
     * Shared by every instance. It is never reassigned, only cleared and refilled, so the
     * reference cachedData hands out always points at the current contents.
     */
    private static Map<Long,Map<String,UserStatusVO>> cache = new ConcurrentHashMap<>();

    @Override
    public void refresh() {
        // The subscription is not kept and errors are ignored. A null or empty result leaves the
        // old snapshot in place.
        UserStatusManager.getInstance().fetchAllStatus().compose(RxTransformers.ioToMainTransformer()).subscribe((Consumer<Map<Long, Map<String, UserStatusVO>>>) map -> {
            if(map!=null&&map.size()>0){
                cache.clear();
                cache.putAll(map);
            }
        }, (Consumer<Throwable>) throwable -> {

        });
    }

    @Override
    public Observable<Map<Long, Map<String, UserStatusVO>>> observeAll() {
        // concat subscribes to fetchRemote only after the cached item has been emitted and dropped
        // by the filter. take(1) disposes upstream once it has an item, so a non-empty cache means
        // no network call. With an empty cache, the remote map is emitted and stored; if that is
        // empty too, the stream completes with nothing.
        return Observable.concat(cachedData(),fetchRemote())
                .filter((Predicate<Map<Long, Map<String, UserStatusVO>>>) longMapMap -> {
                    return longMapMap!=null&&!longMapMap.isEmpty();
                })
                .take(1L)
                .compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public UserStatusVO findByUid(String uid) {
        // Scans every org's map and returns the first match found, without regard to org, when the
        // same uid appears under several orgs.
        if(cache.isEmpty())return null;
        for(Map<String,UserStatusVO> userMaps:cache.values()){
            for(UserStatusVO user:userMaps.values())
                if(user.getUid().equals(uid))
                    return user;
        }
        return null;
    }

    @Override
    public Observable<UserStatusVO> observeStatus(final long orgId, final String uid) {
        return Observable.concat(cachedData(),fetchRemote())
                .filter((Predicate<Map<Long, Map<String, UserStatusVO>>>) longMapMap -> {
                    return longMapMap!=null&&!longMapMap.isEmpty();
                })
                .take(1L)
                .map(longMapMap -> {
                    // Picks the entry for the requested org, then uid, from the first non-empty
                    // snapshot.
                    return longMapMap.get(orgId).get(uid);
                })
                .compose(RxTransformers.ioToMainTransformer());
    }

    /**
     * Stores every non-null server result in the cache, including an empty one, unlike refresh,
     * which keeps the old snapshot for empty data. Errors reach the subscriber unchanged.
     */
    private Observable<Map<Long,Map<String,UserStatusVO>>> fetchRemote(){
        return UserStatusManager.getInstance().fetchAllStatus()
                .doOnNext(longMapMap -> {
                    if(longMapMap!=null){
                        cache.clear();
                        cache.putAll(longMapMap);
                    }
                }).doOnError((Consumer<Throwable>) throwable -> {

                });
    }

    private Observable<Map<Long,Map<String,UserStatusVO>>> cachedData(){
        // Emits the cache map itself, not a copy, so a subscriber sees any later clear or refill.
        return Observable.just(cache);
    }


    @Override
    public void clear() {
        // Empties the shared snapshot, so the next observeAll or observeStatus goes to the server.
        if(cache!=null){
            cache.clear();
        }
    }
}
