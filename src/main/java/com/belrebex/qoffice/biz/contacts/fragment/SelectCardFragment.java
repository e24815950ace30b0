/*
 * Lists business-card contacts that have a mobile number, with a letter index bar for jumping to
 * sections. Data comes from a rolodex subscription in onCreate and may arrive before or after the
 * views exist. The list, adapter and indexer share one list, which is refilled in place before
 * onRefresh updates them. Tapping a row posts an EventSelectPerson.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.core.widget.letter.UserIndexer;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.SelectCardAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class SelectCardFragment extends SelectBaseFragment implements AdapterView.OnItemClickListener {

	private ListView mListView;
	private SelectCardAdapter mPinYinAdapter;
	private LetterView mLetterView;
	/**
	 * The adapter and UserIndexer receive this instance, so it is cleared and refilled rather than
	 * replaced.
	 */
	private List<UserVo> mRolodexInfoList = new ArrayList<UserVo>();
	private UserIndexer mLetterIndex;

	public static SelectCardFragment newInstance() {
		return new SelectCardFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The subscription is added to mCompositeSubscription from the base class. Errors and
		// completion are ignored, so the list keeps its last contents.
		mCompositeSubscription.add(ManagerRegistry.getInstance().
				getRolodexManager().getRolodexInfos().subscribeWith(new DisposableObserver<List<RolodexInfoEntity>>() {

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onNext(List<RolodexInfoEntity> result) {
				// Only a non-empty result replaces the list, and cards whose mobile is empty are
				// dropped.
				if(result != null && result.size() > 0){
					mRolodexInfoList.clear();
					for(RolodexInfoEntity info : result){
						UserVo userVo = new UserVo();
						userVo.setFromRolodexInfo(info);
						if(!TextUtils.isEmpty(userVo.mobile)){
							mRolodexInfoList.add(userVo);
						}
					}
					// If this runs before onCreateView, onRefresh skips the adapter, and init
					// later builds its indexer over the already-filled list.
					onRefresh();
				}

			}
		}));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_select_person, container, false);
		init(view);
		return view;
	}

	public void init(View view) {
		// The indexer is built before the adapter because the adapter and the letter bar both use
		// it.
		mLetterIndex = new UserIndexer(mRolodexInfoList);

		mListView = (ListView) view.findViewById(com.belrebex.base.R.id.listview);
		mPinYinAdapter = new SelectCardAdapter(getActivity(), mRolodexInfoList,
				selectedMap, defaultSelectedMap, mMode, mType, mLetterIndex,selectMeType);
		mListView.setAdapter(mPinYinAdapter);
		mListView.setOnItemClickListener(this);

		mLetterView = (LetterView) view.findViewById(com.belrebex.base.R.id.letter);
		mLetterView.setVisibility(View.VISIBLE);
		mLetterView.setLetterIndex(mLetterIndex);
		mLetterView.bindListView(mListView, null);
		mLetterView.setOnTouchingLetterChangedListener(new LetterView.LetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				if (mPinYinAdapter == null) return;
				// A touched letter maps to a section and then to a row. The header count is added
				// to that row, and negative lookups are ignored.
				int section = mLetterIndex.getSectionForItem(s);
				if (section >= 0) {
					int position = mLetterIndex.getPositionForSection(section);
					if (position >= 0) {
						mListView.setSelection(mListView.getHeaderViewsCount() + position);
					}
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is used directly as a list index, as no headers are added here.
		if (position < 0 || position >= mRolodexInfoList.size()) {
			return;
		}
		UserVo vo = mRolodexInfoList.get(position);
		EventSelectPerson event = new EventSelectPerson(vo);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onRefresh() {
		// mLetterIndex and mLetterView are set in the same init as the adapter, so this null check
		// covers all three. The index is rebuilt before the views redraw.
		if (mPinYinAdapter != null) {
			mLetterIndex.updateIndexer();
			mLetterView.invalidate();
			mPinYinAdapter.notifyDataSetChanged();
		}
	}
}
