/*
 * Defers loadData until the fragment's activity is created and the fragment is marked visible to
 * the user. Both callbacks set their own flag and then try to load, so whichever one arrives
 * second triggers the load.
 */
package com.belrebex.qoffice.widget;

import android.os.Bundle;

import com.belrebex.core.MBaseFragment;

/**
 * 支持数据懒加载的Fragment
 *
 */
public abstract class LazyLoadFragment extends MBaseFragment {

    protected boolean created;
    protected boolean userVisible;
    /**
     * Set after each load, but it only blocks calls to lazyLoadIfNeeded(false), because lazyLoad
     * always forces the load.
     */
    protected boolean dataLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        lazyLoad();
    }

    /**
     * @return 是否有执行数据加载
     */
    public boolean lazyLoad() {
        // Passing true reloads on every call where both flags hold, for example each time the page
        // becomes visible again.
        return lazyLoadIfNeeded(true);
    }

    public boolean lazyLoadIfNeeded(boolean force) {
        // With force false, a call after a completed load returns false and skips loadData.
        if (userVisible && created && (!dataLoaded || force)) {
            loadData();
            // Set only after loadData returns, so if loadData throws, the flag stays false.
            dataLoaded = true;
            return true;
        }
        return false;
    }

    /**
     * 加载数据
     */
    public abstract void loadData();
}
