/*
 * Backs the mail account settings list: one row per account, followed by a single footer row that
 * holds the add, signature, bind and update-frequency entries. getView picks the footer for the
 * last position and an account row for every other position. Each tappable view gets an
 * ActionClickListener, and its numeric action code selects which OnAccountActionListener callback
 * fires. The listener and the update-frequency labels are fixed at construction, while account
 * rows read the shared list on each bind.
 */
package com.belrebex.mail.activity.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.mail.Account;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.manager.AccountSettings;

import java.util.List;

public class AccountListAdapter extends BaseListAdapter<Account> {
    private LayoutInflater inflater;
    protected Context context;
    /**
     * Receives row and footer taps; it is checked at click time, so a null listener makes every
     * tap do nothing.
     */
    private OnAccountActionListener listener;

    /**
     * Labels for the update-frequency setting, indexed directly by the value
     * AccountSettings.getUpdateFrequency returns, so that value must stay within this array's
     * bounds.
     */
    private String[] updateTimeOptions;

    public AccountListAdapter(Context context, OnAccountActionListener listener, List<Account> list) {
        super(context, list);
        this.context = context;
        inflater = LayoutInflater.from(context);
        mList = list;
        this.listener = listener;
        updateTimeOptions = context.getResources().getStringArray(R.array.updata_time_select);
    }

    /**
     * Callbacks for the footer entries and account rows; only onAccountClicked receives the tapped
     * account.
     */
    public interface OnAccountActionListener {
        void onAddClicked();
        void onAccountClicked(Account account);
        void onSignatureClicked();
        void onBindClicked();
        void onUpdateSettingClicked();
    }

    /**
     * Adds one to the account count for the footer, so a null or empty list still yields the
     * footer alone; with two accounts the count is 3, positions 0 and 1 are accounts and position
     * 2 is the footer.
     */
    @Override
    public int getCount() {
        if (mList == null) {
            return 1;
        } else {
            return mList.size() + 1;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view without an item_layout child cannot serve as an account row, so a fresh
        // mail_add_item is inflated in its place.
        if (convertView == null || convertView.findViewById(com.belrebex.uban.R.id.item_layout) == null) {
            convertView = View.inflate(context, com.belrebex.uban.R.layout.mail_add_item, null);
        }

        // These lookups also run for the footer position, but only the account branch uses their
        // results.
        LinearLayout mTopLayout = ViewFinder.find(convertView, com.belrebex.uban.R.id.top_layout);
        LinearLayout mItemLayout = ViewFinder.find(convertView, com.belrebex.uban.R.id.item_layout);
        ImageView mIconIv = (ImageView) ViewFinder.find(convertView, com.belrebex.uban.R.id.app_icon);
        TextView mNameTv = ViewFinder.find(convertView, com.belrebex.uban.R.id.name);

        if (position == getCount() - 1) {
            // The footer is inflated anew on every bind rather than taken from convertView.
            View footView = View.inflate(context, com.belrebex.uban.R.layout.mail_setting_item_foot, null);
            ViewFinder.find(footView, R.id.add_layout).setOnClickListener(new ActionClickListener("add", 1, null));
            TextView mTimeTV = ViewFinder.find(footView, com.belrebex.uban.R.id.tv_updata_setting);
            mTimeTV.setText(updateTimeOptions[AccountSettings.getUpdateFrequency()]);
            View mFootLayout = ViewFinder.find(footView, R.id.foot_layout);
            View mSignatureLayout = ViewFinder.find(footView, com.belrebex.uban.R.id.signature_layout);
            View mBindLayout = ViewFinder.find(footView, com.belrebex.uban.R.id.bind_layout);
            View mFootTopLayout = ViewFinder.find(footView, com.belrebex.uban.R.id.foot_top_layout);
            View mSettingLayout = ViewFinder.find(footView, com.belrebex.uban.R.id.updata_setting_layout);

            // A count of 1 means there are no accounts, so the signature entry is hidden.
            if (getCount() == 1) {
                mSignatureLayout.setVisibility(View.GONE);
            } else {
                mSignatureLayout.setVisibility(View.VISIBLE);
            }

            // With no accounts, the foot_top_layout section is shown in place of foot_layout.
            if (mList == null || mList.size() == 0) {
                mFootTopLayout.setVisibility(View.VISIBLE);
                mFootLayout.setVisibility(View.GONE);
            } else {
                mFootTopLayout.setVisibility(View.GONE);
                mFootLayout.setVisibility(View.VISIBLE);
            }

            mSignatureLayout.setOnClickListener(new ActionClickListener("signature_layout", 2, null));
            mBindLayout.setOnClickListener(new ActionClickListener("bind_layout", 4, null));
            mSettingLayout.setOnClickListener(new ActionClickListener("updata_layout", 5, null));
            return footView;
        } else {
            // The email address serves as the row label, as the key for the provider icon, and as
            // the listener tag.
            String name = mList.get(position).getEmail();
            mItemLayout.setOnClickListener(new ActionClickListener(name, 3, mList.get(position)));
            mNameTv.setText(name);
            mIconIv.setImageResource(MailUtils.getProviderIconRes(name));

            if (mList != null && mList.size() > 0) {
                // The top header is shown only above the first account row.
                if (position == 0) {
                    mTopLayout.setVisibility(View.VISIBLE);
                } else {
                    mTopLayout.setVisibility(View.GONE);
                }

            } else {
                mTopLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Maps an action code to a callback: 1 is add, 2 signature, 3 account (using the stored
     * account), 4 bind and 5 update setting; any other code does nothing.
     */
    class ActionClickListener implements View.OnClickListener {
        private String tag;
        private int action;
        private Account account;

        ActionClickListener(String tag, int action, Account account) {
            this.tag = tag;
            this.action = action;
            this.account = account;
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            switch (action) {
                case 1:
                    listener.onAddClicked();
                    break;
                case 2:
                    listener.onSignatureClicked();
                    break;
                case 3:
                    listener.onAccountClicked(account);
                    break;
                case 4:
                    listener.onBindClicked();
                    break;
                case 5:
                    listener.onUpdateSettingClicked();
                    break;
                default:
                    break;
            }
        }
    }

}
