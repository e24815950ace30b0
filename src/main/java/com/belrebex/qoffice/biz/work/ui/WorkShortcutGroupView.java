/*
 * Shows one shortcut group as a titled four-column grid whose controls follow the group's own
 * flags. setGroup stores the group object, and refresh shows or hides the title, rename and delete
 * icons and the tip, then rebinds the grid. For org-custom groups the grid ends in an add tile and
 * each shortcut gets a delete icon. Drags, swipes and deletes change the group's shortcut list in
 * place. Renames are written straight into the group, while group deletion, adding and visibility
 * taps are only passed on to listeners set by the owner.
 */
package com.belrebex.qoffice.biz.work.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.function.Predicate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.recyclerview.GridSpacingItemDecoration;
import com.belrebex.component.widget.recyclerview.draghelper.DragHelperAdapter;
import com.belrebex.component.widget.recyclerview.draghelper.DragViewHolder;
import com.belrebex.component.widget.recyclerview.draghelper.SimpleItemTouchHelperCallback;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.model.VisibleVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

public class WorkShortcutGroupView extends FrameLayout {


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
    private ShortcutAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Null until setGroup is called; with a null group the header and grid are hidden and the
     * adapter reports no cells.
     */
    private ShortcutGroup group;
    private OnClickListener addClickListener;
    private OnClickListener visibleClickListener;
    private OnClickListener deleteClickListener;
    /**
     * Used as the rename dialog's validator and read when the edit icon is tapped, so it must be
     * set before then.
     */
    private Predicate<String> editNameRule;

    public WorkShortcutGroupView(Context context) {
        super(context);
        init();
    }

    public WorkShortcutGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkShortcutGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WorkShortcutGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setOnDeleteClickListener(OnClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setOnAddClickListener(OnClickListener listener) {
        this.addClickListener = listener;
    }

    public void setOnVisibleClickListener(OnClickListener listener) {
        visibleClickListener = listener;
    }

    public void setEditNameRule(Predicate<String> rule) {
        this.editNameRule = rule;
    }

    private void init() {
        inflate(getContext(), R.layout.group_work_recycler_view, this);
        ButterKnife.bind(this);
        adapter = new ShortcutAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dip2px(getContext(), 10), false));
        // Opens a dialog prefilled with the current group name. On confirm the name is written
        // into the group object itself and the header is refreshed; a rename event is logged only
        // for groups of type 1.
        editFi.setOnClickListener(v -> {
            String title = getContext().getString(R.string.work_manager_input_group_title);
            String editName = group.getName();
            String message = getContext().getString(R.string.work_manager_input_group_title_hint);
            String hint = getContext().getString(R.string.work_manager_input_group_title);
            DialogUtils.showEditDialogWithValidator(getContext(), title, editName, message, hint, 10, WorkShortcutGroupView.this.editNameRule::test, s -> {
                group.setName(s);
                refresh();
                switch (group.getType()) {
                    case 1:
                        EventTracker.onEvent(AnalyticsEvents.RENAME_SHORTCUT_GROUP);
                        break;
                    default:
                        break;
                }
            });
        });

