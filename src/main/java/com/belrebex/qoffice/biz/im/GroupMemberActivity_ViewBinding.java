/*
 * Connects GroupMemberActivity's annotated fields and click handlers to views in a given root, and
 * undoes that wiring in unbind. The constructor looks up every required view, stores it into the
 * activity's fields and, for views with an @OnClick method, keeps its own reference so the
 * listener can be removed later. unbind must be called at most once after construction; it nulls
 * the activity's view fields and detaches the four click listeners.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.uban.R;

public class GroupMemberActivity_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind before anything else, which is what makes a second unbind call fail.
     */
    private GroupMemberActivity target;

    /**
     * Held so unbind can detach the click listeners; mListViewLayout and the other plain fields
     * need no such reference.
     */
    private View viewSearch;
    private View viewDelete;
    private View viewAdd;
    private View viewBack;

    public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException naming the field when the id is absent
        // from the layout, so a layout missing any of these views fails during binding.
        target.mListViewLayout = Utils.findRequiredView(source, R.id.list_layout, "field 'mListViewLayout'");
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'",
                ListView.class);
        viewSearch = Utils.findRequiredView(source, R.id.search,
                "field 'mSearchView' and method 'clickSearch'");
        target.mSearchView = viewSearch;
        // DebouncingOnClickListener ignores a further click arriving before its reset runs on the
        // main thread, so a double tap calls clickSearch once.
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });

        target.mSearchText = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.et_search,
                "field 'mSearchText'", EditText.class);
        viewDelete = Utils.findRequiredView(source, com.belrebex.base.R.id.img_delete,
                "field 'mSearchDeleteView' and method 'clickDelete'");
        target.mSearchDeleteView = viewDelete;
        viewDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDelete();
            }
        });

        target.mSearchLayout = Utils.findRequiredView(source, R.id.et_search_layout, "field 'mSearchLayout'");
        target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.search_listView,
                "field 'mSearchListView'", ListView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'mTitleView'",
                TextView.class);
        target.mLetterView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.letter, "field 'mLetterView'",
                LetterView.class);
        target.noResultView = Utils.findRequiredView(source, com.belrebex.base.R.id.no_result_view, "field 'noResultView'");
        target.noResultTV = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_no_result, "field 'noResultTV'",
                TextView.class);
        viewAdd = Utils.findRequiredView(source, com.happly.link.R.id.add,
                "field 'mAddView' and method 'addMember'");
        target.mAddView = viewAdd;
        viewAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMember();
            }
        });

        // The back view is only a click target, with no matching field, so it is kept solely for
        // unbinding.
        viewBack = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });

    }

    /**
     * Reverses the constructor: view fields on the activity are cleared, and listeners are removed
     * so the views no longer reference the activity.
     */
    @Override
    public void unbind() {
        GroupMemberActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListViewLayout = null;
        target.mListView = null;
        target.mSearchView = null;
        target.mSearchText = null;
        target.mSearchDeleteView = null;
        target.mSearchLayout = null;
        target.mSearchListView = null;
        target.mTitleView = null;
        target.mLetterView = null;
        target.noResultView = null;
        target.noResultTV = null;
        target.mAddView = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
