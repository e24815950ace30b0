/*
 * Shows the device's contacts, loaded as email entries when CoreHelper.hasFlag4(mType) holds and
 * as normal entries otherwise, in a letter-indexed list for the picker. After READ_CONTACTS is
 * granted, contacts are loaded on an io thread, converted to UserVo on the main thread into
 * phoneList, and the indexer, letter bar and adapter are refreshed. phoneList is shared by the
 * indexer, the adapter and the click handler, and tapping a row posts an EventSelectPerson;
 * setSelectedList can replace the contents from outside.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.core.widget.letter.UserIndexer;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.adapter.SelectPhoneAdapter;
import com.belrebex.qoffice.biz.contacts.addressbook.ContactsLoader;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectPhoneFragment extends SelectBaseFragment implements AdapterView.OnItemClickListener, SelectPersonActivity.OnSelectListener {

	private ListView mContactListView;
	private SelectPhoneAdapter mAdapter;
	private UserIndexer mLetterIndex;
	private LetterView mLetterView;
	/**
	 * Shared with UserIndexer and the adapter, so it is only cleared and refilled, never
	 * reassigned.
	 */
	private List<UserVo> phoneList = new ArrayList<>();
	
	public static SelectPhoneFragment newInstance() {
		return new SelectPhoneFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_select_person, container, false);
		mContactListView = (ListView) view.findViewById(com.belrebex.base.R.id.listview);
		// The indexer is built before the adapter because the adapter takes it as an argument.
		mLetterIndex = new UserIndexer(phoneList);
		mLetterView = (LetterView) view.findViewById(com.belrebex.base.R.id.letter);
		mLetterView.setVisibility(View.VISIBLE);
		mLetterView.setLetterIndex(mLetterIndex);
		mLetterView.bindListView(mContactListView, null);
		mLetterView
				.setOnTouchingLetterChangedListener(new LetterView.LetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {

						if (mAdapter != null) {
							// A letter maps to a section and the section to a position; negative
							// results mean no match and are ignored, and the header count is added
							// because setSelection counts headers.
							int sectionIndex = mLetterIndex.getSectionForItem(s);
							if(sectionIndex>=0) {
								int position = mLetterIndex.getPositionForSection(sectionIndex);
								if (position >= 0)
									mContactListView.setSelection(position + mContactListView.getHeaderViewsCount());
							}
						}

					}
				});
		mAdapter = new SelectPhoneAdapter(getActivity(),//
				phoneList, selectedMap, defaultSelectedMap, mMode, mType, mLetterIndex, selectMeType);
		mContactListView.setOnItemClickListener(this);
		mContactListView.setFastScrollEnabled(true);
		mContactListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mContactListView.setAdapter(mAdapter);

		// Asked each time the view is created; if refused, a toast asks the user to grant it in
		// settings and the list stays empty.
		new RxPermissions(getActivity()).request(
                Manifest.permission.READ_CONTACTS)
                .subscribe(granted -> {
                    if (granted) {
                        matchPhone();
                    }else{
                        ToastUtils.showToast(getActivity(), "请在设置中授予权限");
                    }
        });
		return view;
	}

	private void matchPhone() {
		showProgressDialog();

		// The load is kept in mCompositeSubscription, runs on the io scheduler and reports on the
		// main thread so the callbacks can touch views.
		mCompositeSubscription.add(
				ManagerRegistry.getInstance().getContactManager().getPhoneContacts(
						CoreHelper.hasFlag4(mType) ? ContactsLoader.LoaderType.EMAIL: ContactsLoader.LoaderType.Normal)
						.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<List<Contacts>>() {
                            @Override
                            public void onNext(List<Contacts> list) {
                                // Each emitted list replaces the whole phoneList.
                                onContactsLoadSuccess(list);
                            }

                            @Override
                            public void onError(Throwable e) {
                                onContactsLoadFailed();
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as an index into phoneList.
		UserVo vo = phoneList.get(position);
		EventBus.getDefault().post(new EventSelectPerson(vo));
	}
	
	public void setSelectedList(List<UserVo> list) {

		phoneList.clear();
		// The caller's items are copied into the shared list, so later changes to the caller's
		// list do not show here.
		phoneList.addAll(list);
		onRefresh();

	}

	@Override
	public void onRefresh() {
		// Before onCreateView mAdapter is null, so the call does nothing.
		if (mAdapter != null) {
			// The indexer is recomputed first so the letter bar and adapter read the current
			// sections.
			mLetterIndex.updateIndexer();
			mLetterView.invalidate();
			mAdapter.notifyDataSetChanged();
		}
	}
	
	public void onContactsLoadSuccess(List<Contacts> contactList) {

		// The result may arrive after the activity is gone or finishing; it is then dropped.
		if(getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		hideProgressDialog();
		phoneList.clear();
		
		// A null result is treated as empty: the list is cleared and refreshed.
		if(contactList != null) {
			for(Contacts contact : contactList) {
				UserVo user = new UserVo();
				user.setFromContacts(contact);
				phoneList.add(user);
			}
		}

		onRefresh();
	}

	public void onContactsLoadFailed() {
		if(getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		hideProgressDialog();
		// On failure phoneList keeps whatever it held before.
		ToastUtils.showToast(getActivity(), getString(com.belrebex.base.R.string.cant_get_phones));
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}
}
