/*
 * Shows the results of an open-account search. onAttach takes the host as the
 * OpenAccountSearchCallback when it implements it. onCreateView inflates the layout, and initViews
 * then runs updateResultList, which reads the results and keyword from the callback once. Results
 * are read only when the view is created, so the list reflects the callback's state at that
 * moment. Tapping a row opens the account's detail screen by openId and logs an analytics event.
 */
package com.belrebex.qoffice.biz.openaccount.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.openaccount.OpenAccountDetailActivity;
import com.belrebex.qoffice.biz.openaccount.adapter.AccountListAdapter;
import com.belrebex.qoffice.biz.openaccount.callback.OpenAccountSearchCallback;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

/**
 * 搜索结果Fragment
 */
public class AddOpenAccountResultFragment extends Fragment {

    private StandardEmptyView emptyView;
    private ListView listView;
    private View titleView, dividerView;

    private List<OpenAccountVo> results;
    private AccountListAdapter resultAdapter;

    private OpenAccountSearchCallback searchCallback;

    public static AddOpenAccountResultFragment newInstance(){
        return new AddOpenAccountResultFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host doesn't implement the callback, searchCallback stays null, results are never
        // loaded, and the empty view is shown.
        if (context instanceof OpenAccountSearchCallback) {
            searchCallback = (OpenAccountSearchCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_searchresult, null);
        initViews(view);
        return view;
    }

    private void initViews(View contentView) {
        // updateResultList uses all four views without null checks, so fragment_searchresult must
        // contain every one of these ids.
        emptyView = contentView.findViewById(com.belrebex.base.R.id.no_record_emptyview);
        listView = contentView.findViewById(R.id.as_list);
        titleView = contentView.findViewById(com.happly.link.R.id.title);
        dividerView = contentView.findViewById(R.id.divider);
        updateResultList();
    }

    /**
     * 更新结果列表
     */
    private void updateResultList() {
        // The listener reads the results field at click time, so the bounds check runs against the
        // list as it is then.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check stops a click past the end from throwing. For example, position 3
                // with 3 results is ignored.
                if (results != null && results.size() > position) {
                    OpenAccountDetailActivity.start(getActivity(), results.get(position).openId);
                    EventTracker.onEvent(AnalyticsEvents.OPENACCOUNT_SEARCH_RESULT_CLICK);
                }
            }
        });
        if (searchCallback != null) {
            results = searchCallback.getResults();
        }
        if (results == null || results.size() == 0) {
            // setEmptyView makes the ListView show or hide emptyView itself as its adapter becomes
            // empty or not.
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
            titleView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            // searchCallback is non-null here, because results can only be non-empty after being
            // read from it.
            resultAdapter = new AccountListAdapter(getActivity(), results, searchCallback.getKeyword());
            listView.setAdapter(resultAdapter);
            titleView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
    }
}
