/*
 * setup must run before any addTab and before the host is attached, because onAttachedToWindow and
 * onTabChanged use the manager and container id it stores. addTab records a class and arguments
 * per tag. Each tab change then walks all tags in one transaction, adding or showing the selected
 * fragment and hiding the rest. Fragments are remembered per tag, and a fragment the
 * FragmentManager already holds under that tag is reused instead of being created again.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tab host whose tabs are fragments. A tab's fragment is added the first time its tab shows (once
 * the host is in a window), then hidden while another tab shows and shown again, so it keeps its
 * view: the tabs register for events when their view is built and unregister only when destroyed.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Insertion order keeps the loop in onTabChanged in the order the tabs were added.
     */
    private final Map<String, Class<?>> classes = new LinkedHashMap<>();
    private final Map<String, Bundle> args = new HashMap<>();
    private final Map<String, Fragment> fragments = new HashMap<>();
    private FragmentManager manager;
    private int containerId;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost.setup looks for a widget with this id; a hidden one is added when the layout
        // supplies none.
        if (findViewById(android.R.id.tabs) == null) {
            TabWidget tabs = new TabWidget(context);
            tabs.setId(android.R.id.tabs);
            tabs.setVisibility(GONE);
            addView(tabs);
        }
        setup();
        this.manager = manager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    public void addTab(TabSpec spec, Class<?> clss, Bundle args) {
        // Each tab's own content is an empty placeholder; the visible content is the fragment
        // placed in containerId.
        spec.setContent(tag -> new View(getContext()));
        classes.put(spec.getTag(), clss);
        this.args.put(spec.getTag(), args);
        addTab(spec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onTabChanged(getCurrentTabTag());
        // Runs the commit now, so the current tab's fragment exists as soon as the host is
        // attached.
        manager.executePendingTransactions();
    }

    @Override
    public void onTabChanged(String tabId) {
        if (!isAttachedToWindow()) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        for (String tag : classes.keySet()) {
            Fragment fragment = fragments.containsKey(tag) ? fragments.get(tag) : manager.findFragmentByTag(tag);
            if (fragment == null && tag.equals(tabId)) {
                fragment = Fragment.instantiate(getContext(), classes.get(tag).getName(), args.get(tag));
                ft.add(containerId, fragment, tag);
            } else if (fragment != null && tag.equals(tabId)) {
                ft.show(fragment);
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            if (fragment != null) {
                fragments.put(tag, fragment);
            }
        }
        ft.commit();
    }
}
