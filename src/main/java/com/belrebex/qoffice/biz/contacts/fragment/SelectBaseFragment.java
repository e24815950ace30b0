/*
 * Base for the pages of the person picker. It holds the mode, type, selected and default-selected
 * maps, unselectable users and selectMeType set by the host, and each subclass supplies onRefresh.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import com.belrebex.core.BaseFragment;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.List;
import java.util.Map;

public abstract class SelectBaseFragment extends BaseFragment implements SelectPersonActivity.OnSelectListener {

	protected int mMode;
	protected int mType;
	protected Map<String, UserVo> selectedMap;
	protected Map<String, UserVo> defaultSelectedMap;
	protected List<UserVo> unableList;
	protected int selectMeType;

	/**
	 * Maps and list are kept by reference, so the host and the fragment share the same selection
	 * state. Call this before the view is created, since subclasses pass these fields to their
	 * adapters.
	 */
	public void setSelectList(int mode, int type, Map<String, UserVo> selectedMap, Map<String, UserVo> defaultSelectedMap, List<UserVo> unableList,int selectMeType) {
		mMode = mode;
		mType = type;
		this.selectedMap = selectedMap;
		this.defaultSelectedMap = defaultSelectedMap;
		this.selectMeType = selectMeType;
		this.unableList = unableList;
	}


	@Override
	public abstract void onRefresh();

}
