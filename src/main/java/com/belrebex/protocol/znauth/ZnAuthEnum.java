/*
 * Holds ZnAuth status codes; -1001 marks a session timeout.
 */
package com.belrebex.protocol.znauth;

public class ZnAuthEnum {
	///session超时
	public static final int TICKET_OUT_TIME = -1001; 

}
