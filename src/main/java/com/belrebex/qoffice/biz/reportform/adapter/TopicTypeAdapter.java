/*
 * Supplies one TopicFragment page per ReportTypeVo. Each page is titled with its type name and is
 * created with the shared form id and that type's id.
 */
package com.belrebex.qoffice.biz.reportform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.qoffice.biz.reportform.model.ReportTypeVo;
import com.belrebex.qoffice.biz.reportform.ui.TopicFragment;

import java.util.List;

public class TopicTypeAdapter extends FragmentStatePagerAdapter {

    private long formId;

    private List<ReportTypeVo> types;

    public TopicTypeAdapter(FragmentManager fm, long formId, List<ReportTypeVo> types) {
        super(fm);

        this.formId = formId;
        this.types = types;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (types == null) {
            return "";
        }

        return types.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        // typeId stays 0 when types is null; in every other case it is the id of the type at this
        // position.
        int typeId = 0;
        if (types != null) {
            typeId = types.get(position).getTypeId();
        }

        return TopicFragment.newInstance(formId, typeId);
    }

    @Override
    public int getCount() {
        if (types == null) {
            return 0;
        }
        return types.size();
    }
}
