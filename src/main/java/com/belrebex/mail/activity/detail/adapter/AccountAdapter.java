/*
 * Lists account email addresses and highlights in red the one that equals the selected email, with
 * all others in black. The account list and selected email always arrive together, either at
 * construction or through setAccounts, and getView reads both each time a row is bound.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.mail.Account;

import java.util.List;

public class AccountAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Account> accounts;
    /**
     * Compared with each account's email using equals, so matching is exact and case-sensitive; a
     * null value highlights no row.
     */
    private String selectedEmail;


    public AccountAdapter(Context context, List list, String selectedEmail) {
        inflater = LayoutInflater.from(context);
        this.accounts = list;
        this.selectedEmail = selectedEmail;
    }

    /**
     * Keeps the given list reference rather than a copy, replaces the selection, and calls
     * notifyDataSetChanged so visible rows are rebound with the new highlight.
     */
    public void setAccounts(List list, String selectedEmail) {
        this.accounts = list;
        this.selectedEmail = selectedEmail;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before any accounts are supplied.
        if (accounts == null) {
            return 0;
        }
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in; text and color are both
            // reset below, so a reused row carries no stale highlight.
            convertView = inflater.inflate(R.layout.switch_account_item_list, null);
        }
        TextView item = (TextView) ViewFinder.findView(convertView, R.id.item);
        String content = accounts.get(position).getEmail();
        item.setText(content);
        item.setTextColor(content.equals(selectedEmail) ? Color.RED : Color.BLACK);
        return convertView;
    }
}
