/*
 * One no-argument callback hook, named for disconnect events.
 */
package com.belrebex.component.aace.callback;

public interface ConnectionListener {
	public void onDisconnect();
}
