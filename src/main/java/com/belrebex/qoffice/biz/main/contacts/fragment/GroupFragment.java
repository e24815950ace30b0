/*
 * Displays cached chat groups in a RecyclerView as two lists: groups whose type is 2 and all other
 * groups. onCreateView binds the view, creates the adapter and starts loadGroups before attaching
 * the layout manager and adapter. loadGroups subscribes to the group manager's cache through the
 * project's io-to-main transformer, then splits and sorts the result and hands both lists to the
 * adapter. A conversation-change event reloads the list. One groupsDisposable field holds the live
 * subscription; it is disposed before each reload and when the view is destroyed.
 */
package com.belrebex.qoffice.biz.main.contacts.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.main.contacts.adapter.MGroupAdapter;
import com.belrebex.uban.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupFragment extends MBaseFragment {
	@BindView(R.id.org_group_list)
	RecyclerView orgGroupList;
	Unbinder unbinder;

	private MGroupAdapter adapter;
	private Disposable groupsDisposable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_group, container, false);
		unbinder = ButterKnife.bind(this, view);
		// The adapter must exist before loadGroups runs, because the subscriber writes its result
		// straight into it.
		adapter = new MGroupAdapter(getActivity());
		loadGroups();
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		orgGroupList.setLayoutManager(layoutManager);
		orgGroupList.setAdapter(adapter);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (groupsDisposable != null) {
			groupsDisposable.dispose();
		}
		// unbinder is assigned in onCreateView, so this relies on onCreateView having run for this
		// view.
		unbinder.unbind();
	}

	private void loadGroups() {
		// Disposing the earlier subscription keeps a reload from leaving two subscribers that both
		// call setGroups in an unpredictable order.
		if (groupsDisposable != null) {
			groupsDisposable.dispose();
		}
		groupsDisposable = ManagerRegistry.getInstance().getGroupManager().getGroupFromCache()
				.compose(RxTransformers.<List<GroupVo>>ioToMainTransformer())
				.subscribe(new Consumer<List<GroupVo>>() {
					@Override
					public void accept(List<GroupVo> list) throws Exception {
						splitGroups(list);
					}

					public void splitGroups(List<GroupVo> list) throws Exception {
						List<GroupVo> orgGroups = new ArrayList<>();
						List<GroupVo> commonGroups = new ArrayList<>();
						// A null or empty list skips the split, so the adapter gets two empty
						// lists and the display is cleared.
						if (CollectionUtils.isNotEmpty(list)) {
							for (int i = 0; i < list.size(); i++) {
								GroupVo vo = list.get(i);
								// Only type 2 goes to the first list; every other type value,
								// including unknown ones, falls into the common list.
								if (vo.type == 2) {
									orgGroups.add(vo);
								} else {
									commonGroups.add(vo);
								}
							}
							// groups without a department come first
							Collections.sort(orgGroups, new Comparator<GroupVo>() {
								@Override
								public int compare(GroupVo o1, GroupVo o2) {
									// Groups with departmentId 0 sort ahead of all others, and two
									// groups that are both zero or both non-zero compare equal.
									// Collections.sort is stable, so equal groups keep their cache
									// order; ids [5, 0, 3, 0] become [0, 0, 5, 3].
									if (o1.departmentId == 0 && o2.departmentId != 0) {
										return -1;
									} else if ((o1.departmentId == 0) == (o2.departmentId == 0)) {
										return 0;
									} else {
										return 1;
									}
								}
							});
						}
						adapter.setGroups(orgGroups, commonGroups);
					}
		});
	}

	/**
	 * Event-bus handler: any conversation change triggers a full reload from the cache, whatever
	 * the changed conversation is.
	 */
	public void onEventMainThread(EventConversationChange event) {
		loadGroups();
	}
}
