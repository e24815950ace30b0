/*
 * Concrete IMLoginInterface handler: the token and uid list decoded by __notifyHwToken arrive here
 * and are ignored.
 */
package com.belrebex.protocol.imlogin;

import java.util.ArrayList;

/**
 * implement
 */
public class IMLoginImpl extends IMLoginInterface {
	@Override
	public void notifyHwToken(String token, ArrayList<String> uids) {
	}
}
