/*
 * Implements each VideoRoomMapper conversion by creating a new target object and copying fields
 * one by one. Room conversions call the user conversions for the creator and for each member, so a
 * whole room with its users is rebuilt in either direction. Every method returns null for null
 * input, and the list helpers keep null elements as null entries instead of dropping them.
 */
package com.belrebex.qoffice.biz.videoroom.model.mapper;

import com.belrebex.protocol.videoroomstruct.OrderRoomInfo;
import com.belrebex.protocol.videoroomstruct.VideoUser;
import com.belrebex.protocol.videoroomstruct.VideoUserStatus;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserStatusVo;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserVO;

import java.util.ArrayList;
import java.util.List;

public class VideoRoomMapperImpl extends VideoRoomMapper {

    @Override
    public OrderRoomInfo vo2Ace(OrderRoomInfoVO videoRoomVo) {
        if (videoRoomVo == null) {
            return null;
        }

        OrderRoomInfo orderRoomInfo = new OrderRoomInfo();

        orderRoomInfo.setRoomId(videoRoomVo.getRoomId());
        orderRoomInfo.setTitle(videoRoomVo.getTitle());
        orderRoomInfo.setOrderTime(videoRoomVo.getOrderTime());
        orderRoomInfo.setRemindTime(videoRoomVo.getRemindTime());
        orderRoomInfo.setRoomStatus(videoRoomVo.getRoomStatus());
        orderRoomInfo.setIsOpenVideo(videoRoomVo.getIsOpenVideo());
        // A null creator stays null because vo2Ace passes null through.
        orderRoomInfo.setCreator(vo2Ace(videoRoomVo.getCreator()));
        // The protocol side holds members as an ArrayList, hence the ArrayList-producing helper.
        orderRoomInfo.setMemberList(videoUserVOListToVideoUserArrayList(videoRoomVo.getMemberList()));

        return orderRoomInfo;
    }

    @Override
    public OrderRoomInfoVO ace2Vo(OrderRoomInfo videoRoom) {
        if (videoRoom == null) {
            return null;
        }

        OrderRoomInfoVO orderRoomInfoVO = new OrderRoomInfoVO();

        orderRoomInfoVO.setRoomId(videoRoom.getRoomId());
        orderRoomInfoVO.setTitle(videoRoom.getTitle());
        orderRoomInfoVO.setOrderTime(videoRoom.getOrderTime());
        orderRoomInfoVO.setRemindTime(videoRoom.getRemindTime());
        orderRoomInfoVO.setRoomStatus(videoRoom.getRoomStatus());
        orderRoomInfoVO.setIsOpenVideo(videoRoom.getIsOpenVideo());
        orderRoomInfoVO.setCreator(ace2Vo(videoRoom.getCreator()));
        // A null member list stays null rather than becoming an empty list.
        orderRoomInfoVO.setMemberList(videoUserArrayListToVideoUserVOList(videoRoom.getMemberList()));

        return orderRoomInfoVO;
    }

    @Override
    public VideoUser vo2Ace(VideoUserVO videoRoomVo) {
        if (videoRoomVo == null) {
            return null;
        }

        VideoUser videoUser = new VideoUser();

        videoUser.setUid(videoRoomVo.getUid());
        videoUser.setName(videoRoomVo.getName());
        videoUser.setStatus(videoRoomVo.getStatus());
        videoUser.setRecvStatus(videoRoomVo.getRecvStatus());

        return videoUser;
    }

    @Override
    public VideoUserVO ace2Vo(VideoUser videoRoom) {
        if (videoRoom == null) {
            return null;
        }

        VideoUserVO videoUserVO = new VideoUserVO();

        videoUserVO.setUid(videoRoom.getUid());
        videoUserVO.setName(videoRoom.getName());
        videoUserVO.setStatus(videoRoom.getStatus());
        videoUserVO.setRecvStatus(videoRoom.getRecvStatus());

        return videoUserVO;
    }

    @Override
    public VideoUserStatusVo ace2Vo(VideoUserStatus videoUserStatus) {
        if ( videoUserStatus == null ) {
            return null;
        }

        VideoUserStatusVo videoUserStatusVo = new VideoUserStatusVo();

        videoUserStatusVo.setUid( videoUserStatus.getUid() );
        videoUserStatusVo.setUsername( videoUserStatus.getUsername() );
        videoUserStatusVo.setSelfStatus( videoUserStatus.getSelfStatus() );
        videoUserStatusVo.setAdminStatus( videoUserStatus.getAdminStatus() );

        return videoUserStatusVo;
    }

    /**
     * An empty list gives a new empty ArrayList, and a null element becomes a null entry since
     * vo2Ace passes null through.
     */
    protected ArrayList<VideoUser> videoUserVOListToVideoUserArrayList(List<VideoUserVO> list) {
        if ( list == null ) {
            return null;
        }

        ArrayList<VideoUser> arrayList = new ArrayList<VideoUser>();
        for ( VideoUserVO videoUserVO : list ) {
            arrayList.add( vo2Ace( videoUserVO ) );
        }

        return arrayList;
    }

    /**
     * Inbound mirror of the helper above, returning a fresh ArrayList typed as List.
     */
    protected List<VideoUserVO> videoUserArrayListToVideoUserVOList(ArrayList<VideoUser> arrayList) {
        if ( arrayList == null ) {
            return null;
        }

        List<VideoUserVO> list = new ArrayList<VideoUserVO>();
        for ( VideoUser videoUser : arrayList ) {
            list.add( ace2Vo( videoUser ) );
        }

        return list;
    }
}