        // Deleting needs a confirm step, and even then the view removes nothing: it hands the
        // delete icon to deleteClickListener, if set, and leaves the removal to the owner.
        deleteFi.setOnClickListener(v -> {
            DialogUtils.showConfirmDialog(getContext(), getContext().getString(R.string.work_manager_delete_group_title), getContext().getString(R.string.work_manager_delete_group_title_hint), () -> {
                if (deleteClickListener != null) {
                    deleteClickListener.onClick(deleteFi);
                }
            });
        });
        // Runs before any group is set, so this first call takes the null branch.
        refresh();
    }

    /**
     * Each control follows one group flag: the title shows only for a non-empty name, the rename
     * icon for canRename, the delete icon for canDelete, and the tip for org-custom groups.
     */
    private void refresh() {
        if (group == null) {
            titleTv.setVisibility(GONE);
            editFi.setVisibility(GONE);
            deleteFi.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
            return;
        }
        recyclerView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(group.getName())) {
            titleTv.setVisibility(VISIBLE);
            titleTv.setText(group.getName());
        } else {
            titleTv.setVisibility(GONE);
        }
        if (group.canRename()) {
            editFi.setVisibility(VISIBLE);
        } else {
            editFi.setVisibility(GONE);
        }

        if (group.canDelete()) {
            deleteFi.setVisibility(VISIBLE);
        } else {
            deleteFi.setVisibility(GONE);
        }

        if (this.group.isOrgCustom()) {
            descTv.setVisibility(VISIBLE);
            descTv.setText(R.string.work_manager_op_tip);
        } else {
            descTv.setVisibility(GONE);
        }
        adapter.notifyDataSetChanged();
    }

    public void setGroup(ShortcutGroup group) {
        this.group = group;
        refresh();
    }

    private class ShortcutAdapter extends RecyclerView.Adapter implements DragHelperAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new ShortcutAddViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_manager_work_shortcut_add, parent, false));
                case 1:
                    return new ShortcutItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_manager_work_shortcut, parent, false));
                default:
                    break;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads the group's list at bind time, so moves and deletions are reflected. In
            // org-custom groups the add tile follows the last shortcut, so positions equal list
            // indexes.
            if (holder instanceof ShortcutItemViewHolder) {
                List<Shortcut> list = group.getShortCuts();
                ((ShortcutItemViewHolder) holder).bind(list.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // Only org-custom groups get the extra add tile. An org-custom group with 2 shortcuts
            // gives 3 cells, and with none gives 1; any other group with 2 gives 2, and with none
            // gives 0.
            if (group == null) {
                return 0;
            } else if (group.isOrgCustom()) {
                if (CollectionUtils.isEmpty(group.getShortCuts())) {
                    return 1;
                } else {
                    return group.getShortCuts().size() + 1;
                }
            } else if (CollectionUtils.isEmpty(group.getShortCuts())) {
                return 0;
            } else {
                return group.getShortCuts().size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the add tile and type 1 a shortcut. For an org-custom group with 2
            // shortcuts, positions 0 and 1 return 1 and position 2 returns 0. Other groups have no
            // add tile, so every position is a shortcut.
            if (group.isOrgCustom()) {
                // Checked first so an empty or null shortcut list is never asked for its size.
                if (getItemCount() == 1) {
                    return 0;
                }
                if (position >= group.getShortCuts().size()) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Reorders the group's own list before notifying, so the new order is kept in the
            // group.
            CollectionUtils.move(group.getShortCuts(), fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(int position) {
            // Removes by index from the group's list, then notifies for that single cell.
            group.getShortCuts().remove(position);
            notifyItemRemoved(position);
        }
    }

    private class ShortcutItemViewHolder extends RecyclerView.ViewHolder implements DragViewHolder {

        View rootItem;
        SimpleDraweeView iconView;
        TextView desTv;
        TextView nameTv;
        FontIcon deleteFi;

        ShortcutItemViewHolder(View itemView) {
            super(itemView);
            rootItem = itemView.findViewById(R.id.root_item);
            iconView = itemView.findViewById(R.id.icon_view);
            desTv = itemView.findViewById(R.id.des_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
            deleteFi = itemView.findViewById(R.id.delete_fi);
            // The shortcut comes from the tag set in bind, which follows recycling. Removing by
            // object drops the first equal entry, and the full notify rebinds every cell since
            // later positions shift.
            deleteFi.setOnClickListener(v -> {
                Shortcut data = (Shortcut) itemView.getTag();
                group.getShortCuts().remove(data);
                adapter.notifyDataSetChanged();
                EventTracker.onEvent(AnalyticsEvents.DELETE_SHORTCUT);
            });

            // Every shortcut's label forwards taps; unlike the data grid, there is no admin-only
            // case.
            desTv.setOnClickListener(v -> {
                if (visibleClickListener != null) {
                    visibleClickListener.onClick(v);
                }
            });
        }

        /**
         * Both the row and its label carry the shortcut as tag for the click handlers.
         */
        void bind(Shortcut data) {
            itemView.setTag(data);
            desTv.setTag(data);
            try {
                iconView.setImageURI(data.getIcon());
            } catch (Exception e) {
                // an invalid icon uri leaves the icon empty
            }
            // Org-custom cells get a framed background and, below, a delete icon; cells in other
            // groups are flat and cannot be deleted.
            if (group.isOrgCustom()) {
                itemView.setBackgroundResource(R.drawable.edit_menu_item_line);
            } else {
                itemView.setBackgroundResource(com.belrebex.base.R.color.transparent);
            }
            nameTv.setText(data.getName());

            VisibleVo visibleVo = data.getVisibleSetting();

            // A null or non-partial setting counts as visible to all.
            if (visibleVo != null && visibleVo.partVisible()) {
                desTv.setText(R.string.work_manager_visiable_part);
                desTv.setTextColor(getContext().getResources().getColor(com.belrebex.base.R.color.c_a_yellow));
            } else {
                desTv.setText(R.string.work_manager_visiable_all);
                desTv.setTextColor(getContext().getResources().getColor(R.color.c_a_blue));
            }
            if (group != null && group.isOrgCustom()) {
                deleteFi.setVisibility(VISIBLE);
            } else {
                deleteFi.setVisibility(GONE);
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
     * Holds the trailing add tile; a tap goes to addClickListener when one is set.
     */
    private class ShortcutAddViewHolder extends RecyclerView.ViewHolder {
        ShortcutAddViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                if (addClickListener != null) {
                    addClickListener.onClick(v);
                }
            });
        }
    }
}
