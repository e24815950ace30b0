package com.belrebex.protocol.videoroomstruct;

/**
 * 枚举值
 */
public class VideoroomstructEnum {

    //会议状态
    //未开始
	public static final int NOT_START = 1;
	//进行中
	public static final int ON_GOING = 2;
	//已结束
	public static final int FINISHED = 4;
	//已取消
	public static final int CANCELED = 8;

	
	//成员状态
	//已读
	public static final int READED = 1;
	//视频被拒
	public static final int VIDEO_REJECTED = 1;
	//视频已接听
	public static final int VIDEO_LISTENED = 2;
	//视频未收
	public static final int VIDEO_NOT_RECV = 0;
	//正常
	public static final int NORMAL = 0;
	//连接中
	public static final int CONNECTING = 8;
	//连接成功
	public static final int CONNECTED = 16;
	//断开连接
	public static final int DISCONNECTED = 32;
	

	//全局状态
	//全员禁言
	public static final int GLOBAL_FORBIDDEN_CHAT = 1;
	//全员关闭视频
	public static final int GLOBAL_CLOSE_CAMERA = 3;
	//全员开启视频
	public static final int GLOBAL_OPEN_CAMERA = 4;
	//禁言
	public static final int FORBIDDEN_CHAT = 2;
	//关闭视频
	public static final int CLOSE_CAMERA = 4;
	//无全局状态
	public static final int NO_GLOBAL_STATUS = 0;
	//全员解禁
	public static final int GLOBAL_UNFORBIDDEN_CHAT = 2;

}
