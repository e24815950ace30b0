/*
 * Shows an editable grid of work data items: a fixed title and tip above a four-column
 * RecyclerView whose last cell is the add tile. setData keeps the caller's list by reference, and
 * refresh rebinds the grid. Drag moves, swipes and delete taps therefore reorder or remove entries
 * in that same list. Taps on the add tile and on an item's visibility label are passed to
 * listeners set by the owner; beyond changing the list, the view acts on nothing itself.
 */
package com.belrebex.qoffice.biz.work.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.recyclerview.GridSpacingItemDecoration;
import com.belrebex.component.widget.recyclerview.draghelper.DragHelperAdapter;
import com.belrebex.component.widget.recyclerview.draghelper.DragViewHolder;
import com.belrebex.component.widget.recyclerview.draghelper.SimpleItemTouchHelperCallback;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.work.model.VisibleVo;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

public class WorkDataGroupView extends FrameLayout {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.edit_fi)
    FontIcon editFi;
    @BindView(R.id.delete_fi)
    FontIcon deleteFi;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.desc_tv)
    TextView descTv;
    private DataAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Held by reference, not copied, so reorders and deletions in the grid change the caller's
     * list. It stays null until setData is called.
     */
    private List<WorkData> dataList;
    private OnClickListener addClickListener;
    private OnClickListener visibleClickListener;

    public WorkDataGroupView(Context context) {
        super(context);
        init();
    }

    public WorkDataGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkDataGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WorkDataGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setOnAddClickListener(OnClickListener listener) {
        this.addClickListener = listener;
    }

    public void setOnVisibleClickListener(OnClickListener listener) {
        visibleClickListener = listener;
    }

    /**
     * Inflation must come before ButterKnife.bind, which looks up the annotated fields among the
     * inflated children, and the adapter must exist before refresh notifies it. The spacing
     * decoration is given the same span count of four as the grid, with a 10dp gap converted to
     * pixels.
     */
    private void init() {
        inflate(getContext(), R.layout.group_work_recycler_view, this);
        ButterKnife.bind(this);
        adapter = new DataAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dip2px(getContext(), 10), false));
        // Runs while dataList is still null, so the grid first shows only the add tile.
        refresh();

    }

    /**
     * Title and tip are fixed strings whatever the data, and the group's edit and delete icons are
     * hidden; only the grid content depends on dataList.
     */
    private void refresh() {
        titleTv.setText(R.string.work_manager_work_data_1);
        descTv.setText(R.string.work_manager_op_tip);
        descTv.setVisibility(View.VISIBLE);
        editFi.setVisibility(View.GONE);
        deleteFi.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void setData(List<WorkData> dataList) {
        this.dataList = dataList;
        refresh();
    }

    private class DataAdapter extends RecyclerView.Adapter implements DragHelperAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new AddViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_manager_work_data_add, parent, false));
                case 1:
                    return new DataItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_manager_work_data, parent, false));
                default:
                    break;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The add tile needs no binding, so only data cells read from the list. Their
            // positions equal list indexes because the add tile sits after the last entry.
            if (holder instanceof DataItemViewHolder) {
                ((DataItemViewHolder) holder).bind(dataList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // Adds one cell for the trailing add tile: a null or empty list gives 1, and a list of
            // 3 gives 4.
            if (CollectionUtils.isEmpty(dataList)) {
                return 1;
            } else {
                return dataList.size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the add tile and type 1 a data cell. The count check comes first so a null
            // list is never asked for its size. With 3 entries, positions 0 to 2 return 1 and
            // position 3 returns 0.
            if (getItemCount() == 1) {
                return 0;
            }
            if (position >= dataList.size()) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // The list is moved before notifying so later binds read entries at their new indexes.
            CollectionUtils.move(dataList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(int position) {
            dataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    private class DataItemViewHolder extends RecyclerView.ViewHolder implements DragViewHolder {
        TextView numberTv;
        TextView nameTv;
        TextView desTv;
        FontIcon deleteFi;

        DataItemViewHolder(View itemView) {
            super(itemView);
            numberTv = itemView.findViewById(R.id.number_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
            desTv = itemView.findViewById(R.id.des_tv);
            deleteFi = itemView.findViewById(R.id.delete_fi);
            // The tapped entry comes from the tag set in bind, so the handler matches whatever
            // entry a recycled holder now shows. Removing by object drops the first equal entry,
            // and the full notify rebinds every cell because later positions shift.
            deleteFi.setOnClickListener(v -> {
                WorkData data = (WorkData) itemView.getTag();
                dataList.remove(data);
                adapter.notifyDataSetChanged();
                EventTracker.onEvent(AnalyticsEvents.DELETE_WORK_DATA);
            });

            desTv.setOnClickListener(v -> {
                // Items only an admin may see do not open the visibility setting; the check
                // compares the label text as currently displayed against the admin-only string.
                if (visibleClickListener != null&& !getContext().getString(R.string.work_manager_work_data_visiable_by_admin).equals(desTv.getText().toString())) {
                    visibleClickListener.onClick(v);
                }
            });
        }

        /**
         * Maps a few specific data ids to fixed badge strings and returns "9" for any other id;
         * nothing but the id is read.
         */
        private String getBadgeText(WorkData data) {
            if (data.getDataId() == 43) {
                return "3229";
            } else if (data.getDataId() == 38) {
                return "3";
            } else if (data.getDataId() == 41) {
                return "5";
            } else if (data.getDataId() == 42) {
                return "5";
            } else if (data.getDataId() == 44) {
                return "17";
            } else if (data.getDataId() == 46) {
                return "3";
            } else {
                return "9";
            }
        }

        /**
         * Tags both the row and its label with the entry for the click handlers. The admin-only
         * flag wins over any visibility setting; otherwise a partial setting gives the yellow
         * partial label, and a null or non-partial one gives the blue all label.
         */
        void bind(WorkData data) {
            itemView.setTag(data);
            desTv.setTag(data);
            numberTv.setText(getBadgeText(data));
            nameTv.setText(data.getName());
            if (data.viByAdmin()) {
                desTv.setText(R.string.work_manager_work_data_visiable_by_admin);
                desTv.setTextColor(getResources().getColor(R.color.c_gray4));
            } else {
                VisibleVo visibleVo = data.getVisibleSetting();

                if (visibleVo != null && visibleVo.partVisible()) {
                    desTv.setText(R.string.work_manager_visiable_part);
                    desTv.setTextColor(getContext().getResources().getColor(com.belrebex.base.R.color.c_a_yellow));
                } else {
                    desTv.setText(R.string.work_manager_visiable_all);
                    desTv.setTextColor(getContext().getResources().getColor(R.color.c_a_blue));
                }
            }
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {

        }
    }

    /**
     * Holds the trailing add tile; a tap does nothing unless addClickListener is set.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        AddViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                if (addClickListener != null) {
                    addClickListener.onClick(v);
                }
            });
        }
    }
}
