/*
 * Lists departments found by a search, passing the current key to CoreHelper along with each name.
 * Unless mode is 1, each row also shows a checkbox that reflects whether the department is in the
 * selected list.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.uban.R;

import java.util.List;

public class SearchDepartmentAdapter extends BaseListAdapter<BranchVo> {
	private List<BranchVo> selectedList;
	private LayoutInflater inflater;
	private int mode;
	private String mKey;

	public SearchDepartmentAdapter(Context context, List<BranchVo> ls,
			List<BranchVo> brandList, String key, int mode) {
		super(context, ls);
		this.selectedList = brandList;
		inflater = LayoutInflater.from(context);
		this.mode = mode;
		mKey = key;
	}

	/**
	 * Does not notify the adapter, so the new key only shows on rows bound afterwards.
	 */
	public void setKey(String key) {
		mKey = key;
	}

	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_search_branch_item,
					null);
		}
		BranchVo vo = mList.get(position);
		TextView textTV = ViewFinder.find(convertView, com.belrebex.base.R.id.tv_title);
		CoreHelper.setBrandText(textTV, vo.name, mKey);
		CheckBox checkBox = ViewFinder.find(convertView, com.belrebex.base.R.id.check_box);
		// mode is set only in the constructor, so the checkbox is either hidden in every row or
		// shown in every row, recycled rows included.
		if (mode == 1) {
			checkBox.setVisibility(View.GONE);
		} else {
			// Both the checked and the unchecked state are set, so a recycled row does not keep
			// the previous department's state.
			if (CoreHelper.containsBranch(selectedList, vo)) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
		}
		return convertView;
	}
}
