/*
 * Copies attachment data between the protocol AttachmentInfo and the app's AttachmentVO in both
 * directions, field by field, each time into a new object.
 */
package com.belrebex.qoffice.biz.comment.model;

import com.belrebex.protocol.commentstruct.AttachmentInfo;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

/**
 * The name must stay CommentMapperImpl so that CommentMapper.INSTANCE resolves to this class.
 */
public class CommentMapperImpl extends CommentMapper {

    @Override
    public AttachmentVO aceToVo(AttachmentInfo aceVo) {
        // Null in gives null out, so callers mapping an optional attachment need no check of their
        // own.
        if ( aceVo == null ) {
            return null;
        }

        AttachmentVO attachmentVO = new AttachmentVO();

        // Only the size and type getters differ in case between the two classes (getFilesize
        // versus getFileSize); any field outside these six is left at the new object's default.
        attachmentVO.setFileSize( aceVo.getFilesize() );
        attachmentVO.setFileType( aceVo.getFiletype() );
        attachmentVO.setName( aceVo.getName() );
        attachmentVO.setSmallUrl( aceVo.getSmallUrl() );
        attachmentVO.setOriginalUrl( aceVo.getOriginalUrl() );
        attachmentVO.setSource( aceVo.getSource() );

        return attachmentVO;
    }

    @Override
    public AttachmentInfo voToAce(AttachmentVO attachmentInfo) {
        if ( attachmentInfo == null ) {
            return null;
        }

        AttachmentInfo attachmentInfo1 = new AttachmentInfo();

        attachmentInfo1.setFilesize( attachmentInfo.getFileSize() );
        attachmentInfo1.setFiletype( attachmentInfo.getFileType() );
        attachmentInfo1.setName( attachmentInfo.getName() );
        attachmentInfo1.setSmallUrl( attachmentInfo.getSmallUrl() );
        attachmentInfo1.setOriginalUrl( attachmentInfo.getOriginalUrl() );
        attachmentInfo1.setSource( attachmentInfo.getSource() );

        return attachmentInfo1;
    }
}
