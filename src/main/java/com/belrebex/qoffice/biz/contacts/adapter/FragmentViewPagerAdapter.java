package com.belrebex.qoffice.biz.contacts.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments, where the fragment of a page can be swapped for another (for
 * example a sub-directory) with replaceFragment.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;

    public FragmentViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** Each fragment gets its own id, so a replaced page is created anew. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    public void replaceFragment(Fragment fragment, int position) {
        Fragment old = fragments.get(position);
        if (old == fragment) {
            return;
        }
        if (old.isAdded()) {
            fragmentManager.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        fragments.set(position, fragment);
        notifyDataSetChanged();
    }
}
