/*
 * Feeds a RecyclerView with a row of member tiles followed by one trailing add tile. updateMembers
 * replaces the list and always puts the logged-in user first, so every list shown afterwards has
 * at least one member. getItemViewType picks the tile kind from the position, and
 * onCreateViewHolder maps that kind to a holder. Each member tile stores its VideoUserVO as the
 * view tag, and the click listeners passed to the constructor are meant to read it from the
 * clicked view. The add tile forwards its whole item click to the add listener.
 */
package com.belrebex.qoffice.biz.videoroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserVO;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CreateVideoRoomMemberAdapter extends RecyclerView.Adapter {

    /**
     * The two view types returned by getItemViewType; onCreateViewHolder creates a holder only for
     * these values.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ADD = 2;

    private Context context;
    private View.OnClickListener memberClickListener;
    private View.OnClickListener addClickListener;
    /**
     * Holds the adapter's own copy of the entries, refilled by updateMembers, so later changes to
     * the caller's list are not seen here.
     */
    private List<VideoUserVO> members = new ArrayList<>();

    public CreateVideoRoomMemberAdapter(Context context, View.OnClickListener addClickListener, View.OnClickListener memberClickListener) {
        this.context = context;
        this.addClickListener = addClickListener;
        this.memberClickListener = memberClickListener;
    }

    /**
     * A null or empty data list still leaves a one-item list holding only the current user.
     */
    public void updateMembers(List<VideoUserVO> data) {
        members.clear();
        if (!CollectionUtils.isEmpty(data)) {
            members.addAll(data);
        }
        // Probe built from the login uid, with its name set from getUserId; the contains and
        // indexOf calls below depend on VideoUserVO equality.
        VideoUserVO user = new VideoUserVO();
        user.setUid(LoginDataManager.getInstance().getUid());
        user.setName(LoginDataManager.getInstance().getUserId());
        // If the user is already in the list, the stored entry is kept and moved, for example [A,
        // self, B] becomes [self, A, B]. Otherwise the probe itself is prepended.
        if (members.contains(user)) {
            int selfIndex = members.indexOf(user);
            user = members.get(selfIndex);
            members.remove(user);
        }
        members.add(0, user);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                // The layout is inflated without a parent, so the layout attributes on the
                // layout's root view are not applied.
                View headerItem = LayoutInflater.from(context).inflate(R.layout.item_phone_members, null);
                return new MemberViewHolder(headerItem);
            case TYPE_ADD:
                View addMemberItem = LayoutInflater.from(context).inflate(R.layout.item_phone_option, null);
                return new AddViewHolder(addMemberItem);
            default:
                break;
        }
        // Not reached, because getItemViewType returns only TYPE_HEADER or TYPE_ADD.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only member tiles need per-position data. The add tile is fully set up in its
        // constructor.
        if (holder instanceof MemberViewHolder) {
            ((MemberViewHolder) holder).bind(members.get(position));
        } else if (holder instanceof AddViewHolder) {
        }
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(members)) {
            return 1;
        }
        // The add tile follows the members, e.g. 3 members give 4 items.
        return members.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position members.size() is the trailing add tile. With 3 members, positions 0 to 2 are
        // members and position 3 is the add tile.
        if (CollectionUtils.isEmpty(members) || position >= members.size()) {
            return TYPE_ADD;
        }
        return TYPE_HEADER;
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.state_tv)
        TextView stateTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;

        private MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The state label and delete icon are hidden on every member tile created here.
            stateTv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);

            // The clicked avatar view is passed on unchanged, so the listener can read the user
            // from its tag.
            avatarView.setOnClickListener(v -> {
                if (memberClickListener != null) {
                    memberClickListener.onClick(v);
                }
            });
        }

        private void bind(VideoUserVO user) {
            // Both tags are set before the null check, so a null user also replaces any tag left
            // from an earlier bind.
            deleteIv.setTag(user);
            avatarView.setTag(user);
            if (user == null) {
                return;
            }
            avatarView.setCurrentOrgNameAvatar(user.getName(), user.getUid());
            // A tile whose uid matches the logged-in user shows the host label instead of the
            // user's name.
            if (LoginDataManager.getInstance().getUid().equals(user.getUid())) {
                nameTv.setText(R.string.order_phone_hoster);
            } else {
                nameTv.setText(user.getName());
            }
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.option_fi)
        FontIcon optionFi;
        @BindView(R.id.name_tv)
        TextView nameTv;

        private AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The add tile shows a fixed icon in the c_a_red colour and hides its name label.
            optionFi.setText(com.belrebex.base.R.string.icon_font_richengtianjia);
            optionFi.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_red));
            nameTv.setVisibility(View.GONE);

            // The whole item is clickable, not just the icon.
            itemView.setOnClickListener(v -> {
                if (addClickListener != null) {
                    addClickListener.onClick(v);
                }
            });
        }
    }


}
