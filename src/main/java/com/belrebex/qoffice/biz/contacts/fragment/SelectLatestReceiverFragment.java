/*
 * Lists groups of recent recipients. Each row stands for one List of UserVo obtained from the
 * contact relative manager's getLatestReceiver. The adapter is attached in init, before any data
 * arrives. Emitted lists are copied into mList, which the adapter shares. Tapping a row posts an
 * EventSelectPerson carrying that row's whole user list as latestUserList. The load is added to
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
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.SelectLatestAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class SelectLatestReceiverFragment extends SelectBaseFragment {

    public static SelectLatestReceiverFragment newInstance() {
        return new SelectLatestReceiverFragment();
    }

    private SelectLatestAdapter mAdapter;
    /**
     * Each element is one recent-recipient group, shown as one row; the adapter holds this same
     * instance.
     */
    private List<List<UserVo>> mList = new ArrayList<>();
    private RecyclerView   mListView;

    public SelectLatestReceiverFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_group, container, false);
        init(view);
        // init must come first, because onNext notifies mAdapter.
        initData();
        return view;
    }

    private void initData() {
        mCompositeSubscription.add(ManagerRegistry.getInstance().getContactRelativeManager().getLatestReceiver()
                .subscribeWith(new DisposableObserver<List<List<UserVo>>>() {
                    @Override
                    public void onNext(List<List<UserVo>> latestList) {
                        // A null or empty emission keeps whatever was shown before.
                        if (latestList != null && latestList.size()>0) {
                            mList.clear();
                            for (List<UserVo> latest : latestList) {
                                mList.add(latest);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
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
            // The row's tag holds its position; it is bounds-checked because mList can be
            // refilled.
            int pos = (int) v.getTag();
            if (pos >= 0 && pos < mList.size()) {
                EventSelectPerson person = new EventSelectPerson();
                // The cast needs the stored element to really be an ArrayList; any other List type
                // throws ClassCastException here.
                person.latestUserList = (ArrayList<UserVo>) mList.get(pos);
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
        mAdapter = new SelectLatestAdapter(getActivity(), mList, mItemClickListener);
        // The adapter is attached at once, unlike waiting for data, so the list is empty until the
        // first emission.
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // Skipped before onCreateView, when the adapter does not exist yet.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
