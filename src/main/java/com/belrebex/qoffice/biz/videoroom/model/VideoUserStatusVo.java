/*
 * Serializable holder for one user's uid, name and two int status values, filled from protocol
 * VideoUserStatus or from a VideoUserVO by VideoRoomMapper.
 */
package com.belrebex.qoffice.biz.videoroom.model;

import java.io.Serializable;

public class VideoUserStatusVo implements Serializable{

	private String uid;
	private String username;
	private int selfStatus;
	/**
	 * convertUser sets this to 0; only the protocol path carries a value from the source.
	 */
	private int adminStatus;
	
	public VideoUserStatusVo() {
		super();
	}

	public VideoUserStatusVo(String uid, String username, int selfStatus, int adminStatus) {
		super();
		this.uid = uid;
		this.username = username;
		this.selfStatus = selfStatus;
		this.adminStatus = adminStatus;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}	

	public int getSelfStatus() {
		return selfStatus;
	}

	public void setSelfStatus(int selfStatus) {
		this.selfStatus = selfStatus;
	}
	
	public int getAdminStatus() {
		return adminStatus;
	}

	public void setAdminStatus(int adminStatus) {
		this.adminStatus = adminStatus;
	}	
}
