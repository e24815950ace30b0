package com.belrebex.component.util;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Actions of the cards that a chat message carries: a native-scheme link that
 * CommonRedirectActivity hands to SchemaController, "native://openschedule?data={"type":T,"id":I}"
 * (type as the workbench uses it, e.g. 3 for a meeting invitation).
 */
public class SchemeUtils {
	public static String buildAction(int type, long id) {
		JSONObject data = new JSONObject();
		try {
			data.put("type", type);
			data.put("id", id);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return "native://openschedule?data=" + Uri.encode(data.toString());
	}
}
