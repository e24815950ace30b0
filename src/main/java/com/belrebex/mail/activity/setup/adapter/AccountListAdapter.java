/*
 * Builds the rows of the mail account list for an adapter view. For N accounts, positions 0 to N-1
 * are per-account inbox rows with unread counts. Position N is a combined flagged row and N+1 is
 * the waiting-to-send row. Positions N+2 to 2N+1 show one account address each. Counts are read
 * from each account's local store on every getView call. Clicks go to AccountActionListener with
 * the account (null for the two combined rows) and an action code: 3 inbox, 4 flagged, 1
 * waiting-to-send, 2 account row.
 */
package com.belrebex.mail.activity.setup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsck.k9.mail.MessagingException;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.fonticon.FontIconWidget;
import com.belrebex.mail.Account;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.uban.R;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, in which case getCount reports only the two fixed rows.
     */
    private List<Account> accounts;
    private AccountActionListener listener;
    private MailManager manager;

    public AccountListAdapter(Context context, List<Account> accounts, AccountActionListener listener, MailManager manager) {
        this.context = context;
        this.accounts = accounts;
        this.listener = listener;
        this.manager = manager;
    }

    /**
     * Keeps the given list by reference and redraws. Changes made to that list later show up on
     * the next redraw.
     */
    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    // One inbox row per account, the flagged row, the outbox row, then one row per account
    @Override
    public int getCount() {
        if(accounts == null){
            return 2;
        }
        // Example with 3 accounts: 2 + 3*2 = 8 rows. Positions 0-2 are inboxes, 3 is flagged, 4 is
        // waiting-to-send and 5-7 are account rows.
        return 2 + accounts.size() * 2;

    }

    @Override
    public Object getItem(int position) {
        // Rows are identified only by position. The data a click needs travels in the
        // AccountClickListener attached in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int unReadNum;
        // No view holder is used, so every child view is looked up again through ViewFinder on
        // each call.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.mail_account_list_item,null);
        }
        TextView account = (TextView) ViewFinder.find(convertView,R.id.tv_account);
        TextView size = (TextView) ViewFinder.find(convertView,R.id.tv_size);
        FontIconWidget icon = (FontIconWidget) ViewFinder.find(convertView,com.happly.link.R.id.icon);
        LinearLayout itemLayout = (LinearLayout) ViewFinder.find(convertView,R.id.item_layout);
        LinearLayout emailLayout = (LinearLayout) ViewFinder.find(convertView,R.id.email_layout);
        LinearLayout topLayout = (LinearLayout) ViewFinder.find(convertView,R.id.top_layout);
        LinearLayout bottomLayout = (LinearLayout) ViewFinder.find(convertView,R.id.bottom_layout);
        View line = ViewFinder.find(convertView,com.belrebex.base.R.id.line);
        // Visibility is reset to defaults first because a recycled convertView may come from a
        // different kind of row.
        bottomLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);

        // Flagged row: adds up the flagged-message counts of every account's inbox. If one store
        // throws, that account adds nothing and the loop carries on with the rest.
        if(position==accounts.size()){
            account.setText(com.belrebex.base.R.string.mail_all_flag);
            size.setTextColor(Color.parseColor("#9D9C9D"));
            unReadNum = 0;
            Account temp;
            for (int i = 0 ; i < accounts.size() ; i++){
                temp = accounts.get(i);
                try {
                    unReadNum += temp.getLocalStore().getFolder(temp.getInboxFolderName()).getFlaggedMessageCount();
                } catch (MessagingException e) {

                    e.printStackTrace();
                }
            }
            // A zero total shows as empty text, not "0".
            size.setText(unReadNum==0?"":unReadNum+"");
            icon.setVisibility(View.VISIBLE);
            icon.setText(com.belrebex.base.R.string.icon_font_xingbiao);
            itemLayout.setOnClickListener(new AccountClickListener(null,4));
            emailLayout.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        } else if(position==accounts.size() + 1){
            account.setText(com.belrebex.base.R.string.mail_wait_send);
            size.setTextColor(context.getResources().getColor(R.color.c_brand));
            unReadNum = manager.getWaitSendCount();
            size.setText(unReadNum==0?"":unReadNum+"");
            icon.setVisibility(View.VISIBLE);
            icon.setText(com.belrebex.base.R.string.icon_font_daifasong);
            itemLayout.setOnClickListener(new AccountClickListener(null,1));
            emailLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        } else if(position > accounts.size() + 1){
            // Account rows are offset by N+2. With 3 accounts, position 6 maps to accounts.get(1).
            Account acc = accounts.get(position - accounts.size()-2);
            itemLayout.setOnClickListener(new AccountClickListener(acc,2));
            account.setText(acc.getEmail());
            size.setText("");
        }else if(position < accounts.size() ){
            Account acc = accounts.get(position);
            itemLayout.setOnClickListener(new AccountClickListener(acc,3));
            icon.setVisibility(View.VISIBLE);
            icon.setText(com.belrebex.base.R.string.icon_font_fayoujian);
            int count = 0;
            try {
                count = acc.getLocalStore().getFolder(acc.getInboxFolderName()).getUnreadMessageCount();
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            size.setTextColor(Color.parseColor("#9D9C9D"));
            size.setText(count==0?"":count+"");
            // The label is the mail_receive_box string formatted with the part of the address
            // before '@'; "user@host" gives "user".
            account.setText(context.getString(com.belrebex.base.R.string.mail_receive_box, acc.getEmail().split("@")[0]));

        }
        if(position == 0 && position == getCount()-1){
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            return convertView;
        }

        // The first row shows the top cap. The last row shows the bottom cap and drops its
        // separator line.
        if(position==0){
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);

        }
        if(position==getCount()-1){
            bottomLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Captures the account and action code when the row is bound. A click forwards them to the
     * adapter's listener only if one was given.
     */
    class AccountClickListener implements View.OnClickListener {

        private Account account;
        private int action;

        AccountClickListener(Account account, int action) {
            this.account = account;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAccountAction(account, action);
            }

        }
    }


    /**
     * account is null for the flagged and waiting-to-send rows, so implementations must branch on
     * action before using it.
     */
    public interface AccountActionListener {
        void onAccountAction(Account account, int action);
    }

}
