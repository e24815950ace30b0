/*
 * Supplies one RolodexInfoFragment per id to a view pager, passing each its id and position.
 * Fragments made by getItem are also kept in a map keyed by id. getFragment returns null when the
 * position is out of range or no fragment was created yet.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrebex.qoffice.biz.rolodex.fragment.RolodexInfoFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RolodexInfoAdapter extends FragmentPagerAdapter {

    private Map<String, RolodexInfoFragment> fragments = new HashMap<>();
    private List<String> infoIds;

    @Override
    public Fragment getItem(int position) {
        RolodexInfoFragment fragment = createFragment(position);
        return fragment;
    }

    public RolodexInfoAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        infoIds = list;
    }

    public RolodexInfoFragment createFragment(int position) {
        RolodexInfoFragment fragment = RolodexInfoFragment.newInstance(infoIds.get(position), position);
        // A repeated id replaces the earlier entry, so getFragment returns the latest fragment for
        // it.
        fragments.put(infoIds.get(position), fragment);
        return fragment;
    }

    public RolodexInfoFragment getFragment(int position) {
        if (position < 0 || position >= infoIds.size() || fragments == null || fragments.isEmpty()) {
            return null;
        }
        return fragments.get(infoIds.get(position));
    }

    @Override
    public int getCount() {
        return infoIds.size();
    }
}
