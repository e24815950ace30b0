/*
 * Lays out group members as avatar cells, each with a name and an optional badge, sized so that
 * five cells fit across the screen. The avatar size is computed once in the constructor and
 * applied by each holder as it is created. Each row carries its position as a tag for the shared
 * click listener.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GroupMemberVo> members;
    private View.OnClickListener clickListener;
    private int avatarSize;
    private GroupVo group;

    public GroupMemberAdapter(Context context, List<GroupMemberVo> members, GroupVo group,View.OnClickListener clickListener) {
        this.context = context;
        this.members = members;
        int totalWidth = context.getResources().getDisplayMetrics().widthPixels;
        int margin = context.getResources().getDimensionPixelSize(R.dimen.group_member_margin);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.group_member_padding);
        // Five cells per row, each with padding on both sides (ten paddings), plus a margin at
        // each screen edge; for example, width 1080, margin 20 and padding 10 give (1080 - 40 -
        // 100) / 5 = 188 px.
        avatarSize = (totalWidth - 2 * margin - 10 * padding) / 5;
        this.clickListener = clickListener;
        this.group = group;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_member_item, parent, false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupMemberVo vo = members.get(position);
        if (holder instanceof MemberHolder) {
            MemberHolder memberHolder = (MemberHolder) holder;
            memberHolder.avatar.setCurrentOrgNameAvatar(vo.name, vo.uid);
            memberHolder.nameText.setText(vo.name);
            memberHolder.itemView.setTag(position);
            memberHolder.itemView.setOnClickListener(clickListener);
            // Type 2 groups get the department admin tag from the group's organisation and
            // department; other groups badge only the member at position 0, so the list order
            // decides who shows as owner.
            if (group.type == 2) {
                CoreHelper.setDeptAdminTag(memberHolder.badge, group.orgId, group.departmentId, vo.uid);
            } else {
                //普通群显示群主标记
                if (position == 0) {
                    memberHolder.badge.setVisibility(View.VISIBLE);
                    memberHolder.badge.setImageResource(R.drawable.tag_qz);
                } else {
                    memberHolder.badge.setVisibility(View.GONE);
                    // Clearing both the visibility and the drawable stops a recycled holder from
                    // showing the previous member's badge.
                    memberHolder.badge.setImageDrawable(null);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Non-static so the constructor can read the adapter's avatarSize.
     */
    class MemberHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatar;
        TextView nameText;
        ImageView badge;

        public MemberHolder(View itemView) {
            super(itemView);
            avatar = (AvatarImageView) itemView.findViewById(R.id.group_member_avatar);
            nameText = (TextView) itemView.findViewById(R.id.group_member_name);
            badge = (ImageView) itemView.findViewById(R.id.img_badge);
            ViewGroup.LayoutParams params = avatar.getLayoutParams();
            params.width = avatarSize;
            params.height = avatarSize;
            avatar.setLayoutParams(params);
        }
    }
}
