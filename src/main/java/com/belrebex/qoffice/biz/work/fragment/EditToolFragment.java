/*
 * Lets the user edit a list of chosen shortcuts against a catalogue of shortcut groups. The top
 * grid shows the chosen shortcuts: tapping one removes it, and dragging reorders it through
 * TouchHelperCallback. The bottom list shows every group, and tapping an entry there adds that
 * shortcut to the chosen list. Both adapters and both click handlers share the two lists passed to
 * setData, so setData must run before onCreateView. After each edit, refreshAdapters redraws both
 * views.
 */
package com.belrebex.qoffice.biz.work.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.qoffice.biz.work.adapter.AddToolAdapter;
import com.belrebex.qoffice.biz.work.adapter.AllToolGroupAdapter;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.widget.MySpanSizeLookup;
import com.belrebex.qoffice.widget.MaxHeightRecyclerView;
import com.belrebex.uban.R;

import java.util.List;

public class EditToolFragment extends BaseFragment {

    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.recycler1_view)
    MaxHeightRecyclerView recycler1View;
    @BindView(R.id.recycler2_view)
    RecyclerView recycler2View;

    private Unbinder unbinder;
    private AddToolAdapter addToolAdapter;
    private AllToolGroupAdapter allToolGroupAdapter;
    /**
     * This is the caller's own list instance, not a copy, so every add, remove and reorder made
     * here changes the caller's list directly.
     */
    private List<Shortcut> shortcuts;
    private List<ShortcutGroup> shortcutGroups;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_tool, container, false);
        unbinder = ButterKnife.bind(this, view);

        int screenHeight = DensityUtils.getScreenHeight(getActivity());
        // Caps the top grid at half the screen height minus the pixel value of 55 dp. For example,
        // on a 1920 px tall screen the cap is 960 px less that value, which leaves room for the
        // catalogue below.
        recycler1View.setMaxHeight(screenHeight / 2 - DensityUtils
                .dip2px(getContext(), 55.0F));
        addToolAdapter = new AddToolAdapter(getContext(), shortcuts, v -> {
            // Each tool view carries its Shortcut in its tag. remove drops the first entry equal
            // to it.
            Shortcut shortcut = (Shortcut) v.getTag();
            shortcuts.remove(shortcut);
            refreshAdapters();
        });
        recycler1View.setAdapter(addToolAdapter);
        // The grid has four columns, and MySpanSizeLookup decides how many of them each item
        // spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new MySpanSizeLookup());
        recycler1View.setLayoutManager(layoutManager);

        // Drag-to-reorder is attached only to the top grid, so the catalogue list cannot be
        // rearranged.
        TouchHelperCallback callback = new TouchHelperCallback(
                addToolAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recycler1View);

        allToolGroupAdapter = new AllToolGroupAdapter(getContext(), 1, shortcuts, shortcutGroups, v -> {
            if (shortcuts.size() >= Integer.MAX_VALUE) {
                showToast(getString(R.string.work_manager_common_tool_max_item, Integer.MAX_VALUE));
                return;
            }
            Shortcut shortcut = (Shortcut) v.getTag();
            // If the current last entry is one that isSpecialShortcut reports, the new shortcut
            // goes just before it so that entry stays last. An empty list or an ordinary last
            // entry gets a plain append.
            if (shortcuts.size() > 0 && WorkDataHelper.isSpecialShortcut(shortcuts.get(shortcuts.size() - 1))) {
                shortcuts.add(shortcuts.size() - 1, shortcut);
            } else {
                shortcuts.add(shortcut);
            }
            refreshAdapters();
            // The scroll is posted rather than run immediately, so it happens after this handler
            // returns. It targets the last index, where the new item landed or next to it.
            ThreadUtils.post(() -> recycler1View.scrollToPosition(shortcuts.size() - 1));
        });
        recycler2View.setAdapter(allToolGroupAdapter);
        recycler2View.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshAdapters();
        return view;
    }

    /**
     * Uses the bound views and both adapters, so it is only valid between onCreateView and
     * onDestroyView.
     */
    public void refreshAdapters() {
        descTv.setText(R.string.work_manager_common_tool_edit_hint);
        addToolAdapter.notifyDataSetChanged();
        allToolGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stores the references only. Call this before the view is created, because the adapters are
     * built from whatever these fields hold at that moment.
     */
    public void setData(List<Shortcut> shortcuts, List<ShortcutGroup> shortcutGroups) {
        this.shortcuts = shortcuts;
        this.shortcutGroups = shortcutGroups;
    }
}
