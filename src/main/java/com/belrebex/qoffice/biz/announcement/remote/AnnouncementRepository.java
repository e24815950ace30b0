/*
 * Reads, caches, sends and deletes organisation announcements through the orgAnnouClient service.
 * Each operation is an Observable whose body runs only when isThereInternetConnection allows it. A
 * call that returns 0 emits a result and completes; any other code is turned into an AceException.
 * getAnnouncements maps the server records to OrgAnnouEntity objects and writes them to the local
 * store. loadAnnouncements emits that cached copy first and the fresh server list after it.
 */
package com.belrebex.qoffice.biz.announcement.remote;

import com.common.base.CodeTable;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.OrgAnnouEntity;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.organnou.AnnouDataAnnex;
import com.belrebex.protocol.organnou.OrgAnnouData;
import com.belrebex.protocol.organnou.SendAnnouData;
import com.belrebex.protocol.organnou.orgAnnouClient;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementRepository extends NetworkHelper {
    /**
     * Runs the blocking client call on whatever thread subscribes, because no scheduler is
     * composed here. The list and version holders are filled in by getAnnouList; version is not
     * read afterwards.
     */
    public Observable<List<OrgAnnouEntity>> getAnnouncements(long orgId) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<OrgAnnouData> list = new ArrayList<>();
                LongHolder version = new LongHolder();
                int code = orgAnnouClient.get().getAnnouList(orgId, 0, list, version);
                if (code == 0) {
                    List<OrgAnnouEntity> entityList = new ArrayList<>();
                    // The stored announcements for this org are replaced only when the server
                    // returned at least one record. An empty reply still emits an empty list but
                    // leaves the cached rows in place.
                    if (list.size() > 0) {
                        for (OrgAnnouData announData : list) {
                            OrgAnnouEntity entity = new OrgAnnouEntity();
                            entity.setAction(announData.getAction());
                            entity.setAnnouId(announData.getAnnouId());
                            entity.setCount(announData.getCount());
                            entity.setOrgId(orgId);
                            entity.setPublishUser(announData.getPublishUser());
                            entity.setReadType(announData.getReadType());
                            entity.setTime(announData.getPublishTime());
                            entity.setTitle(announData.getTitle());
                            entity.setContent(announData.getDescript());
                            // A null image URL is stored as "", so readers can test it with an
                            // emptiness check alone.
                            entity.setImageUrl(announData.getImgurl() == null ? "" : announData.getImgurl());
                            entityList.add(entity);
                        }
                        DbManager.getInstance().getOrgAnnouncementStore().replaceAnnouncements(orgId, entityList);
                    }
                    emitter.onNext(entityList);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * concat subscribes to the store first and starts the network fetch only after the store
     * Observable completes. A subscriber therefore gets the cached list, then the server list, and
     * a network error arrives after the cached data was already delivered.
     */
    public Observable<List<OrgAnnouEntity>> loadAnnouncements(long orgId) {
        return Observable.concat(
                DbManager.getInstance().getOrgAnnouncementStore().loadAnnouncements(orgId),
                getAnnouncements(orgId)).compose(RxTransformers.<List<OrgAnnouEntity>>ioToMainTransformer());
    }

    /**
     * A null userList marks the announcement as sent to all. A non-null but empty list sets
     * isAllSend to false and attaches no users. The organisation id comes from LoginDataManager's
     * current org, not from a parameter.
     */
    public Observable<Object> sendAnnouncement(String title, String content, ArrayList<Long> userList, boolean isSmsRemind, boolean isWaterMark, String imgUrl, List<AttachmentVO> fileEntityList) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                SendAnnouData data = new SendAnnouData();
                if (fileEntityList != null && fileEntityList.size() > 0) {
                    ArrayList<AnnouDataAnnex> attchments = new ArrayList<>();
                    for (AttachmentVO fileEntity : fileEntityList) {
                        AnnouDataAnnex annouDataAnnex = new AnnouDataAnnex();
                        // Each attachment's original URL is sent as the file key, together with
                        // its name, size and type.
                        annouDataAnnex.setFileKey(fileEntity.getOriginalUrl());
                        annouDataAnnex.setFileName(fileEntity.getName());
                        annouDataAnnex.setFileSize(fileEntity.getFileSize());
                        annouDataAnnex.setFileType(fileEntity.getFileType());
                        attchments.add(annouDataAnnex);
                    }
                    data.setAnnex(attchments);
                }
                data.setContent(content);
                data.setImgUrl(imgUrl);
                data.setIsAllSend(userList == null);
                data.setIsSmsRemind(isSmsRemind);
                data.setIsWaterMark(isWaterMark);
                data.setOrgId(LoginDataManager.getInstance().getCurrentOrgId());
                data.setTitle(title);
                if (userList != null && userList.size() > 0) {
                    data.setUserList(userList);
                }
                StringHolder referenceHolder = new StringHolder();
                int code = orgAnnouClient.get().saveAnnou(data, referenceHolder);
                if (code == 0) {
                    // Success emits the single value CodeTable.getDefault() and then completes.
                    emitter.onNext(CodeTable.getDefault());
                    emitter.onComplete();
                } else {
                    // Unlike getAnnouncements, this failure builds the exception from the text the
                    // server put in referenceHolder, not from the numeric code.
                    emitter.onError(new AceException(referenceHolder.getValue()));
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    /**
     * Deletes on the server only; the local announcement store is not changed here. No scheduler
     * is composed, so the caller decides which threads the blocking call runs on.
     */
    public Observable<Object> deleteAnnouncement(long orgId, int uid) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                StringHolder referenceHolder = new StringHolder();
                int code = orgAnnouClient.get().delAnnouByUid(orgId, uid, referenceHolder);
                if (code == 0) {
                    emitter.onNext(CodeTable.getDefault());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(referenceHolder.getValue()));
                }
            }
        });
    }
}
