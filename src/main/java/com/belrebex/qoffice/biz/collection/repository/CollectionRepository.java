/*
 * Contract for collection data access: a paged list by offset, and adding or deleting one entry,
 * each returned as a lazy RxJava stream.
 */
package com.belrebex.qoffice.biz.collection.repository;

import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface CollectionRepository {

    Observable<CollectionListVo> loadCollectionList(long offset);

    Completable addCollection(CollectionVo collection);

    Completable deleteCollection(String colId);
}
