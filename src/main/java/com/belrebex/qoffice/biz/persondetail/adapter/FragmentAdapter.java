/*
 * Pager adapter that shows one page per title, each a SingleOrgFragment built from the users
 * mapped to that title. The title list and the map are kept by reference, so the caller's changes
 * show once the pager is notified; on notify, each live page refreshes its phone rows and stays in
 * place. setPrimaryItem records the page the pager reports as current, which getCurrentFragment
 * returns.
 */
package com.belrebex.qoffice.biz.persondetail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.persondetail.fragment.SingleOrgFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitles;
    private Map<String, List<UserVo>> mUserMap;
    private Fragment mPrimaryFragment;
    private boolean mSelectable;

    public FragmentAdapter(FragmentManager fm, List<String> titles,
                           Map<String, List<UserVo>> userMap, boolean selectable) {
        super(fm);
        this.mTitles = titles;
        this.mUserMap = userMap;
        this.mSelectable = selectable;
    }

    @Override
    public Fragment getItem(int position) {
        // Every title needs an entry in mUserMap. For a missing title get returns null and addAll
        // throws a NullPointerException.
        String mark = mTitles.get(position);
        // The users are copied into a new ArrayList, so later adds or removals on the map's list
        // do not change the list given to the fragment; the UserVo objects themselves are shared.
        ArrayList<UserVo> userVos = new ArrayList<>();
        userVos.addAll(mUserMap.get(mark));
        return SingleOrgFragment.newInstance(userVos, mSelectable, false);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * Every SingleOrgFragment refreshes its phone rows on notifyDataSetChanged. The super result keeps
     * existing pages instead of recreating them.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof SingleOrgFragment) {
            ((SingleOrgFragment) object).refreshPhoneElement();
        }
        return super.getItemPosition(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Until the pager first calls setPrimaryItem, getCurrentFragment returns null.
        mPrimaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return mPrimaryFragment;
    }
}
