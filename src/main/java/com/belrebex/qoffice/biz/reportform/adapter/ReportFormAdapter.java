/*
 * Backs a two-page ViewPager. Position 0 is the daily forms page built by DailyFormFragment, and
 * any other position is the topic page built by TopicPageFragment; each page has a fixed title.
 */
package com.belrebex.qoffice.biz.reportform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.qoffice.biz.reportform.ui.DailyFormFragment;
import com.belrebex.qoffice.biz.reportform.ui.TopicPageFragment;

public class ReportFormAdapter extends FragmentStatePagerAdapter {
    public ReportFormAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return DailyFormFragment.newInstance();
        } else {
            return TopicPageFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {


        if (position == 0) {
            return "日常表单";
        } else {
            return "专题";
        }
    }

    @Override
    public int getCount() {
        // The count is fixed at 2, so the pager asks getItem and getPageTitle only for positions 0
        // and 1.
        return 2;
    }
}
