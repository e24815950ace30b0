/*
 * Wraps a batch lookup of contact numbers in an RxJava Observable. Each subscription calls the
 * public service API once with the given map, then emits either the filled result list or an error
 * that carries the returned code.
 */
package com.belrebex.core.query;

import com.belrebex.core.protocol.PublicServiceApi;
import com.belrebex.core.exception.AceException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SearchQuery {
    public Observable<List<String>> checkMobiles(TreeMap<String, String> contactMap) {
        return search(contactMap);
    }

    public Observable<List<String>> search(final TreeMap<String, String> contactMap) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
                ArrayList<String> list = new ArrayList<>();
                // The call fills list as a side effect and returns a code, where zero means
                // success. After onError, RxJava ignores the onComplete that follows it.
                int errcode = PublicServiceApi.getInstance().fetchUidTypeBatch(contactMap, 1, "101", list);
                if (errcode == 0) {
                    e.onNext(list);
                    e.onComplete();
                } else {
                    e.onError(new AceException(errcode));
                    e.onComplete();
                }
            }
        });

    }
}
