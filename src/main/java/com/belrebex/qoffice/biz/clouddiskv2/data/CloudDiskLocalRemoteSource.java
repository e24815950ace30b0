/*
 * Implements the cloud disk data source by pairing a remote CloudDiskRepository with a local
 * CloudDiskFileDao. Writes run the remote Completable first and chain the local change with
 * andThen, so the local store changes only after the server call completes, and a server error
 * skips the local change. Space reads use concat, so the local value is emitted before the remote
 * one. Uploads turn local paths into DiskUploadVo objects and have the server prepare them, with
 * shareType choosing the route. Each result is then stored as an entity whose status is FINISHED
 * when no uploadUrl came back and WAITING otherwise.
 */
package com.belrebex.qoffice.biz.clouddiskv2.data;

import android.text.TextUtils;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CloudDiskFileEntity;
import com.belrebex.core.exception.AceException;
import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskIndexInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskUploadVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.ShareGroupUserVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.mapper.CloudDiskMapper;
import com.belrebex.uban.R;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class CloudDiskLocalRemoteSource implements CloudDiskDataSource {

    /**
     * Remote side: every server request made by this class goes through this object.
     */
    private CloudDiskRepository remoteSource;
    /**
     * Local store, taken from DbManager's cloud disk manager. Some methods below ask DbManager for
     * the manager again instead of using this field.
     */
    private CloudDiskFileDao fileDao;

    public CloudDiskLocalRemoteSource() {
        remoteSource = new CloudDiskRepository();
        // DbManager.getInstance() is called here, so creating this source already reaches into the
        // database layer.
        fileDao = DbManager.getInstance().getCloudDiskManager();
    }

    @Override
    public Observable<DiskIndexInfoVo> getIndexInfo(ArrayList<Long> fileIds) {
        return remoteSource.fetchStorageIndex(fileIds);
    }

    @Override
    public Observable<List<DiskFileInfoVo>> getFileListPage(long orgId, int shareType, long shareId, long parentId, int page) {
        // The remote list is never read. Once it emits, the page is queried from fileDao, so
        // callers see local rows, not the server response. flatMap runs the local query once per
        // remote emission.
        return remoteSource.fetchOrgFiles(orgId, shareType, shareId, parentId).flatMap(new Function<List<DiskFileInfoVo>, ObservableSource<List<DiskFileInfoVo>>>() {

            @Override
            public ObservableSource<List<DiskFileInfoVo>> apply(List<DiskFileInfoVo> diskFileInfoVos) throws Exception {
                return fileDao.queryFileList(orgId, shareType, shareId, parentId, page);
            }
        });
    }


    @Override
    public Observable<CloudDiskSpaceVo> getSpace(long orgId) {
        // Local spaces of kind 2 are reduced to the first entry, or to an empty CloudDiskSpaceVo
        // when there are none. concat subscribes to fetchOrgPublicSpace only after this local part
        // completes.
        return Observable.concat(fileDao.listSpaces(orgId, 2).map(
                new Function<List<CloudDiskSpaceVo>, CloudDiskSpaceVo>() {
                    @Override
                    public CloudDiskSpaceVo apply(List<CloudDiskSpaceVo> spaces) throws Exception {
                        if (CollectionUtils.isNotEmpty(spaces)) {
                            return spaces.get(0);
                        }
                        return new CloudDiskSpaceVo();
                    }
                }),
                remoteSource.fetchOrgPublicSpace(orgId));
    }

    @Override
    public Observable<List<CloudDiskSpaceVo>> getSpaceList(long orgId) {
        // Uses the same local-then-remote order as getSpace, with local kind 4, and passes the
        // whole list through.
        return Observable.concat(fileDao.listSpaces(orgId, 4), remoteSource.fetchOrgShareSpaces(orgId));
    }

    @Override
    public Observable<ArrayList<ShareGroupUserVo>> getShareGroupUsers(long orgId, long shareId) {
        return remoteSource.fetchOrgShareMembers(orgId, shareId);
    }


    @Override
    public Observable<DiskFileInfoVo> getFileByName(long orgId, int shareType, long shareId, long parentId, String path) {
        // No local lookup happens here. The result is whatever createOrgDir emits.
        return remoteSource.createOrgDir(orgId, shareType, shareId, parentId, path);
    }

    @Override
    public Observable<CloudDiskSpaceVo> getSpaceByKey(boolean isCreate, long orgId, long shareId, String name) {
        // The create branch makes only the remote call and writes nothing locally. The rename
        // branch renames the local space after the remote rename completes.
        if (isCreate) {
            return remoteSource.createOrgShare(orgId, name);
        } else {
            return remoteSource.renameOrgShare(orgId, shareId, name)
                    .andThen(
                            DbManager.getInstance().getCloudDiskManager().renameSpace(orgId, shareId, name));

        }

    }

    @Override
    public Completable deleteFiles(long orgId, int shareType, long shareId, long parentId, long targetId, List<DiskFileInfoVo> aceContent) {
        ArrayList<Long> folderIds = new ArrayList<>();
        ArrayList<Long> fileIds = new ArrayList<>();
        ArrayList<Long> ids = new ArrayList<>();
        // Items are split by isDir, and ids then takes folders before files. For example, folder 7
        // and file 9 give folderIds [7], fileIds [9] and ids [7, 9]. The local move uses the
        // combined ids.
        splitFileIds(aceContent, folderIds, fileIds);
        ids.addAll(folderIds);
        ids.addAll(fileIds);
        return remoteSource.moveOrgData(orgId, shareType, shareId, parentId, folderIds, fileIds, targetId).andThen(fileDao.moveFiles(orgId, shareType, shareId, parentId, targetId, ids));
    }

    //删除操作
    @Override
    public Completable removeFiles(long orgId, int shareType, long shareId, long parentId, List<DiskFileInfoVo> diskFileInfoVos) {
        ArrayList<Long> folderIds = new ArrayList<>();
        ArrayList<Long> fileIds = new ArrayList<>();
        ArrayList<Long> ids = new ArrayList<>();

        // Every item's id goes into ids for the local delete. A non-directory is added to the
        // remote fileIds only when its status equals FINISHED. For example, a WAITING file is
        // dropped from the local store, but no remote delete is requested for it.
        if (CollectionUtils.isNotEmpty(diskFileInfoVos)) {
            for (DiskFileInfoVo diskFileInfoVo : diskFileInfoVos) {
                ids.add(diskFileInfoVo.fileId);
                if (diskFileInfoVo.isDir) {
                    folderIds.add(diskFileInfoVo.fileId);
                } else if (diskFileInfoVo.status == DiskFileState.FINISHED.value()) {
                    fileIds.add(diskFileInfoVo.fileId);
                }

            }
        }
        return remoteSource.deleteOrgData(orgId, shareType, shareId, parentId, folderIds, fileIds).andThen(
                fileDao.deleteFiles(orgId, shareType, shareId, ids));
    }

    //创建文件夹或重命名
    @Override
    public Observable<DiskFileInfoVo> createFile(boolean isCreate, long orgId, int shareType, long shareId, long parentId, String fileName) {
        Completable request;
        CloudDiskFileDao fileDao;
        // isCreate picks between renameOrgDir and renameOrgFile. It is also passed to the local
        // renameFile, so both sides must agree on its meaning.
        if (isCreate) {
            request = remoteSource.renameOrgDir(orgId, shareType, shareId, parentId, fileName);
            fileDao = this.fileDao;
        } else {
            request = remoteSource.renameOrgFile(orgId, shareType, shareId, parentId, fileName);
            fileDao = this.fileDao;
        }
        // In both branches the local rename waits for the remote call. The same isCreate value is
        // passed through, so the local side can tell a folder rename from a file rename.
        return request.andThen(
                fileDao.renameFile(orgId, shareType, shareId, parentId, fileName, isCreate));
    }

    @Override
    public Completable clearFiles(boolean isQuit, long orgId, long shareId) {
        // Neither branch touches the local store; only the remote share call runs.
        if (isQuit) {
            return remoteSource.deleteOrgShare(orgId, shareId);
        } else {
            return remoteSource.quitOrgShare(orgId, shareId);
        }
    }

    @Override
    public Completable deleteByIds(long orgId, long shareId, int operateType, ArrayList<String> uids) {
        return remoteSource.setOrgShareMembers(orgId, shareId, operateType, uids);
    }

    /**
     * This method is not part of the interface. shareType 1 sends only fileId and isComplete. Any
     * other value also sends userId, shareType and orgId to finishOrgUpload.
     */
    public Completable removeFile(long userId, int shareType, long orgId, long fileId, boolean isComplete) {
        if (shareType == 1) {
            return remoteSource.finishUserUpload(fileId, isComplete);
        } else {
            return remoteSource.finishOrgUpload(userId, shareType, orgId, fileId, isComplete);
        }

    }


    @Override
    public Observable<String> getFileUrl(long orgId, int shareType, long shareId, long parentId, long fileId) {
        // shareType 1 needs only fileId. shareType 5 uses orgId, shareId and fileId. Any other
        // value uses orgId, shareType, parentId and fileId, and shareId is ignored.
        if (shareType == 1) {
            return remoteSource.fetchSelfDownloadUrl(fileId);
        } else if (shareType == 5) {
            return remoteSource.fetchOrgGroupDownloadUrl(orgId, shareId, fileId);
        } else {
            return remoteSource.fetchOrgDownloadUrl(orgId, shareType, parentId, fileId);
        }
    }

    @Override
    public Observable<String> getFileLink(long orgId, int shareType, long shareId, long fileId) {
        // shareType 1 needs only fileId. Every other value also sends orgId, shareType and
        // shareId.
        if (shareType == 1) {
            return remoteSource.createSelfShareLink(fileId);
        } else {
            return remoteSource.createOrgShareLink(orgId, shareType, shareId, fileId);
        }
    }

    @Override
    public Observable<String> getFileUrlByPath(String userId, long orgId, long shareId, String path) {
        // The checks run in order, and a null or empty path wins first, so fetchYunpanDownloadUrl
        // runs even when orgId is 0. After that, orgId 0 takes the user route, which does not
        // receive orgId.
        if (TextUtils.isEmpty(path)) {
            return remoteSource.fetchYunpanDownloadUrl(orgId,shareId);
        } else if (orgId == 0) {
            return remoteSource.fetchOtherUserDownloadUrl(userId, shareId, path);
        } else {
            return remoteSource.fetchOtherOrgDownloadUrl(userId, orgId, shareId, path);
        }
    }

    @Override
    public Observable<List<DiskFileInfoVo>> searchFilesByKeyword(String keyword) {
        return remoteSource.searchAllFiles(keyword);
    }

    @Override
    public Observable<List<DiskFileInfoVo>> getFilesByType(long orgId, long shareId, int fileType, String keyword) {
        return remoteSource.searchOrgFiles(orgId, shareId, fileType, keyword);
    }

    @Override
    public Observable<Integer> getFileCount(long orgId, int shareType, long shareId) {
        return remoteSource.fetchOrgShareOptType(orgId, shareType, shareId);
    }

    /**
     * Appends to the caller's lists instead of returning new ones. A null or empty input leaves
     * them unchanged. Unlike removeFiles, status is not checked here, so every non-directory
     * counts as a file.
     */
    private void splitFileIds(List<DiskFileInfoVo> diskFileInfoVos, ArrayList<Long> folderIds, ArrayList<Long> fileIds) {
        if (CollectionUtils.isNotEmpty(diskFileInfoVos)) {
            for (DiskFileInfoVo diskFileInfoVo : diskFileInfoVos) {
                if (diskFileInfoVo.isDir) {
                    folderIds.add(diskFileInfoVo.fileId);
                } else {
                    fileIds.add(diskFileInfoVo.fileId);
                }
            }
        }
    }


    @Override
    public Observable<DiskFileInfoVo> uploadFile(final DiskFileInfoVo fileInfo) {
        // The existence check runs inside map when the chain is subscribed. A missing file
        // therefore arrives as an onError FileNotFoundException, not as a throw from this method.
        // The name and md5 given to DiskUploadVo come from fileInfo.
        return Observable.just(fileInfo.localPath).map(new Function<String, DiskUploadVo>() {
            @Override
            public DiskUploadVo apply(String path) throws Exception {
                File file = new File(fileInfo.localPath);
                if (file == null || !file.exists()) {
                    throw new FileNotFoundException("file not find");
                }

                return new DiskUploadVo(file, fileInfo.name, fileInfo.md5);
            }
        }).flatMap(createUploadMapper(fileInfo.orgId, fileInfo.shareType, fileInfo.shareId, fileInfo.parentDirId)).map(createSaveMapper(fileInfo.orgId, fileInfo.shareType, fileInfo.shareId, fileInfo.fileId, fileInfo.parentDirId));
    }

    /**
     * Batch version of createUploadMapper, used by uploadFiles. shareType 1 sends only parentId
     * with the list, while other values also send orgId, shareType and shareId. The branch is
     * chosen once, when the function is built, not per emission.
     */
    private Function<List<DiskUploadVo>, ObservableSource<List<DiskUploadVo>>> createMapper(long orgId, int shareType, long shareId, long parentId) {
        if (shareType == 1) {
            return new Function<List<DiskUploadVo>, ObservableSource<List<DiskUploadVo>>>() {
                @Override
                public ObservableSource<List<DiskUploadVo>> apply(List<DiskUploadVo> uploadVos) throws Exception {
                    return remoteSource.prepareUploadUsers(parentId, uploadVos);
                }
            };
        } else {
            return new Function<List<DiskUploadVo>, ObservableSource<List<DiskUploadVo>>>() {
                @Override
                public ObservableSource<List<DiskUploadVo>> apply(List<DiskUploadVo> uploadVos) throws Exception {
                    return remoteSource.prepareUploadOrgs(orgId, shareType, shareId, parentId, uploadVos);
                }
            };
        }

    }

    /**
     * Single-file version of createMapper, used by uploadFile, with the same shareType split.
     */
    private Function<DiskUploadVo, ObservableSource<DiskUploadVo>> createUploadMapper(long orgId, int shareType, long shareId, long parentId) {
        if (shareType == 1) {
            return new Function<DiskUploadVo, ObservableSource<DiskUploadVo>>() {
                @Override
                public ObservableSource<DiskUploadVo> apply(DiskUploadVo uploadVo) throws Exception {
                    return remoteSource.prepareUploadUser(parentId, uploadVo);
                }
            };
        } else {
            return new Function<DiskUploadVo, ObservableSource<DiskUploadVo>>() {
                @Override
                public ObservableSource<DiskUploadVo> apply(DiskUploadVo uploadVo) throws Exception {
                    return remoteSource.prepareUploadOrg(orgId, shareType, shareId, parentId, uploadVo);
                }
            };
        }

    }

    /**
     * The row is looked up by the fileId passed in, which is fileInfo.fileId from before the
     * upload. Its fileId is then overwritten with the id the server returned. If no row matches, a
     * new entity is built and saved instead of updated.
     */
    private Function<DiskUploadVo, DiskFileInfoVo> createSaveMapper(long orgId, int shareType, long shareId, long fileId, long parentId) {
        return new Function<DiskUploadVo, DiskFileInfoVo>() {
            @Override
            public DiskFileInfoVo apply(DiskUploadVo diskUploadVo) throws Exception {
                boolean isUpdate = true;
                CloudDiskFileEntity fileEntity = fileDao.queryFile(orgId, shareType, shareId, fileId);
                if (fileEntity == null) {
                    isUpdate = false;
                    fileEntity = new CloudDiskFileEntity();
                }
                fileEntity.isDir = false;
                fileEntity.fileId = diskUploadVo.fileId;
                fileEntity.total = diskUploadVo.fileSize;
                fileEntity.localPath = diskUploadVo.localPath;
                fileEntity.shareId = shareId;
                fileEntity.md5 = diskUploadVo.getHashval();
                fileEntity.shareType = shareType;
                fileEntity.parentId = parentId;
                fileEntity.name = diskUploadVo.name;
                fileEntity.time = System.currentTimeMillis();
                // An upload with no uploadUrl is recorded as FINISHED, and one with a URL as
                // WAITING. removeFiles later sends only FINISHED files to the server delete.
                fileEntity.status = TextUtils.isEmpty(diskUploadVo.uploadUrl) ? DiskFileState.FINISHED.value() : DiskFileState.WAITING.value();
                fileEntity.uploadUrl = diskUploadVo.uploadUrl;
                fileEntity.mimeType = diskUploadVo.mimeType;
                fileEntity.orgId = orgId;

                // The lookup above decides between update and save, so the same fileId is not
                // inserted twice.
                if (isUpdate) {
                    DbManager.getInstance().getCloudDiskManager().updateFile(fileEntity);
                } else {
                    DbManager.getInstance().getCloudDiskManager().saveFile(fileEntity);
                }
                return CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfo(fileEntity);
            }
        };
    }

    @Override
    public Observable<List<DiskFileInfoVo>> uploadFiles(long orgId, int shareType, long shareId, long parentId, String[] localPath) {
        // The mapper is built from shareType before subscription. Only its apply call, made inside
        // flatMap, reaches the server.
        Function<List<DiskUploadVo>, ObservableSource<List<DiskUploadVo>>> mapper = createMapper(orgId, shareType, shareId, parentId);

        // The whole array is emitted as one item
        return Observable.<String[]>just(localPath).map(new Function<String[], List<DiskUploadVo>>() {
            @Override
            public List<DiskUploadVo> apply(String[] strings) throws Exception {
                List<DiskUploadVo> uploads = new ArrayList<>();
                // A missing or empty file aborts the whole batch before any server request. For
                // example, with three paths where the second has length 0, the localized
                // AceException is emitted and no DiskUploadVo reaches the mapper.
                for (String localPath : strings) {
                    File file = new File(localPath);
                    if (file == null || !file.exists()) {
                        throw new FileNotFoundException(file.getName());
                    }
                    if (file.length() == 0) {
                        throw new AceException(AppContext.getInstance().getBaseContext().getString(R.string.disk_upload_file_size_is_0));
                    }
                    uploads.add(new DiskUploadVo(file));
                }

                return uploads;
            }
        }).flatMap(mapper).map(new Function<List<DiskUploadVo>, List<DiskFileInfoVo>>() {
            @Override
            public List<DiskFileInfoVo> apply(List<DiskUploadVo> uploadVos) throws Exception {
                // Unlike uploadFile, no existing row is looked up. Every prepared upload becomes a
                // new entity, and the status rule is the same as in createSaveMapper.
                List<CloudDiskFileEntity> fileEntities = new ArrayList<>();
                for (DiskUploadVo uploadVo : uploadVos) {
                    CloudDiskFileEntity fileVo = new CloudDiskFileEntity();
                    fileVo.isDir = false;
                    fileVo.fileId = uploadVo.fileId;
                    fileVo.total = uploadVo.fileSize;
                    fileVo.localPath = uploadVo.localPath;
                    fileVo.shareId = shareId;
                    fileVo.md5 = uploadVo.getHashval();
                    fileVo.shareType = shareType;
                    fileVo.parentId = parentId;
                    fileVo.name = uploadVo.name;
                    fileVo.time = System.currentTimeMillis();
                    fileVo.uploadUrl = uploadVo.uploadUrl;
                    fileVo.mimeType = uploadVo.mimeType;
                    fileVo.orgId = orgId;
                    fileVo.status = TextUtils.isEmpty(uploadVo.uploadUrl) ? DiskFileState.FINISHED.value() : DiskFileState.WAITING.value();

                    fileEntities.add(fileVo);
                }
                // The whole batch is stored in one saveFiles call. It happens after every entity
                // is built, so nothing is written if building an entity throws.
                DbManager.getInstance().getCloudDiskManager().saveFiles(fileEntities);

                return CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfos((fileEntities));
            }
        });
    }
}
