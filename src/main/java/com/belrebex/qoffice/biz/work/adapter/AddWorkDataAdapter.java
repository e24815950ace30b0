/*
 * Lists work data items, each with a button that adds the item to, or removes it from, a selection
 * list shared with the caller. replaceData loads the rows and onBindViewHolder calls bindData for
 * each position. A button tap updates selectedItems and rebinds that row, so its label, background
 * and text color match the new state.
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

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class AddWorkDataAdapter extends RecyclerView.Adapter {
    private Activity activity;

    private List<WorkData> items = new ArrayList<>();
    /**
     * This is the caller's list, stored by reference and changed in place by the button, so the
     * caller sees every add and remove. It must be non-null and mutable before any tap.
     */
    private List<WorkData> selectedItems;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_move_tv)
        TextView addMoveTv;
        @BindView(R.id.desc_tv)
        TextView descTv;

        @BindView(R.id.divider_view)
        View dividerView;
        @BindView(R.id.margin_bottom_view)
        View marginBottomView;
        @BindView(R.id.name_tv)
        TextView nameTv;

        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Toggles the bound item between added and removed depending on the button's current label
            this.addMoveTv.setOnClickListener(v -> {
                // The row's tag is the WorkData last passed to bindData, so a tap acts on
                // whichever item the recycled row currently shows.
                WorkData workData = (WorkData) view.getTag();
                // The current state is read from the button text, not from selectedItems: if the
                // button shows the add string, the item is not yet selected.
                if (AddWorkDataAdapter.this.activity.getString(com.belrebex.base.R.string.add).equals(ViewHolder.this.addMoveTv.getText().toString())) {
                    AddWorkDataAdapter.this.selectedItems.add(workData);
                } else {
                    AddWorkDataAdapter.this.selectedItems.remove(workData);
                }
                // Rebinding at once flips the button, for example from add to remove, without
                // refreshing the whole adapter.
                bindData(workData);
            });
        }


        private void bindData(WorkData workData) {
            this.itemView.setTag(workData);
            this.nameTv.setText(workData.getName());
            if (workData.viByAdmin()) {
                this.descTv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the description's space in the layout.
                this.descTv.setVisibility(View.INVISIBLE);
            }
            // contains relies on WorkData.equals, so an equal but distinct object in selectedItems
            // also counts as selected.
            if (CollectionUtils.isEmpty(AddWorkDataAdapter.this.selectedItems) || !AddWorkDataAdapter.this.selectedItems.contains(workData)) {
                this.addMoveTv.setText(com.belrebex.base.R.string.add);
                this.addMoveTv.setBackgroundResource(R.drawable.brand_color_round_bg_1);
                this.addMoveTv.setTextColor(AddWorkDataAdapter.this.activity.getResources().getColor(R.color.c_brand));
            } else {
                this.addMoveTv.setText(com.belrebex.base.R.string.remove);
                this.addMoveTv.setBackgroundResource(R.drawable.brand_color_round_bg_2);
                this.addMoveTv.setTextColor(AddWorkDataAdapter.this.activity.getResources().getColor(R.color.c_dark));
            }
            // Every row except the last shows a divider. With 4 items, positions 0 to 2 show it
            // and position 3 hides it.
            if (getAdapterPosition() < AddWorkDataAdapter.this.getItemCount() - 1) {
                this.dividerView.setVisibility(View.VISIBLE);
            } else {
                this.dividerView.setVisibility(View.GONE);
            }
            this.marginBottomView.setVisibility(View.GONE);
        }
    }

    public AddWorkDataAdapter(Activity activity, List<WorkData> selectedItems) {
        this.activity = activity;
        this.selectedItems = selectedItems;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument list do
     * not affect the rows. An empty argument just clears the rows.
     */
    public void replaceData(List<WorkData> items) {
        this.items.clear();
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_add_work_data, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindData(this.items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(this.items)) {
            return 0;
        }
        return this.items.size();
    }
}
