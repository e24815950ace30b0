/*
 * Builds the pager tabs for visit records and creates one RecordsFragment per tab, giving it that
 * tab's record type. The first two tabs, types 0 and 1, are always added. A third tab depends on
 * isAdmin and scope.
 */
package com.belrebex.qoffice.biz.visitor.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.visitor.ui.fragment.RecordsFragment;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class TabAdapter extends FragmentPagerAdapter {

    // Tab title paired with the record type passed to RecordsFragment
    private ArrayList<Pair<String, Integer>> tabs = new ArrayList<>();

    public TabAdapter(Context context, FragmentManager fm, boolean isAdmin, int scope) {
        super(fm);
        tabs.add(new Pair(context.getString(R.string.visitor_create_by_me), 0));
        tabs.add(new Pair(context.getString(R.string.visitor_receipt_by_me), 1));
        // Admins, or scope 1, get the all-records tab with type 3. Scope 2 without admin gets the
        // department tab with type 2. Any other scope leaves two tabs. For example, isAdmin false
        // and scope 2 give types 0, 1, 2.
        if (scope == 1 || isAdmin)
            tabs.add(new Pair(context.getString(R.string.visitor_all_records), 3));
        else if (scope == 2)
            tabs.add(new Pair(context.getString(R.string.visitor_dept_records), 2));
    }

    @Override
    public Fragment getItem(int position) {
        return RecordsFragment.newInstance(tabs.get(position).second);
    }

    @Override
    public int getCount() {
        return CollectionUtils.isNotEmpty(tabs) ? tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).first;
    }
}
