package com.belrebex.component.aace.imcore;

/**
 * Accepts both IMCore pushes and takes no action on either.
 */
public class IMCoreImpl extends IMCoreInterface{

	@Override
	public void reportLocationError(String extraInfo, String serialno) {
	}
	@Override
	public void shutdown(String session, String reason, int times) {
	}
}
