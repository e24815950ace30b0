/*
 * Supplies fragments to a tabbed pager from a list given by the caller, with titles from a
 * string-array resource. The title array sets the page count, so the fragment list must cover
 * every title index or getItem fails. Pages are kept as saved state by FragmentStatePagerAdapter
 * when they are off-screen.
 */
package com.belrebex.mail.activity.setup.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MailTabLaoutPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private Context context;
    private String[] titles;

    /**
     * The raw list is held by reference, not copied, so changes made to it are visible after
     * notifyDataSetChanged.
     */
    public MailTabLaoutPagerAdapter(Context context, FragmentManager childFragmentManager, List list, int res) {
        super(childFragmentManager);
        fragmentManager = childFragmentManager;
        this.context = context;
        fragments = list;
        titles = context.getResources().getStringArray(res);
    }

    @Override
    public int getItemPosition(Object object) {
        // Defaults to POSITION_NONE, which makes the pager drop any fragment that is no longer in
        // the list. A fragment still present reports its current index so it stays in place.
        int position = POSITION_NONE;
        if (object == null) {
            return position;
        }
        if (!fragments.contains(object)) {
            return position;
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).equals(object)) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

}
