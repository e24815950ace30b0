/*
 * Binds a list of users to rows with an avatar and a name, plus a checkbox when the adapter was
 * built as selectable. The checkbox is ticked when the user's uid is a key of the map supplied
 * through setSelectedUsers.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;

/**
 * 员工选择适配器
 */
public class MemberSelectAdapter extends BaseListAdapter<UserVo> {

    /**
     * Keyed by user uid. The adapter keeps the caller's map and only reads it, so the caller's
     * changes show on the next refresh.
     */
    private Map<Long, UserVo> selectedUsers;
    private boolean selectable;

    public MemberSelectAdapter(Context context, List<UserVo> list, boolean selectable) {
        super(context, list);
        this.selectable = selectable;
    }

    /**
     * In selectable mode this must receive a non-null map before any row is bound, since getView
     * calls containsKey on it.
     */
    public void setSelectedUsers(Map<Long, UserVo> selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.select_member_item, null);
        }
        UserVo user = mList.get(position);
        CheckBox checkBox = ViewFinder.get(convertView, com.belrebex.base.R.id.check_box);
        if (selectable) {
            checkBox.setVisibility(View.VISIBLE);
            if (selectedUsers.containsKey(user.uid)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }
        AvatarImageView imageView = ViewFinder.get(convertView, R.id.select_member_item_avatar);
        TextView name= ViewFinder.get(convertView, R.id.select_member_item_name);

        // The avatar gets the user's name and the uid turned into a string by concatenating it
        // with an empty string.
        imageView.setAvatar(user.name,user.uid+"");
        name.setText(user.name);
        return convertView;
    }
}
