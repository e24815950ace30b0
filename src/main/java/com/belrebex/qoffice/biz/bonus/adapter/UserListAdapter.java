/*
 * Feeds a list view with one row per UserVo, showing the user's avatar, name and mobile number.
 * Rows are reused: a new row is inflated only when no convertView is supplied, and its looked-up
 * views are cached in a ViewHolder stored as the row's tag.
 */
package com.belrebex.qoffice.biz.bonus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter {

    private Context context;
    private List<UserVo> users = new ArrayList<>();

    public UserListAdapter(Context context, List<UserVo> users) {
        this.context = context;
        // The caller's list is kept by reference and replaces the initial empty list, so changes
        // the caller makes to it are seen by getCount and getView.
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    public UserVo getUser(int position) {
        return users.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not stay with a user when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_list_item_5, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserVo vo = users.get(position);
        // The uid is converted to text because the avatar takes it as a string.
        holder.avatarImage.setCurrentOrgNameAvatar(vo.name,String.valueOf(vo.uid));
        holder.titleText.setText(vo.name);
        holder.subTitleText.setText(vo.mobile);
        return convertView;
    }

    class ViewHolder {
        AvatarImageView avatarImage;
        TextView titleText;
        TextView subTitleText;

        ViewHolder(View convertView) {
            titleText = (TextView) convertView.findViewById(com.belrebex.base.R.id.tv_title);
            subTitleText = (TextView) convertView.findViewById(com.belrebex.base.R.id.tv_sub_title);
            avatarImage = (AvatarImageView) convertView.findViewById(com.belrebex.base.R.id.img_avatar);
        }
    }
}
