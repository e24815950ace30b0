/*
 * Wraps a booked room for a list together with an int type tag; the room constructor converts a
 * protocol OrderRoomInfo through VideoRoomMapper, while the type-only constructor leaves the room
 * null.
 */
package com.belrebex.qoffice.biz.videoroom.model;

import com.belrebex.protocol.videoroomstruct.OrderRoomInfo;
import com.belrebex.qoffice.biz.videoroom.model.mapper.VideoRoomMapper;

public class VideoRoomListItemVO {

	private int type;
	
	private OrderRoomInfoVO orderRoomInfoVO;
	
	public VideoRoomListItemVO(OrderRoomInfo orderRoomInfo, int type) {
		super();
		// ace2Vo returns null for null input, so a null orderRoomInfo yields an item without a
		// room.
		this.orderRoomInfoVO = VideoRoomMapper.INSTANCE.ace2Vo(orderRoomInfo);
		this.type = type;
	}
	
	public VideoRoomListItemVO(int type) {
		super();
		this.type = type;
	}

	public OrderRoomInfoVO getOrderRoomInfoVO() {
		return orderRoomInfoVO;
	}

	public void setOrderRoomInfoVO(OrderRoomInfoVO orderRoomInfoVO) {
		this.orderRoomInfoVO = orderRoomInfoVO;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	@Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoRoomListItemVO roomListItemVO = (VideoRoomListItemVO) o;

        // Items match when their types match and their rooms are equal, meaning the same roomId,
        // or when both rooms are null.
        if (type != roomListItemVO.type) return false;
        if (orderRoomInfoVO != null) {
            return orderRoomInfoVO.equals(roomListItemVO.orderRoomInfoVO);
        } else {
            return roomListItemVO.orderRoomInfoVO == null;
        }
    }
	
	 @Override
     public int hashCode() {
         int result = orderRoomInfoVO != null ? orderRoomInfoVO.hashCode() : 0;
         // Mixes the room hash with type so equal items always hash alike.
         result = 31 * result + (type);
         return result;
     }
}
