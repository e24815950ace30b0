/*
 * Carries an int type that names one mail action or state, plus an optional uid and flagged state.
 */
package com.belrebex.core.eventbus;

public class EventMail {

	/**
	 * Expected to hold one of the constants below, 1 through 15, but the constructor accepts any
	 * int without checking it.
	 */
	public int type;
	public String uid;

	/**
	 * Defaults to false and is never set by the constructor; the sender must assign it, along with
	 * uid.
	 */
	public boolean isFlagged = false;
	public final static int set_msg_unread = 1;
	public final static int mail_is_new = 2;
	public final static int del_mail = 3;
	public final static int mail_send_fail = 4;
	public final static int mail_get_new_msg = 5;
	public final static int mail_save_drafts = 6;
	public final static int mail_send_success = 7;
	public final static int mail_out_box = 8;
	public final static int mail_sending = 9;
	public final static int mail_read_status_change = 10;
	public final static int mail_delete = 11;
	public final static int mail_setFlag = 12;
	public final static int mail_pull = 13;
	public final static int mail_pulling = 14;
	public final static int set_msg_read = 15;

	/**
	 * Sets only type; uid starts null.
	 */
	public EventMail(int type) {
		this.type = type;
	}
}
