/*
 * Pages through a fixed list of ready-made Views in a ViewPager. Each page is the View at its
 * position: it is added to the container when instantiated and removed when destroyed. The View
 * itself serves as the page key, which is why isViewFromObject compares by identity.
 */
package com.belrebex.qoffice.biz.enterpriseserve.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MViewPageAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public MViewPageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // An empty list yields zero pages.
        return CollectionUtils.isNotEmpty(views) ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
