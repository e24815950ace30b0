/*
 * Shows the phone call members as a RecyclerView list, followed by an add row, a delete row or
 * both, depending on how many members there are. getItemCount and getItemViewType work out these
 * trailing rows from the shared members list, onCreateViewHolder builds one of three holders for
 * each type, and onBindViewHolder fills them using members, mode and virtualCode. Taps on the add
 * icon, the delete option icon or a member's delete icon go to OnPhoneActionListener. A tap
 * anywhere else on a row calls setMode(1), which leaves delete mode. The members list is kept by
 * reference, so the caller's later changes to it appear once the adapter is notified.
 */
package com.belrebex.qoffice.biz.umeet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.uban.R;

import java.util.List;

public class PhoneSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PhoneMemberVo> members;
    private OnPhoneActionListener listener;
    // 1: normal, 2: delete buttons shown on members
    private int mode = 1;
    private String virtualCode = "";

    public PhoneSelectAdapter(Context context, List<PhoneMemberVo> members, OnPhoneActionListener listener) {
        this.context = context;
        this.members = members;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The add and delete rows inflate the same option layout and differ only in the icon and
        // text their constructors set. getItemViewType returns only 1, 2 or 3.
        switch (viewType) {
            case 1:
                return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_phone_members, null));
            case 2:
                return new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.item_phone_option, null));
            case 3:
                return new DeleteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_phone_option, null));
        }
        return null;
    }

    /**
     * Always rebinds, because each member row compares its own virtual code with this value to
     * decide the no-phone label.
     */
    public void setVirtualCode(String virtualCode) {
        this.virtualCode = virtualCode;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        // Every row tap calls setMode(1), so returning early here avoids a full rebind on each tap
        // while the adapter is already in normal mode.
        if (mode ==this.mode) {
            return;
        }
        this.mode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only member rows use position i as an index, and getItemViewType gives type 1 only when
        // the position is below members.size().
        if (viewHolder instanceof MemberViewHolder) {
            MemberViewHolder memberViewHolder = (MemberViewHolder) viewHolder;
            memberViewHolder.bind(members.get(i));
        } else if (viewHolder instanceof AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder) viewHolder;
            addViewHolder.bindHint();
        } else if (viewHolder instanceof DeleteViewHolder) {
            // content of the delete option is set once in its constructor
        }
    }

    @Override
    public int getItemCount() {
        // Member rows come first, then the option rows. Examples: 0 members gives 1 row (add
        // only); 1 member gives 2 rows (member, add); 5 members give 7 rows (5 members, add,
        // delete); 20 or more members give size + 1 rows (members, delete), with no add row once
        // the limit is reached.
        if (CollectionUtils.isEmpty(members)) {
            return 1;
        } else if (members.size() >= 20) {
            return 1 + members.size();
        } else if (members.size() >= 2) {
            return 2 + members.size();
        } else {
            return 1 + members.size();
        }
    }

    // 1: member, 2: add option, 3: delete option
    @Override
    public int getItemViewType(int position) {
        // With 5 members, positions 0 to 4 are members, position 5 is the add row and position 6
        // is the delete row. With 20 members, position 20 is the delete row. With 1 member,
        // position 1 is the add row.
        if (CollectionUtils.isEmpty(members)) {
            return 2;
        } else if (position < members.size()) {
            return 1;
        } else if (members.size() >= 20) {
            return 3;
        } else if (members.size() >= 2) {
            if (position == members.size()) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 2;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so a row's id changes whenever members before it are added or
        // removed.
        return position;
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

            // The member is read back from this icon's tag, which bind sets.
            deleteIv.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onMemberDeleteClick(view);
                }
            });

            itemView.setOnClickListener(view -> {
                setMode(1);
            });

            // consume clicks so they do not reach the item view
            avatarView.setOnClickListener(view -> {

            });

            // Like the avatar, the status label swallows taps so they do not reset the mode.
            stateTv.setOnClickListener(v -> {

            });
        }

        private void bind(PhoneMemberVo member) {
            // The tag is set before the null check, so a recycled icon never keeps a previous
            // member.
            deleteIv.setTag(member);
            if (member == null) {
                return;
            }
            avatarView.setCurrentOrgNameAvatar(member.getDisplayName(), member.getUserId());
            // The logged-in user's own row shows the shared "me" string instead of a display name.
            if (LoginDataManager.getInstance().getUid().equals(member.getUserId())) {
                nameTv.setText(com.belrebex.base.R.string.me);
            } else {
                nameTv.setText(member.getDisplayName());
            }
            // The delete icon appears only in mode 2, and never on the logged-in user's own row.
            if (PhoneSelectAdapter.this.mode == 2 && !LoginDataManager.getInstance().getUid().equals(member.getUserId())) {
                deleteIv.setVisibility(View.VISIBLE);
            } else {
                deleteIv.setVisibility(View.GONE);
            }
            // The label is hidden first because holders are recycled, and the user's own row ends
            // here with no status.
            stateTv.setVisibility(View.GONE);

            if (LoginDataManager.getInstance().getUid().equals(member.getUserId())) {
                return;
            }

            // With more than 2 members, at most one reason is shown, and being a non-colleague is
            // checked before getIsZjMobile.
            if (members.size() > 2) {
                if (!member.getIsColleague()) {
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.phone_not_colleague);
                } else if (!member.getIsZjMobile()) {
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.phone_not_zj);
                }
            } else {
                // With 2 or fewer members, the label appears only if all three ways of reaching
                // the member fail. Example: a colleague whose getIsZjMobile is false, who has an
                // empty phone, and whose virtual code differs from the adapter's gets the no-phone
                // label.
                boolean isColleagueZj = member.getIsColleague() && member.getIsZjMobile();
                boolean hasPhone = !TextUtils.isEmpty(member.getPhone());
                boolean hasVirtualMobile = !TextUtils.isEmpty(member.getVirtualCode()) && member.getVirtualCode().equals(PhoneSelectAdapter.this.virtualCode) && !TextUtils.isEmpty(member.getVirtualCellPhone());
                if (!isColleagueZj && !hasVirtualMobile && !hasPhone) {
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.phone_no_phone);
                }
            }

        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option_fi)
        FontIcon optionFi;
        @BindView(R.id.name_tv)
        TextView nameTv;

        private AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            optionFi.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAddClick(view);
                }
            });

            itemView.setOnClickListener(view -> {
                setMode(1);
            });

            optionFi.setText(com.belrebex.base.R.string.icon_font_richengtianjia);
        }

        private void bindHint() {
            // Shows how many slots remain under the limit of 20 used in getItemCount. For example,
            // 7 members gives 13. The add row is not shown at 20 or more members, so the number
            // shown is never below 1.
            nameTv.setText(context.getString(R.string.phone_add_member_hint, 20 - members.size()));
        }
    }

    class DeleteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option_fi)
        FontIcon optionFi;
        @BindView(R.id.name_tv)
        TextView nameTv;

        private DeleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            optionFi.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onDeleteOptionClick(view);
                }
            });

            itemView.setOnClickListener(view -> {
                setMode(1);
            });

            // The icon and text are fixed, so onBindViewHolder has nothing to set for this row.
            optionFi.setText(com.belrebex.base.R.string.icon_font_dianhua_yichu);
            nameTv.setText(R.string.phone_delete_member_hint);
        }
    }


    /**
     * Each callback gets the view that was tapped. For onMemberDeleteClick, that view's tag holds
     * the member bound to the row, and it can be null.
     */
    public interface OnPhoneActionListener {
        void onDeleteOptionClick(View view);

        void onAddClick(View view);

        void onMemberDeleteClick(View view);
    }
}
