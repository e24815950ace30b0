/*
 * Supplies CloudDiskMapper's abstract conversions with field-by-field copies through getters and
 * setters. Each single-item method returns null for a null source and otherwise fills a fresh
 * target; each list method returns null for a null list, else maps every element in order through
 * its single-item partner, so null elements become null entries. Fields not copied keep the
 * target's defaults.
 */
package com.belrebex.qoffice.biz.clouddiskv2.model.mapper;

import com.belrebex.core.db.entity.CloudDiskFileEntity;
import com.belrebex.core.db.entity.CloudDiskSpaceEntity;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupUser;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadBaseInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadInfo;
import com.belrebex.protocol.yunpansearch.FileInfo;
import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskUploadVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.ShareGroupUserVo;

import java.util.ArrayList;
import java.util.List;

public class CloudDiskMapperImpl extends CloudDiskMapper {

    /**
     * Copies uid, name and type of one group member; unlike toUserVo, no parsing happens, so uid
     * stays a string.
     */
    @Override
    public ShareGroupUserVo ace2Vo(CloudDiskOrgShareGroupUser cloudDiskOrgShareGroupUser) {
        if ( cloudDiskOrgShareGroupUser == null ) {
            return null;
        }

        ShareGroupUserVo shareGroupUserVo = new ShareGroupUserVo();

        shareGroupUserVo.setUid( cloudDiskOrgShareGroupUser.getUid() );
        shareGroupUserVo.setName( cloudDiskOrgShareGroupUser.getName() );
        shareGroupUserVo.setType( cloudDiskOrgShareGroupUser.getType() );

        return shareGroupUserVo;
    }

    @Override
    public ArrayList<ShareGroupUserVo> ace2Vo(List<CloudDiskOrgShareGroupUser> cloudDiskOrgShareGroupUsers) {
        if ( cloudDiskOrgShareGroupUsers == null ) {
            return null;
        }

        ArrayList<ShareGroupUserVo> arrayList = new ArrayList<ShareGroupUserVo>();
        for ( CloudDiskOrgShareGroupUser cloudDiskOrgShareGroupUser : cloudDiskOrgShareGroupUsers ) {
            arrayList.add( ace2Vo( cloudDiskOrgShareGroupUser ) );
        }

        return arrayList;
    }

    /**
     * Copies all ten space fields, so share-group rows (creator set) and chat-group rows (deptId
     * and chatGroupId set) from the base class both come through with whatever each had filled.
     */
    @Override
    public CloudDiskSpaceVo entity2CloudDiskSpaceVo(CloudDiskSpaceEntity source) {
        if ( source == null ) {
            return null;
        }

        CloudDiskSpaceVo cloudDiskSpaceVo = new CloudDiskSpaceVo();

        cloudDiskSpaceVo.setShareId( source.getShareId() );
        cloudDiskSpaceVo.setOrgId( source.getOrgId() );
        cloudDiskSpaceVo.setChatGroupId( source.getChatGroupId() );
        cloudDiskSpaceVo.setDeptId( source.getDeptId() );
        cloudDiskSpaceVo.setShareType( source.getShareType() );
        cloudDiskSpaceVo.setName( source.getName() );
        cloudDiskSpaceVo.setCreatorId( source.getCreatorId() );
        cloudDiskSpaceVo.setCreatorName( source.getCreatorName() );
        cloudDiskSpaceVo.setOptType( source.getOptType() );
        cloudDiskSpaceVo.setStorageSize( source.getStorageSize() );

        return cloudDiskSpaceVo;
    }

    @Override
    public ArrayList<CloudDiskSpaceVo> entity2CloudDiskSpaceVos(List<CloudDiskSpaceEntity> source) {
        if ( source == null ) {
            return null;
        }

        ArrayList<CloudDiskSpaceVo> arrayList = new ArrayList<CloudDiskSpaceVo>();
        for ( CloudDiskSpaceEntity cloudDiskSpaceEntity : source ) {
            arrayList.add( entity2CloudDiskSpaceVo( cloudDiskSpaceEntity ) );
        }

        return arrayList;
    }

    /**
     * Copies the full row, renaming parentId to parentDirId and carrying transfer fields such as
     * localPath, uploadUrl and downloadUrl along with the listing data.
     */
    @Override
    public DiskFileInfoVo entity2CloudDiskFileInfo(CloudDiskFileEntity source) {
        if ( source == null ) {
            return null;
        }

        DiskFileInfoVo diskFileInfoVo = new DiskFileInfoVo();

        diskFileInfoVo.setParentDirId( source.getParentId() );
        diskFileInfoVo.setName( source.getName() );
        diskFileInfoVo.setFileId( source.getFileId() );
        diskFileInfoVo.setShareId( source.getShareId() );
        diskFileInfoVo.setOrgId( source.getOrgId() );
        diskFileInfoVo.setShareType( source.getShareType() );
        diskFileInfoVo.setTotal( source.getTotal() );
        diskFileInfoVo.setTime( source.getTime() );
        diskFileInfoVo.setThumbUrl( source.getThumbUrl() );
        diskFileInfoVo.setDownloadUrl( source.getDownloadUrl() );
        // isDir is what tells directory rows, written with true by the base class's directory
        // overload, from file rows written with false.
        diskFileInfoVo.setIsDir( source.getIsDir() );
        diskFileInfoVo.setMd5( source.getMd5() );
        diskFileInfoVo.setUid( source.getUid() );
        diskFileInfoVo.setUserName( source.getUserName() );
        diskFileInfoVo.setLocalPath( source.getLocalPath() );
        diskFileInfoVo.setMimeType( source.getMimeType() );
        diskFileInfoVo.setUploadUrl( source.getUploadUrl() );
        // status is the int code of a DiskFileState; rows built from server listings hold 2
        // (FINISHED), and DiskFileState.valueOf turns the code back into a state.
        diskFileInfoVo.setStatus( source.getStatus() );

        return diskFileInfoVo;
    }

