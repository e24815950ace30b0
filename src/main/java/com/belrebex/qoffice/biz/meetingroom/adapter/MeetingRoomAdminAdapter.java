/*
 * Feeds a RecyclerView with one row per AdminInfo, showing avatar, name and either an admin badge
 * or a delete button, and reports taps to an OnAdminActionListener. The admins list is the shared
 * state. setAdmins replaces it, while addAdmins and removeAdmins change it in place, and each then
 * calls notifyDataSetChanged so every visible row is rebound. onCreateViewHolder and
 * onBindViewHolder only delegate to createItemViewHolder and bindItem. The first row also shows a
 * header that asks the listener to add an admin, and the last row hides its divider.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomAdminAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference as passed in, so addAdmins and removeAdmins change the caller's list
     * object too.
     */
    private List<AdminInfo> admins;
    private OnAdminActionListener listener;


    public MeetingRoomAdminAdapter(List<AdminInfo> admins, OnAdminActionListener listener) {
        this.listener = listener;
        this.admins = admins;
    }

    public void setAdmins(List<AdminInfo> admins) {
        this.admins = admins;
        notifyDataSetChanged();
    }

    public void addAdmins(List<AdminInfo> admins) {
        // A list is created only when none was set, so adding works even if the adapter was built
        // with null.
        if (this.admins == null) {
            this.admins = new ArrayList<>();
        }

        this.admins.addAll(admins);
        notifyDataSetChanged();
    }

    /**
     * Drops every admin whose uid equals any uid in adminUids, and does nothing if either list is
     * null or empty. For example, admins [a, b, c] with uids ["b", "x"] removes only b. Matches
     * are gathered first and removed afterwards, because removing from admins inside the for-each
     * over it would throw ConcurrentModificationException.
     */
    public void removeAdmins(ArrayList<String> adminUids) {
        if (CollectionUtils.isEmpty(admins) || CollectionUtils.isEmpty(adminUids)) {
            return;
        }

        List<AdminInfo> removeAdmins = new ArrayList<>();
        for (AdminInfo info : admins) {
            for (String uid : adminUids) {
                if (info.getUid().equals(uid)) {
                    removeAdmins.add(info);
                }
            }
        }

        // A uid listed twice adds the same AdminInfo twice to removeAdmins; removeAll still
        // removes it once and does not fail.
        admins.removeAll(removeAdmins);
        notifyDataSetChanged();
    }

    public MeetingRoomAdminAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int
            viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_meeting_room_admin, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills one row from admins at position. The current user's row is found by comparing the
     * logged-in uid with the admin's uid. It shows the "me" string instead of the name and gets no
     * item click listener.
     */
    public void bindItem(final MeetingRoomAdminAdapter.ViewHolder holder, final int position) {
        final AdminInfo admin = admins.get(position);
        boolean isSelf = LoginDataManager.getInstance().getUid().equals(admin.getUid());
        if (isSelf) {
            holder.nameTv.setText(com.belrebex.base.R.string.me);
            // Recycled holders keep their old listener, so it must be cleared here or tapping the
            // self row would report the admin that last used this holder.
            holder.itemLayout.setOnClickListener(null);
        } else {
            holder.nameTv.setText(admin.getUserName());

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(admin);
                    }
                }
            });
        }

        holder.imgAvatar.setCurrentOrgNameAvatar(admin.getUserName(), admin.getUid());

        // roles 0 and 5 mark admins that cannot be removed here
        if (!CollectionUtils.isEmpty(admin.getRoles()) && (admin.getRoles().contains(0) || admin.getRoles().contains(5))) {
            // Protected admins get the enterprise-admin badge in place of a delete button, and
            // this holds even on the current user's own row.
            holder.deleteBtn.setVisibility(View.GONE);
            holder.imgBadge.setVisibility(View.VISIBLE);
            holder.imgBadge.setImageResource(com.belrebex.base.R.drawable.tag_enterprise_admin);
        } else {
            holder.imgBadge.setVisibility(View.GONE);
            // The self row never gets a delete button, so the current user cannot remove
            // themselves from this list.
            if (isSelf) {
                holder.deleteBtn.setVisibility(View.GONE);
            } else {
                holder.deleteBtn.setVisibility(View.VISIBLE);
                // The listener is set again on each bind so that it captures this row's admin and
                // not the recycled holder's earlier one.
                holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDeleteClick(admin);
                        }
                    }
                });
            }
        }

        // Only position 0 shows the header with the add action. Hiding it in the else branch
        // matters, because a recycled first-row holder would otherwise keep its header visible
        // further down.
        if (position == 0) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAddClick();
                }
            });
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }

        // The divider is hidden only under the last row. For example, with three admins, position
        // 2 has no line and positions 0 and 1 do.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bindItem is never reached while admins is null.
        if (CollectionUtils.isEmpty(admins)) {
            return 0;
        }
        return admins.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MeetingRoomAdminAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Holds one row's child views. ButterKnife.bind in the constructor fills them through
     * MeetingRoomAdminAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_layout)
        View headerLayout;
        @BindView(com.belrebex.base.R.id.img_avatar)
        AvatarImageView imgAvatar;
        @BindView(com.belrebex.base.R.id.tv_title)
        TextView nameTv;
        @BindView(R.id.delete_btn)
        View deleteBtn;

        @BindView(com.belrebex.base.R.id.line)
        View line;
        @BindView(com.belrebex.base.R.id.img_badge)
        ImageView imgBadge;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The delete and item callbacks carry the tapped admin. onAddClick comes only from the header
     * on the first row.
     */
    public interface OnAdminActionListener {
        void onDeleteClick(AdminInfo adminInfo);

        void onAddClick();

        void onItemClick(AdminInfo adminInfo);

    }
}
