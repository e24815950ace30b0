/*
 * Wraps blocking cloud-disk, yunpan-center and yunpan-search client calls in RxJava Observables
 * and Completables, so each network request runs only when subscribed, on whatever scheduler the
 * subscriber chooses. Every method follows the same pattern: check connectivity through the
 * inherited isThereInternetConnection, call the client with fresh holders or lists as
 * out-parameters, treat result code 0 as success and turn any other code into an AceException
 * error. Listing and creation methods map client structs through CloudDiskMapper and write them to
 * the local database via DbManager's cloud-disk manager before emitting. Upload preparation fills
 * server file ids and upload URLs back into the caller's DiskUploadVo objects, and the finish
 * calls then record the final upload state locally.
 */
package com.belrebex.qoffice.biz.clouddiskv2.data;

import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CloudDiskFileEntity;
import com.belrebex.core.db.entity.CloudDiskSpaceEntity;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.clouddisk.CloudDiskClient;
import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFileInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupUser;
import com.belrebex.protocol.clouddiskstruct.CloudDiskStatInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadBaseInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadInfo;
import com.belrebex.protocol.yunpancenter.YunpanCenterClient;
import com.belrebex.protocol.yunpansearch.FileInfo;
import com.belrebex.protocol.yunpansearch.YunpanSearchClient;
import com.belrebex.protocol.yunpanstruct.YPFileInfo;
import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskIndexInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskUploadVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.ShareGroupUserVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.mapper.CloudDiskMapper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Declares no fields of its own. Every call builds its own holders and lists inside the subscribe
 * lambda, so two subscriptions to the same returned Observable make two separate server requests
 * that share no state here.
 */
public class CloudDiskRepository extends NetworkHelper {

