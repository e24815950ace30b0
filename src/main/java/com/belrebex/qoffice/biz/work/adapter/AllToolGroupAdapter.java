/*
 * Shows tool groups in a list. When layoutType is 0 a header row sits at position 0; for any other
 * layoutType there is no header. Each group row passes its ShortcutGroup, the layoutType and the
 * shared shortcuts list to a ToolGroupView, and forwards that view's add clicks to the listener
 * given to the constructor. The header fills its width with as many shortcut icons as fit, ending
 * with a more item when some do not fit. Its edit button posts an EventCommonToolEdit on the
 * default EventBus.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.eventbus.EventCommonToolEdit;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.ui.ToolGroupView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AllToolGroupAdapter extends RecyclerView.Adapter {

    /**
     * Both lists are held by reference from the constructor and have no setter, so the rows follow
     * whatever the caller puts in them.
     */
    private List<ShortcutGroup> groups;
    private List<Shortcut> shortcuts;
    private Context context;
    private View.OnClickListener addClickListener;
    private int layoutType;

    public AllToolGroupAdapter(Context context, int layoutType, List<Shortcut> shortcuts,
                               List<ShortcutGroup> groups, View.OnClickListener addClickListener) {
        this.context = context;
        this.layoutType = layoutType;
        this.shortcuts = shortcuts;
        this.groups = groups;
        this.addClickListener = addClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is produced only for the header at position 0 when layoutType is 0.
        if (0 == viewType) {
            View headerView = LayoutInflater.from(context)
                    .inflate(R.layout.item_all_tool_header, parent, false);
            return new HeaderViewHolder(headerView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_group_tool, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // layout type 0 shows a header at position 0
            if (layoutType == 0) {
                // This removes the header's slot from the index. In layout type 0, adapter
                // position 3 binds groups.get(2).
                --position;
            }
            viewHolder.bindGroup(groups.get(position));
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.fillIcons();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (layoutType == 0 && position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Layout type 0 always keeps the header, so a null or empty group list still gives one
        // row. Other layout types give zero rows in that case.
        if (layoutType == 0) {
            if (CollectionUtils.isEmpty(groups)) {
                return 1;
            } else {
                return groups.size() + 1;
            }
        } else {
            if (CollectionUtils.isEmpty(groups)) {
                return 0;
            } else {
                return groups.size();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tool_group_view)
        ToolGroupView toolGroupView;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // addClickListener is checked at click time, so a null listener makes add clicks do
            // nothing.
            toolGroupView.setOnAddClickListener(v -> {
                if (null != addClickListener) {
                    addClickListener.onClick(v);
                }
            });
        }

        private void bindGroup(ShortcutGroup shortcutGroup) {

            itemView.setTag(shortcutGroup);

            // The group, an empty string, the layoutType and the whole shared shortcuts list are
            // passed along together.
            toolGroupView.setGroupWithDot(shortcutGroup, "", layoutType, shortcuts);

        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container_layout)
        LinearLayout containerLayout;

        @BindView(R.id.edit_tv)
        TextView editTv;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            editTv.setOnClickListener(v -> EventBus.getDefault().post(new EventCommonToolEdit()));
        }

        private View createIconView(Shortcut shortcut) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.header_tool_single_item, containerLayout, false);
            SimpleDraweeView iconView = view.findViewById(R.id.icon_view);

            // Errors from loading the icon are swallowed, so one bad icon leaves a blank slot
            // instead of stopping the loop in fillIcons.
            try {
                iconView.setImageURI(shortcut.getIcon());
            } catch (Exception e) {
            }

            return view;
        }

        private void fillIcons() {
            ThreadUtils.runOnUiThread(() -> {
                // The number of slots is the container's measured width divided by 34dp in pixels.
                // A container not yet measured reports a width of 0 and so shows no icons.
                // Example: a 340px-wide container with 34dp at 102px gives 3 slots.
                int canShowMaxSize = containerLayout.getMeasuredWidth() / DensityUtils.dp2px(context, 34f);
                int shortcutSize = CollectionUtils.isNotEmpty(shortcuts) ? shortcuts.size() : 0;
                // With 5 shortcuts and 3 slots, canShowMore is true and showSize is 3: slots 0 and
                // 1 get icons and slot 2 gets the more item. With 2 shortcuts, both slots are
                // icons and no more item appears.
                boolean canShowMore = shortcutSize > canShowMaxSize;
                int showSize = Math.min(canShowMaxSize, shortcutSize);
                // Clearing first stops a rebind from adding icons next to the ones already shown.
                containerLayout.removeAllViews();
                for (int i = 0; i < showSize; i++) {
                    View singleItem;
                    // Only the last slot can become the more item, and only when there are more
                    // shortcuts than slots.
                    if (i >= showSize - 1 && canShowMore) {
                        singleItem = LayoutInflater.from(context).inflate(R.layout.head_tool_single_more_item,
                                containerLayout, false);
                    } else {
                        singleItem = createIconView(shortcuts.get(i));
                    }
                    containerLayout.addView(singleItem);
                }
            });

        }

    }
}
