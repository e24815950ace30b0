/*
 * Shows group join requests in a RecyclerView, one row per JoinGroupEntity, with the applicant,
 * the group, the person named as the source and a status button. A single click listener serves
 * both the row and the button, and each tells it the row by carrying the position as its tag; the
 * long-click listener goes on the row as well. Status 1 shows a disabled "agreed" button. Status 0
 * shows an enabled "agree" button, tinted as unavailable when the signed-in user did not create
 * the group.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.core.db.entity.JoinGroupEntity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DrawableUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.List;

public class GroupEnterInfoListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<JoinGroupEntity> groups;
    /**
     * Read once at construction, so a later change of login is not seen by this adapter.
     */
    private String currentUserId;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;


    public GroupEnterInfoListAdapter(Context context, List<JoinGroupEntity> groups, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        this.context = context;
        this.groups = groups;
        clickListener = onClickListener;
        longClickListener = onLongClickListener;
        this.currentUserId = LoginDataManager.getInstance().getUid();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_friend_item, null);
        return new EnterInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EnterInfoHolder) {
            final JoinGroupEntity entity = groups.get(position);
            if (entity != null) {
                EnterInfoHolder enterInfoHolder = (EnterInfoHolder) holder;
                // The position tag lets the shared listener find the entity in the caller's list;
                // it is set on every bind because holders are recycled across positions.
                enterInfoHolder.itemView.setTag(position);
                enterInfoHolder.itemView.setOnClickListener(clickListener);
                enterInfoHolder.nameText.setText(entity.getName());
                enterInfoHolder.sourceText.setText(CoreHelper.getJoinGroupName(context, entity.getGroupName()));
                enterInfoHolder.companyText.setText(CoreHelper.getJoinGroupPersonName(context, entity.getSrcName()));
                enterInfoHolder.avatar.setCurrentOrgNameAvatar(entity.getName(), entity.getUid());
                enterInfoHolder.statusButton.setTag(position);
                enterInfoHolder.statusButton.setOnClickListener(clickListener);
                enterInfoHolder.statusButton.setVisibility(View.VISIBLE);
                // The pressable background is rebuilt on every bind, so the unavailable tint set
                // below for one group does not stay on a recycled holder.
                StateListDrawable enterDraw = DrawableUtils.createResPressableDrawable(context, 5, Color.WHITE, -1, -1, R.color.c_brand, Color.WHITE, com.belrebex.base.R.color.btn_unable, Color.WHITE);
                enterInfoHolder.statusButton.setBackgroundDrawable(enterDraw);
                //加入状态 0未加入 1已加入
                if (entity.getStatus() == 1) {
                    //已经加入, 按钮不可用
                    enterInfoHolder.statusButton.setTextColor(context.getResources().getColor(com.belrebex.base.R.color
                            .s_text_sub_main_color));
                    enterInfoHolder.statusButton.setText(context.getString(com.belrebex.base.R.string.agreeed));
                    enterInfoHolder.statusButton.setEnabled(false);
                } else if (entity.getStatus() == 0) {
                    // The group is looked up by id in the group manager; when it is not found, no
                    // creator check is done and the button keeps the pressable background.
                    GroupVo group = ManagerRegistry.getInstance()
                            .getGroupManager().getGroup(entity.getGroupId());
                    if (group != null) {
                        //只有群主能加群
                        if (!currentUserId.equals(group.createId)) {
                            // Only the colour marks a non-creator; the button itself is still
                            // enabled below.
                            enterInfoHolder.statusButton.setBackgroundColor(context.getResources().getColor(com.belrebex.base.R.color.btn_unable));
                        }
                    }
                    enterInfoHolder.statusButton.setTextColor(context.getResources().getColor(R.color.c_white));
                    enterInfoHolder.statusButton.setText(context.getString(com.belrebex.base.R.string.agree));
                    enterInfoHolder.statusButton.setEnabled(true);
                }
                enterInfoHolder.itemView.setOnLongClickListener(longClickListener);
            }

        }
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return groups != null ? groups.size() : 0;
    }

    private class EnterInfoHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides ViewHolder.itemView and points at the inner view with id item, so tags,
         * clicks and long clicks are attached to that child rather than the root.
         */
        View itemView;
        AvatarImageView avatar;
        TextView statusButton;
        TextView nameText;
        TextView companyText;
        TextView sourceText;

        public EnterInfoHolder(View itemView) {
            super(itemView);
            this.itemView = itemView.findViewById(com.belrebex.base.R.id.item);
            avatar = (AvatarImageView) itemView.findViewById(R.id.img_head);
            statusButton = (TextView) itemView.findViewById(R.id.btn_status);
            nameText = (TextView) itemView.findViewById(com.belrebex.base.R.id.tv_name);
            companyText = (TextView) itemView.findViewById(com.belrebex.base.R.id.tv_company);
            sourceText = (TextView) itemView.findViewById(R.id.tv_source);
        }

    }
}
