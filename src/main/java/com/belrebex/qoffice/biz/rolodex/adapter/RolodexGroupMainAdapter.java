/*
 * Feeds a RecyclerView list of contact groups behind one fixed top row. Position 0 always uses
 * view type 0 and a TopHolder whose title forwards clicks to the shared listener; every later
 * position p shows items[p - 1] in a GroupItemHolder. The mode chooses how a group row behaves: 1
 * shows a select icon marking the group whose id equals selectedId, while 2 shows an edit action
 * for positive ids and makes the name clickable. Clicked views carry the item index as their tag.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.qoffice.biz.rolodex.data.RolodexTag;
import com.belrebex.uban.R;

import java.util.List;

public class RolodexGroupMainAdapter extends RecyclerView.Adapter {

    private int mode = 0;
    private long selectedId = 0;
    private List<RolodexTag> items;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public RolodexGroupMainAdapter(Context context, int mode, List<RolodexTag> items, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * Neither setter notifies the adapter, so rows keep their old look until the caller refreshes
     * them.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes only from position 0, as set in getItemViewType.
        if (viewType == 0) {
            return new TopHolder(inflater.inflate(R.layout.rolodex_group_top_item, null));
        }
        return new GroupItemHolder(inflater.inflate(R.layout.rolodex_group_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopHolder) {
            ((TopHolder) holder).titleView.setOnClickListener(clickListener);
            return;
        }
        if (!(holder instanceof GroupItemHolder)) {
            return;
        }

        GroupItemHolder groupHolder = ((GroupItemHolder) holder);
        groupHolder.nameView.setVisibility(View.VISIBLE);
        // Shifts by one because position 0 is the top row.
        final RolodexTag rolodexTag = items.get(position - 1);
        if (rolodexTag != null) {
            groupHolder.nameView.setText(rolodexTag.getName() + "（" + rolodexTag.getType() + "）");
        }
        // For a mode other than 1 or 2 only the name is set, and the icon and edit visibility stay
        // as the reused holder last had them.
        if (1 == mode) {
            groupHolder.editView.setVisibility(View.GONE);
            groupHolder.selectIcon.setVisibility(View.VISIBLE);
            // Selection compares ids, so only the group whose id equals selectedId gets the
            // selected drawable.
            int backgroundRes = rolodexTag.getId() == selectedId ? com.belrebex.base.R.drawable.contacts_select : com.belrebex.base.R.drawable.contacts_unselect;
            groupHolder.selectIcon.setBackgroundResource(backgroundRes);
            groupHolder.selectIcon.setOnClickListener(clickListener);
            // The tag is the index into items, not the adapter position.
            groupHolder.selectIcon.setTag(position - 1);
        } else if (2 == mode) {
            // Only groups with a positive id get the edit action; others, such as id 0, hide it.
            if (rolodexTag.getId() > 0) {
                groupHolder.editView.setVisibility(View.VISIBLE);
                groupHolder.editView.setOnClickListener(clickListener);
                groupHolder.editView.setTag(position - 1);
            } else {
                groupHolder.editView.setVisibility(View.GONE);
            }
            groupHolder.selectIcon.setVisibility(View.GONE);
            groupHolder.nameView.setTag(position - 1);
            groupHolder.nameView.setOnClickListener(clickListener);
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the top item; with a null list only the top row is shown.
        return items != null ? items.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    class TopHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TopHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(com.belrebex.base.R.id.item);
        }
    }

    class GroupItemHolder extends RecyclerView.ViewHolder {
        ImageView selectIcon;
        TextView nameView;
        TextView editView;

        public GroupItemHolder(View view) {
            super(view);
            selectIcon = (ImageView) view.findViewById(R.id.select_id);
            nameView = (TextView) view.findViewById(R.id.group_name);
            editView = (TextView) view.findViewById(R.id.group_edit);
        }

    }

}
