/*
 * Feeds a ViewPager from a list of ready-made views. Each page's object is the view itself, added
 * to the pager on demand and removed when the pager drops it.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages over the given card views. The list is kept by reference; notify after changing it. */
public class CardAdapter extends PagerAdapter {

    private final List<View> views;

    public CardAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // addView throws if the view already has a parent, so a view still attached elsewhere is
        // detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on each
        // notifyDataSetChanged, so edits to the list always show.
        return POSITION_NONE;
    }
}
