/*
 * Gives a ViewPager four fixed tabs, each pairing a localized title with a RoomListFragment made
 * once in the constructor. getItem, getFragment and getPageTitle all read the same list by
 * position, so the title and fragment of a tab always travel together.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.meetingroom.index.RoomListFragment;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class RoomTabAdapter extends FragmentPagerAdapter {

    private Context                          context;
    private ArrayList<Pair<String, Fragment>> tabs;

    public RoomTabAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        tabs = new ArrayList<>();
        // The arguments 1 to 4 follow the tab order; moving a line moves its title and fragment
        // together because they share one Pair.
        tabs.add(new Pair<>(context.getString(R.string.room_list_today), RoomListFragment.newInstance(1)));
        tabs.add(new Pair<>(context.getString(R.string.room_list_tomorrow), RoomListFragment.newInstance(2)));
        tabs.add(new Pair<>(context.getString(R.string.room_list_after_tomorrow), RoomListFragment.newInstance(3)));
        tabs.add(new Pair<>(context.getString(R.string.room_list_select), RoomListFragment.newInstance(4)));
    }

    public Fragment getFragment(int position) {
        return tabs.get(position).second;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).second;
    }

    @Override
    public int getCount() {
        // tabs is filled in the constructor, so this yields 4 unless the list is changed later.
        return CollectionUtils.isNotEmpty(tabs) ? tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).first;
    }
}
