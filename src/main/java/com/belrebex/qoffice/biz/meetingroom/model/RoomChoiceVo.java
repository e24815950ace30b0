/*
 * Pairs an item type with an optional RoomVo for a list of room choices. The constants mark a
 * custom-room row, free and clashing section titles, and free and clashing room rows. Equality and
 * hash combine type and room.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import java.io.Serializable;

public class RoomChoiceVo implements Serializable{

    public static final int ITEM_ROOM_CUSTOM = 0;
    public static final int ITEM_TITLE_FREE = 1;
    public static final int ITEM_TITLE_CLASH = 2;
    public static final int ITEM_ROOM_FREE = 3;
    public static final int ITEM_ROOM_CLASH = 4;


    private int type;
    private RoomVo roomVo;

    /**
     * Leaves roomVo null; equals and hashCode treat two null rooms as equal.
     */
    public RoomChoiceVo(int type) {
        this.type = type;
    }

    public RoomChoiceVo(int type,RoomVo roomVo){
        this.type = type;
        this.roomVo = roomVo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RoomVo getRoomVo() {
        return roomVo;
    }

    public void setRoomVo(RoomVo roomVo) {
        this.roomVo = roomVo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomChoiceVo that = (RoomChoiceVo) o;

        if (type != that.type) return false;
        return roomVo != null ? roomVo.equals(that.roomVo) : that.roomVo == null;

    }

    @Override
    public int hashCode() {
        // For type 3 and a null room this gives 31 * 3 + 0 = 93.
        return 31 * type + (roomVo != null ? roomVo.hashCode() : 0);
    }
}
