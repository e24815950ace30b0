/*
 * Binds each MemberAble in the list to a member_item row, showing an avatar built from the
 * member's name and uid and the name text sized by its length. Rows are read from the inherited
 * mContext and mList, and the delete icon is always hidden.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.uban.R;

import java.util.List;

public class MemberAdapter extends BaseListAdapter<MemberAble> {

    public MemberAdapter(Context context, List<MemberAble> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only inflates when no recycled row is passed in; a reused row keeps its old state, so
        // every view below is set again on each call.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.member_item, null);
        }
        MemberAble model = mList.get(position);
        final AvatarImageView avatarImageView = (AvatarImageView) ViewFinder.find(convertView, com.belrebex.base.R.id.group_member_avatar);
        avatarImageView.setAvatar(model.getName(), model.getUid());
        TextView textView = (TextView) ViewFinder.find(convertView, com.belrebex.base.R.id.group_member_name);
        String name = model.getName();
        // Default size is 12; for example, a five-character name drops to 10, while a
        // four-character or empty name stays at 12.
        float nameSize = 12;
        // Long names are shown whole, smaller
        if (!TextUtils.isEmpty(model.getName()) && model.getName().length() > 4) {
            nameSize = 10;
        }
        textView.setTextSize(nameSize);
        textView.setText(name);
        ImageView delImg = (ImageView) ViewFinder.find(convertView, R.id.group_member_delete);
        // Reset to GONE on every bind, so a recycled row never keeps a visible delete icon.
        delImg.setVisibility(View.GONE);
        return convertView;
    }

}
