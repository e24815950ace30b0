/*
 * Connects TopicSearchActivity's annotated fields to views in the inflated tree and routes clicks
 * on the clear and search views to textClear and search. The two clicked views are also held here,
 * so that unbind can detach their listeners after the activity's fields have been nulled. unbind
 * works once and throws on a second call.
 */
package com.belrebex.qoffice.biz.reportform;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class TopicSearchActivity_ViewBinding implements Unbinder {

    private TopicSearchActivity target;

    /**
     * Held apart from the target's fields because unbind nulls those first and still needs these
     * views to remove their listeners.
     */
    private View clearButton;
    private View searchButton;
    
    public TopicSearchActivity_ViewBinding(final TopicSearchActivity target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditText'", EditText.class);

        View clear = Utils.findRequiredView(source, R.id.img_delete, "field 'mClearView' and method 'textClear'");
        target.mClearView = clear;
        clearButton = clear;
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread
        // has handled the current one, so a quick double tap runs textClear once.
        clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textClear();
            }
        });

        View searchView = Utils.findRequiredView(source, com.belrebex.uban.R.id.search, "field 'mSearchView' and method 'search'");
        target.mSearchView = searchView;
        searchButton = searchView;
        // target is final so that the listener calls search on this same activity; search itself
        // returns early when the box is blank.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
        target.mNoResultView = Utils.findRequiredView(source, R.id.no_result_view, "field 'mNoResultView'");
        target.mNoResultTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mNoResultTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        final TopicSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditText = null;
        target.mClearView = null;
        target.mSearchView = null;
        target.mListView = null;
        target.mNoResultView = null;
        target.mNoResultTextView = null;

        // Removing the listeners drops their references to the activity.
        clearButton.setOnClickListener(null);
        clearButton = null;
        searchButton.setOnClickListener(null);
        searchButton = null;
    }
}