    /**
     * Returns a plain List, where the other list forms here return ArrayList.
     */
    @Override
    public List<DiskFileInfoVo> entity2CloudDiskFileInfos(List<CloudDiskFileEntity> source) {
        if ( source == null ) {
            return null;
        }

        List<DiskFileInfoVo> list = new ArrayList<DiskFileInfoVo>();
        for ( CloudDiskFileEntity cloudDiskFileEntity : source ) {
            list.add( entity2CloudDiskFileInfo( cloudDiskFileEntity ) );
        }

        return list;
    }

    /**
     * Only name, mimeType, hashval and fileSize are copied; fileId, uploadUrl and localPath stay
     * behind in the DiskUploadVo. For a file made with DiskUploadVo(File), name is the processName
     * result and hashval the computed MD5.
     */
    @Override
    public CloudDiskUploadBaseInfo DiskUploadVo2Ace(DiskUploadVo uploadVo) {
        if ( uploadVo == null ) {
            return null;
        }

        CloudDiskUploadBaseInfo cloudDiskUploadBaseInfo = new CloudDiskUploadBaseInfo();

        cloudDiskUploadBaseInfo.setName( uploadVo.getName() );
        cloudDiskUploadBaseInfo.setMimeType( uploadVo.getMimeType() );
        cloudDiskUploadBaseInfo.setHashval( uploadVo.getHashval() );
        cloudDiskUploadBaseInfo.setFileSize( uploadVo.getFileSize() );

        return cloudDiskUploadBaseInfo;
    }

    @Override
    public ArrayList<CloudDiskUploadBaseInfo> DiskUploadVo2Aces(List<DiskUploadVo> uploadVo) {
        if ( uploadVo == null ) {
            return null;
        }

        ArrayList<CloudDiskUploadBaseInfo> arrayList = new ArrayList<CloudDiskUploadBaseInfo>();
        for ( DiskUploadVo diskUploadVo : uploadVo ) {
            arrayList.add( DiskUploadVo2Ace( diskUploadVo ) );
        }

        return arrayList;
    }

    /**
     * Fills a bare DiskUploadVo from an upload record, including fileId and uploadUrl; localPath
     * is not among the copied fields and stays null.
     */
    @Override
    public DiskUploadVo ace2DiskUploadVo(CloudDiskUploadInfo source) {
        if ( source == null ) {
            return null;
        }

        DiskUploadVo diskUploadVo = new DiskUploadVo();

        diskUploadVo.setFileId( source.getFileId() );
        diskUploadVo.setFileSize( source.getFileSize() );
        diskUploadVo.setName( source.getName() );
        diskUploadVo.setMimeType( source.getMimeType() );
        diskUploadVo.setHashval( source.getHashval() );
        diskUploadVo.setUploadUrl( source.getUploadUrl() );

        return diskUploadVo;
    }

    /**
     * Maps a search hit: fileSize becomes total, gmtTime becomes time and fileKey becomes md5,
     * while isDir, parentDirId, status and the URLs are left at their defaults.
     */
    @Override
    public DiskFileInfoVo ace2DiskFileInfoVo(FileInfo source) {
        if ( source == null ) {
            return null;
        }

        DiskFileInfoVo diskFileInfoVo = new DiskFileInfoVo();

        diskFileInfoVo.setTotal( source.getFileSize() );
        diskFileInfoVo.setTime( source.getGmtTime() );
        diskFileInfoVo.setFileId( source.getId() );
        diskFileInfoVo.setMd5( source.getFileKey() );
        diskFileInfoVo.setName( source.getName() );
        diskFileInfoVo.setShareId( source.getShareId() );
        diskFileInfoVo.setOrgId( source.getOrgId() );
        diskFileInfoVo.setShareType( source.getShareType() );

        return diskFileInfoVo;
    }

    @Override
    public ArrayList<DiskFileInfoVo> ace2DiskFileInfoVos(List<FileInfo> source) {
        if ( source == null ) {
            return null;
        }

        ArrayList<DiskFileInfoVo> arrayList = new ArrayList<DiskFileInfoVo>();
        for ( FileInfo fileInfo : source ) {
            arrayList.add( ace2DiskFileInfoVo( fileInfo ) );
        }

        return arrayList;
    }

    @Override
    public ArrayList<DiskUploadVo> ace2DiskUploadVos(List<CloudDiskUploadInfo> source) {
        if ( source == null ) {
            return null;
        }

        ArrayList<DiskUploadVo> arrayList = new ArrayList<DiskUploadVo>();
        for ( CloudDiskUploadInfo cloudDiskUploadInfo : source ) {
            arrayList.add( ace2DiskUploadVo( cloudDiskUploadInfo ) );
        }

        return arrayList;
    }
}
