/*
 * Shows a fixed list of ready-made views as pager pages: each page's key object is the view
 * itself, added to the container when instantiated and removed when destroyed. Returning
 * POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class WorkDataAdapter extends PagerAdapter {
    private List<View> pages;

    public WorkDataAdapter(List<View> pages) {
        this.pages = pages;
    }


    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
