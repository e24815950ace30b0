/*
 * Lists public services in the department row layout, each with its name and sub-service count.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;

import java.util.List;

public class PublicServiceAdapter extends BaseListAdapter<ServiceVO>{

	public PublicServiceAdapter(Context context, List<ServiceVO> list) {
		super(context, list);
	} 

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row reuses the inflated view, and only the text is bound again.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.department_item, null);
		}
		TextView nameTV = ViewFinder.find(convertView, R.id.tv_name);
		TextView userCountTV = ViewFinder.find(convertView, R.id.tv_user_count);
		ServiceVO serviceVO = mList.get(position);
		nameTV.setText(serviceVO.service);
		// String.valueOf keeps setText from taking the int as a string resource id.
		userCountTV.setText(String.valueOf(serviceVO.subServiceCount));
		return convertView;
	}
}
