/*
 * Binds UnValidUsersActivity's list view field and routes clicks on its back view to onBack
 * through a DebouncingOnClickListener. unbind clears the field and the listener, and a second
 * unbind throws because the target is nulled first.
 */
package com.belrebex.qoffice.biz.bonus.presenter;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class UnValidUsersActivity_ViewBinding implements Unbinder {
    private UnValidUsersActivity target;

    private View backView;

    public UnValidUsersActivity_ViewBinding(final UnValidUsersActivity target, View source) {
        this.target = target;

        View view;
        // The list id comes from one R class and the back id from another; both must be present in
        // the inflated layout, or the lookup throws.
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        UnValidUsersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListview = null;

        // The listener captures the activity, so removing it drops that reference from the back
        // view.
        backView.setOnClickListener(null);
        backView = null;
    }
}
