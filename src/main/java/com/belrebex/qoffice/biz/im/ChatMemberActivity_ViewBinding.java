/*
 * Binds ChatMemberActivity's tab layout, pager, search widgets and title to its fields, and sends
 * clicks on the search, delete and back views to clickSearch, clickDelete and clickBack. Those
 * three clicked views are also kept in this object so unbind can remove their listeners. unbind
 * clears the activity's eight view fields and throws if it is called a second time.
 */
package com.belrebex.qoffice.biz.im;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class ChatMemberActivity_ViewBinding implements Unbinder {
    private ChatMemberActivity target;
    /**
     * Kept only so unbind can detach the listeners; the back view has no field on the activity.
     */
    private View searchClickView;
    private View deleteClickView;
    private View backClickView;

    public ChatMemberActivity_ViewBinding(final ChatMemberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the view and checks it against the given class, naming
        // the field in the error if either step fails.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.search, "field 'mSearchView' and method 'clickSearch'");
        target.mSearchView = view;
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });
        target.mSearchText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'mSearchDeleteView' and method 'clickDelete'");
        target.mSearchDeleteView = view;
        deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDelete();
            }
        });
        // The search layout is bound as a plain View, so no type check is made.
        target.mSearchLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.et_search_layout, "field 'mSearchLayout'");
        target.mSearchListView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.search_listView, "field 'mSearchListView'", ListView.class);
        // The title id comes from a different resource class than the other views.
        target.mTitleView = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'mTitleView'", TextView.class);
        // The back view is wired only to clickBack and is not assigned to the activity.
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'clickBack'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be nulled before the activity's fields are cleared through
        // it.
        ChatMemberActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mSearchView = null;
        target.mSearchText = null;
        target.mSearchDeleteView = null;
        target.mSearchLayout = null;
        target.mSearchListView = null;
        target.mTitleView = null;

        // Removing the listeners stops later clicks from reaching the released activity.
        searchClickView.setOnClickListener(null);
        searchClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
