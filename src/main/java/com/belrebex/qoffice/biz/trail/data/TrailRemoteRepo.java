/*
 * Wraps the working-track service client in RxJava Observables for fetching track details and
 * lists and uploading new tracks. One lazily created shared instance serves all callers. Each call
 * first checks connectivity through the inherited isThereInternetConnection with the emitter and
 * does nothing more when that check fails. Return code 0 is success; the fetch methods turn any
 * other code into an AceException error, while the upload hands the code back inside its result.
 */
package com.belrebex.qoffice.biz.trail.data;

import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.entity.TrailRecordEntity;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.workingTrack.ContrailInfo;
import com.belrebex.protocol.workingTrack.ContrailInfoList;
import com.belrebex.protocol.workingTrack.ContrailParam;
import com.belrebex.protocol.workingTrack.WorkingTrackServiceClient;
import com.belrebex.qoffice.biz.trail.model.RecordUploadWrapper;
import com.belrebex.qoffice.biz.trail.model.TrailMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class TrailRemoteRepo extends NetworkHelper {

    private static TrailRemoteRepo instance;


    private TrailRemoteRepo() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads from each creating one.
     */
    public static TrailRemoteRepo getInstance() {
        if (instance == null) {
            synchronized (TrailRemoteRepo.class) {
                if (instance == null)
                    instance = new TrailRemoteRepo();
            }
        }
        return instance;
    }

    /**
     * The service fills contrailInfo in place; it is emitted only when the call returns 0.
     */
    public Observable<ContrailInfo> fetchTrackDetail(long contrailId) {
        return Observable.create((ObservableOnSubscribe<ContrailInfo>) e -> {

            ContrailInfo contrailInfo = new ContrailInfo();
            if (!isThereInternetConnection(e)) {
                return;
            }
            int ret = WorkingTrackServiceClient.get().trackDetails(contrailId, contrailInfo);
            if (ret == 0) {
                e.onNext(contrailInfo);
                e.onComplete();
            } else {
                e.onError(new AceException(ret));
            }
        });
    }

    /**
     * Builds a ContrailParam from the four arguments; fetchMyTrackList builds the same request and
     * differs only in the service method it calls.
     */
    public Observable<ContrailInfoList> fetchSharedTrackList(long orgId, String uid, int pageSize, long lastTime) {
        return Observable.create((ObservableOnSubscribe<ContrailInfoList>) e -> {
            if (!isThereInternetConnection(e))
                return;

            ContrailInfoList contrailInfoList = new ContrailInfoList();
            ContrailParam param = new ContrailParam();
            param.setPageSize(pageSize);
            param.setOrgId(orgId);
            param.setLastTime(lastTime);
            param.setUid(uid);

            int ret = WorkingTrackServiceClient.get().findShareTrackList(param, contrailInfoList);
            if (ret == 0) {
                e.onNext(contrailInfoList);
                e.onComplete();
            } else {
                e.onError(new AceException(ret));
            }
        });
    }


    /**
     * A failed upload is not an error event: the return code and the entity are wrapped together
     * for the caller to check. On success the passed entity itself changes, taking the
     * server-assigned id as RecordId and turning close type 2 into 3.
     */
    public Observable<RecordUploadWrapper> uploadNewTrack(TrailRecordEntity recordEntity) {

        return Observable.create((ObservableOnSubscribe<RecordUploadWrapper>) e -> {
            if (!isThereInternetConnection(e))
                return;
            ContrailInfo contrailInfo = TrailMapper.INSTANCE.dbToAce(recordEntity);
            LongHolder newId = new LongHolder();
            int ret = WorkingTrackServiceClient.get().newTrackUpload(contrailInfo, newId);
            if (ret == 0) {
                recordEntity.setRecordId(newId.getValue());
                if (recordEntity.getCloseType() == 2) {
                    recordEntity.setCloseType(3);
                }
            }
            e.onNext(new RecordUploadWrapper(ret, recordEntity));
            e.onComplete();
        });
    }


    public Observable<ContrailInfoList> fetchMyTrackList(long orgId, String uid, int pageSize, long lastTime) {
        return Observable.create((ObservableOnSubscribe<ContrailInfoList>) e -> {
            if (!isThereInternetConnection(e))
                return;
            ContrailInfoList contrailInfoList = new ContrailInfoList();
            ContrailParam param = new ContrailParam();
            param.setPageSize(pageSize);
            param.setOrgId(orgId);
            param.setLastTime(lastTime);
            param.setUid(uid);

            int ret = WorkingTrackServiceClient.get().findMyTrackList(param, contrailInfoList);
            if (ret == 0) {
                e.onNext(contrailInfoList);
                e.onComplete();
            } else {
                e.onError(new AceException(ret));
            }
        });
    }

}
