/*
 * Volley-style request that fetches the key list for one organization. The org id, login token,
 * uid and login timestamp go in headers, and the "data" array of the JSON reply is parsed into
 * OrgKeyVo objects with Gson. There are no POST parameters.
 */
package com.belrebex.qoffice.biz.contacts.data.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.volley.Response;
import com.belrebex.qoffice.analytics.BaseJsonRequest;
import com.belrebex.qoffice.biz.contacts.model.OrgKeyVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AesKeyRequest extends BaseJsonRequest<List<OrgKeyVo>>{
	private long orgId;
	public AesKeyRequest(long orgId,String url,Response.Listener<List<OrgKeyVo>> listener, Response.ErrorListener errorListener){
		super(0, url, listener,errorListener);
		this.orgId = orgId;
	}
	@Override
	protected void setHeaderParams(Map<String,String> params){
		// The token header is built by LoginDataManager for this orgId, so every request is tied
		// to the organization passed to the constructor.
		params.put("token", LoginDataManager.getInstance().buildOrgInfoJson(orgId));
		params.put("orgId", String.valueOf(orgId));
		params.put("uid", LoginDataManager.getInstance().getUid());
		params.put("timestamp", String.valueOf(LoginDataManager.getInstance().getLoginTimestamp()));
	}
	

	@Override
	protected List<OrgKeyVo> parseJson(String data) {
		try {
			if (!TextUtils.isEmpty(data)) {
				JSONObject jsonObject = new JSONObject(data);
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				if (jsonArray != null && jsonArray.length()>0) {
					Type type = new TypeToken<List<OrgKeyVo>>() {
					}.getType();
					return (List<OrgKeyVo>) JsonUtils.fromJson(jsonArray.toString(), type);
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	@Override
	protected Map<String, String> getPostParams() {
		return null;
	}
}
