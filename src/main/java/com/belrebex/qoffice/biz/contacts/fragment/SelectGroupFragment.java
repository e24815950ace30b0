/*
 * Lists the user's groups so that a whole group can be picked as the target. It takes groups from
 * the group manager's cache and drops every group whose isSecurit() is true. It sorts the rest
 * with GroupManager.tribeComparator and binds them to MyGroupAdapter inside a RecyclerView. A tap
 * posts an EventSelectPerson that carries only the group's cid. The load is added to
 * mCompositeSubscription, which is inherited from SelectBaseFragment.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.MyGroupAdapter;
import com.belrebex.qoffice.biz.contacts.data.impl.GroupManager;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectGroupFragment extends SelectBaseFragment {

    public static SelectGroupFragment newInstance() {
        return new SelectGroupFragment();
    }

    private MyGroupAdapter mAdapter;
    /**
     * The adapter is given this same instance, so onNext refills it in place.
     */
    private List<GroupVo>  mGroupList  = new ArrayList<>();
    private RecyclerView   mListView;

    public SelectGroupFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_group, container, false);
        // init must come first, because onNext uses mAdapter and mListView.
        init(view);
        initData();
        return view;
    }

    private void initData() {
        // The cached list is passed through RxTransformers.ioToMainTransformer before it reaches
        // this observer, which works on views.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getGroupManager().getGroupFromCache().compose(RxTransformers.<List<GroupVo>>ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<GroupVo>>() {
                    @Override
                    public void onNext(List<GroupVo> groupVos) {
                        // A null emission keeps the previous contents, but the adapter is still
                        // attached below.
                        if (groupVos != null) {
                            mGroupList.clear();
                            for (GroupVo groupVo : groupVos) {
                                // Only groups with isSecurit() false are offered.
                                if (!groupVo.isSecurit()) {
                                    mGroupList.add(groupVo);
                                }
                            }
                            Collections.sort(mGroupList, GroupManager.tribeComparator);
                            mAdapter.notifyDataSetChanged();
                        }
                        // The adapter is attached only here, so the RecyclerView has no adapter
                        // until the first emission arrives.
                        mListView.setAdapter(mAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row view's tag holds its adapter position; it is checked against the current
            // size because the list can be refilled.
            int pos = (int) v.getTag();
            if (pos >= 0 && pos < mGroupList.size()) {
                EventSelectPerson person = new EventSelectPerson();
                // Only groupId is set on the event; no user list is sent.
                person.groupId = mGroupList.get(pos).cid;
                EventBus.getDefault().post(person);
            }
        }
    };

    public void init(View view) {
        mListView = (RecyclerView) view.findViewById(android.R.id.list);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.addItemDecoration(
                new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                        DensityUtils.dp2px(getActivity(), 1.0F),
                        getResources().getColor(R.color.c_gray2)));
        mAdapter = new MyGroupAdapter(getActivity(), mGroupList, mItemClickListener);
        // The adapter is told not to show a number on group rows.
        mAdapter.setShowNum(false);
    }

    @Override public void onRefresh() {
        // The adapter is null before onCreateView, so an early refresh does nothing.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
