/*
 * Draws each cloud contact as a row with an optional letter header, the name highlighted with
 * searchKey, the first phone number, an avatar, and a checkbox in selection mode. The caller
 * passes in the row list, the selection list and the letter index. It changes them and then calls
 * notifyDataSetChanged, while this adapter only reads them. isSelectedType turns the checkbox on
 * or off and is set by the caller.
 */
package com.belrebex.qoffice.biz.contacts.cloudcontact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.CloudContactsIndex;
import com.belrebex.uban.R;

import java.util.List;

public class CloudContactListAdapter extends BaseListAdapter<CloudContactVo> {
    /**
     * Maps row positions to letter sections for the headers.
     */
    private CloudContactsIndex shortNameIndexer;
    /**
     * Headers are shown by default; setShowIndex(false) hides every header.
     */
    private boolean isShowIndex = true;
    /**
     * Empty by default; it is passed to setBrandText with each name.
     */
    private String searchKey = "";
    private boolean isSelectedType = false;
    /**
     * Checked contacts owned by the caller, read with contains to set each checkbox.
     */
    private List<CloudContactVo> selectCloudContactList;

    public CloudContactListAdapter(Context context, List<CloudContactVo> list, List<CloudContactVo> selectCloudContactList, CloudContactsIndex shortNameIndexer) {
        super(context, list);
        this.shortNameIndexer = shortNameIndexer;
        this.selectCloudContactList = selectCloudContactList;
    }

    public boolean getSelectedType() {
        return isSelectedType;
    }

    public void setSelectedType(boolean selectedType) {
        isSelectedType = selectedType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        CloudContactVo cloudContactVo = (CloudContactVo) getItem(position);

        // A new row inflates the layout and caches its child views in a ViewHolder tag, while a
        // recycled row reuses that holder. Every field below is therefore set again on each call,
        // so no state from the previous contact survives.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.phone_list_item, null);
            convertView.setBackgroundResource(com.belrebex.base.R.drawable.white_item_click);
            holder.nameTV = (TextView) convertView.findViewById(com.belrebex.base.R.id.tv_title);
            holder.titleTV = (TextView) convertView.findViewById(com.belrebex.base.R.id.tv_sub_title);
            holder.avatarImg = (AvatarImageView) convertView.findViewById(com.belrebex.base.R.id.img_avatar);
            holder.sectionLayout = convertView.findViewById(com.belrebex.base.R.id.section_layout);
            holder.sectionTV = (TextView) convertView.findViewById(com.belrebex.base.R.id.contacts_list_item_section_tv);
            holder.checkBox = (CheckBox) convertView.findViewById(com.belrebex.base.R.id.check_box);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isShowIndex) {
            // A non-negative section shows the header with that section's letter; a negative one
            // hides it.
            int selection = shortNameIndexer.getAlphaSession(position);
            if (selection >= 0) {
                holder.sectionLayout.setVisibility(View.VISIBLE);
                holder.sectionTV.setText(shortNameIndexer.getSessionAlpha(selection));
            } else {
                holder.sectionLayout.setVisibility(View.GONE);
            }
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }
        CoreHelper.setBrandText(holder.nameTV, cloudContactVo.username, searchKey);
        // Shows the first phone number, or empty text when the list is null or has no entries.
        if (cloudContactVo.phonesary != null && cloudContactVo.phonesary.size() > 0)
            holder.titleTV.setText(cloudContactVo.phonesary.get(0));
        else
            holder.titleTV.setText("");

        holder.avatarImg.setCurrentOrgNameAvatar(cloudContactVo.username, null);
        if (isSelectedType) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Checked when the caller's selection list contains this contact by equals.
            holder.checkBox.setChecked(selectCloudContactList.contains(cloudContactVo));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }


    public void setShowIndex(boolean showIndex) {
        isShowIndex = showIndex;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Holds a row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView nameTV;
        TextView titleTV;
        TextView sectionTV;
        View sectionLayout;
        AvatarImageView avatarImg;
        CheckBox checkBox;
    }
}
