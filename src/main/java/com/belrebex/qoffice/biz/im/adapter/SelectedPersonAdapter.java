/*
 * Shows the chosen people as a strip of avatars, one per GroupMemberVo. onCreateViewHolder and
 * onBindViewHolder hand off to the public createHolder and bindHolder. Those fill the holder's
 * avatar view and then draw it from the member's name and uid.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectedPersonAdapter extends RecyclerView.Adapter{


    private Context context;
    private List<GroupMemberVo> persons;


    public SelectedPersonAdapter(Context context, List<GroupMemberVo> persons) {
        this.context = context;
        this.persons = persons;
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AvatarViewHolder) holder, position);
    }

    public AvatarViewHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater
                .from(context).inflate(R.layout.select_avatar_item, parent, false);
        AvatarViewHolder holder = new AvatarViewHolder(view);
        // The avatar field is filled here rather than by the holder, so a holder built any other
        // way has no avatar to bind.
        holder.avatar = (AvatarImageView) view.findViewById(com.belrebex.base.R.id.user_avatar);
        return holder;
    }

    public void bindHolder(AvatarViewHolder holder, int position) {
        // Positions outside the list and null members are skipped, leaving the avatar as it was.
        if (position >= 0 && position < persons.size()) {
            GroupMemberVo vo = persons.get(position);
            if(vo != null)
                holder.avatar.setCurrentOrgNameAvatar(vo.name, String.valueOf(vo.uid));
        }
    }

}
