/*
 * Shows phone-book contacts matched to app users, each row carrying a friend-status label that can
 * act as an invite button. At construction the adapter collects every contact's uid from the base
 * class's mContactsData and asks the friends manager for all their statuses in one batch. getView
 * then looks up each row's uid in that map to pick the label's text, colour and background. A tap
 * on the label is passed, with the contact and its looked-up status, to the listener set through
 * setInviteListener. If the contact list changes, loadStatuses has to run again, or the new uids
 * will fall into the default 'added' branch.
 */
package com.belrebex.qoffice.biz.friends.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.core.util.DrawableUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsAdapter;
import com.belrebex.qoffice.biz.contacts.addressbook.library.data.BaseContacts;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.biz.friends.data.FriendStatus;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsMatchedAdapter extends BaseContactsAdapter<ContactsMatchedVo> {

    private Context context;

    private FriendDataManager friendsRepo;

    private ContactsInviteListener inviteListener;

    /**
     * Maps uid to status. Each loadStatuses call replaces it as a whole, so getStatusMap returns
     * whichever map is current when it is called.
     */
    private Map<String, FriendStatus> statusMap = new HashMap<>();

    public ContactsMatchedAdapter(Context context, List<ContactsMatchedVo> contactsMatchedVos) {
        super(context, contactsMatchedVos);
        this.context = context;
        this.friendsRepo = ManagerRegistry.getInstance().getFriendsManager();
        loadStatuses();
    }

    /**
     * Refetches statuses for the current mContactsData. The old map is dropped rather than merged,
     * so uids no longer in the list disappear from it.
     */
    public void loadStatuses() {
        this.statusMap = friendsRepo.getFriendStatuses(collectUids(mContactsData));
    }

    /**
     * Builds the uid list in list order. An empty list gives an empty request, and null uids are
     * passed on as they are.
     */
    private List<String> collectUids(List<ContactsMatchedVo> contactsMatchedVos) {
        List<String> uids = new ArrayList<>();

        for (int i = 0; i < contactsMatchedVos.size(); i++) {
            uids.add(contactsMatchedVos.get(i).getUid());
        }

        return uids;
    }

    public Map<String, FriendStatus> getStatusMap() {
        return statusMap;
    }

    public void setInviteListener(ContactsInviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    /**
     * Left empty because this adapter builds its rows entirely in getView below.
     */
    @Override
    protected void configItemView(BaseContacts contacts, View view, int position) {

    }

    @Override
    protected void configSectionView(BaseContacts contacts, View view, int position) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ContactsMatchedVo contacts = (ContactsMatchedVo) getItem(position);
        ContactsMatchedViewHolder holder;

        if (convertView == null) {
            holder = new ContactsMatchedViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.phone_list_item, null);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.subtitleView = convertView.findViewById(R.id.tv_sub_title);
            holder.avatarView = convertView.findViewById(R.id.img_avatar);
            holder.sectionLayout = convertView.findViewById(R.id.section_layout);
            holder.sectionView = convertView.findViewById(R.id.contacts_list_item_section_tv);
            holder.statusView = convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        } else {
            holder = (ContactsMatchedViewHolder) convertView.getTag();
        }

        // Cleared first because a recycled row may still carry the pressable background set for an
        // uninvited contact, and the other branches set no background of their own.
        holder.statusView.setBackgroundDrawable(null);
        // A uid missing from the map yields null, which falls through to the final branch and
        // shows the 'added' label.
        final FriendStatus status = statusMap.get(contacts.getUid());
        if (status == FriendStatus.Sended) {
            holder.statusView.setText(context.getString(R.string.has_been_sent));
            holder.statusView.setTextColor(ContextCompat.getColor(mContext, R.color.s_text_sub_main_color));
        } else if (status == FriendStatus.UnInvited) {
            // 类型 2：未激活用户
            if (contacts.getType() == 2) {
                // Uninvited contacts get a tappable bordered label. Type 2 uses the gray colour
                // set, and other types use the brand colour set in the else branch.
                holder.statusView.setText(context.getString(R.string.has_been_unsent_unactivated));
                holder.statusView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.text_click_colors_c33));
                holder.statusView.setBackground(DrawableUtils.createResPressableDrawable(mContext, 5,
                        1, -1, -1, R.color.c_white, R.color.c_gray3, R.color.c_gray2, R.color.c_gray2));
            } else {
                holder.statusView.setText(context.getString(R.string.has_been_unsent));
                holder.statusView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.content_two_level_button_text_bk));
                holder.statusView.setBackground(DrawableUtils.createResPressableDrawable(mContext, 5,
                        1, -1, -1, R.color.c_white, R.color.c_brand, R.color.btn_unable, R.color.btn_unable));
            }

        } else {
            holder.statusView.setText(context.getString(R.string.has_been_add));
            holder.statusView.setTextColor(ContextCompat.getColor(mContext, R.color.s_text_sub_main_color));
        }
        holder.statusView.setVisibility(View.VISIBLE);
        // The click is wired for every status, not only uninvited ones, so the receiver must check
        // the status it is given. That status is captured at bind time and does not follow a later
        // loadStatuses until the row is bound again.
        holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inviteListener != null) {
                    inviteListener.onInviteClick(contacts, status);
                }
            }
        });

        // The section letter shows only on the first contact of each group, which relies on the
        // data having isFirstItem set on each group head. The else branch hides it again on
        // recycled rows.
        if (contacts.getIsFirstItem()) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionView.setText(contacts.getSectionIndex());
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }

        holder.titleView.setText(contacts.getName());
        holder.subtitleView.setText(contacts.getMobile());

        // An empty uid is handed to the avatar as null rather than as an empty string.
        String uid = null;

        if (!TextUtils.isEmpty(contacts.getUid())) {
            uid = contacts.getUid();
        }
        holder.avatarView.setCurrentOrgNameAvatar(contacts.getName(), uid);
        return convertView;
    }

    public interface ContactsInviteListener {
        void onInviteClick(ContactsMatchedVo contacts, FriendStatus friendStatus);
    }


    /**
     * Caches the row's child views on the row's tag so that recycled rows skip findViewById.
     */
    static class ContactsMatchedViewHolder {

        TextView titleView;
        TextView subtitleView;
        AvatarImageView avatarView;
        View sectionLayout;
        TextView sectionView;
        TextView statusView;
    }

}
