/*
 * Holds one RecyclerView row view and caches its child views by id, so repeated lookups in a bound
 * row skip the view-tree search; create wraps a view that already exists, while createFromLayout
 * inflates one against the parent without attaching it.
 */
package com.belrebex.core.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private Context context;
    private SparseArray<View> views;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        views = new SparseArray<View>();
    }

    public static ViewHolder create(Context context, View itemView) {
        return new ViewHolder(context, itemView);
    }

    public static ViewHolder createFromLayout(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * The result is cast to whatever type the caller assigns it to, so a wrong type fails at the
     * caller. A null find result is stored as null, which get treats as a miss, so it is searched
     * again next time.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

}
