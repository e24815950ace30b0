/*
 * Supplies a ViewPager with fragments from a caller-held list and fixed Chinese tab titles.
 * FragmentStatePagerAdapter obtains each page through getItem, which indexes the list directly, so
 * positions must stay below getCount; a null list gives zero pages.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class SdContainerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public SdContainerAdapter(final FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the position, not the fragment: 0 to 3 map to fixed labels, and any later
        // position reuses the first.
        switch (position) {
            case 0:
                return "日程";
            case 1:
                return "会议";
            case 2:
                return "提醒";
            case 3:
                return "通知";
            default:
                return "日程";
        }
    }

}
