/*
 * Converts comment attachments between the screen model AttachmentVO and the protocol
 * AttachmentInfo, using MapStruct for single objects and hand-written loops for lists. Both list
 * methods return a new ArrayList, empty for null or empty input and never null. vosToAces also
 * copies each VO's local path into smallUrl, and AddCommentPresenter later reads it from there as
 * the upload source.
 */
package com.belrebex.qoffice.biz.comment.model;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.commentstruct.AttachmentInfo;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class CommentMapper {

    /**
     * Shared implementation obtained from MapStruct's factory; AddCommentActivity reaches the
     * mapper through this field.
     */
    public static CommentMapper INSTANCE = Mappers.getMapper(CommentMapper.class);

    public abstract AttachmentVO aceToVo(AttachmentInfo aceVo);

    public abstract AttachmentInfo voToAce(AttachmentVO attachmentInfo);

    public ArrayList<AttachmentInfo> vosToAces(final List<AttachmentVO> vos) {
        ArrayList<AttachmentInfo> aceInfos = new ArrayList<>();

        if (CollectionUtils.isEmpty(vos)) {
            return aceInfos;
        }

        for (AttachmentVO vo : vos) {
            AttachmentInfo aceInfo = voToAce(vo);
            // Local pictures have no uploaded URL yet, so the on-device path is kept in smallUrl;
            // AddCommentPresenter uploads from it and then clears it.
            aceInfo.setSmallUrl(vo.getLocalPath());
            aceInfos.add(aceInfo);
        }

        return aceInfos;
    }

    public ArrayList<AttachmentVO> acesToVos(final List<AttachmentInfo> aceInfos) {
        ArrayList<AttachmentVO> vos = new ArrayList<>();

        if (CollectionUtils.isEmpty(aceInfos)) {
            return vos;
        }

        for (AttachmentInfo aceInfo : aceInfos) {
            vos.add(aceToVo(aceInfo));
        }
        return vos;
    }
}
