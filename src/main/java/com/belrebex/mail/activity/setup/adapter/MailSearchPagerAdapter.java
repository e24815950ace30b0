/*
 * Pages over a supplied list of fragments, with tab titles read from a string-array resource. The
 * page count is the title count, and getItem indexes the list by page position, so the list needs
 * at least as many fragments as there are titles. FragmentStatePagerAdapter saves and restores
 * page state as pages leave and return.
 */
package com.belrebex.mail.activity.setup.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MailSearchPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private Context context;
    private String[] titles;

    /**
     * The raw list is kept by reference, so changing it and then calling notifyDataSetChanged
     * changes the pages.
     */
    public MailSearchPagerAdapter(Context context, FragmentManager childFragmentManager, List list, int res) {
        super(childFragmentManager);
        fragmentManager = childFragmentManager;
        this.context = context;
        fragments = list;
        titles = context.getResources().getStringArray(res);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns a fragment's current index, or POSITION_NONE when it is no longer in the list.
        // That tells the pager to remove and rebuild the page after notifyDataSetChanged.
        int position = POSITION_NONE;
        if(object == null)
            return position;
        if(!fragments.contains(object))
            return position;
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
