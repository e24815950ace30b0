package com.belrebex.qoffice.biz.clouddiskv2.data;

import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskIndexInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.ShareGroupUserVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud disk operations keyed by orgId, shareType and shareId. In CloudDiskRepository2, shareType
 * picks which remote calls are used, and some ids are ignored on some routes.
 */
public interface CloudDiskDataSource {


    o<DiskIndexInfoVo> getIndexInfo(ArrayList<Long> fileIds);


    io.reactivex.Completable deleteFiles(long orgId, int shareType, long shareId, long parentId, long targetId, List<DiskFileInfoVo> files);

    io.reactivex.Completable removeFiles(long orgId, int shareType, long shareId, long parentId, List<DiskFileInfoVo> files);
    io.reactivex.Completable deleteByIds(long orgId, long shareId, int operateType, ArrayList<String> uids);

    o<CloudDiskSpaceVo> getSpace(long orgId);

    o<CloudDiskSpaceVo> getSpaceByKey(boolean is_create, long orgId, long shareId, String content);

    o<List<CloudDiskSpaceVo>> getSpaceList(long orgId);

    o<Integer> getFileCount(long orgId, int shareType, long shareId);

    o<DiskFileInfoVo> createFile(boolean isCreate, long orgId, int shareType, long shareId, long parentId, String fileName);

    io.reactivex.Completable clearFiles(boolean isQuit, long orgId, long shareId);

    o<ArrayList<ShareGroupUserVo>> getShareGroupUsers(long orgId, long shareId);

    o<List<DiskFileInfoVo>> getFilesByType(long orgId, long shareId, int type, String keyword);

    /**
     * In CloudDiskRepository2, name is passed to createOrgDir as the directory name.
     */
    o<DiskFileInfoVo> getFileByName(long orgId, int shareType, long shareId, long parentId, String name);

    o<List<DiskFileInfoVo>> uploadFiles(long orgId, int shareType, long shareId, long parentId, String[] localPath);

    o<DiskFileInfoVo> uploadFile(DiskFileInfoVo diskFileInfoVo);

    o<List<DiskFileInfoVo>> searchFilesByKeyword(String keyword);

    o<List<DiskFileInfoVo>> getFileListPage(long orgId, int shareType, long shareId, long parentId, int page);

    /**
     * shareType 1 uses only fileId, 5 uses orgId, shareId and fileId, and other types use orgId,
     * shareType, parentId and fileId.
     */
    o<String> getFileUrl(long orgId, int shareType, long shareId, long parentId, long fileId);

    o<String> getFileLink(long orgId, int shareType, long shareId, long fileId);

    /**
     * An empty path and an orgId of 0 each take a different route in CloudDiskRepository2.
     */
    o<String> getFileUrlByPath(String userId, long orgId, long shareId, String path);

}
