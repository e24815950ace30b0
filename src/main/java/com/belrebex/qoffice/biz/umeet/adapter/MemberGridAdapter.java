/*
 * Shows a grid of PhoneMemberVo entries. When the grid is not read-only, a trailing "add people"
 * cell is added while fewer than 20 members exist. The list passed to the constructor is kept by
 * reference, so removals through the delete button change the caller's list too. Each removal then
 * refreshes the grid and posts EventDeletePhoneNum with the removed phone number on the default
 * EventBus. readOnly starts false, so setReadOnly(true) is needed to drop the add cell.
 */
package com.belrebex.qoffice.biz.umeet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.eventbus.EventDeletePhoneNum;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MemberGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the one passed in.
     */
    private ArrayList<PhoneMemberVo> members = new ArrayList<PhoneMemberVo>();
    private boolean readOnly;
    private boolean showDelete;

    public MemberGridAdapter(Context context, ArrayList<PhoneMemberVo> members,boolean showDelete) {
        this.inflater = LayoutInflater.from(context);
        this.members = members;
        this.showDelete = showDelete;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public int getCount() {
        // when editable, one extra cell for the add button, capped at 20 cells
        if (!readOnly) {
            // Example: 3 members give 4 cells, with the add cell at index 3. Exactly 20 members
            // give 20 cells and no add cell. 25 members also give 20 cells, so only the first 20
            // are shown.
            return members.size() >= 20 ? 20 : members.size() + 1;
        }

        return members.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the list, such as the add cell, have no item and return null.
        if (position < members.size())
            return members.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MemberHolder memberHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.umeet_txl_gridview, null);
            memberHolder = new MemberHolder();
            memberHolder.avatarView = (AvatarImageView) convertView.findViewById(R.id.imv_txl_grid);
            memberHolder.nameView = (TextView) convertView.findViewById(R.id.tv_txl_name);
            memberHolder.deleteView = (LinearLayout)convertView.findViewById(R.id.delete_linear);
            convertView.setTag(memberHolder);
        } else {
            memberHolder = (MemberHolder) convertView.getTag();
        }

        // Matches exactly the trailing add cell counted by getCount.
        if (!readOnly && position >= members.size() && members.size() < 20) {
            memberHolder.nameView.setText(R.string.add_people);
            memberHolder.avatarView.setImageResource(R.drawable.yb_xjsx_ic);
            memberHolder.deleteView.setVisibility(View.GONE);
            return convertView;
        }
        PhoneMemberVo member = members.get(position);
        if (!TextUtils.isEmpty(member.getName())) {
            memberHolder.nameView.setText(member.getName());
        } else {
            memberHolder.nameView.setText(member.getPhone());
        }
        memberHolder.avatarView.setUserAvatar(member.getDisplayName(), member.getUserId());
        // The listener captures this bind's position. The phone number is read before removal
        // because afterwards that index points at the next member.
        memberHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = members.get(position).getPhone();
                removeMember(position);
                EventBus.getDefault().post(new EventDeletePhoneNum(number));
            }
        });
        // The member at position 0 never gets a delete button, even when showDelete is true.
        if(showDelete&&position!=0){
            memberHolder.deleteView.setVisibility(View.VISIBLE);

        }else{
            memberHolder.deleteView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * An invalid position is caught and its stack trace printed, and notifyDataSetChanged still
     * runs.
     */
    public void removeMember(int position) {
        try {
            members.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    class MemberHolder {
        AvatarImageView avatarView;
        TextView nameView;
        LinearLayout deleteView;
    }

}
