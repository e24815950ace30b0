/*
 * Carries an int type, matched against the two constants, and a code that stays 0 unless assigned.
 */
package com.belrebex.core.eventbus;

public class EventDiskRefresh {

	public int type = 0;
	public int code = 0;


	public static final int CREATE_NEWFILE_ERROR = 1;
	public static final int CREATE_NEWF_DIR = 2;


	public EventDiskRefresh(int type){
		this.type = type;
	}
}
