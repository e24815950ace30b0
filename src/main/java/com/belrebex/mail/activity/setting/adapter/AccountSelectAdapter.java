/*
 * Single-choice list whose items are either Account objects, shown by their email, or plain
 * strings. The row at selectedIndex is drawn with a check icon and brand text color, and all
 * others use the main text color. setSelectedIndex moves the mark and redraws the list.
 */
package com.belrebex.mail.activity.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.mail.Account;

import java.util.List;

public class AccountSelectAdapter extends BaseListAdapter{
	
	private Context context;
	
	/**
	 * Defaults to 0, so the first row appears checked until another index is set.
	 */
	private int selectedIndex = 0;
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public AccountSelectAdapter(Context context, List list) {
		super(context, list);
		this.context = context;
	}
	
	public void setSelectedIndex(int index){
		// An index of -1 is ignored, which keeps the current selection and skips the redraw.
		if(index != -1){
			this.selectedIndex = index;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.common_select_item, null);
		}
		View line = ViewFinder.find(convertView, R.id.line);
		FontIcon iconFont = ViewFinder.find(convertView, R.id.select_iv);
		
		TextView mNameTv = ViewFinder.find(convertView, com.belrebex.uban.R.id.name);
		// The divider line is hidden only above the first row.
		if(position == 0){
			line.setVisibility(View.GONE);
		}
		else{
			line.setVisibility(View.VISIBLE);
		}
		if(position == selectedIndex){
			iconFont.setVisibility(View.VISIBLE);
			mNameTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
		}else {
			iconFont.setVisibility(View.GONE);
			mNameTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.s_text_main_color));
		}
		// Items of any other type leave the text view as it was, which on a recycled row is the
		// earlier item's text.
		if(mList.get(position) instanceof Account)
		    mNameTv.setText(((Account)mList.get(position)).getEmail());
		else if(mList.get(position) instanceof String)
			mNameTv.setText((String) mList.get(position));
		else
			return convertView;
		return convertView;
	}

	/**
	 * Returns 0 for every position.
	 */
	@Override
	public long getItemId(int arg0) {
		return 0;
	}

}
