/*
 * Shows the accounts found by a search as list rows, binding each account's name, introduction and
 * logo into a recycled row and marking the search keyword in the name and introduction. The list
 * and keyword are fixed when the adapter is built. getView keeps the row's child views in a holder
 * stored as the view's tag, so a reused row skips the lookups.
 */
package com.belrebex.qoffice.biz.openaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.qoffice.biz.openaccount.util.KeywordHighlighter;
import com.belrebex.uban.R;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {

    private Context context;
    private List<OpenAccountVo> accounts;
    private LayoutInflater inflater;
    /**
     * The same keyword is applied to every row; changing the search needs a new adapter, because
     * no setter exists.
     */
    private String keyword;


    public AccountListAdapter(Context context, List<OpenAccountVo> accounts, String keyword) {
        this.context = context;
        this.accounts = accounts;
        this.inflater = LayoutInflater.from(context);
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return getAccount(position);
    }

    /**
     * Typed accessor used by getItem and getView, so both read the same list entry; an
     * out-of-range position throws as List.get does.
     */
    public OpenAccountVo getAccount(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different account once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_openaccount_item, null);
            viewHolder = new AccountViewHolder();
            viewHolder.icon = (AvatarImageView) convertView.findViewById(R.id.ai_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.ai_name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.ai_content);
            // Stores the holder so a recycled row can be rebound without calling findViewById
            // again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AccountViewHolder) convertView.getTag();
        }

        OpenAccountVo account = getAccount(position);
        // The texts are set before the highlight calls below, so highlighting works on this row's
        // text and not on text left in a recycled row.
        viewHolder.name.setText(account.name);
        viewHolder.content.setText(account.introduce);
        viewHolder.icon.setNameAndAvatar("", account.logoUrl);
        // mark the search keyword in name and introduction
        KeywordHighlighter.highlightKeyword(context, viewHolder.name, keyword);
        KeywordHighlighter.highlightKeyword(context, viewHolder.content, keyword);
        return convertView;
    }


    class AccountViewHolder {
        AvatarImageView icon;
        TextView name;
        TextView content;
    }
}
