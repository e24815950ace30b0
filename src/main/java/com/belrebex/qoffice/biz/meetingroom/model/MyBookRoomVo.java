/*
 * Booking record that holds a full RoomVo instead of a room id and name, and converts to and from
 * BookRoomVo. The one-argument constructor builds a stub RoomVo from the booking's room id and
 * name, and the two-argument one takes a room from the caller. getBookRoom copies the shared
 * fields back into a new BookRoomVo. Purpose, invite id and approval fields have no counterpart
 * here, so they do not survive a round trip. As in BookRoomVo, equality and hash depend only on
 * bid.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import java.io.Serializable;

/**
 * 预订会议室记录模块
 *
 */
public class MyBookRoomVo implements Serializable{

	public MyBookRoomVo(BookRoomVo bookRoomVo) {
		this.bid = bookRoomVo.bid;
		this.orgId = bookRoomVo.orgId;
		this.beginTime = bookRoomVo.beginTime;
		this.endTime = bookRoomVo.endTime;
		this.uid = bookRoomVo.getUid();
		this.userName = bookRoomVo.getUserName();

		this.isOver = bookRoomVo.getIsOver();
		this.isPushed = bookRoomVo.getIsPushed();
		this.isCanceled = bookRoomVo.getIsCanceled();
		this.isDisabled = bookRoomVo.getIsDisabled();

		// The DisableInfoVo object is shared by reference, so a change to it shows in both
		// records.
		this.disableInfoVo = bookRoomVo.getDisableInfo();

		// Only id and name are set on this stub room; its other fields keep RoomVo's defaults.
		this.room = new RoomVo();
		room.setRoomId(bookRoomVo.getRoomId());
		this.room.setName(bookRoomVo.getRoomName());
	}

	public MyBookRoomVo(BookRoomVo bookRoomVo, RoomVo room) {
		this.bid = bookRoomVo.bid;
		this.orgId = bookRoomVo.orgId;
		this.beginTime = bookRoomVo.beginTime;
		this.endTime = bookRoomVo.endTime;
		this.uid = bookRoomVo.getUid();
		this.userName = bookRoomVo.getUserName();

		this.isOver = bookRoomVo.getIsOver();
		this.isPushed = bookRoomVo.getIsPushed();
		this.isCanceled = bookRoomVo.getIsCanceled();
		this.isDisabled = bookRoomVo.getIsDisabled();

		this.disableInfoVo = bookRoomVo.getDisableInfo();

		this.room = room;
	}

	public MyBookRoomVo() {
	}

	/**
	 * Only bid is set; because equals uses bid alone, this instance equals any MyBookRoomVo with
	 * the same bid.
	 */
	public MyBookRoomVo(long bid) {
		this.bid = bid;
	}

	public BookRoomVo getBookRoom() {
		BookRoomVo bookRoom = new BookRoomVo();
		bookRoom.bid = this.bid;
		bookRoom.orgId = this.orgId;
		bookRoom.beginTime = this.beginTime;
		bookRoom.endTime = this.endTime;
		bookRoom.uid = this.uid;
		bookRoom.userName = this.userName;

		bookRoom.isOver = this.isOver;
		bookRoom.isPushed = this.isPushed;
		bookRoom.isCanceled = this.isCanceled;
		bookRoom.isDisabled = this.isDisabled;

		bookRoom.setDisableInfo(this.disableInfoVo);

		// A null room gives an empty room name here, whereas getRoomName returns null.
		bookRoom.roomName = this.room != null ? this.room.getName() : "";

		return bookRoom;
	}

	protected long bid;
	protected RoomVo room;

	protected long beginTime;
	protected long endTime;

	protected String uid;
	protected String userName;

	protected boolean isOver = false;
	protected boolean isPushed = false;
	protected boolean isCanceled = false;
	protected boolean isDisabled = false;

	protected long orgId;

	private DisableInfoVo disableInfoVo;
	public long getRoomId() {
		// Returns 0 when no room is held.
		return room != null ? room.getRoomId() : 0;
	}

	public String getRoomName() {
		return room != null ? room.getName() : null;
	}

	public long getBid() {
		return bid;
	}

	public void setBid(long bid) {
		this.bid = bid;
	}

	public RoomVo getRoom() {
		return room;
	}

	public void setRoom(RoomVo room) {
		this.room = room;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean getIsOver() {
		return isOver;
	}

	public void setIsOver(boolean isOver) {
		this.isOver = isOver;
	}

	public boolean getIsPushed() {
		return isPushed;
	}

	public void setIsPushed(boolean isPushed) {
		this.isPushed = isPushed;
	}

	public boolean getIsCanceled() {
		return isCanceled;
	}

	public void setIsCanceled(boolean isCanceled) {
		this.isCanceled = isCanceled;
	}

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public DisableInfoVo getDisableInfoVo() {
		return disableInfoVo;
	}

	public void setDisableInfoVo(DisableInfoVo disableInfoVo) {
		this.disableInfoVo = disableInfoVo;
	}

	public boolean getIsDisabled() {
		return isDisabled;
	}

	public void seIstDisabled(boolean disabled) {
		isDisabled = disabled;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// With getClass, a subclass never compares equal; otherwise the two bids decide.
		if (o == null || getClass() != o.getClass()) return false;

		MyBookRoomVo that = (MyBookRoomVo) o;

		return bid == that.bid;

	}

	@Override
	public int hashCode() {
		return (int) (bid ^ (bid >>> 32));
	}
}
