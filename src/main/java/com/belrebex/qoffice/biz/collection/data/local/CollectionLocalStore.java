/*
 * Stores collection entities in the local database and reads them back as view objects. Each
 * method fetches the shared DAO session when it is called; save, saveAll and deleteById do nothing
 * when that session is null, while queryAll then returns an error stream. Writes replace rows with
 * the same key, and deletes use the unique id as that key.
 */
package com.belrebex.qoffice.biz.collection.data.local;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CollectionEntity;
import com.belrebex.core.db.generator.CollectionEntityDao;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.collection.model.mapper.CollectionMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class CollectionLocalStore {

    public void save(CollectionEntity collectionEntity) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCollectionEntityDao().insertOrReplace(collectionEntity);
        }
    }

    public void deleteById(String uniqueId){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCollectionEntityDao().deleteByKey(uniqueId);
        }
    }

    public void saveAll(List<CollectionEntity> list) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // All rows are written in one transaction, so the batch is stored together.
            daoSession.getCollectionEntityDao().insertOrReplaceInTx(list);
        }
    }

    // Reads at most 200 stored collections ordered by collect time and maps them to view objects
    public Observable<List<CollectionVo>> queryAll() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // The session is taken when queryAll is called, but the query itself runs only when
            // the stream is subscribed, on whatever thread the subscriber chooses.
            return Observable.create((ObservableOnSubscribe<List<CollectionEntity>>)e -> {
                List<CollectionEntity> list = daoSession.getCollectionEntityDao().queryBuilder().limit(200).orderDesc(CollectionEntityDao.Properties.CollectTime).list();
                // A null result emits nothing before completing, so the subscriber receives no
                // list at all.
                if (list != null) {
                    e.onNext(list);
                }
                e.onComplete();
            }).map(collectionEntities -> {
                // An empty result still emits an empty list rather than nothing.
                if(CollectionUtils.isEmpty(collectionEntities)){
                    return new ArrayList<>();
                }
                List<CollectionVo> collectionVos = new ArrayList<>(collectionEntities
                        .size());
                for(CollectionEntity entity : collectionEntities) {
                    collectionVos.add(CollectionMapper.INSTANCE.db2Vo(entity));
                }
                return collectionVos;
            });
        }

        // Without a session the stream fails at once, and the presenter shows that as an error.
        return Observable.error(new RuntimeException());
    }
}
