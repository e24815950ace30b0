/*
 * Lists an account's mail folders. Each row shows a localized label, an icon, and a count chosen
 * by MailUtils.getFolderType: types 5 and 6 show the total message count, 7 the flagged count, and
 * any other type the unread count. Clicking a row passes its MailFolder to FolderClickListener. A
 * single row gets both top and bottom caps; otherwise the first row gets the top cap and the last
 * row the bottom cap.
 */
package com.belrebex.mail.activity.setup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsck.k9.mail.MessagingException;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.mail.Account;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.store.MailFolder;
import com.belrebex.uban.R;

import java.util.List;

public class FolderListAdapter extends BaseListAdapter<MailFolder> {

    private FolderClickListener listener;
    private Account account;


    public FolderListAdapter(Context context, List<MailFolder> list, FolderClickListener listener, Account account) {
        super(context, list);
        this.listener = listener;
        this.account = account;
    }

    /**
     * Replaces the inherited mList by reference and redraws.
     */
    public void setFolders(List<MailFolder> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null or empty list. A non-empty list still throws on an out-of-range
     * position.
     */
    public MailFolder getFolder(int position) {
        if (mList != null && mList.size() > 0) {
            return mList.get(position);
        }

        return null;
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener can capture it. Each bind sets a new listener,
        // which replaces the one from the recycled row.
        final MailFolder folder = mList.get(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.mail_account_list_box_item, null);
        }
        TextView name = (TextView) ViewFinder.find(convertView, R.id.tv_folder_name);
        TextView unreadCount = (TextView) ViewFinder.find(convertView, R.id.unread_count);
        LinearLayout topLayout = (LinearLayout) ViewFinder.find(convertView, R.id.top_layout);
        LinearLayout bottomLayout = (LinearLayout) ViewFinder.find(convertView, R.id.bottom_layout);
        LinearLayout itemLayout = (LinearLayout) ViewFinder.find(convertView, R.id.item_layout);
        FontIcon icon = (FontIcon) ViewFinder.find(convertView, R.id.iv_folder);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFolderClick(folder);
                }

            }
        });
        // If a store count throws, count stays 0 and the row shows blank text, though the text
        // color may already be set.
        int count = 0;
        String folderName = folder.getName();
        int type = MailUtils.getFolderType(folderName);
        try {
            if (type == 6 || type == 5) {
                // Type 5 uses the sub-text color and type 6 the brand color; both show the total
                // message count.
                unreadCount.setTextColor(type == 5 ? mContext.getResources().getColor(com.belrebex.base.R.color.s_text_sub_main_color) : mContext.getResources().getColor(R.color.c_brand));
                count = folder.getMessageCount();
            } else if (type == 7) {
                count = folder.getFlaggedMessageCount();
                unreadCount.setTextColor(mContext.getResources().getColor(com.belrebex.base.R.color.s_text_sub_main_color));
            } else {
                count = folder.getUnreadMessageCount();
                unreadCount.setTextColor(mContext.getResources().getColor(com.belrebex.base.R.color.s_text_sub_main_color));
            }
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        unreadCount.setText(count == 0 ? "" : count + "");
        View line = ViewFinder.find(convertView,com.belrebex.base.R.id.line);

        MailUtils.setFolderLabel(name, folder.getName());
        icon.setText(MailUtils.getFolderIconRes(folderName));
        // A single row shows both caps and no separator line.
        if (position == 0 && position == getCount() - 1) {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            return convertView;
        }

        // Everything is reset to the middle-row state first, because a recycled view may carry
        // first- or last-row settings.
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
        if (position == 0) {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);

        }
        // With two rows, position 0 gets only the top cap and position 1 gets only the bottom cap
        // and no line.
        if (position == getCount() - 1) {
            bottomLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface FolderClickListener {
        void onFolderClick(MailFolder folder);
    }

}
