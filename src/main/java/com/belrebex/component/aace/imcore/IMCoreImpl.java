package com.belrebex.component.aace.imcore;

import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.core.util.AppLogger;

/**
 * The transport's own IMCore pushes: a location error is logged, a shutdown drops the connection
 * (the connection listeners are told, and the next call connects and logs in again).
 */
public class IMCoreImpl extends IMCoreInterface{

	@Override
	public void reportLocationError(String extraInfo, String serialno) {
		AppLogger.warn("IMCore.reportLocationError", serialno + " " + extraInfo);
	}
	@Override
	public void shutdown(String session, String reason, int times) {
		AppLogger.loginDebug("IMCore.shutdown", reason);
		aaceMgr_.closeChannel(ConnectHolder.getInstance().getChannel());
	}
}
