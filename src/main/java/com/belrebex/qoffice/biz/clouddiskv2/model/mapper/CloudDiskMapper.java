/*
 * Converts cloud-disk data between protocol messages, database entities and UI value objects.
 * Hand-written methods here cover contact users, space rows built from share or chat groups, and
 * directory or file listings, while the abstract conversions are supplied by CloudDiskMapperImpl.
 * Each hand-written list method loops over its single-item partner, so the protocol-to-entity
 * lists turn a null element into a null entry. Those protocol-to-entity methods return null for a
 * null source.
 */
package com.belrebex.qoffice.biz.clouddiskv2.model.mapper;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.entity.CloudDiskFileEntity;
import com.belrebex.core.db.entity.CloudDiskSpaceEntity;
import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFileInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgChatGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupUser;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadBaseInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadInfo;
import com.belrebex.protocol.yunpansearch.FileInfo;
import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskUploadVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.ShareGroupUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class CloudDiskMapper {
    /**
     * Mappers.getMapper loads the class named CloudDiskMapperImpl by MapStruct's naming rule and
     * creates one instance when this class initializes; the field is not final, so it can be
     * reassigned.
     */
    public static CloudDiskMapper INSTANCE = Mappers.getMapper(CloudDiskMapper.class);

    /**
     * Parses the string uid with Long.valueOf, so a non-numeric or null uid throws
     * NumberFormatException; only uid and name are copied, and other fields such as type are
     * dropped.
     */
    public UserVo toUserVo(ShareGroupUserVo userVo) {
        UserVo vo = new UserVo();
        vo.uid = Long.valueOf(userVo.uid);
        vo.name = userVo.name;

        return vo;
    }

    /**
     * Maps each element in order through toUserVo into a new list, left empty when
     * CollectionUtils.isNotEmpty rejects the input; elements must be non-null, since toUserVo
     * reads their fields directly.
     */
    public ArrayList<UserVo> toUserVos(ArrayList<ShareGroupUserVo> list) {
        ArrayList<UserVo> result = new ArrayList<UserVo>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (ShareGroupUserVo userVo : list) {
                result.add(toUserVo(userVo));
            }
        }

        return result;
    }


    /**
     * Inverse of toUserVo for uid and name: the numeric uid becomes its decimal string, so a round
     * trip normalises it, e.g. "0042" becomes 42 and then "42".
     */
    public ShareGroupUserVo toShareUserVo(UserVo userVo) {
        ShareGroupUserVo vo = new ShareGroupUserVo();
        vo.uid = String.valueOf(userVo.uid);
        vo.name = userVo.name;
        return vo;
    }

    /**
     * Same looping and empty-input rule as toUserVos, in the other direction.
     */
    public ArrayList<ShareGroupUserVo> toShareUserVos(ArrayList<UserVo> list) {
        ArrayList<ShareGroupUserVo> result = new ArrayList<ShareGroupUserVo>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (UserVo userVo : list) {
                result.add(toShareUserVo(userVo));
            }
        }

        return result;
    }

    /**
     * Builds a space row from a share group: orgId and the space type come from the caller,
     * shareId takes the group's id, and creator fields are copied, while deptId and chatGroupId
     * stay unset.
     */
    public CloudDiskSpaceEntity ace2CloudDiskSpaceEntity(long orgId, int type, CloudDiskOrgShareGroupInfo source) {
        if (source == null) {
            return null;
        }
        CloudDiskSpaceEntity entity = new CloudDiskSpaceEntity();
        entity.setOrgId(orgId);
        entity.setShareId(source.getId());
        entity.setName(source.getName());
        entity.setCreatorId(source.getCreatorId());
        entity.setCreatorName(source.getCreatorName());
        entity.setOptType(source.getOptType());
        entity.setStorageSize(source.getStorageSize());
        entity.setShareType(type);
        return entity;
    }

    /**
     * Returns a new list, empty when CollectionUtils reports source empty; a null element maps to
     * a null entry rather than being skipped.
     */
    public ArrayList<CloudDiskSpaceEntity> ace2CloudDiskSpaceEntitys(long orgId, int type, List<CloudDiskOrgShareGroupInfo> source) {
        ArrayList<CloudDiskSpaceEntity> list = new ArrayList<CloudDiskSpaceEntity>();
        if (CollectionUtils.isEmpty(source)) {
            return list;
        }
        for (CloudDiskOrgShareGroupInfo item : source) {
            list.add(ace2CloudDiskSpaceEntity(orgId, type, item));
        }

        return list;
    }

    /**
     * Builds a chat-group space into the same entity type as share groups, told apart by the
     * caller's type; unlike the share-group form it sets deptId and chatGroupId and no creator
     * fields.
     */
    public CloudDiskSpaceEntity ace2CloudDiskGroupEntity(long orgId, int type, CloudDiskOrgChatGroupInfo source) {
        if (source == null) {
            return null;
        }
        CloudDiskSpaceEntity entity = new CloudDiskSpaceEntity();
        entity.setOrgId(orgId);
        entity.setShareId(source.getId());
        entity.setName(source.getName());
        entity.setOptType(source.getOptType());
        entity.setStorageSize(source.getStorageSize());
        entity.setShareType(type);
        entity.setDeptId(source.getDeptId());
        entity.setChatGroupId(source.getChatGroupId());

        return entity;
    }


    /**
     * Same list rule as ace2CloudDiskSpaceEntitys.
     */
    public ArrayList<CloudDiskSpaceEntity> ace2CloudDiskGroupEntitys(long orgId, int type, List<CloudDiskOrgChatGroupInfo> source) {
        ArrayList<CloudDiskSpaceEntity> list = new ArrayList<CloudDiskSpaceEntity>();
        if (CollectionUtils.isEmpty(source)) {
            return list;
        }
        for (CloudDiskOrgChatGroupInfo item : source) {
            list.add(ace2CloudDiskGroupEntity(orgId, type, item));
        }

        return list;
    }

    /**
     * Stores a directory as a file row with isDir true and parentId from the directory's parent;
     * shareId comes from the caller, and status is FINISHED (code 2), as listed files also get.
     */
    public CloudDiskFileEntity ace2CloudDiskFileEntity(long orgId, int type, long shareId, CloudDiskDirInfo source) {
        if (source == null) {
            return null;
        }
        CloudDiskFileEntity entity = new CloudDiskFileEntity();

        entity.setOrgId(orgId);
        entity.setIsDir(true);
        entity.setFileId(source.getId());
        entity.setName(source.getName());
        entity.setParentId(source.getParentId());
        entity.setShareType(type);
        entity.setTime(source.getTime());
        entity.setUid(source.getUid());
        entity.setName(source.getName());
        entity.setShareId(shareId);
        entity.setStatus(DiskFileState.FINISHED.value());

        return entity;
    }


    /**
     * Overload resolution on the element type picks the directory form of ace2CloudDiskFileEntity
     * for each item.
     */
    public ArrayList<CloudDiskFileEntity> dirAce2CloudDiskFileEntitys(long orgId, int type, long shareId, List<CloudDiskDirInfo> source) {
        ArrayList<CloudDiskFileEntity> list = new ArrayList<CloudDiskFileEntity>();
        if (CollectionUtils.isEmpty(source)) {
            return list;
        }
        for (CloudDiskDirInfo item : source) {
            list.add(ace2CloudDiskFileEntity(orgId, type, shareId, item));
        }

        return list;
    }


    /**
     * Builds a directory view object directly, without an entity: isDir is true and parentDirId
     * takes the parent id, but shareId and status are not set here.
     */
    public DiskFileInfoVo ace2CloudDiskFileVo(long orgId, int type, CloudDiskDirInfo source) {
        if (source == null) {
            return null;
        }
        DiskFileInfoVo entity = new DiskFileInfoVo();

        entity.setOrgId(orgId);
        entity.isDir = true;
        entity.setFileId(source.getId());
        entity.setName(source.getName());
        entity.setParentDirId(source.getParentId());
        entity.setShareType(type);
        entity.setTime(source.getTime());
        entity.setUid(source.getUid());
        entity.setUserName(source.getName());

        return entity;
    }


    /**
     * Empty list for empty input; null directories become null entries.
     */
    public ArrayList<DiskFileInfoVo> ace2CloudDiskFileVos(long orgId, int type,  List<CloudDiskDirInfo> source) {
        ArrayList<DiskFileInfoVo> list = new ArrayList<DiskFileInfoVo>();
        if (CollectionUtils.isEmpty(source)) {
            return list;
        }
        for (CloudDiskDirInfo item : source) {
            list.add(ace2CloudDiskFileVo(orgId, type, item));
        }

        return list;
    }



    /**
     * File counterpart of the directory overload: isDir false, parentId from the file's dirId, md5
     * from hashval, total from fileSize, plus mimeType, with status FINISHED (code 2).
     */
    public CloudDiskFileEntity ace2CloudDiskFileEntity(long orgId, int type, long shareId, CloudDiskFileInfo source) {
        if (source == null) {
            return null;
        }
        CloudDiskFileEntity entity = new CloudDiskFileEntity();

        entity.setOrgId(orgId);
        entity.setIsDir(false);
        entity.setFileId(source.getId());
        entity.setName(source.getName());
        entity.setParentId(source.getDirId());
        entity.setShareType(type);
        entity.setTime(source.getTime());
        entity.setUid(source.getUid());
        entity.setName(source.getName());
        entity.setMd5(source.getHashval());
        entity.setTotal(source.getFileSize());
        entity.setMimeType(source.getMimeType());
        entity.setShareId(shareId);
        entity.setStatus(DiskFileState.FINISHED.value());

        return entity;
    }


    /**
     * Chooses the CloudDiskFileInfo overload per item; empty input gives an empty list.
     */
    public ArrayList<CloudDiskFileEntity> fileAce2CloudDiskFileEntitys(long orgId, int type, long shareId, List<CloudDiskFileInfo> source) {
        ArrayList<CloudDiskFileEntity> list = new ArrayList<CloudDiskFileEntity>();
        if (CollectionUtils.isEmpty(source)) {
            return list;
        }
        for (CloudDiskFileInfo item : source) {
            list.add(ace2CloudDiskFileEntity(orgId, type, shareId, item));
        }

        return list;
    }


    /**
     * The abstract conversions below are supplied by CloudDiskMapperImpl; their list forms return
     * null for a null list and an empty list for an empty one.
     */
    public abstract ShareGroupUserVo ace2Vo(CloudDiskOrgShareGroupUser cloudDiskOrgShareGroupUser);

    public abstract ArrayList<ShareGroupUserVo> ace2Vo(List<CloudDiskOrgShareGroupUser> cloudDiskOrgShareGroupUsers);


    public abstract CloudDiskSpaceVo entity2CloudDiskSpaceVo(CloudDiskSpaceEntity source);

    public abstract ArrayList<CloudDiskSpaceVo> entity2CloudDiskSpaceVos(List<CloudDiskSpaceEntity> source);


    public abstract DiskFileInfoVo entity2CloudDiskFileInfo(CloudDiskFileEntity source);

    public abstract List<DiskFileInfoVo> entity2CloudDiskFileInfos(List<CloudDiskFileEntity> source);


    public abstract CloudDiskUploadBaseInfo DiskUploadVo2Ace(DiskUploadVo uploadVo);

    public abstract ArrayList<CloudDiskUploadBaseInfo> DiskUploadVo2Aces(List<DiskUploadVo> uploadVo);


    public abstract DiskUploadVo ace2DiskUploadVo(CloudDiskUploadInfo source);

    public abstract DiskFileInfoVo ace2DiskFileInfoVo(FileInfo source);

    public abstract ArrayList<DiskFileInfoVo> ace2DiskFileInfoVos(List<FileInfo> source);

    public abstract ArrayList<DiskUploadVo> ace2DiskUploadVos(List<CloudDiskUploadInfo> source);


}
