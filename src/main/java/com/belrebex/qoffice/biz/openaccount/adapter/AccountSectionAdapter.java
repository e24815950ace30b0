/*
 * Binds open accounts into rows that can show an alphabet section header, using a separate sort
 * index to decide which positions start a section. Rows are recycled through a holder kept in the
 * view's tag. On every bind the header is shown or hidden again, because a reused row may still
 * carry the header of the position it showed before.
 */
package com.belrebex.qoffice.biz.openaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.openaccount.bean.OpenAccountSortedAdapter;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.uban.R;

import java.util.List;

public class AccountSectionAdapter extends BaseListAdapter<OpenAccountVo> {

    /**
     * The same list handed to the base adapter; getView reads rows from this reference.
     */
    private List<OpenAccountVo> accounts;
    /**
     * Maps a row position to a section index and a section index to its header letter.
     */
    private OpenAccountSortedAdapter sectionIndex;
    private LayoutInflater inflater;

    public AccountSectionAdapter(Context context, List<OpenAccountVo> accounts, OpenAccountSortedAdapter sectionIndex) {
        super(context, accounts);
        this.accounts = accounts;
        this.sectionIndex = sectionIndex;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionViewHolder holder = null;
        if (convertView == null) {
            holder = new SectionViewHolder();
            convertView = inflater.inflate(R.layout.item_openaccount, null);
            holder.icon = (AvatarImageView) convertView
                    .findViewById(R.id.is_icon);
            holder.name = (TextView) convertView
                    .findViewById(R.id.is_name);

            // These two ids come from the base module's resources, not this module's.
            holder.sectionLayout = convertView
                    .findViewById(com.belrebex.base.R.id.section_layout);
            holder.sectionText = (TextView) convertView
                    .findViewById(com.belrebex.base.R.id.contacts_list_item_section_tv);
            holder.itemLayout = convertView.findViewById(R.id.is_item);
            convertView.setTag(holder);
        } else {
            holder = (SectionViewHolder) convertView.getTag();
        }

        // show the alphabet header only on the first item of a section
        int sessionListIndex = sectionIndex.getAlphaSession(position);
        // Example: if positions 0 to 2 hold "A" accounts and position 3 starts "B", the index
        // gives a section for 0 and 3 and a negative value for 1 and 2.
        if (sessionListIndex >= 0) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            // The section index is turned back into its header text, so the header shows the
            // letter of the section this row starts.
            holder.sectionText
                    .setText(sectionIndex.getSessionAlpha(sessionListIndex));
        } else {
            // Hiding is required, not just skipping, since a recycled row may still be showing a
            // header.
            holder.sectionLayout.setVisibility(View.GONE);
        }

        OpenAccountVo account = accounts.get(position);
        holder.name.setText(account.name);
        // Both the name and the logo URL go to the avatar view.
        holder.icon.setNameAndAvatar(account.name, account.logoUrl);


        return convertView;
    }

    class SectionViewHolder {
        AvatarImageView icon;
        TextView name;
        View sectionLayout;
        TextView sectionText;
        View itemLayout;

    }
}
