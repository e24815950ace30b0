/*
 * Shows phone-number search results. A null entry in the list stands for a header row that echoes
 * the typed number, spaced out. Every other entry is a contact row whose number is passed to a
 * brand-text helper together with the keyword. getItemViewType tells the two apart, so ListView
 * reuses each layout only for rows of the same type. setKeyword and setContacts replace their
 * state and redraw at once.
 */
package com.belrebex.qoffice.biz.friends.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.uban.R;

import java.util.List;

public class SearchContactsAdapter extends BaseListAdapter<Contacts> {

    private Context context;
    /**
     * The typed number, shown spaced out in the header row and passed with each contact's number
     * to CoreHelper.setBrandText.
     */
    private String keyword;

    public SearchContactsAdapter(Context context, List<Contacts> list, String keyPhoneNumber){
        super(context, list);
        this.context = context;
        this.keyword = keyPhoneNumber;
    }

    @Override
    public Object getItem(int i) {
        return getContact(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void setContacts(List<Contacts> contacts){
        this.mList = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList != null) {
            if (mList.size() == 0) {
                return 0;
            } else {
                return mList.size();
            }
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds: 0 for contacts and 1 for the null header entry. This count must stay
        // above the largest value getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        Contacts contacts = mList.get(position);
        if(contacts==null){
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * Returns null when the list is null or empty. It also returns null for a header slot, because
     * that entry is itself null.
     */
    public Contacts getContact(int position) {
        if (mList != null) {
            if (mList.size() == 0) {
                return null;
            }
            return mList.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type is read first because for the header the contact is null, and only case 1 runs,
        // which never reads it.
        int viewType = getItemViewType(position);

        Contacts contacts = mList.get(position);

        if (convertView == null) {
            switch (viewType){
                case 0:

                    convertView = View.inflate(mContext, R.layout.phone_list_item, null);
                    break;
                case 1:
                    convertView = View.inflate(mContext, R.layout.friends_search_header, null);
                    break;
            }
        }
        switch (viewType){
            case 0:
                TextView title = convertView.findViewById(R.id.tv_title);
                TextView subTitle = convertView.findViewById(R.id.tv_sub_title);
                View sectionLayout = convertView.findViewById(R.id.section_layout);
                // Contact rows never show a section header here and always show the divider. Both
                // are set on every bind because views are recycled.
                sectionLayout.setVisibility(View.GONE);
                View line = convertView.findViewById(R.id.line);
                line.setVisibility(View.VISIBLE);
                AvatarImageView avatarImageView = convertView.findViewById(R.id.img_avatar);
                avatarImageView.setCurrentOrgNameAvatar(contacts.getName(), null);
                title.setText(contacts.getName());
                CoreHelper.setBrandText(subTitle, contacts.getPhoneNumber(), keyword);
                break;
            case 1:

                TextView tvPhone = convertView.findViewById(R.id.tv_title);
                TextView tvMore = convertView.findViewById(R.id.title);
                tvPhone.setText(formatPhone(keyword));
                // When the header is the only row (a count of 1), the extra title is hidden.
                if(getCount() == 1){
                    tvMore.setVisibility(View.GONE);
                }else{
                    tvMore.setVisibility(View.VISIBLE);
                }
                break;
        }
        return convertView;
    }

    /**
     * Splits the digits 3-4-rest. With 11 characters, '13812345678' becomes '138 1234 5678'; with
     * 5, '12345' becomes '123 45'. Three characters or fewer are returned unchanged. The keyword
     * must be non-null when a header row is bound.
     */
    private String formatPhone(String phone){

        int len = phone.length();

        if(len>7){
            return phone.substring(0,3) + " " + phone.substring(3,7) + " " +phone.substring(7, phone.length());
        }else if(len>3){
            return phone.substring(0, 3) + " " + phone.substring(3, phone.length());
        }else{
            return phone;
        }
    }
}
