/*
 * Shows a paged list of topics for one department and type, and switches to an empty view when
 * nothing loads. onCreateView binds the views, attaches a new TopicPresenter and asks for the
 * first page with cursor 0. Each page arrives in showTopics, which appends it to mTopics, the list
 * shared with the adapter, and records the last topic id. Scrolling to the end calls onLoadMore,
 * which requests the next page after that id until a short or empty page ends paging.
 */
package com.belrebex.qoffice.biz.reportform.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.BaseFragment;
import com.belrebex.protocol.chartreport.TopicData;
import com.belrebex.qoffice.biz.reportform.adapter.TopicAdapter;
import com.belrebex.qoffice.biz.reportform.presenter.TopicPresenter;
import com.belrebex.qoffice.biz.reportform.presenter.TopicView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends BaseFragment implements AutoLoadRecyclerView.OnLoadMoreListener,TopicView{
    @BindView(R.id.rv_list)
    AutoLoadRecyclerView mListView;
    @BindView(R.id.sev_empty)
    View mEmptyView;

    private TopicAdapter mAdapter;

    /**
     * The same list object is given to the adapter, so appending here and notifying refreshes the
     * rows.
     */
    private List<TopicData> mTopics = new ArrayList<>();
    private long mDeptId;
    /**
     * Paging cursor: the id of the last topic received, sent with the next request.
     */
    private long mLastTopicId;
    private TopicPresenter mPresenter;
    private int mTypeId;

    public static TopicFragment newInstance(long deptId,int typeId) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putLong("deptId",deptId);
        args.putInt("typeId",typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both ids stay 0.
        if (getArguments() != null) {
            mDeptId = getArguments().getLong("deptId",0);
            mTypeId = getArguments().getInt("typeId",0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_topic, container, false);
        ButterKnife.bind(this, mRootView);
        mAdapter = new TopicAdapter(getActivity(),mTopics);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setLoadMoreListener(this);
        mListView.setAdapter(mAdapter);
        // The field outlives the view, so a recreated view starts with an empty list instead of
        // repeating topics.
        mTopics.clear();
        mPresenter = new TopicPresenter();
        mPresenter.attachView(this);
        // Cursor 0 requests the first page.
        mPresenter.loadTopics(mDeptId,mTypeId,0);
        return mRootView;
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(getContext(),message);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showTopics(List<TopicData> topics) {
        // An empty page ends paging; it hides the list and shows the empty view only when no
        // topics were loaded.
        if (topics == null || topics.size() == 0){
            mListView.setHasMore(false);
            if (mTopics.isEmpty()){
                mListView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }else {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mTopics.addAll(topics);
            mAdapter.notifyDataSetChanged();
            // Paging stops when a page holds fewer than 20 topics.
            if (topics.size() < 20){
                mListView.setHasMore(false);
            }
            int size = topics.size();
            if (size > 0){
                // For example, a full page of 20 topics ending with id 345 makes the next request
                // ask for topics after 345.
                mLastTopicId = topics.get(size - 1).getTopicId();
            }
        }
        // The loading flag is reset on every result, empty or not, so that a later scroll can
        // request another page.
        mListView.setLoading(false);
    }

    @Override
    public void onLoadMore() {
        // Uses the cursor from the last page shown.
        mPresenter.loadTopics(mDeptId,mTypeId,mLastTopicId);
    }
}
