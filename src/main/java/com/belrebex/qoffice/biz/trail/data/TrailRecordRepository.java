/*
 * Single shared repository for trail records that combines a local database store with the remote
 * service. saveRecord writes the record being tracked to local storage. History pages are read
 * from local storage first and then from the server, and the server results are written back
 * locally. syncRecords uploads records stored locally, first closing unfinished ones when the
 * trail service is not running, and stores each successfully uploaded entity again. Detail and
 * received lists come from local or remote sources and are mapped to view objects through
 * TrailMapper.
 */
package com.belrebex.qoffice.biz.trail.data;

import android.content.Context;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.entity.TrailRecordEntity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.UserSession;
import com.belrebex.protocol.workingTrack.ContrailInfo;
import com.belrebex.qoffice.biz.trail.TrailLocationHelper;
import com.belrebex.qoffice.biz.trail.TrailService;
import com.belrebex.qoffice.biz.trail.model.RecordUploadWrapper;
import com.belrebex.qoffice.biz.trail.model.TrailMapper;
import com.belrebex.qoffice.biz.trail.model.TrailOriginalRdVo;
import com.belrebex.qoffice.biz.trail.model.TrailReceivedRecordVo;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.RouterApis.OrgInfoProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class TrailRecordRepository implements TrailRepo {

    private static TrailRecordRepository instance;
    private final TrailRecordLocalRepo localStore;
    /**
     * True while a sync runs, so overlapping syncRecords calls are skipped.
     */
    private volatile boolean syncing = false;

    private TrailRecordRepository() {
        localStore = new TrailRecordLocalRepo();
    }

    /**
     * Creates the single instance lazily, taking the lock only while it is still null.
     */
    public static TrailRecordRepository getInstance() {
        if (instance == null) {
            synchronized (TrailRecordRepository.class) {
                if (instance == null) {
                    instance = new TrailRecordRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 保存当前的记录
     */
    public TrailRecordEntity saveRecord(TrailRecord trailRecord) {
        TrailRecordEntity recordEntity = new TrailRecordEntity();
        // An id of 0 is left unset on the entity; a nonzero id is copied, so the existing row's id
        // is carried into insertRecord.
        if (trailRecord.getId() != 0) {
            recordEntity.setId(trailRecord.getId());
        }
        recordEntity.setStartTime(trailRecord.getStartTime());
        recordEntity.setEndTime(trailRecord.getEndTime());
        recordEntity.setCurrentTime(trailRecord.getCurrentTime());
        recordEntity.setStartPoint(TrailLocationHelper.formatLocation(trailRecord.getStartPoint()));
        recordEntity.setEndPoint(TrailLocationHelper.formatLocation(trailRecord.getEndPoint()));
        recordEntity.setCurrentPoint(TrailLocationHelper.formatLocation(trailRecord.getCurrentPoint()));
        recordEntity.setDate(trailRecord.getDate());
        recordEntity.setRecordPath(TrailLocationHelper.formatLocationTrack(trailRecord.getPathPoints()));
        recordEntity.setDistance(trailRecord.getDistance());
        // Before storing, share uids and the contrail tag are serialized with DensityUtils, and
        // the points and path are formatted by TrailLocationHelper.
        recordEntity.setShareUids(DensityUtils.serialize(trailRecord.getShareUids()));
        recordEntity.setRecordId(trailRecord.getRecordId());
        recordEntity.setContrailTag(DensityUtils.serialize(trailRecord.getContrailTag()));
        recordEntity.setCloseType(trailRecord.getCloseType());

        // The id returned by insertRecord is written back to both the caller's TrailRecord and the
        // entity, so a later save of the same record carries this id.
        long id = localStore.insertRecord(recordEntity);
        trailRecord.setId(id);
        recordEntity.setId(id);

        return recordEntity;
    }

    /**
     * 获取之前的记录用于填充界面
     */
    @Override
    public Observable<TrailRecord> getTrailRecords() {
        return localStore.getLatestRecord().map(trailRecordEntity ->
                trailRecordEntity != null ? TrailMapper.INSTANCE.dbToVo(trailRecordEntity) : null);
    }

    /**
     * 获取我的所有历史轨迹 从本地和服务器获取
     *
     * @param lastCursor 上一页获取到服务器时返回的lastCursor字段
     * @param pageSize   分页大小
     */
    @Override
    public Observable<TrailOriginalRdVo> getOriginalRecords(long lastCursor, int pageSize) {
        // concat subscribes to the remote page only after the local page completes. Subscribers
        // first get the local result and then the server result for the same cursor and page size.
        return Observable.concat(loadLocalRecords(lastCursor, pageSize), loadRemoteRecords(lastCursor, pageSize));
    }

    /**
     * 获取轨迹详情
     *
     * @param recordId 记录id或者contrailId
     * @param type     1 我的(本地读取) 其他从服务器获取
     */
    @Override
    public Observable<TrailRecord> getRecords(long recordId, int type) {
        Observable<?> o;
        Function transformer;
        // A raw Function is picked per branch so one map call serves both sources: type 1 reads
        // the local entity by id, and any other type fetches the remote detail by that id.
        if (type == 1) {
            o = localStore.getRecordById(recordId);
            transformer = (Function<TrailRecordEntity, TrailRecord>) trailRecordEntity ->
                    TrailMapper.INSTANCE.dbToVo(trailRecordEntity);
        } else {
            o = TrailRemoteRepo.getInstance().fetchTrackDetail(recordId);
            transformer = (Function<ContrailInfo, TrailRecord>) contrailInfo ->
                    TrailMapper.INSTANCE.aceToVo(contrailInfo);
        }

        return o.map(transformer);
    }

    public TrailRecordEntity getRecordEntity(long id) {
        return localStore.findRecordById(id);
    }

    /**
     * 获取下属的所有历史轨迹
     *
     * @param lastCursor 上一页获取到服务器时返回的lastCursor字段
     * @param pageSize   分页大小
     */
    @Override
    public Observable<TrailReceivedRecordVo> getReceivedRecords(long lastCursor, int pageSize) {
        // The list is requested for the current organization and the logged-in user.
        long orgId = ModuleApiRegistry.get(OrgInfoProvider.class).getCurrentOrgId();
        String uid = UserSession.getInstance().getUserId();
        return TrailRemoteRepo.getInstance()
                .fetchSharedTrackList(orgId, uid, pageSize, lastCursor).map(o -> TrailMapper.INSTANCE.acesToVos(o));
    }


    /**
     * synchronized and the syncing flag together let only one upload run at a time; a call made
     * while one is in flight does nothing.
     */
    public synchronized void syncRecords(Context context) {
        if (!syncing) {
            syncing = true;
            Observable<RecordUploadWrapper> uploadWrapperO;
            // 轨迹服务未运行时 先关闭未正常结束的记录
            if (DensityUtils.isServiceRunning(context, TrailService.class.getName())) {
                uploadWrapperO = uploadPendingRecords();
            } else {
                // concat finishes closing and uploading the unfinished records before the pending
                // uploads start.
                uploadWrapperO = Observable.concat(uploadAbnormalRecords(), uploadPendingRecords());
            }
            // doAfterTerminate clears syncing after completion and error alike, so a failed sync
            // does not block later calls.
            uploadWrapperO
                    .doAfterTerminate(() -> syncing = false)
                    .subscribe(wrapper -> {
                        // Only a result code of 0 writes the wrapper's entity back to the local
                        // store.
                        if (wrapper.getResultCode() == 0) {
                            localStore.insertRecord(wrapper.getRecordEntity());
                        }
                    });
        }
    }

    /**
     * 将存储在本地未上传的记录上传到服务器
     */
    private Observable<RecordUploadWrapper> uploadPendingRecords() {
        // The stored list is flattened into single entities and each is uploaded through flatMap,
        // so uploads may finish in any order. The raw casts bridge the generic types.
        return localStore.getUnsavedRecords()
                .flatMap((Function) (Function<Iterable, Observable>) Observable::fromIterable)
                .flatMap((Function) (Function<TrailRecordEntity, ObservableSource>) r ->
                        TrailRemoteRepo.getInstance().uploadNewTrack(r))
                .compose(RxTransformers.ioToWorkerTransformer());
    }

    /**
     * 将未正常结束的轨迹关闭 并上传服务器
     */
    private Observable<RecordUploadWrapper> uploadAbnormalRecords() {
        return localStore.getPendingUploadRecords()
                .flatMap((Function) (Function<Iterable, Observable>) Observable::fromIterable)
                .map((Function<TrailRecordEntity, TrailRecordEntity>) entity -> {
                    closeAbnormalRecord(entity);
                    return entity;
                })
                .flatMap((Function) (Function<TrailRecordEntity, ObservableSource>) entity ->
                        TrailRemoteRepo.getInstance().uploadNewTrack(entity))
                .compose(RxTransformers.ioToWorkerTransformer());
    }

    private void closeAbnormalRecord(TrailRecordEntity entity) {
        // The last recorded time and point become the end, close type 1 marks the record as
        // abnormal, and the distance is recomputed from the stored path.
        entity.setEndTime(entity.getCurrentTime());
        entity.setEndPoint(entity.getCurrentPoint());
        entity.setCloseType(1);
        entity.setDistance(TrailLocationHelper.calculateTrackDistance(TrailLocationHelper.parseLocationTrack(entity.getRecordPath())));
        // The entity is saved here, before the upload, so the local row holds the closed state
        // even if the upload later fails.
        localStore.insertRecord(entity);

        //保存本地标识
        PrefsManager.getInstance().putBooleanSync("trail_is_show_abnormal", true);
    }

    /**
     * 从本地数据库读取记录
     */
    private Observable<TrailOriginalRdVo> loadLocalRecords(long lastCursor, int pageSize) {
        return localStore.getRecordsPage(lastCursor, pageSize)
                .map(trailRecordEntities -> {
                    List<TrailRecord> trailRecords = TrailMapper.INSTANCE.dbsToVos(trailRecordEntities);
                    TrailOriginalRdVo result = new TrailOriginalRdVo();
                    // 本地一页为51条 不满一页即已到末尾
                    boolean isEnd = trailRecords.size() != 51;
                    result.setEnd(isEnd);
                    result.setTrailRecords(trailRecords);
                    return result;
                })
                .compose(RxTransformers.ioToMainTransformer());
    }

    /**
     * 从服务器去获取记录 并保存在本地
     */
    private Observable<TrailOriginalRdVo> loadRemoteRecords(long lastCursor, int pageSize) {
        long orgId = ModuleApiRegistry.get(OrgInfoProvider.class).getCurrentOrgId();
        String uid = UserSession.getInstance().getUserId();
        return TrailRemoteRepo.getInstance()
                .fetchMyTrackList(orgId, uid, pageSize, lastCursor)
                .map(contrailInfoList -> {
                    TrailOriginalRdVo result = TrailMapper.INSTANCE.acesToOriginalVos(contrailInfoList);
                    List<TrailRecordEntity> trailRecordEntities = TrailMapper.INSTANCE.vosToDbs(result.getTrailRecords());
                    // Server records are turned into entities and saved locally before the result
                    // is passed on, so a later local read can include them.
                    localStore.saveNewRecords(trailRecordEntities);
                    return result;
                })
                .compose(RxTransformers.ioToMainTransformer());
    }
}
