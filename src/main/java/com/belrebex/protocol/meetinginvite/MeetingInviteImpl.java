/*
 * Concrete subclass whose closeReminds override takes schedule ids and does nothing.
 */
package com.belrebex.protocol.meetinginvite;

import java.util.ArrayList;

public class MeetingInviteImpl extends MeetingInviteInterface {

	@Override
	public void closeReminds(ArrayList<Long> scheduleIds) {
	}

}
