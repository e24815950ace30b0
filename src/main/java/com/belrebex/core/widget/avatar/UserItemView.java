/*
 * Row view that inflates user_item into itself and keeps its avatar and name views. setUser loads
 * the avatar through the current organization, with the name's initials as placeholder, and shows
 * the name as text.
 */
package com.belrebex.core.widget.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;

public class UserItemView extends RelativeLayout {

    private AvatarImageView avatarView;
    private TextView nameView;


    public UserItemView(Context context) {
        this(context, null);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as root the layout is attached to it, so the lookups on the returned view
        // find its children.
        View v = LayoutInflater.from(context).inflate(R.layout.user_item, this);
        avatarView = (AvatarImageView) v.findViewById(R.id.avatar);
        nameView = (TextView) v.findViewById(R.id.name);
    }

    public void setUser(String name, String uid) {
        avatarView.setCurrentOrgNameAvatar(name, uid);
        nameView.setText(name);
    }
}
