/*
 * Declares the cloud disk operations. Each one returns an RxJava Observable or Completable, so
 * callers get the result or the error through a subscription. Callers pick a space with orgId,
 * shareType and shareId, and pick a folder inside it with parentId.
 */
package com.belrebex.qoffice.biz.clouddiskv2.data;

import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskIndexInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.ShareGroupUserVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud disk operations keyed by orgId, shareType and shareId. In CloudDiskLocalRemoteSource, shareType
 * picks which remote calls are used, and some ids are ignored on some routes.
 */
public interface CloudDiskDataSource {


    Observable<DiskIndexInfoVo> getIndexInfo(ArrayList<Long> fileIds);


    /**
     * In CloudDiskLocalRemoteSource, the items are moved from parentId into targetId on the server
     * first. The local store is then updated the same way.
     */
    io.reactivex.Completable deleteFiles(long orgId, int shareType, long shareId, long parentId, long targetId, List<DiskFileInfoVo> files);

    /**
     * In CloudDiskLocalRemoteSource, the items are deleted remotely and then removed from the
     * local store.
     */
    io.reactivex.Completable removeFiles(long orgId, int shareType, long shareId, long parentId, List<DiskFileInfoVo> files);
    /**
     * In CloudDiskLocalRemoteSource, operateType and uids are passed unchanged to
     * setOrgShareMembers.
     */
    io.reactivex.Completable deleteByIds(long orgId, long shareId, int operateType, ArrayList<String> uids);

    Observable<CloudDiskSpaceVo> getSpace(long orgId);

    /**
     * When is_create is true, a share named content is created. When it is false, share shareId is
     * renamed to content, first remotely and then locally.
     */
    Observable<CloudDiskSpaceVo> getSpaceByKey(boolean is_create, long orgId, long shareId, String content);

    Observable<List<CloudDiskSpaceVo>> getSpaceList(long orgId);

    /**
     * In CloudDiskLocalRemoteSource, the Integer comes from fetchOrgShareOptType.
     */
    Observable<Integer> getFileCount(long orgId, int shareType, long shareId);

    Observable<DiskFileInfoVo> createFile(boolean isCreate, long orgId, int shareType, long shareId, long parentId, String fileName);

    /**
     * In CloudDiskLocalRemoteSource, isQuit true maps to deleteOrgShare and false maps to
     * quitOrgShare.
     */
    io.reactivex.Completable clearFiles(boolean isQuit, long orgId, long shareId);

    Observable<ArrayList<ShareGroupUserVo>> getShareGroupUsers(long orgId, long shareId);

    Observable<List<DiskFileInfoVo>> getFilesByType(long orgId, long shareId, int type, String keyword);

    /**
     * In CloudDiskLocalRemoteSource, name is passed to createOrgDir as the directory name.
     */
    Observable<DiskFileInfoVo> getFileByName(long orgId, int shareType, long shareId, long parentId, String name);

    Observable<List<DiskFileInfoVo>> uploadFiles(long orgId, int shareType, long shareId, long parentId, String[] localPath);

    Observable<DiskFileInfoVo> uploadFile(DiskFileInfoVo diskFileInfoVo);

    Observable<List<DiskFileInfoVo>> searchFilesByKeyword(String keyword);

    /**
     * page selects which slice is read from the local store, after a remote fetch of the folder
     * has emitted.
     */
    Observable<List<DiskFileInfoVo>> getFileListPage(long orgId, int shareType, long shareId, long parentId, int page);

    Observable<String> getFileUrl(long orgId, int shareType, long shareId, long parentId, long fileId);

    Observable<String> getFileLink(long orgId, int shareType, long shareId, long fileId);

    /**
     * An empty path and an orgId of 0 each take a different route in CloudDiskLocalRemoteSource.
     */
    Observable<String> getFileUrlByPath(String userId, long orgId, long shareId, String path);

}
