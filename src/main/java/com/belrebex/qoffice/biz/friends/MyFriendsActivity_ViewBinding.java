/*
 * Binds MyFriendsActivity's back, add_friends and img_search views into its fields, and routes
 * taps on the last two to onClick through debouncing listeners. unbind clears the fields and
 * listeners, and throws if it is called a second time.
 */
package com.belrebex.qoffice.biz.friends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MyFriendsActivity_ViewBinding implements Unbinder {
    private MyFriendsActivity target;

    /**
     * Kept apart from the activity's fields so that unbind can still detach the listeners after
     * nulling those fields.
     */
    private View addFriendsView;
    private View imgSearchView;

    public MyFriendsActivity_ViewBinding(final MyFriendsActivity target, View source) {
        this.target = target;

        View view;
        // back is bound only as a field; no listener is set on it here.
        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
        view = Utils.findRequiredView(source, R.id.add_friends, "field 'addFriends' and method 'onClick'");
        target.addFriends = view;
        addFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.img_search, "field 'imgSearch' and method 'onClick'");
        target.imgSearch = view;
        imgSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.addFriends = null;
        target.imgSearch = null;

        // Removing the listeners drops their references to the activity.
        addFriendsView.setOnClickListener(null);
        addFriendsView = null;
        imgSearchView.setOnClickListener(null);
        imgSearchView = null;
    }
}
