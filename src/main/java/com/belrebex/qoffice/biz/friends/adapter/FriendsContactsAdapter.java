/*
 * Lists friends as contact rows grouped under section letters, each with a name, an optional
 * mobile line and an avatar. getView builds the rows and keeps a view holder on each row's tag.
 * setShowMobile and setContactsData change what later binds show without redrawing. removeByUid
 * edits the backing list in place.
 */
package com.belrebex.qoffice.biz.friends.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsAdapter;
import com.belrebex.qoffice.biz.contacts.addressbook.library.data.BaseContacts;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class FriendsContactsAdapter extends BaseContactsAdapter<FriendVo> {

    private Context context;

    /**
     * When false, getView hides the mobile line. The mobile text is still set on every bind.
     */
    private boolean showMobile = true;

    public FriendsContactsAdapter(Context context, List<FriendVo> contactsVos) {
        super(context, contactsVos);
        this.context = context;
    }

    @Override
    protected void configItemView(BaseContacts contacts, View view, int position) {

    }

    @Override
    protected void configSectionView(BaseContacts contacts, View view, int position) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FriendsContactsViewHolder holder;
        FriendVo contactsVo = (FriendVo) getItem(position);

        if (convertView == null) {
            holder = new FriendsContactsViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.phone_list_item, null);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.subtitleView = convertView.findViewById(R.id.tv_sub_title);
            holder.avatarView = convertView.findViewById(R.id.img_avatar);
            holder.sectionLayout = convertView.findViewById(R.id.section_layout);
            holder.sectionView = convertView.findViewById(R.id.contacts_list_item_section_tv);
            holder.checkBox = convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (FriendsContactsViewHolder) convertView.getTag();
        }

        // Only the first item of each section shows the header letter. The else branch hides it
        // again on recycled rows.
        if (contactsVo.getIsFirstItem()) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionView.setText(contactsVo.getSectionIndex());
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }

        if (showMobile) {
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        holder.titleView.setText(contactsVo.getName());
        holder.subtitleView.setText(contactsVo.getMobile());
        // An empty uid is passed to the avatar as null.
        String uid = null;

        if (!TextUtils.isEmpty(contactsVo.getUid())) {
            uid = contactsVo.getUid();
        }
        holder.avatarView.setCurrentOrgNameAvatar(contactsVo.getName(), uid);

        return convertView;
    }

    /**
     * Swaps the backing list without notifying the view, so call notifyDataSetChanged afterwards
     * to redraw.
     */
    public void setContactsData(List<FriendVo> contactsVos) {
        this.mContactsData = contactsVos;
    }

    static class FriendsContactsViewHolder {
        TextView titleView;
        TextView subtitleView;
        AvatarImageView avatarView;
        View sectionLayout;
        TextView sectionView;
        CheckBox checkBox;
    }

    /**
     * Removes the first entry whose uid matches and returns the same, now shorter, list; any later
     * duplicates stay. TextUtils.equals treats two nulls as equal, so a null uid removes the first
     * entry whose uid is null. If there is no backing list, a fresh empty list is returned and
     * nothing is stored. No redraw is triggered.
     */
    public List<FriendVo> removeByUid(String uid) {

        if(mContactsData == null){
            return  new ArrayList<FriendVo>();
        }

        for (int i = 0; i < mContactsData.size(); i++) {
            FriendVo friendVo = mContactsData.get(i);
            if(TextUtils.equals(uid, friendVo.getUid())){
                mContactsData.remove(friendVo);
                return mContactsData;
            }
        }

        return mContactsData;
    }

    /**
     * Takes effect on the next getView, because nothing is refreshed here.
     */
    public void setShowMobile(boolean showMobile) {
        this.showMobile = showMobile;
    }
}
