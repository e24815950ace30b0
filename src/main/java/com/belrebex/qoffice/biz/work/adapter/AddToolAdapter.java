/*
 * Feeds a RecyclerView a list of editable shortcuts followed by one trailing extra cell, and lets
 * drag callbacks reorder or remove shortcuts. getItemViewType picks one of four holder types from
 * the position and the list size, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills shortcut holders from the list while the extra holders bind nothing. Row
 * clicks and status-icon clicks all go to the one listener given in the constructor. The Shortcut
 * is stored as each clickable view's tag, so the listener can tell which entry was hit.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.draghelper.DragHelperAdapter;
import com.belrebex.component.widget.recyclerview.draghelper.DragViewHolder;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class AddToolAdapter extends RecyclerView.Adapter implements DragHelperAdapter {
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * The constructor replaces this with the argument, so the adapter works on the caller's own
     * list, and moves and removals made here change that list.
     */
    private List<Shortcut> shortcuts = new ArrayList<>();

    class BigViewHolder extends RecyclerView.ViewHolder implements DragViewHolder {
        @BindView(com.belrebex.base.R.id.bg_layout)
        RelativeLayout bgLayout;
        @BindView(R.id.icon_view)
        SimpleDraweeView iconView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.status_fi)
        FontIcon statusFi;

        private BigViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Whole-row and status-icon clicks share the adapter's listener, and a null listener
            // makes both taps do nothing.
            view.setOnClickListener(v -> {
                if (AddToolAdapter.this.clickListener != null) {
                    AddToolAdapter.this.clickListener.onClick(v);
                }
            });
            this.statusFi.setOnClickListener(v -> {
                if (AddToolAdapter.this.clickListener != null) {
                    AddToolAdapter.this.clickListener.onClick(v);
                }
            });
        }

        private void bindShortcut(Shortcut shortcut) {
            // Both clickable views are tagged because the listener receives only the view that was
            // clicked.
            this.itemView.setTag(shortcut);
            this.statusFi.setTag(shortcut);
            try {
                // Any failure while loading the icon is swallowed, so the name and status icon
                // still bind.
                this.iconView.setImageURI(shortcut.getIcon());
            } catch (Exception e) {
            }
            this.nameTv.setText(shortcut.getName());
            int parseColor;
            try {
                // The stored color lacks the leading '#', so a value such as ff6600 becomes
                // #ff6600. An unparseable value throws IllegalArgumentException and leaves the
                // text color as it was.
                parseColor = Color.parseColor("#" + shortcut.getBgColor());
                nameTv.setTextColor(parseColor);
            } catch (IllegalArgumentException e) {
            }

            // Big items differ from normal ones only in this colored, fake-bold name.
            nameTv.getPaint().setFakeBoldText(true);
            this.bgLayout.setBackgroundResource(R.drawable.edit_menu_item_line);
            this.statusFi.setVisibility(View.VISIBLE);
            this.statusFi.setText(com.belrebex.base.R.string.icon_font_jianhao);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }

    public class BigMoreViewHolder extends RecyclerView.ViewHolder {
        private BigMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindBigMore() {
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        private MoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindMore() {
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder implements DragViewHolder {
        @BindView(com.belrebex.base.R.id.bg_layout)
        RelativeLayout bgLayout;
        @BindView(R.id.icon_view)
        SimpleDraweeView iconView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.status_fi)
        FontIcon statusFi;

        private NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                if (AddToolAdapter.this.clickListener != null) {
                    AddToolAdapter.this.clickListener.onClick(v);
                }
            });
            this.statusFi.setOnClickListener(v -> {
                if (AddToolAdapter.this.clickListener != null) {
                    AddToolAdapter.this.clickListener.onClick(v);
                }
            });
        }

        private void bindShortcut(Shortcut shortcut) {
            this.itemView.setTag(shortcut);
            this.statusFi.setTag(shortcut);
            try {
                this.iconView.setImageURI(shortcut.getIcon());
            } catch (Exception e) {
            }
            this.nameTv.setText(shortcut.getName());
            this.bgLayout.setBackgroundResource(R.drawable.edit_menu_item_line);
            this.statusFi.setVisibility(View.VISIBLE);
            this.statusFi.setText(com.belrebex.base.R.string.icon_font_jianhao);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }

    public AddToolAdapter(Context context, List<Shortcut> shortcuts, View.OnClickListener listener) {
        this.context = context;
        this.shortcuts = shortcuts;
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // getItemViewType gives types 1 and 2 for shortcut rows and types 3 and 4 for the trailing
        // cell. Type 2, like any other value, falls to the default normal layout.
        switch (viewType) {
            case 1:
                return new BigViewHolder(inflater.inflate(R.layout.item_edit_common_tool_big, parent, false));
            case 3:
                return new BigMoreViewHolder(inflater.inflate(R.layout.item_edit_common_tool_more_big, parent, false));
            case 4:
                return new MoreViewHolder(inflater.inflate(R.layout.item_common_tool_more, parent, false));
            default:
                return new NormalViewHolder(inflater.inflate(R.layout.item_common_tool, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Normal and big holders read shortcuts.get(position). The trailing cell's position equals
        // the list size and only ever maps to the more holders, so it never indexes the list.
        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bindShortcut(this.shortcuts.get(position));
        } else if (holder instanceof BigViewHolder) {
            ((BigViewHolder) holder).bindShortcut(this.shortcuts.get(position));
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).bindMore();
        } else if (holder instanceof BigMoreViewHolder) {
            ((BigMoreViewHolder) holder).bindBigMore();
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell is always counted after the shortcuts, so an empty list still shows a
        // single cell.
        if (CollectionUtils.isEmpty(this.shortcuts)) {
            return 1;
        }
        return this.shortcuts.size() + 1;
    }

    // The first two positions use the big layouts; the trailing item is the "more" entry.
    @Override
    public int getItemViewType(int index) {
        int shortcutsSize;
        boolean more = false;
        if (!CollectionUtils.isEmpty(this.shortcuts)) {
            shortcutsSize = this.shortcuts.size();
        } else {
            shortcutsSize = 0;
        }
        // With 3 shortcuts, positions 0 and 1 give type 1, position 2 gives 2, and the extra
        // position 3 gives 4. With 1 shortcut, position 0 gives 1 and the extra position 1 gives
        // 3. With none, position 0 gives 3.
        if (index >= shortcutsSize) {
            more = true;
        }
        if (more) {
            if (index < 2) {
                more = true;
            } else {
                more = false;
            }
            return more ? 3 : 4;
        } else if (index < 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves the shortcut in the backing list and tells the RecyclerView to animate the same
        // move. This method always returns true.
        CollectionUtils.move(this.shortcuts, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the shortcut from the caller's list and notifies only that position, so later
        // rows shift up and the extra cell keeps following the last shortcut.
        this.shortcuts.remove(position);
        notifyItemRemoved(position);
    }
}