    /**
     * Emits one DiskIndexInfoVo built from the personal storage stats and a per-organization stats
     * map. getAllStorageInfo fills both in place. Nothing is written to the local database.
     */
    public Observable<DiskIndexInfoVo> fetchStorageIndex(ArrayList<Long> orgIds) {
        return Observable.create((ObservableOnSubscribe<DiskIndexInfoVo>) emitter -> {
            // When the connectivity check returns false, this lambda emits nothing itself; every
            // method below repeats this guard before touching a client.
            if (isThereInternetConnection(emitter)) {
                CloudDiskStatInfo ownerUserStat = new CloudDiskStatInfo();
                // TreeMap keeps the per-org stats sorted by org id, so consumers iterating the map
                // see ascending ids whatever the order of orgIds.
                TreeMap<Long, CloudDiskStatInfo> orgStatMap = new TreeMap<>();

                int res = CloudDiskClient.get().getAllStorageInfo(orgIds, ownerUserStat, orgStatMap);
                // Result code 0 means success; any other code is wrapped in AceException and sent
                // through onError. Every method in this class uses the same rule.
                if (res == 0) {
                    emitter.onNext(new DiskIndexInfoVo(ownerUserStat, orgStatMap));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }


    /**
     * Lists one folder level, parentId, of an org space. The local copy of that folder is replaced
     * with the server's contents, and the result is emitted as view objects.
     */
    public Observable<List<DiskFileInfoVo>> fetchOrgFiles(long orgId, int shareType, long shareId, long parentId) {
        return Observable.create((ObservableOnSubscribe<List<DiskFileInfoVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                List<CloudDiskFileEntity> entities = new ArrayList<>();
                ArrayList<CloudDiskDirInfo> dirInfos = new ArrayList<>();
                ArrayList<CloudDiskFileInfo> fileInfos = new ArrayList<>();
                // shareType is narrowed to a byte for the client here and in the other
                // CloudDiskClient calls. Values outside -128..127 wrap, so 300 would arrive as 44.
                int res = CloudDiskClient.get().getOrgData(orgId, (byte) shareType, shareId, parentId, dirInfos, fileInfos);
                if (res == 0) {
                    // Directories are added before files, so the emitted list shows all folders
                    // first, each group in the order the client returned it.
                    entities.addAll(CloudDiskMapper.INSTANCE.dirAce2CloudDiskFileEntitys(orgId, shareType, shareId, dirInfos));
                    entities.addAll(CloudDiskMapper.INSTANCE.fileAce2CloudDiskFileEntitys(orgId, shareType, shareId, fileInfos));
                    //直接保存到数据库
                    DbManager.getInstance().getCloudDiskManager().syncFileList(orgId, shareType, shareId, parentId, entities);
                    // The emitted list is mapped from the same entities just passed to
                    // syncFileList, so what the caller receives matches what was stored for this
                    // folder.
                    emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfos(entities));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Fetches the org's share spaces, caches them under shareType 4 and emits them. createOrgShare
     * also stores new shares with shareType 4, so both paths write rows of the same kind.
     */
    public Observable<List<CloudDiskSpaceVo>> fetchOrgShareSpaces(long orgId) {
        return Observable.create((ObservableOnSubscribe<List<CloudDiskSpaceVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<CloudDiskOrgShareGroupInfo> orgShareList = new ArrayList<>();
                int res = CloudDiskClient.get().getOrgShareData(orgId, orgShareList);
                if (res == 0) {
                    // The mapper receives orgId and the fixed shareType 4, so every cached row is
                    // stamped with them even though the client list does not carry the share type.
                    ArrayList<CloudDiskSpaceEntity> entitys = CloudDiskMapper.INSTANCE.ace2CloudDiskSpaceEntitys(orgId, 4, orgShareList);
                    //缓存到数据库
                    DbManager.getInstance().getCloudDiskManager().saveSpaces(orgId, 4, entitys);
                    emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskSpaceVos(entitys));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * The client returns only two out-values, storage size and optType. The public-area row is
     * therefore assembled locally with the fixed shareType 2 and shareId 0.
     */
    public Observable<CloudDiskSpaceVo> fetchOrgPublicSpace(long orgId) {
        return Observable.create((ObservableOnSubscribe<CloudDiskSpaceVo>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                LongHolder sizeHolder = new LongHolder();
                IntHolder optTypeHolder = new IntHolder();
                int res = CloudDiskClient.get().getOrgPublicData(orgId, sizeHolder, optTypeHolder);
                if (res == 0) {
                    CloudDiskSpaceEntity entity = new CloudDiskSpaceEntity();
                    entity.setOptType(optTypeHolder.getValue());
                    entity.setOrgId(orgId);
                    entity.setShareType(2);
                    entity.setShareId(0L);
                    // The display name is a fixed local string, not a value returned by the
                    // server.
                    entity.name = "公共区";
                    entity.storageSize = sizeHolder.getValue();
                    ArrayList<CloudDiskSpaceEntity> entities = new ArrayList<>();
                    entities.add(entity);
                    // The single public-area entity is handed to saveSpaces as a one-element
                    // list.
                    DbManager.getInstance().getCloudDiskManager().saveSpaces(orgId, 2, entities);
                    // Emits the mapped form of the same entity that was saved, so the caller's
                    // view and the cache agree.
                    emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskSpaceVo(entity));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Calls quitOrgShareMember for the share. Only the server is changed; no local database write
     * happens here, so a cached space row stays until the spaces are fetched again.
     */
    public Completable quitOrgShare(long orgId, long shareId) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int res = CloudDiskClient.get().quitOrgShareMember(orgId, shareId);
                if (res == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Like quitOrgShare, this deletes on the server only and leaves any cached space row as it is.
     */
    public Completable deleteOrgShare(long orgId, long shareId) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int res = CloudDiskClient.get().delOrgShare(orgId, shareId);
                if (res == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * optType and userIds go to the server unchanged. An empty list is passed through as is; what
     * it means is decided by the server, not checked here.
     */
    public Completable setOrgShareMembers(long orgId, long shareId, int optType, ArrayList<String> userIds) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int res = CloudDiskClient.get().setOrgShareMember(orgId, shareId, optType, userIds);
                if (res == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Server-only rename. The cached file row keeps its old name until fetchOrgFiles syncs that
     * folder again.
     */
    public Completable renameOrgFile(long orgId, int shareType, long shareId, long parentId, String fileName) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int res = CloudDiskClient.get().modifyOrgFileName(orgId, (byte) shareType, shareId, parentId, fileName);
                if (res == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Server-only directory rename with the same byte narrowing of shareType. No cached row is
     * touched.
     */
    public Completable renameOrgDir(long orgId, int shareType, long shareId, long fileId, String dirName) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int res = CloudDiskClient.get().modifyOrgDirName(orgId, (byte) shareType, shareId, fileId, dirName);
                if (res == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Server-only rename of a share space. The cached space name changes only after the next
     * fetchOrgShareSpaces.
     */
    public Completable renameOrgShare(long orgId, long shareId, String shareName) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int res = CloudDiskClient.get().modifyOrgShareName(orgId, shareId, shareName);
                if (res == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Moves the listed files and directories from folder fromId to folder toId in one call. Files
     * and directories travel in separate id lists. Neither folder's cached contents are updated
     * here.
     */
    public Completable moveOrgData(long orgId, int shareType, long shareId, long fromId, ArrayList<Long> fileIds, ArrayList<Long> dirIds, long toId) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int res = CloudDiskClient.get().moveOrgData(orgId, (byte) shareType, shareId, fromId, fileIds, dirIds, toId);
                if (res == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Deletes the listed files and directories under parentId on the server. The local rows are
     * not removed here, so callers refresh the folder through fetchOrgFiles.
     */
    public Completable deleteOrgData(long orgId, int shareType, long shareId, long parentId, ArrayList<Long> fileIds, ArrayList<Long> dirIds) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int res = CloudDiskClient.get().delOrgData(orgId, (byte) shareType, shareId, parentId, fileIds, dirIds);
                if (res == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * 创建共享空间
     */
    public Observable<CloudDiskSpaceVo> createOrgShare(long orgId, String shareName) {
        // Creates the share on the server. Its local row is then built from the returned shareId
        // and values already known, without a second fetch.
        return Observable.create((ObservableOnSubscribe<CloudDiskSpaceVo>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                LongHolder shareId = new LongHolder();
                int res = CloudDiskClient.get().addOrgShare(orgId, shareName, shareId);
                if (res == 0) {
                    CloudDiskSpaceEntity entity = new CloudDiskSpaceEntity();
                    entity.orgId = orgId;
                    entity.shareId = shareId.getValue();
                    entity.name = shareName;
                    // optType 1 and shareType 4 are written as fixed values. shareType 4 matches
                    // the value fetchOrgShareSpaces caches shares under.
                    entity.optType = 1;
                    entity.shareType = 4;
                    // creatorName is filled from getUserId and creatorId from getUid, exactly as
                    // LoginDataManager provides them.
                    entity.creatorName = LoginDataManager.getInstance().getUserId();
                    entity.creatorId = LoginDataManager.getInstance().getUid();
                    // Saving before onNext means a screen that reloads spaces from the database
                    // already sees the new share.
                    DbManager.getInstance().getCloudDiskManager().saveSpace(entity);
                    emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskSpaceVo(entity));
                    emitter.onComplete();

                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }


    /**
     * 创建文件夹
     */
    public Observable<DiskFileInfoVo> createOrgDir(long orgId, int shareType, long shareId, long fileId, String dirName) {
        // fileId is the parent folder the directory is created in. The new row takes its id and
        // its name from the server's out-values, so the stored name is whatever the server
        // returns, not necessarily dirName as passed.
        return Observable.create((ObservableOnSubscribe<DiskFileInfoVo>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                LongHolder dirId = new LongHolder();
                StringHolder fileName = new StringHolder();
                int res = CloudDiskClient.get().addOrgDir(orgId, (byte) shareType, shareId, fileId, dirName, dirId, fileName);
                if (res == 0) {
                    List<CloudDiskFileEntity> entities = new ArrayList<>();
                    CloudDiskFileEntity entity = new CloudDiskFileEntity();
                    entity.isDir = true;
                    // Stored as FINISHED, the same state finishOrgUpload sets after a successful
                    // upload.
                    entity.status = DiskFileState.FINISHED.value();
                    entity.fileId = dirId.getValue();
                    entity.shareId = shareId;
                    entity.shareType = shareType;
                    entity.parentId = fileId;
                    entity.name = fileName.getValue();
                    entity.orgId = orgId;
                    // time is the device clock at the moment of creation, not a server timestamp.
                    entity.time = System.currentTimeMillis();
                    entities.add(entity);
                    // The single new folder row is saved as a one-element list, and the emitted
                    // object is mapped from that same entity.
                    DbManager.getInstance().getCloudDiskManager().saveFiles(entities);
                    emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfo(entity));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }


    /**
     * 准备上传文件(个人根目录)
     */
    public Observable<List<DiskUploadVo>> prepareUploadUsers(long userId, List<DiskUploadVo> persons) {
        // Prepares uploads into the personal root for all items in one request. The same
        // DiskUploadVo objects are updated in place and the caller's list is re-emitted.
        return Observable.create((ObservableOnSubscribe<List<DiskUploadVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<CloudDiskUploadInfo> uploadInfos = new ArrayList<>();
                ArrayList<CloudDiskUploadBaseInfo> baseInfos = CloudDiskMapper.INSTANCE.DiskUploadVo2Aces(persons);
                int res = CloudDiskClient.get().readyUploadUser(userId, baseInfos, uploadInfos);
                if (res == 0) {
                    // Server replies are matched to items by hashval, not by position, so the
                    // order of uploadInfos does not matter.
                    applyUploadInfo(persons, uploadInfos);
                    emitter.onNext(persons);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * 准备上传文件(个人根目录)
     */
    public Observable<DiskUploadVo> prepareUploadUser(long userId, DiskUploadVo Person) {
        // Single-item form of prepareUploadUsers. Person is wrapped in a one-element list, and the
        // same instance is emitted after its fileId and uploadUrl have been filled.
        return Observable.create((ObservableOnSubscribe<DiskUploadVo>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<CloudDiskUploadInfo> uploadInfos = new ArrayList<>();
                List<DiskUploadVo> persons = new ArrayList<>();
                persons.add(Person);
                ArrayList<CloudDiskUploadBaseInfo> baseInfos = CloudDiskMapper.INSTANCE.DiskUploadVo2Aces(persons);
                int res = CloudDiskClient.get().readyUploadUser(userId, baseInfos, uploadInfos);
                if (res == 0) {
                    applyUploadInfo(persons, uploadInfos);
                    emitter.onNext(Person);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }


    /**
     * Org form of prepareUploadUsers. Items are prepared into folder fileId of the given space,
     * and the caller's list is updated in place and re-emitted.
     */
    public Observable<List<DiskUploadVo>> prepareUploadOrgs(long orgId, int shareType, long shareId, long fileId, List<DiskUploadVo> persons) {
        return Observable.create((ObservableOnSubscribe<List<DiskUploadVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<CloudDiskUploadInfo> uploadInfos = new ArrayList<>();
                ArrayList<CloudDiskUploadBaseInfo> baseInfos = CloudDiskMapper.INSTANCE.DiskUploadVo2Aces(persons);
                int res = CloudDiskClient.get().readyUploadOrg(orgId, (byte) shareType, shareId, fileId, baseInfos, uploadInfos);
                if (res == 0) {
                    applyUploadInfo(persons, uploadInfos);
                    emitter.onNext(persons);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Single-item org form. It wraps person in a one-element list and emits that same instance
     * once applyUploadInfo has filled it.
     */
    public Observable<DiskUploadVo> prepareUploadOrg(long orgId, int shareType, long shareId, long fileId, DiskUploadVo person) {
        return Observable.create((ObservableOnSubscribe<DiskUploadVo>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<CloudDiskUploadInfo> uploadInfos = new ArrayList<>();
                List<DiskUploadVo> persons = new ArrayList<>();
                persons.add(person);
                ArrayList<CloudDiskUploadBaseInfo> baseInfos = CloudDiskMapper.INSTANCE.DiskUploadVo2Aces(persons);
                int res = CloudDiskClient.get().readyUploadOrg(orgId, (byte) shareType, shareId, fileId, baseInfos, uploadInfos);
                if (res == 0) {
                    applyUploadInfo(persons, uploadInfos);
                    emitter.onNext(person);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    //按hash值回填文件id和上传地址
    private void applyUploadInfo(List<DiskUploadVo> persons, ArrayList<CloudDiskUploadInfo> uploadInfos) {
        // The nested loop makes persons × uploadInfos comparisons; 20 items and 20 replies make
        // 400 equals calls. Every item sharing a reply's hash gets that reply's values. If two
        // replies share a hash, the later one wins. Items with no matching reply keep their
        // previous fileId and uploadUrl.
        for (CloudDiskUploadInfo uploadInfo : uploadInfos) {
            for (DiskUploadVo entity : persons) {
                // hashval must be non-null on every item because equals is called on it; a reply
                // with a null hash simply matches nothing.
                if (entity.hashval.equals(uploadInfo.getHashval())) {
                    entity.fileId = uploadInfo.getFileId();
                    entity.uploadUrl = uploadInfo.getUploadUrl();
                }
            }
        }
    }

    /**
     * Reports the end of a personal upload and mirrors it into local status. The status is
     * FINISHED only when the server accepts the call and isFinish is true; otherwise it is ERROR.
     */
    public Completable finishUserUpload(long userId, boolean isFinish) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int res = CloudDiskClient.get().uploadUserEnd(userId, isFinish);
                if (res == 0) {
                    // The local update uses orgId 0, shareType 1 and shareId 0, with userId in the
                    // position that finishOrgUpload fills with fileId.
                    DbManager.getInstance().getCloudDiskManager().updateFileStatus(0L, 1, 0L, userId, isFinish ? DiskFileState.FINISHED.value() : DiskFileState.ERROR.value());
                    emitter.onComplete();
                } else {
                    // A failed server call still marks the rows ERROR before onError fires, even
                    // when isFinish was true, so the database never keeps an in-progress state
                    // after a rejected finish.
                    DbManager.getInstance().getCloudDiskManager().updateFileStatus(0L, 1, 0L, userId, DiskFileState.ERROR.value());
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Org form of finishUserUpload. The status written follows the same rule, keyed by the org,
     * space and fileId passed in.
     */
    public Completable finishOrgUpload(long orgId, int shareType, long shareId, long fileId, boolean isFinish) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int res = CloudDiskClient.get().uploadOrgEnd(orgId, (byte) shareType, shareId, fileId, isFinish);
                if (res == 0) {
                    DbManager.getInstance().getCloudDiskManager().updateFileStatus(orgId, shareType, shareId, fileId, isFinish ? DiskFileState.FINISHED.value() : DiskFileState.ERROR.value());
                    emitter.onComplete();
                } else {
                    // As in finishUserUpload, the rows are set to ERROR before the error is
                    // emitted.
                    DbManager.getInstance().getCloudDiskManager().updateFileStatus(orgId, shareType, shareId, fileId, DiskFileState.ERROR.value());
                    emitter.onError(new AceException(res));
                }
            }
        });
    }


    /**
     * Members come straight from the server and are mapped for the caller; nothing is cached.
     */
    public Observable<ArrayList<ShareGroupUserVo>> fetchOrgShareMembers(long orgId, long shareId) {
        return Observable.create((ObservableOnSubscribe<ArrayList<ShareGroupUserVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<CloudDiskOrgShareGroupUser> userList = new ArrayList<>();
                int res = CloudDiskClient.get().getOrgShareInfo(orgId, shareId, userList);
                if (res == 0) {
                    emitter.onNext(CloudDiskMapper.INSTANCE.ace2Vo(userList));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Emits the download URL for one of the user's own files, read from the holder the client
     * fills.
     */
    public Observable<String> fetchSelfDownloadUrl(long fileId) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                StringHolder url = new StringHolder();
                int res = CloudDiskClient.get().getSelfDownUrl(fileId, url);
                if (res == 0) {
                    emitter.onNext(url.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Org-space download URL. It takes the shareType narrowed to a byte like the other org calls.
     */
    public Observable<String> fetchOrgDownloadUrl(long orgId, int shareType, long shareId, long fileId) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                StringHolder url = new StringHolder();
                int res = CloudDiskClient.get().getOrgDownUrl(orgId, (byte) shareType, shareId, fileId, url);
                if (res == 0) {
                    emitter.onNext(url.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Unlike fetchOrgDownloadUrl, this variant passes no shareType to the client.
     */
    public Observable<String> fetchOrgGroupDownloadUrl(long orgId, long shareId, long fileId) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                StringHolder url = new StringHolder();
                int res = CloudDiskClient.get().getOrgGroupDownUrl(orgId, shareId, fileId, url);
                if (res == 0) {
                    emitter.onNext(url.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Emits a share link for one of the user's own files; nothing is stored locally.
     */
    public Observable<String> createSelfShareLink(long fileId) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                StringHolder shareLink = new StringHolder();
                int res = CloudDiskClient.get().shareSelfFile(fileId, shareLink);
                if (res == 0) {
                    emitter.onNext(shareLink.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Org-space share link, with the same byte narrowing of shareType.
     */
    public Observable<String> createOrgShareLink(long orgId, int shareType, long shareId, long fileId) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                StringHolder shareLink = new StringHolder();
                int res = CloudDiskClient.get().shareOrgFile(orgId, (byte) shareType, shareId, fileId, shareLink);
                if (res == 0) {
                    emitter.onNext(shareLink.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * userId here is a String and is passed with the path unchanged to the client.
     */
    public Observable<String> fetchOtherUserDownloadUrl(String userId, long fileId, String path) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                StringHolder shareUrl = new StringHolder();
                int res = CloudDiskClient.get().getOtherUserDownUrl(userId, fileId, path, shareUrl);
                if (res == 0) {
                    emitter.onNext(shareUrl.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * The requesting org is the current org from LoginDataManager. fileInfo is filled by the call,
     * but only the URL is emitted.
     */
    public Observable<String> fetchYunpanDownloadUrl(long yunOrgId, long yunFileId) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                long orgId = LoginDataManager.getInstance().getCurrentOrgId();
                YPFileInfo fileInfo = new YPFileInfo();
                StringHolder url = new StringHolder();
                int res = YunpanCenterClient.get().getDownUrlFromOther(orgId, yunOrgId, yunFileId, fileInfo, url);
                if (res == 0) {
                    emitter.onNext(url.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Same shape as fetchOtherUserDownloadUrl, with the sender's org id added.
     */
    public Observable<String> fetchOtherOrgDownloadUrl(String userId, long senderOrgId, long yunFileId, String path) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                StringHolder url = new StringHolder();
                int res = CloudDiskClient.get().getOtherOrgDownUrl(userId, senderOrgId, yunFileId,path, url);
                if (res == 0) {
                    emitter.onNext(url.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    /**
     * Searches across every org the user belongs to and asks for at most 50 results.
     */
    public Observable<List<DiskFileInfoVo>> searchAllFiles(String keyword) {
        return Observable.create((ObservableOnSubscribe<List<DiskFileInfoVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {

                // The cast requires getOrgIds to return an ArrayList. Any other List type throws
                // ClassCastException, which Observable.create delivers as onError.
                ArrayList<Long> oids = (ArrayList<Long>) LoginDataManager.getInstance().getOrgIds();
                ArrayList<FileInfo> list = new ArrayList<>();
                int res = YunpanSearchClient.get().bigSearch(oids, keyword, 50, list);
                if (res == 0) {
                    emitter.onNext(CloudDiskMapper.INSTANCE.ace2DiskFileInfoVos(list));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }

    public Observable<List<DiskFileInfoVo>> searchOrgFiles(long orgId, long shareId, int shareType, String keyword) {
        return Observable.create((ObservableOnSubscribe<List<DiskFileInfoVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<FileInfo> list = new ArrayList<>();
                // The search client takes shareId before shareType, the reverse of the
                // CloudDiskClient calls, and shareType stays an int here. Results are capped at
                // 50.
                int res = YunpanSearchClient.get().smallSearch(orgId, shareId, shareType, keyword, 50, list);
                if (res == 0) {
                    emitter.onNext(CloudDiskMapper.INSTANCE.ace2DiskFileInfoVos(list));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }


    /**
     * Emits the optType for the given space as the server currently reports it, without updating
     * the cached space row.
     */
    public Observable<Integer> fetchOrgShareOptType(long orgId, int shareType, long shareId) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                IntHolder optTypeHolder = new IntHolder();
                int res = CloudDiskClient.get().getOrgShareOptType(orgId, (byte) shareType, shareId, optTypeHolder);
                if (res == 0) {
                    emitter.onNext(optTypeHolder.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res));
                }
            }
        });
    }


}
