/*
 * Supplies one FormListFragment page per ReportTypeVo in a ViewPager. Each page is titled with its
 * type name and is created with the shared form id, the current timestamp and that type's id.
 */
package com.belrebex.qoffice.biz.reportform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.qoffice.biz.reportform.model.ReportTypeVo;
import com.belrebex.qoffice.biz.reportform.ui.FormListFragment;

import java.util.List;

public class FormTypeAdapter extends FragmentStatePagerAdapter {

    private long formId;

    private long timestamp;

    private List<ReportTypeVo> types;

    public FormTypeAdapter(FragmentManager fm, long formId, List<ReportTypeVo> types, long timestamp) {
        super(fm);

        this.formId = formId;
        this.types = types;
        this.timestamp = timestamp;
    }

    /**
     * Only pages that getItem creates after this call receive the new value. Pages that already
     * exist keep the timestamp they were built with.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {

        return FormListFragment.newInstance(formId, timestamp, types.get(position).getTypeId());
    }

    @Override
    public int getCount() {
        if (types == null) {
            return 0;
        }
        return types.size();
    }
}
