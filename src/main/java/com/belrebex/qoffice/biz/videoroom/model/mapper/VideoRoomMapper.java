/*
 * Declares MapStruct conversions between the protocol room, user and user-status types and their
 * VO counterparts, plus two hand-written helpers built on them.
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

import org.mapstruct.factory.Mappers;

public abstract class VideoRoomMapper {
	/**
	 * Mappers.getMapper loads the implementation class VideoRoomMapperImpl from this package.
	 */
	public static VideoRoomMapper INSTANCE = Mappers.getMapper(VideoRoomMapper.class);
	
	public abstract OrderRoomInfo vo2Ace(OrderRoomInfoVO videoRoomVo);
	public abstract OrderRoomInfoVO ace2Vo(OrderRoomInfo videoRoom);
	
	public abstract VideoUser vo2Ace(VideoUserVO videoRoomVo);
	public abstract VideoUserVO ace2Vo(VideoUser videoRoom);

	public abstract VideoUserStatusVo ace2Vo(VideoUserStatus videoUserStatus);

	/**
	 * vusList must not be null; each element goes through ace2Vo, so a null element becomes a null
	 * entry.
	 */
	public List<VideoUserStatusVo> getUserStatusList(List<VideoUserStatus> vusList){
		List<VideoUserStatusVo> userStatusVos = new ArrayList<>();
		for(VideoUserStatus transfer : vusList){
			userStatusVos.add(ace2Vo(transfer));
		}
		return userStatusVos;
	}

	/**
	 * Builds a status VO from a user VO with admin status fixed at 0 and self status taken from
	 * the user's status.
	 */
	public VideoUserStatusVo convertUser(VideoUserVO userVo){
		VideoUserStatusVo resultVo = new VideoUserStatusVo();
		resultVo.setAdminStatus(0);
		resultVo.setSelfStatus(userVo.getStatus());
		resultVo.setUid(userVo.getUid());
		resultVo.setUsername(userVo.getName());
		return resultVo;
	}
	
}
