/*
 * Lists shortcuts with an add or remove button on each row, using one of two row layouts depending
 * on whether the shortcut's parent id is 0. setShortcuts copies the given list and refreshes every
 * row. Each bind shows the icon and name, and styles the button by whether the shortcut is in the
 * caller's selectedShortcuts list. Clicking the button adds the shortcut to that shared list or
 * removes it, then rebinds only that row. Both holder types choose between a divider and a bottom
 * margin by looking at the next shortcut's parent id.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class AddWorkShortCutAdapter extends RecyclerView.Adapter {

    private Activity activity;

    /**
     * An owned copy that only setShortcuts fills. It is never null, so the adapter shows zero rows
     * until setShortcuts is called.
     */
    private List<Shortcut> shortcuts = new ArrayList<>();
    /**
     * Held by reference, not copied. Clicks add to and remove from the caller's own list, which is
     * how the selection reaches the caller.
     */
    private List<Shortcut> selectedShortcuts;

    public AddWorkShortCutAdapter(Activity activity, List<Shortcut> selectedShortcuts) {
        this.activity = activity;
        this.selectedShortcuts = selectedShortcuts;
    }

    /**
     * Replaces the contents, not the list object. A null or empty argument leaves no rows, and the
     * full refresh rebinds every visible holder.
     */
    public void setShortcuts(List<Shortcut> shortcuts) {
        this.shortcuts.clear();
        if (!CollectionUtils.isEmpty(shortcuts)) {
            this.shortcuts.addAll(shortcuts);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The type comes from getItemViewType: 0 is a top-level shortcut and uses the first
        // layout, and 1 is any other shortcut and uses the second.
        switch (viewType) {
            case 0: {
                View firstView = LayoutInflater.from(activity).inflate(R.layout.item_add_work_first, parent,
                        false);
                return new FirstViewHolder(firstView);
            }
            case 1: {
                View secondView = LayoutInflater.from(activity).inflate(R.layout.item_add_work_second, parent, false);
                return new SecondViewHolder(secondView);
            }
        }

        // getItemViewType returns only 0 or 1, so this line is reached only for a type outside
        // those two.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FirstViewHolder) {
            FirstViewHolder firstViewHolder = (FirstViewHolder) holder;

            Shortcut shortcut = shortcuts.get(position);
            firstViewHolder.bindShortcut(shortcut);
        } else if (holder instanceof SecondViewHolder) {
            SecondViewHolder secondViewHolder = (SecondViewHolder) holder;

            Shortcut shortcut = shortcuts.get(position);
            secondViewHolder.bindShortcut(shortcut);
        }
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(shortcuts)) {
            return 0;
        } else {
            return shortcuts.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A parent id of 0 marks a top-level entry. For example, parent ids [0, 7, 7] give types
        // [0, 1, 1].
        return shortcuts.get(position).getParentId() == 0 ? 0 : 1;
    }

    class FirstViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_view)
        SimpleDraweeView iconView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.add_move_tv)
        TextView addMoveTv;
        @BindView(R.id.divider_view)
        View dividerView;
        @BindView(R.id.margin_bottom_view)
        View marginBottomView;

        private FirstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener reads the row's shortcut from the item's tag, which bindShortcut sets.
            // Because of this, the listener stays correct when the holder is recycled to another
            // row.
            addMoveTv.setOnClickListener(v -> {
                Shortcut shortcut = (Shortcut) itemView.getTag();
                // The button's current label holds the state. If it shows the add text, the
                // shortcut joins the selection; otherwise it is removed. Both remove and contains
                // rely on Shortcut's equality.
                if (activity.getString(com.belrebex.base.R.string.add).equals(addMoveTv.getText().toString())) {
                    selectedShortcuts.add(shortcut);
                } else {
                    selectedShortcuts.remove(shortcut);
                }
                // Rebinding the same holder switches the label, color and background at once,
                // without notifying the adapter.
                bindShortcut(shortcut);
            });
        }

        private void bindShortcut(Shortcut shortcut) {
            itemView.setTag(shortcut);
            iconView.setImageURI(shortcut.getIcon());

            nameTv.setText(shortcut.getName());

            // A selected shortcut shows the remove label in the dark color with the second
            // background. Every other shortcut shows add in the brand color with the first
            // background.
            if (!CollectionUtils.isEmpty(selectedShortcuts) && selectedShortcuts.contains(shortcut)) {
                addMoveTv.setText(com.belrebex.base.R.string.remove);
                addMoveTv.setTextColor(activity.getResources().getColor(R.color.c_dark));
                addMoveTv.setBackgroundResource(R.drawable.brand_color_round_bg_2);
            } else {
                addMoveTv.setText(com.belrebex.base.R.string.add);
                addMoveTv.setTextColor(activity.getResources().getColor(R.color.c_brand));
                addMoveTv.setBackgroundResource(R.drawable.brand_color_round_bg_1);
            }

            // the last item before a new top-level entry gets a bottom margin instead of a divider
            int position = getAdapterPosition();
            // The bounds check keeps position + 1 inside the list, so the last row always shows
            // the divider. Example with parent ids [0, 7, 7, 0]: row 2 is followed by a parent id
            // of 0, so it hides the divider and shows the margin, while rows 0, 1 and 3 show the
            // divider.
            if (position < getItemCount() - 1 && shortcuts.get(position + 1).getParentId() == 0) {
                dividerView.setVisibility(View.GONE);
                marginBottomView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
                marginBottomView.setVisibility(View.GONE);
            }
        }
    }

    class SecondViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_view)
        SimpleDraweeView iconView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.add_move_tv)
        TextView addMoveTv;
        @BindView(R.id.divider_view)
        View dividerView;
        @BindView(R.id.margin_bottom_view)
        View marginBottomView;

        private SecondViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            addMoveTv.setOnClickListener(v -> {
                Shortcut shortcut = (Shortcut) itemView.getTag();
                if (activity.getString(com.belrebex.base.R.string.add).equals(addMoveTv.getText().toString())) {
                    selectedShortcuts.add(shortcut);
                } else {
                    selectedShortcuts.remove(shortcut);
                }
                bindShortcut(shortcut);
            });
        }

        private void bindShortcut(Shortcut shortcut) {
            itemView.setTag(shortcut);
            // Any exception from loading the icon is swallowed. The icon is left as it was, and
            // the name and button are still bound.
            try {
                iconView.setImageURI(shortcut.getIcon());
            } catch (Exception e) {
            }

            nameTv.setText(shortcut.getName());

            if (!CollectionUtils.isEmpty(selectedShortcuts) && selectedShortcuts.contains(shortcut)) {
                addMoveTv.setText(com.belrebex.base.R.string.remove);
                addMoveTv.setTextColor(activity.getResources().getColor(R.color.c_dark));
                addMoveTv.setBackgroundResource(R.drawable.brand_color_round_bg_2);
            } else {
                addMoveTv.setText(com.belrebex.base.R.string.add);
                addMoveTv.setTextColor(activity.getResources().getColor(R.color.c_brand));
                addMoveTv.setBackgroundResource(R.drawable.brand_color_round_bg_1);
            }

            // the last item before a new top-level entry gets a bottom margin instead of a divider
            int position = getAdapterPosition();
            if (position < getItemCount() - 1 && shortcuts.get(position + 1).getParentId() == 0) {
                dividerView.setVisibility(View.GONE);
                marginBottomView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
                marginBottomView.setVisibility(View.GONE);
            }
        }
    }
}
