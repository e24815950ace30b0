/*
 * Binds message search results. Each row shows the name, the message text passed with the search
 * key to CoreHelper.setBrandText, a formatted send time, and either a group avatar or a single
 * avatar chosen by the message type. Both avatar views get their visibility set on every bind, so
 * recycled rows show the correct one.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.biz.contacts.search.SimpleMessage;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<SimpleMessage> {
    /**
     * The search key is fixed at construction and applied to every row.
     */
    private String key;

    public MessageAdapter(Context context, List<SimpleMessage> object, String key) {
        super(context, object);
        this.key = key;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.group_search_item, null);

        }

        TextView title = ViewFinder.findView(convertView, R.id.tv_title);
        TextView subTitle = ViewFinder.findView(convertView, R.id.tv_sub_title);
        TextView sendTime = ViewFinder.findView(convertView, R.id.send_time);
        // Forced visible on every bind, whatever the inflated layout's default is.
        sendTime.setVisibility(View.VISIBLE);

        GroupAvatarItemView groupAvatar = ViewFinder.findView(convertView, R.id.img_group_avatar);

        AvatarImageView avatar = ViewFinder.findView(convertView, R.id.img_single_avatar);

        SimpleMessage simpleMessage = mList.get(position);

        CoreHelper.setBrandText(subTitle, simpleMessage.message, key);

        title.setText(simpleMessage.name);


        sendTime.setText(DateFormatter.formatSmartTime(simpleMessage.sendTime));

        // Type 2 shows the group avatar, with cid parsed by Long.valueOf, which throws
        // NumberFormatException for non-numeric text. Other types show the single avatar, keyed by
        // name and cid.
        if (simpleMessage.type == 2) {
            groupAvatar.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.GONE);
            groupAvatar.setAvatar(Long.valueOf(simpleMessage.cid));
        } else {
            groupAvatar.setVisibility(View.GONE);
            avatar.setVisibility(View.VISIBLE);
            avatar.setNameAndUid(simpleMessage.name, simpleMessage.cid);
        }
        return convertView;
    }

}
