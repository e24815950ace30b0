/*
 * Read-only list of organization names for binding, with a divider under every row except the
 * last.
 */
package com.belrebex.mail.activity.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;

import java.util.List;

public class OrganizationAdapter extends BaseAdapter{

	private List<OrganizationVo> organizations;
	private Context context;
	
	@Override
	public Object getItem(int position) {
		return getOrganization(position);
	}

	public OrganizationAdapter(Context context, List<OrganizationVo> organizations) {
		this.organizations = organizations;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list yields an empty adapter.
		return organizations == null ? 0 : organizations.size();
	}

	/**
	 * Returns null for positions at or past the end instead of throwing.
	 */
	public OrganizationVo getOrganization(int positon){
		if(positon >= organizations.size()){
			return null;
		}
		return organizations.get(positon);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.bind_org_item, null);
		}
		View line = ViewFinder.find(convertView, R.id.line);
		TextView mNameTv = ViewFinder.find(convertView, com.belrebex.uban.R.id.name);
		// The divider is hidden only on the last row; with 3 organizations, only position 2 has
		// none.
		line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
		mNameTv.setText(organizations.get(position).name);
		return convertView;
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

}
