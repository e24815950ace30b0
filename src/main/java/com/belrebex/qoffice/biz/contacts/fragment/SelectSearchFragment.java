/*
 * Shows search results for a person or group picker. setData stores the search key and a copy of
 * the results, and may fill in emails from the local contacts database; notifyChange then switches
 * between the result list and a highlighted no-result hint. Taps on rows become EventSelectPerson
 * events posted on the default EventBus, carrying a user, a group id or a search-more flag. The
 * adapter gets branchSet only when initView builds it; later setData calls reach it only through
 * the shared list and setKey.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.biz.contacts.adapter.SelectSearchAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectSearchFragment extends SelectBaseFragment implements AdapterView.OnItemClickListener {
	/**
	 * Handed to the adapter and refilled in place by setData rather than replaced.
	 */
	private List<ViewItem> searchList = new ArrayList<ViewItem>();
	
	private View noResultView;
	private TextView noResultTV;
	
	private SelectSearchAdapter mSearchAdapter;
	private ListView mSearchListView;
	
	private String mKey;
	
	private Set<String> branchSet;
	
	/**
	 * True between ACTION_DOWN and ACTION_UP, so scrolling hides the keyboard only during a finger
	 * drag.
	 */
	private boolean isTouch;
	
	public static SelectSearchFragment getInstance() {
		SelectSearchFragment f = new SelectSearchFragment();
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.select_search, container, false);
		initView(view);
		return view;
	}
	
	private void initView(View view) {
		noResultView = view.findViewById(com.belrebex.base.R.id.no_result_view);
		noResultTV = (TextView) view.findViewById(com.belrebex.base.R.id.tv_no_result);
		
		mSearchListView = (ListView) view.findViewById(com.belrebex.base.R.id.search_listview);
		mSearchAdapter = new SelectSearchAdapter(getActivity(), mKey, searchList, selectedMap, defaultSelectedMap,
				mMode, mType, selectMeType, branchSet);
		mSearchListView.setAdapter(mSearchAdapter);
		mSearchListView.setOnItemClickListener(this);
		mSearchListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// hide the keyboard while the user drags the list
				if(isTouch){
					((AppBaseActivity)getActivity()).hideKeyBoard();
				}
			}
		});
		mSearchListView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isTouch = true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					isTouch = false;
				}
				// Returning false leaves the event to the ListView, so scrolling and item clicks
				// still work.
				return false;
			}
		});
		notifyChange();
	}

	public void notifyChange() {
		// Views exist only after initView, so calls made before onCreateView do nothing here.
		if(noResultView == null || mSearchListView == null)
			return;
		
		if(searchList.size() == 0) {
			// With no results and an empty key, the hint keeps whatever visibility it had before.
			if(!TextUtils.isEmpty(mKey)) {
				noResultView.setVisibility(View.VISIBLE);
				
				// highlight the search key inside the hint text
				int color = getResources().getColor(R.color.c_brand);
				SpannableString ss = new SpannableString(getString(com.belrebex.base.R.string.no_result_hint, mKey));
				// Colors the key on the assumption that the formatted hint places it at offset 4;
				// for the key "ann" this colors characters 4 to 6 (end index 7, exclusive).
				ss.setSpan(new ForegroundColorSpan(color), 4, 4 + mKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				noResultTV.setText(ss);
				
			}
			mSearchListView.setVisibility(View.GONE);
			
		} else {
			noResultView.setVisibility(View.GONE);
			mSearchListView.setVisibility(View.VISIBLE);
		}
		if(mSearchAdapter != null){
			mSearchAdapter.setKey(mKey);
			mSearchAdapter.notifyDataSetChanged();
		}
	}
	
	public void setData(List<ViewItem> list, String key, Set<String> bSet) {
		mKey = key;
		searchList.clear();
		if(list != null && list.size() > 0){
			// Only when this check on mType passes are the friend entries enriched from the
			// database.
			if (CoreHelper.hasFlag4(mType)) {
				// fill in a missing email from the stored users with the same uid
				for (ViewItem item : list) {
					if (item.type == ViewItem.TYPE_FRIEND) {
						List<UserVo> users = DbManager.getInstance().getContactsManager().queryUsersByUid(item.userVo.uid);
						// The first stored user with a non-empty email wins, and it overwrites
						// item.userVo.email even when that is already set. These are the list's
						// own items, so the caller's objects change as well.
						if (users != null && users.size() > 0) {
							for (UserVo userVo : users) {
								if (!TextUtils.isEmpty(userVo.email)) {
									item.userVo.email = userVo.email;
									break;
								}
							}
						}
					}
				}
			}
			searchList.addAll(list);
		}
		// Stored even when list is null or empty.
		branchSet = bSet;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Object obj = mSearchAdapter.getItem(pos);
		// Rows that are not ViewItem are ignored.
		if(obj instanceof ViewItem) {
			ViewItem item = (ViewItem)mSearchAdapter.getItem(pos);
			switch (item.type) {
				// person entries
				case 1:
				case 8:
				case 9:
				case 18:
				case 21:
					UserVo userVo = item.userVo;
					EventBus.getDefault().post(new EventSelectPerson(userVo));
					break;
				// group entry
				case 7:
					EventSelectPerson ev = new EventSelectPerson();
					// The group event carries only the group's cid, with no user.
					ev.groupId = ((ViewItem) obj).tribItemVO.cid;
					EventBus.getDefault().post(ev);
					break;
				// "more" entries
				case 3:
				case 4:
				case 5:
				case 14:
				case 16:
				case 19:
				case 22:
					// Each of these seven types sets exactly one search-more flag in clickMore.
					clickMore(item.type);
					break;
				default:
					break;
				
			}
		} 
	}

	/**
	 * Posts an event with a single flag chosen by row type; a type not listed here would post an
	 * event with no flag set.
	 */
	private void clickMore(int type) {
		EventSelectPerson se = new EventSelectPerson();
		if (type == 5) {
			se.searchMoreUser = true;
		} else if (type == 4) {
			se.searchMoreMobile = true;
		} else if (type == 14) {
			se.searchMoreRolodex = true;
		} else if (type == 3) {
			se.searchMoreTrib = true;
		} else if (type == 19) {
			se.searchMoreFriend = true;
		} else if (type == 16) {
			se.searchMoreDept = true;
		} else if (type == 22) {
			se.searchMoreShareUser = true;
		}
		EventBus.getDefault().post(se);
	}
	
	@Override
	public void onRefresh() {
		if(mSearchAdapter != null){
			mSearchAdapter.notifyDataSetChanged();
		}
	}
	
}
