/*
 * Shows every shortcut group in read-only form using mode 0 and no click listener. The lists
 * default to empty ones and can be replaced through setData before the view is created.
 * refreshAdapter redraws the list after the caller has changed the shared lists.
 */
package com.belrebex.qoffice.biz.work.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.BaseFragment;
import com.belrebex.qoffice.biz.work.adapter.AllToolGroupAdapter;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ShowToolFragment extends BaseFragment {

    @BindView(R.id.recycler2_view)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    private AllToolGroupAdapter adapter;
    /**
     * These empty defaults keep the adapter from receiving null lists when setData is never
     * called.
     */
    private List<Shortcut> shortcuts = new ArrayList<>();
    private List<ShortcutGroup> shortcutGroups = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       View view =  inflater.inflate(R.layout.fragment_show_tool, container,false);
       unbinder = ButterKnife.bind(this,view);

        // The adapter gets the list references the fields hold right now. setData called after
        // this changes only the fields, not what the adapter shows.
        adapter = new AllToolGroupAdapter(getContext(),0, shortcuts, shortcutGroups,null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshAdapter();
        return view;
    }

    public void refreshAdapter() {
        // Needs the adapter from onCreateView, so calling this before the view exists fails.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setData(List<Shortcut> shortcuts, List<ShortcutGroup> shortcutGroups) {
        this.shortcuts = shortcuts;
        this.shortcutGroups = shortcutGroups;
    }
}
