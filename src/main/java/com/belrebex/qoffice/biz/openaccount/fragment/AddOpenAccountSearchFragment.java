/*
 * The input-box fragment shown before any search. Tapping anywhere on its root view calls the
 * host's onSearchClick and logs an analytics event. setKeyword shows the given text, falling back
 * to the host's keyword when that text is blank. The host callback is held from onAttach until
 * onDetach, and view references are cleared in onDestroyView, so both calls do nothing while the
 * fragment is detached or has no view. getInstance hands out one shared object kept in a static
 * field.
 */
package com.belrebex.qoffice.biz.openaccount.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.component.util.StringUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.openaccount.callback.OpenAccountSearchCallback;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

/**
 * 没搜索结果的Fragment（输入框Fragment）
 */
public class AddOpenAccountSearchFragment extends BaseFragment implements View.OnClickListener {

    /**
     * This is created on the first getInstance call and returned by every later call. Nothing here
     * ever resets it.
     */
    private static AddOpenAccountSearchFragment instance;

    private View rootView;
    private OpenAccountSearchCallback searchCallback;

    private TextView keywordView;

    public static AddOpenAccountSearchFragment getInstance() {
        if (instance == null) {
            instance = new AddOpenAccountSearchFragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OpenAccountSearchCallback) {
            searchCallback = (OpenAccountSearchCallback) context;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the callback keeps onClick and setKeyword from calling into an activity the
        // fragment has left; both check for null.
        searchCallback = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        keywordView = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, null);
        rootView.setOnClickListener(this);
        initViews(rootView);
        // Passing a blank keyword forces the fallback to the host's keyword, so a recreated view
        // shows the current search text.
        setKeyword("");
        return rootView;
    }

    private void initViews(View contentView) {
        keywordView = (TextView) contentView.findViewById(R.id.ad_key);
    }

    /**
     * 设置新的关键字
     */
    public void setKeyword(String keyword) {
        // Before onCreateView or after onDestroyView there is no view, and the call is ignored.
        if (keywordView != null) {
            // With a blank keyword and no callback, the blank text itself is shown.
            if (StringUtils.isNullOrBlank(keyword) && searchCallback != null) {
                keyword = searchCallback.getKeyword();
            }
            keywordView.setText(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        if (searchCallback != null) {
            searchCallback.onSearchClick();
            EventTracker.onEvent(AnalyticsEvents.OPENACCOUNT_SEARCH_CLICK);
        }
    }
}
