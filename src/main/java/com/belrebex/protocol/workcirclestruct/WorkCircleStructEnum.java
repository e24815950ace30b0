/*
 * Groups of int codes. Values repeat across groups (1 is defined under three prefixes), so a value
 * only has meaning within its prefix group.
 */
package com.belrebex.protocol.workcirclestruct;

public class WorkCircleStructEnum {
    /**
     * Numbering restarts at 0 or 1 in each small group, so compare these only with values from the
     * same group.
     */
    public static final int WORK_CNMET_EXIST = 0;
    public static final int WORK_CNMET_TNUMBUP_DEL = 1;
    public static final int WORK_CNMET_COMMENT_DEL = 2;
    public static final int WORK_CNMET_TALK_DEL = 3;
    public static final int WORK_CNMT_THUMBUP = 1;
    public static final int WORK_CNMT_COMMENT = 2;
    public static final int WORK_CNMT_AT = 3;
    public static final int WORK_CNMT_NEW_TALK = 4;
    /*
     * 说点啥
     */
	public static final int WORK_CMT_ALL = 0;
	public static final int WORK_CMT_SPEAK_FREE = 1;
	public static final int WORK_CMT_INTEREST = 2;
	public static final int WORK_CMT_WORK_INTERACT = 3;
	public static final int WORK_CMT_HELP= 4;
	
	/**
	 * These codes start at 1020, apart from the small group values above; the note after each one
	 * gives its meaning.
	 */
	public static final int WORK_CER_NO_AUTHORITY=1020;//没有权限
	public static final int WORK_CER_SENSITIVE_OUTOF_NUM=1022;//超过敏感词
	public static final int WORK_CER_SENSITIVE_OUTOF_LEN=1023;//敏感词超过长度
	public static final int WORK_CER_USER_GAG=1024;//管理员禁言
	public static final int WORK_CER_WORD_SHIELD = 1025;  //屏蔽词
	public static final int WORK_CER_NOT_FIND_TALK =  1026;  //没有找到说说贴
}
