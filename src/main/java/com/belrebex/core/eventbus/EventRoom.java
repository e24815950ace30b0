/*
 * Carries a meeting-room change: an int type naming the action, the room object and ids copied
 * from it.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

public class EventRoom {
    public RoomVo roomVo;
    public int type;
    public long roomId;
    public long bId;
    public static final int TYPE_MODIFY = 1; //修改
    public static final int TYPE_DEL = 2; //删除
    public static final int TYPE_ADD = 3; //添加
    public static final int TYPE_REFRESH = 4;
    public static final int TYPE_ADD_BOOK = 5;

    public static final int TYPE_DETAIL_DEL = 6; //在详情页面 删除
    public static final int TYPE_DETAIL_REFRESH = 7;
    public static final int TYPE_DETAIL_CANCEL = 8;

    /**
     * Leaves type at 0, which matches none of the TYPE_ constants, and roomVo null.
     */
    public EventRoom() {
    }

    /**
     * roomVo must not be null because it is dereferenced here; roomId takes the id's value at
     * construction, while bId is never set by either constructor.
     */
    public EventRoom(int type, RoomVo roomVo) {
        this.type = type;
        this.roomId = roomVo.getRoomId();
        this.roomVo = roomVo;
    }
}
