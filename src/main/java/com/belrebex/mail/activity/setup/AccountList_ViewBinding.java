/*
 * Connects AccountList's annotated views to the inflated layout by resource id and sends debounced
 * clicks on the help icon to goHelpWeb and clicks on the settings action to setting. unbind
 * reverses all of this and may run only once.
 */
package com.belrebex.mail.activity.setup;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AccountList_ViewBinding implements Unbinder {
    private AccountList target;

    /**
     * Both clicked views are kept so unbind can detach their listeners. The settings action has no
     * field of its own on the target.
     */
    private View help_ivView;
    private View action_settingView;

    public AccountList_ViewBinding(final AccountList target, View source) {
        this.target = target;

        // The findRequired helpers throw when the id is missing from the layout or has the wrong
        // type, and their message names the field or method that needed it.
        target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.help_iv, "field 'helpIv' and method 'goHelpWeb'");
        target.helpIv = view;
        help_ivView = view;
        // The debouncing listener ignores a second click that arrives before the first one is
        // handled, so one tap starts one help page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goHelpWeb();
            }
        });
        target.refreshableView = Utils.findRequiredViewAsType(source, R.id.refreshable_view, "field 'refreshableView'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.action_setting, "method 'setting'");
        action_settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbind throws instead of silently nulling the
        // fields again.
        AccountList target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressList = null;
        target.helpIv = null;
        target.refreshableView = null;

        // Removing the listeners stops the views from holding the activity through their anonymous
        // click handlers.
        help_ivView.setOnClickListener(null);
        help_ivView = null;
        action_settingView.setOnClickListener(null);
        action_settingView = null;
    }
}
