/*
 * Implements the abstract mapping methods of CircleMapper with plain field-by-field copies from
 * protocol structures into view objects, and returns null for null input. Mappers.getMapper loads
 * this class to create CircleMapper.INSTANCE.
 */
package com.belrebex.qoffice.biz.circle.model;

import com.belrebex.protocol.workcirclestruct.WQTypeInfo;
import com.belrebex.protocol.workcirclestruct.WorkCircleContent;
import com.belrebex.protocol.workcirclestruct.WorkCircleNewMessage;

import java.util.ArrayList;
import java.util.List;

public class CircleMapperImpl extends CircleMapper {

    @Override
    public MessageVO msgAe2Vo(WorkCircleNewMessage p) {
        if (p == null) return null;
        MessageVO msgVO = new MessageVO();
        msgVO.setType(p.getType());
        msgVO.setTime(p.getTime());
        msgVO.setUid(p.getUid());
        msgVO.setName(p.getName());
        msgVO.setText(p.getText());
        msgVO.setExistType(p.getExistType());
        return msgVO;
    }

    /**
     * Copies only the shared feed fields. CircleMapper.convertFeedVoByType attaches the body
     * afterwards. orgId, the counts and the self-like flag keep their defaults.
     */
    @Override
    protected FeedVO _feedAe2Vo(WorkCircleContent workCircleContent) {
        if (workCircleContent == null) {
            return null;
        }
        FeedVO feedVO = new FeedVO();
        feedVO.setTypeName(workCircleContent.getTypeName());
        feedVO.setUserName(workCircleContent.getName());
        feedVO.setUserId(workCircleContent.getUid());
        feedVO.setFeedId(workCircleContent.getId());
        feedVO.setCreateTime(workCircleContent.getTime());
        feedVO.setFeedType(workCircleContent.getType());
        return feedVO;
    }

    @Override
    public HobbyTagVO hobbyAce2Vo(WQTypeInfo p) {
        if (p == null) return null;
        HobbyTagVO hobbyTagVO = new HobbyTagVO();
        hobbyTagVO.setIndex(p.getIndex());
        hobbyTagVO.setName(p.getName());
        return hobbyTagVO;
    }

    /**
     * A null list gives null, unlike the list conversions in CircleMapper, which return empty
     * lists. A null element maps to a null entry.
     */
    @Override
    public List<HobbyTagVO> hobbyAce2Vo(List<WQTypeInfo> list) {
        if (list == null) {

            return null;
        }

        List<HobbyTagVO> list1 = new ArrayList<HobbyTagVO>();
        for (WQTypeInfo wQTypeInfo : list) {
            list1.add(hobbyAce2Vo(wQTypeInfo));
        }

        return list1;
    }

}
