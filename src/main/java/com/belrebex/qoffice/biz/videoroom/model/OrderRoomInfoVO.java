/*
 * Holds one booked video room as a serializable, cloneable value and derives display text and
 * permissions from it. The creator and member list are checked against the logged-in uid from
 * LoginDataManager to decide ownership, the caller's own receive status and whether editing is
 * allowed. Equality and hashing use roomId alone, so copies with different titles or members count
 * as the same room.
 */
package com.belrebex.qoffice.biz.videoroom.model;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderRoomInfoVO implements Serializable,Cloneable{

	protected long roomId;
	protected String title;
	protected long orderTime;
	protected int remindTime;
	protected int roomStatus;
	protected boolean isOpenVideo;
	protected VideoUserVO creator;
	protected List<VideoUserVO> memberList;

	public OrderRoomInfoVO(){
		
	}
	
	public String getDisplayName() {
		VideoUserVO creator = getCreator();
		return (creator != null) ? creator.getName() : null;
	}
	
	/**
	 * Joins the creator name and every member name with 、: creator A with members B, C gives
	 * A、B、C, no creator gives B、C, and neither gives the empty string. needSeparator turns true
	 * after the first name, so no separator leads.
	 */
	public String getMemberName(){
		StringBuilder builder = new StringBuilder();
		String displayName = getDisplayName();
		boolean needSeparator = displayName != null;
		if(needSeparator){
			builder.append(displayName);
		}
		if(!CollectionUtils.isEmpty(getMemberList())){
			for(VideoUserVO videoUser : getMemberList()){
				if(needSeparator){
					builder.append("、");
				}
				needSeparator = true;
				builder.append(videoUser.getName());
			}
		}
		
		return builder.toString();
	}
	
	/**
	 * The creator's entry wins when the logged-in user created the room; otherwise the first
	 * member whose uid matches is used, and 0 comes back when nobody matches or the list is empty.
	 */
	public int getMyRecvStatus(){
		
		if(belongMe()){
			return getCreator().getRecvStatus();
		}
		
		if(CollectionUtils.isNotEmpty(memberList)){
			for(VideoUserVO userVo:memberList){
				if(LoginDataManager.getInstance().getUid().equals(userVo.getUid())){
					return userVo.getRecvStatus();
				}
				
			}
		}
		
		return 0;
		
	}
	
	public boolean belongMe(){
		return getCreator() != null && LoginDataManager.getInstance().getUid().equals(getCreator().getUid());
	}
	
	/**
	 * 能否修改视频预定
	 * 只有属于自己的有效视频会议才能动
	 */
	public boolean canEdit() {
		// The booking must lie more than 1000*60*5 = 300000 after server time, five minutes when
		// both are milliseconds, so an owned room starting in four minutes is no longer editable.
		return belongMe() && getOrderTime() - LoginDataManager.getInstance().getServerTime() > 1000 * 60 * 5 && getRoomStatus() == 1;
	}
	
	/**
	 * 已取消/结束的可删除
	 */
	public boolean canDelete() {
		return getRoomStatus() == 4 || getRoomStatus() == 8;
	}
	
	@Override
    public OrderRoomInfoVO clone() {
		OrderRoomInfoVO obj = null;
        try{
        	// super.clone copies the list and creator references as they are, so the steps below
        	// replace them with copies.
        	obj = (OrderRoomInfoVO)super.clone();
        	
        	// The copy is a new ArrayList holding the same VideoUserVO objects; when the list is
        	// null or empty the clone keeps the original reference.
        	if(!CollectionUtils.isEmpty(memberList)) {
        		obj.memberList = (List<VideoUserVO>)((ArrayList<VideoUserVO>)memberList).clone();
        	}
        	
        	if (creator != null) {
        		obj.creator = (VideoUserVO)creator.clone();
        	}
        }catch(CloneNotSupportedException e){
            // On this exception the clone result stays null.
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderRoomInfoVO videoRoomInfo = (OrderRoomInfoVO) o;

        if (roomId != videoRoomInfo.roomId) return false;

        return true;
    }
    
    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones to agree with equals on roomId; roomId
        // 0x100000002 gives 1 ^ 2 = 3.
        return (int) (roomId ^ (roomId >>> 32));
    }
	
	public long getRoomId() {
		return roomId;
	}
	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public long getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(long orderTime) {
		this.orderTime = orderTime;
	}
	public int getRemindTime() {
		return remindTime;
	}
	public void setRemindTime(int remindTime) {
		this.remindTime = remindTime;
	}

	public int getRoomStatus() {
		return roomStatus;
	}
	public void setRoomStatus(int roomStatus) {
		this.roomStatus = roomStatus;
	}
	public boolean getIsOpenVideo() {
		return isOpenVideo;
	}
	public void setIsOpenVideo(boolean isOpenVideo) {
		this.isOpenVideo = isOpenVideo;
	}
	public VideoUserVO getCreator() {
		return creator;
	}
	public void setCreator(VideoUserVO creator) {
		this.creator = creator;
	}
	public List<VideoUserVO> getMemberList() {
		return memberList;
	}
	public void setMemberList(List<VideoUserVO> memberList) {
		this.memberList = memberList;
	}
	
}
