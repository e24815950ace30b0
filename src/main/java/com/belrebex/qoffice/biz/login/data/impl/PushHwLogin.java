/*
 * Takes the push token reported by the IM login layer and stores it, along with its list of types,
 * in LoginDataManager.
 */
package com.belrebex.qoffice.biz.login.data.impl;

import android.text.TextUtils;

import com.belrebex.protocol.imlogin.IMLoginImpl;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.ArrayList;

public class PushHwLogin extends IMLoginImpl {

	@Override
	public void notifyHwToken(String token, ArrayList<String> types) {
		// A null or empty token, or a null or empty type list, is ignored so neither stored value
		// is overwritten. The type codes are stored before the token.
		if (TextUtils.isEmpty(token) || types == null || types.size() <= 0){
			return;
		}
		LoginDataManager.getInstance().setEcCodes(types);
		LoginDataManager.getInstance().setHwToken(token);
	}

}
