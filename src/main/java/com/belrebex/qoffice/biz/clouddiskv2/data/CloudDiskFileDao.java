/*
 * Keeps a local greenDAO cache of cloud-disk files and spaces, using the session from DbManager's
 * singleton. Reads are wrapped in RxJava Observables or Completables that run their query only
 * when subscribed, on the subscriber's thread. Most file writes run at once on the caller's
 * thread, while saveSpaces and saveSpace are posted to the Handler given at construction. Whenever
 * the session is null, a method skips the database and then returns null, an empty list, a default
 * value or a bare completion. syncFileList and saveSpaces first delete stored rows that are
 * missing from a fresh list, then insert or replace the fresh rows.
 */
package com.belrebex.qoffice.biz.clouddiskv2.data;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CloudDiskFileEntity;
import com.belrebex.core.db.entity.CloudDiskSpaceEntity;
import com.belrebex.core.db.generator.CloudDiskFileEntityDao;
import com.belrebex.core.db.generator.CloudDiskSpaceEntityDao;
import com.belrebex.core.db.generator.DaoSession;
import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddiskv2.model.mapper.CloudDiskMapper;
import com.belrebex.uban.R;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class CloudDiskFileDao {

    /**
     * Queue for the space writes; they run on whatever thread this handler's looper serves, some
     * time after the call returns.
     */
    private Handler handler;

    public CloudDiskFileDao(Handler handler) {
        this.handler = handler;
    }

    /**
     * Rows are scoped by org, share type, share id and parent folder. The query runs again on
     * every subscription and always emits exactly one list, which is empty when there is no
     * session or no match.
     */
    public Observable<List<DiskFileInfoVo>> queryFileList(long orgId, int shareType, long shareId, long parentId, int sortType) {
        return Observable.create((ObservableOnSubscribe<List<DiskFileInfoVo>>) emitter -> {
            List<CloudDiskFileEntity> list = new ArrayList<>();
            DaoSession daoSession = DbManager.getInstance().getDaoSession();
            if (daoSession != null) {
                QueryBuilder<CloudDiskFileEntity> q = daoSession.getCloudDiskFileEntityDao().queryBuilder();
                q.where(CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                        CloudDiskFileEntityDao.Properties.ShareId.eq(shareId), CloudDiskFileEntityDao.Properties.OrgId.eq(orgId)
                        , CloudDiskFileEntityDao.Properties.ParentId.eq(parentId));
                // Both branches put directories before plain files. Sort type 0 then orders each
                // group by time, newest first; any other value orders each group by name.
                if (sortType == 0) {
                    q.orderDesc(CloudDiskFileEntityDao.Properties.IsDir, CloudDiskFileEntityDao.Properties.Time);
                } else {
                    // orderRaw appends raw SQL, so the name column is compared case-insensitively:
                    // "apple", "Banana", "cherry" sort in that order rather than with capitals
                    // first.
                    q.orderDesc(CloudDiskFileEntityDao.Properties.IsDir).orderRaw(CloudDiskFileEntityDao.Properties.Name.columnName + " COLLATE NOCASE ASC ");
                }
                list = q.list();
            }
            emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfos(list));
            emitter.onComplete();
        });
    }

    /**
     * Reconciles one folder with the list just fetched, synchronously on the caller's thread. Only
     * stored rows whose status is FINISHED can be deleted or hand on their local path; rows in
     * other states stay unless the new list replaces them. Example: stored finished ids {1, 2, 3}
     * and a new list {2, 4} give ids {1, 3}, which are deleted; entity 2 takes over the stored
     * localPath; then 2 and 4 are inserted or replaced.
     */
    public void syncFileList(long orgId, int shareType, long shareId, long parentId, List<CloudDiskFileEntity> diskFileInfoVos) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Map<Long, String> filePathMap = new HashMap<>();
            QueryBuilder<CloudDiskFileEntity> h = daoSession.getCloudDiskFileEntityDao().queryBuilder();
            h.where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                    CloudDiskFileEntityDao.Properties.ShareId.eq(shareId), CloudDiskFileEntityDao.Properties.ParentId.eq(parentId), CloudDiskFileEntityDao.Properties.Status.eq(DiskFileState.FINISHED.value()),
                    CloudDiskFileEntityDao.Properties.ShareType.eq(shareType));
            List<CloudDiskFileEntity> fileList = h.list();
            // With no finished rows stored there is nothing to prune or carry over, so control
            // goes straight to the insert.
            if (CollectionUtils.isNotEmpty(fileList)) {
                List<Long> ids = new ArrayList<>();
                List<Long> notDeleteIds = new ArrayList<>();
                for (CloudDiskFileEntity entity : diskFileInfoVos) {
                    notDeleteIds.add(entity.getFileId());
                }
                for(CloudDiskFileEntity entity: fileList) {
                    // Paths are captured before the delete and before insertOrReplace overwrites
                    // the rows, since both would lose them.
                    filePathMap.put(entity.getFileId(), entity.localPath);
                    ids.add(entity.getFileId());
                }
                // delete the finished files that are no longer in the new list
                ids.removeAll(notDeleteIds);
                QueryBuilder<CloudDiskFileEntity> dh = daoSession.getCloudDiskFileEntityDao().queryBuilder();
                dh.where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                        CloudDiskFileEntityDao.Properties.ParentId.eq(parentId), CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                        CloudDiskFileEntityDao.Properties.ShareId.eq(shareId),
                        CloudDiskFileEntityDao.Properties.FileId.in(ids));

                // Deletes through SQL without detaching, so entity objects already loaded in the
                // session's identity scope are not removed from it.
                dh.buildDelete().executeDeleteWithoutDetachingEntities();

                // keep the local paths of files that were already downloaded
                for (CloudDiskFileEntity entity : diskFileInfoVos) {
                    String path = filePathMap.get(entity.getFileId());
                    // A stored path that is null or empty leaves the incoming entity's own
                    // localPath in place.
                    if (!TextUtils.isEmpty(path)) {
                        entity.localPath = path;
                    }
                }

            }
            // Runs whether or not any rows were stored, replacing rows that share a primary key,
            // all in one transaction.
            daoSession.getCloudDiskFileEntityDao().insertOrReplaceInTx(diskFileInfoVos);
        }
    }

    /**
     * Adds or overwrites rows by primary key in one transaction, without deleting anything.
     */
    public void saveFiles(List<CloudDiskFileEntity> vos) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCloudDiskFileEntityDao().insertOrReplaceInTx(vos);
        }
    }

    /**
     * Same as saveFiles for a single entity, still inside a transaction.
     */
    public void saveFile(CloudDiskFileEntity vo) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCloudDiskFileEntityDao().insertOrReplaceInTx(vo);
        }
    }

    /**
     * Same reconcile as syncFileList for the spaces of one org and share type, but posted to the
     * handler, so the call returns before the write happens. There is no status filter and no
     * field carry-over. Example: stored share ids {7, 8} and vos {8, 9} delete 7, then insert or
     * replace 8 and 9.
     */
    public void saveSpaces(long orgId, int spaceType, ArrayList<CloudDiskSpaceEntity> vos) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    QueryBuilder<CloudDiskSpaceEntity> h = daoSession.getCloudDiskSpaceEntityDao().queryBuilder();
                    h.where(CloudDiskSpaceEntityDao.Properties.OrgId.eq(orgId),
                            CloudDiskSpaceEntityDao.Properties.ShareType.eq(spaceType));
                    List<CloudDiskSpaceEntity> spaceList = h.list();
                    if (CollectionUtils.isNotEmpty(spaceList)) {
                        List<Long> ids = new ArrayList<>();
                        List<Long> notDeleteIds = new ArrayList<>();
                        for (CloudDiskSpaceEntity entity : vos) {
                            notDeleteIds.add(entity.getShareId());
                        }
                        for(CloudDiskSpaceEntity entity: spaceList) {
                            ids.add(entity.getShareId());
                        }
                        // What remains are share ids that are stored but absent from vos; only
                        // these are deleted.
                        ids.removeAll(notDeleteIds);
                        QueryBuilder<CloudDiskSpaceEntity> de = daoSession.getCloudDiskSpaceEntityDao().queryBuilder();
                        de.where(CloudDiskSpaceEntityDao.Properties.OrgId.eq(orgId),
                                CloudDiskSpaceEntityDao.Properties.ShareType.eq(spaceType),
                                CloudDiskSpaceEntityDao.Properties.ShareId.in(ids));

                        de.buildDelete().executeDeleteWithoutDetachingEntities();

                    }
                    // Runs even when nothing was stored, so a first sync simply inserts every
                    // space.
                    daoSession.getCloudDiskSpaceEntityDao().insertOrReplaceInTx(vos);
                }
            }
        });
    }

    /**
     * Posted like saveSpaces; a single insertOrReplace by primary key, with no pruning.
     */
    public void saveSpace(CloudDiskSpaceEntity vo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getCloudDiskSpaceEntityDao().insertOrReplace(vo);
                }
            }
        });
    }



    /**
     * Matches only spaces whose share type is 4, whatever kind the caller has in mind. The updated
     * space is emitted only when a row is found; otherwise the stream just completes. unique()
     * throws if more than one row matches, and Observable.create passes that to the subscriber as
     * an error.
     */
    public Observable renameSpace(long orgId, long shareId, String name) {
        return Observable.create(new ObservableOnSubscribe<CloudDiskSpaceVo>() {
            @Override
            public void subscribe(ObservableEmitter<CloudDiskSpaceVo> emitter) throws Exception {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    QueryBuilder<CloudDiskSpaceEntity> h = daoSession.getCloudDiskSpaceEntityDao().queryBuilder();
                    h.where(CloudDiskSpaceEntityDao.Properties.OrgId.eq(orgId),
                            CloudDiskSpaceEntityDao.Properties.ShareId.eq(shareId), CloudDiskSpaceEntityDao.Properties.ShareType.eq(4));
                    CloudDiskSpaceEntity e = h.unique();
                    if (e != null) {
                        e.name = name;
                        daoSession.getCloudDiskSpaceEntityDao().update(e);
                        emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskSpaceVo(e));
                    }
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Runs synchronously. The folder's own row is found by matching parentId against FileId. When
     * that row is missing or has an empty name, a label chosen by share type is used instead.
     */
    public String getFileTitle(Context ctx, long orgId, int shareType, long shareId, long parentId) {
        String name = "";
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            QueryBuilder<CloudDiskFileEntity> h = daoSession.getCloudDiskFileEntityDao().queryBuilder();
            h.where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId), CloudDiskFileEntityDao.Properties.ShareId.eq(shareId), CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                    CloudDiskFileEntityDao.Properties.FileId.eq(parentId));
            CloudDiskFileEntity e = h.unique();
            if (e != null) {
                name = e.name;
            }
        }
        if (TextUtils.isEmpty(name)) {
            switch (shareType) {
                case 1:
                    name = ctx.getString(R.string.disk_my_file);
                    break;
                case 2:
                    name = ctx.getString(R.string.disk_public_item);
                    break;
                case 4:
                    // For share type 4 the stored space's name is used whenever the space row
                    // exists, even if that name is empty; only a missing row gives the generic
                    // shared label.
                    CloudDiskSpaceEntity vo = querySpace(orgId, shareType, shareId);
                    name = vo != null ? vo.name : ctx.getString(R.string.disk_share_item);
                    break;
                // Share type 5 and any unknown value get the same label as type 1.
                default:
                    name = ctx.getString(R.string.disk_my_file);
                    break;
            }
        }

        return name;
    }

    /**
     * The isDir flag is part of the match, so passing the wrong flag finds no row and the stream
     * completes without emitting. Setting time to now moves the item up in queryFileList's time
     * ordering (sort type 0).
     */
    public Observable<DiskFileInfoVo> renameFile(long orgId, int shareType,long shareId, long fileId, String name, boolean isDir) {
        return Observable.create(new ObservableOnSubscribe<DiskFileInfoVo>() {
            @Override
            public void subscribe(ObservableEmitter<DiskFileInfoVo> emitter) throws Exception {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    QueryBuilder<CloudDiskFileEntity> h = daoSession.getCloudDiskFileEntityDao().queryBuilder();
                    h.where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                            CloudDiskFileEntityDao.Properties.ShareType.eq(shareType), CloudDiskFileEntityDao.Properties.ShareId.eq(shareId),
                            CloudDiskFileEntityDao.Properties.IsDir.eq(isDir),CloudDiskFileEntityDao.Properties.FileId.eq(fileId));
                    CloudDiskFileEntity e = h.unique();
                    if (e != null) {
                        e.name = name;
                        e.time = System.currentTimeMillis();
                        daoSession.getCloudDiskFileEntityDao().update(e);
                        emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfo(e));
                    }
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Synchronous lookup that returns null when there is no session or no row; unique() throws if
     * several rows match.
     */
    public CloudDiskSpaceEntity querySpace(long orgId,int shareType, long shareId) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        CloudDiskSpaceEntity entity = null;
        if (daoSession != null) {
            QueryBuilder<CloudDiskSpaceEntity> h = daoSession.getCloudDiskSpaceEntityDao().queryBuilder();
            h.where(CloudDiskSpaceEntityDao.Properties.OrgId.eq(orgId),
                    CloudDiskSpaceEntityDao.Properties.ShareType.eq(shareType), CloudDiskSpaceEntityDao.Properties.ShareId.eq(shareId));
            entity = h.unique();
        }
        return entity;
    }

    /**
     * Only non-directory rows match, so a folder id returns null.
     */
    public CloudDiskFileEntity queryFile(long orgId,int shareType, long shareId, long fileId) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        CloudDiskFileEntity entity = null;
        if (daoSession != null) {
            QueryBuilder<CloudDiskFileEntity> h = daoSession.getCloudDiskFileEntityDao().queryBuilder();
            h.where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                    CloudDiskFileEntityDao.Properties.ShareType.eq(shareType), CloudDiskFileEntityDao.Properties.ShareId.eq(shareId),
                    CloudDiskFileEntityDao.Properties.IsDir.eq(false),CloudDiskFileEntityDao.Properties.FileId.eq(fileId));
            entity = h.unique();
        }
        return entity;
    }


    /**
     * Updates the row that has this entity's primary key, in a transaction; with no matching row
     * nothing is inserted.
     */
    public void updateFile(CloudDiskFileEntity vo) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCloudDiskFileEntityDao().updateInTx(vo);
        }
    }

    /**
     * Emits one mapped list per subscription, which is empty when there is no session or no match.
     */
    public Observable<List<CloudDiskSpaceVo>> listSpaces(long orgId, int shareType) {
        return Observable.create(new ObservableOnSubscribe<List<CloudDiskSpaceVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CloudDiskSpaceVo>> emitter) throws Exception {
                List<CloudDiskSpaceEntity> list = new ArrayList<>();
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {

                    QueryBuilder<CloudDiskSpaceEntity> h = daoSession.getCloudDiskSpaceEntityDao().queryBuilder();
                    h.where(CloudDiskSpaceEntityDao.Properties.OrgId.eq(orgId),
                            CloudDiskSpaceEntityDao.Properties.ShareType.eq(shareType));
                    list = h.list();
                }
                emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskSpaceVos(list));
                emitter.onComplete();
            }
        });
    }

    /**
     * Only rows currently under parentId in the given space are moved; requested ids that are not
     * found there are skipped without error. The Completable completes in every case where no
     * exception is thrown.
     */
    public Completable moveFiles(long orgId, int shareSpaceType, long shareId, long parentId, long targetId, ArrayList<Long> fileIds) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            DaoSession daoSession = DbManager.getInstance().getDaoSession();
            if (daoSession != null) {
                QueryBuilder<CloudDiskFileEntity> h = daoSession.getCloudDiskFileEntityDao().queryBuilder();
                h.where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                        CloudDiskFileEntityDao.Properties.ShareType.eq(shareSpaceType), CloudDiskFileEntityDao.Properties.ParentId.eq(parentId),
                        CloudDiskFileEntityDao.Properties.FileId.in(fileIds),
                        CloudDiskFileEntityDao.Properties.ShareId.eq(shareId));

                List<CloudDiskFileEntity> list = h.list();
                if (CollectionUtils.isNotEmpty(list)) {
                    for (CloudDiskFileEntity entity : list) {
                        // Only the parent link changes; other fields, time included, keep their
                        // stored values.
                        entity.setParentId(targetId);
                    }
                    daoSession.getCloudDiskFileEntityDao().updateInTx(list);
                }
            }
            emitter.onComplete();
        });
    }

    /**
     * Finds the row by org, share type, share id and file id, with no parent or directory filter,
     * and does nothing if no row matches.
     */
    public void updateFileStatus(long orgId, int shareType, long shareId, long fileId, int state) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            QueryBuilder<CloudDiskFileEntity> h = daoSession.getCloudDiskFileEntityDao().queryBuilder();
            h.where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                    CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                    CloudDiskFileEntityDao.Properties.FileId.eq(fileId), CloudDiskFileEntityDao.Properties.ShareId.eq(shareId));
            CloudDiskFileEntity fileEntity = h.unique();

            if (fileEntity != null) {
                fileEntity.status = state;
                daoSession.getCloudDiskFileEntityDao().updateInTx(fileEntity);
            }
        }
    }

    /**
     * Applies to every org and every space: any row whose status is none of STOPPED, FINISHED or
     * -1 is set to STOPPED in one transaction.
     */
    public Completable stopUnfinishedFiles() {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            DaoSession daoSession = DbManager.getInstance().getDaoSession();
            if (daoSession != null) {
                QueryBuilder<CloudDiskFileEntity> h = daoSession.getCloudDiskFileEntityDao().queryBuilder();
                // every file that is neither stopped, finished nor in state -1
                h.where(CloudDiskFileEntityDao.Properties.Status.notEq(DiskFileState.STOPPED.value()), CloudDiskFileEntityDao.Properties.Status.notEq(DiskFileState.FINISHED.value()),
                        CloudDiskFileEntityDao.Properties.Status.notEq(-1));
                List<CloudDiskFileEntity> fileList = h.list();
                if (CollectionUtils.isNotEmpty(fileList)) {
                    for (CloudDiskFileEntity file : fileList) {
                        file.status = DiskFileState.STOPPED.value();
                    }

                    daoSession.getCloudDiskFileEntityDao().updateInTx(fileList);
                }
            }
            emitter.onComplete();
        });
    }

    /**
     * Deletes rows by id within one space, whatever their parent or status; it only removes
     * database rows.
     */
    public Completable deleteFiles(long orgId, int spaceType, long spaceId, ArrayList<Long> files) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            DaoSession daoSession = DbManager.getInstance().getDaoSession();
            if (daoSession != null) {
                QueryBuilder<CloudDiskFileEntity> h = daoSession.getCloudDiskFileEntityDao().queryBuilder();
                h.where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                        CloudDiskFileEntityDao.Properties.ShareType.eq(spaceType), CloudDiskFileEntityDao.Properties.FileId.in(files),
                        CloudDiskFileEntityDao.Properties.ShareId.eq(spaceId));
                h.buildDelete().executeDeleteWithoutDetachingEntities();
            }
            emitter.onComplete();
        });
    }

    /**
     * Same delete keyed on the fields of a single info object; no row matching is not an error.
     */
    public Completable deleteFile(DiskFileInfoVo info) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            DaoSession daoSession = DbManager.getInstance().getDaoSession();
            if (daoSession != null) {
                QueryBuilder<CloudDiskFileEntity> h = daoSession.getCloudDiskFileEntityDao().queryBuilder();
                h.where(CloudDiskFileEntityDao.Properties.OrgId.eq(info.orgId),
                        CloudDiskFileEntityDao.Properties.ShareType.eq(info.shareType), CloudDiskFileEntityDao.Properties.FileId.eq(info.fileId),
                        CloudDiskFileEntityDao.Properties.ShareId.eq(info.shareId));
                h.buildDelete().executeDeleteWithoutDetachingEntities();
            }
            emitter.onComplete();
        });
    }

    /**
     * Share type 1 always gives 1. Types 2, 4 and 5 return the stored space's optType when the
     * space exists, and 5 otherwise; every other type also gives 5. Example: type 4 with no stored
     * space gives 5.
     */
    public int getSpaceOptType(long orgId, int shareType, long shareId) {
        int optType = 1;
        switch (shareType) {
            case 1:
                break;
            case 2:
            case 4:
            case 5:
                CloudDiskSpaceEntity vo = querySpace(orgId, shareType, shareId);
                if (vo != null) {
                    return vo.optType;
                }
                // no stored space: falls through to the default value
            default:
                optType = 5;
                break;
        }

        return optType;
    }




}
