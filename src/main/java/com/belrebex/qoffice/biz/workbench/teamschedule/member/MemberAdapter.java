/*
 * Feeds members to an Android AdapterView. setMembers copies the supplied members into the
 * adapter's own list and asks for a redraw. getView turns each entry into a recycled cell with an
 * avatar and a name, and the signed-in user's own entry is labelled with the shared "me" string
 * instead of their name.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MemberVo> members = new ArrayList<>();

    public MemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int i) {
        return getMember(i);
    }

    public MemberVo getMember(int position) {
        // Positions at or past the end return null instead of throwing, and getItem passes that
        // null through.
        return position < members.size() ? members.get(position) : null;
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ViewHolder2 holder = null;
        if (contentView == null) {
            // A cell is inflated only when no recycled view is offered. Its child views are looked
            // up once and kept on the view's tag, so reused cells skip findViewById.
            contentView = LayoutInflater.from(context).inflate(R.layout.item_grid_view_member, null);
            holder = new ViewHolder2();
            holder.avatarView = contentView.findViewById(R.id.member_avatar_view);
            holder.nameView = contentView.findViewById(R.id.member_name_tv);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder2) contentView.getTag();
        }
        MemberVo member = members.get(position);
        // The uid is compared with the signed-in user's uid so that user sees the localized "me"
        // label. The avatar below still gets the real name.
        if (LoginDataManager.getInstance().getUid().equals(member.getUid())) {
            holder.nameView.setText(R.string.me);
        } else {
            holder.nameView.setText(member.getName());
        }
        holder.avatarView.setCurrentOrgNameAvatar(member.getName(), member.getUid());
        return contentView;
    }

    public void setMembers(List<MemberVo> membs) {
        // Clearing first and then copying the elements means later changes to the caller's list do
        // not reach the adapter. A null or empty argument leaves the adapter empty.
        members.clear();
        if (!CollectionUtils.isEmpty(membs)) {
            members.addAll(membs);
        }
        notifyDataSetChanged();
    }

    class ViewHolder2 {
        AvatarImageView avatarView;
        TextView nameView;
    }
}
