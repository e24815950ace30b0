/*
 * Implements CollectionRepository by delegating each call to the CollectionRemoteSource singleton
 * and mirroring successful results into the local database through DbManager's collection data
 * manager. Local writes are attached with doOnNext and doOnComplete, so they run only after the
 * remote call succeeds. A server error leaves the database untouched. A successful add also posts
 * an EventAddCollection on the default EventBus.
 */
package com.belrebex.qoffice.biz.collection.repository;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CollectionEntity;
import com.belrebex.core.eventbus.EventAddCollection;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.collection.model.mapper.CollectionMapper;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionRepositoryImpl implements CollectionRepository {

    @Override
    public Observable<CollectionListVo> loadCollectionList(long offset) {
        // Each emitted page is saved locally before it is passed downstream; a page whose list
        // CollectionUtils.isEmpty reports as empty skips the save.
        return CollectionRemoteSource.getInstance().loadCollectionList(offset)
                .doOnNext(listVo -> {
                    List<CollectionVo> collectionList = listVo.list;
                    if (!CollectionUtils.isEmpty((Collection) collectionList)) {
                        List<CollectionEntity> collections = new ArrayList<>(collectionList.size());
                        for (CollectionVo collectionVo : collectionList) {
                            collections.add(CollectionMapper.INSTANCE.vo2Db(collectionVo));
                        }
                        // Only the page just fetched is written, so entries removed on the server
                        // are not deleted locally here.
                        DbManager.getInstance().getCollectionDataManager().saveAll(collections);
                    }
                });
    }

    @Override
    public Completable addCollection(CollectionVo collection) {
        return CollectionRemoteSource.getInstance().addCollection(collection)
                .doOnComplete(() -> {
                    CollectionEntity collectInfo = CollectionMapper.INSTANCE.vo2Db(collection);
                    DbManager.getInstance().getCollectionDataManager().save(collectInfo);

                    EventBus.getDefault().post(new EventAddCollection(collection));
                });
    }

    @Override
    public Completable deleteCollection(String colId) {
        return CollectionRemoteSource.getInstance().deleteCollection(colId)
                .doOnComplete(() -> DbManager.getInstance().getCollectionDataManager().deleteById(colId));
    }
}
