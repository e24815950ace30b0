/*
 * Edits mail signatures in one of two modes: one shared signature for all accounts, or one
 * signature per account address. The two layout toggles switch between them. refreshLayout
 * rebuilds the editor rows for the current mode, and each row's watcher copies the trimmed text
 * into the signatures map under the row title. Leaving through back calls saveSignatures, which
 * writes the map into the accounts and the shared settings, stores the mode and shows a toast.
 */
package com.belrebex.mail.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.manager.AccountSettings;
import com.belrebex.mail.manager.MailManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignatureSetting extends MailBaseActivity {

    @BindView(R.id.all_account_layout)
    LinearLayout allAccountLayout;
    @BindView(R.id.one_account_layout)
    LinearLayout oneAccountLayout;
    @BindView(R.id.select_iv)
    FontIcon selectIv;
    @BindView(R.id.select_iv2)
    FontIcon selectIv2;
    @BindView(R.id.add_layout) LinearLayout addLayout;
    private MailManager mailManager;

    /**
     * Current mode. It starts from the stored setting and is changed by forAll and forone.
     */
    private boolean forAllAccounts = false;

    /**
     * Edited text keyed by row title: the all-account label in shared mode, each email address
     * otherwise. It survives mode switches, so text typed earlier reappears.
     */
    private Map<String, String> signatures = new HashMap<String, String>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SignatureSetting.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signature_setting);
        ButterKnife.bind(this);

        mailManager = MailManager.getInstance();
        forAllAccounts = AccountSettings.isSignatureForAll();
        refreshLayout(forAllAccounts);
    }

    /**
     * Clears and refills the rows. selectIv marks shared mode and selectIv2 marks per-account
     * mode. In shared mode a stored null signature falls back to the mail_from string.
     */
    private void refreshLayout(boolean b) {
        addLayout.removeAllViews();
        if (b) {
            selectIv.setVisibility(View.VISIBLE);
            selectIv2.setVisibility(View.GONE);
            String signature = AccountSettings.getAllAccountSignature();
            addAccountRow(getString(R.string.all_account), (signature == null ? getString(R.string.mail_from) : signature));
        } else {
            selectIv.setVisibility(View.GONE);
            selectIv2.setVisibility(View.VISIBLE);
            List<Account> list = mailManager.getAccounts();
            for (int i = 0; i < list.size(); i++) {
                addAccountRow(list.get(i).getEmail(), list.get(i).getSignature(false));
            }
        }
    }

    private void addAccountRow(String name, String signature) {
        View row = LayoutInflater.from(this).inflate(R.layout.activity_signature_setting_header, null);
        TextView titleTv = (TextView) row.findViewById(com.happly.link.R.id.title);
        EditText signatureTv = (EditText) row.findViewById(R.id.et_signature);

        // The watcher is attached before setText, so the initial text is also written to the map.
        // A row that is never edited still saves the signature it shows.
        signatureTv.addTextChangedListener(new SignatureWatcher(name));

        titleTv.setText(name);
        // Text typed earlier takes priority over the stored signature. An empty entry counts as
        // none, so the stored value comes back.
        if (!TextUtils.isEmpty(signatures.get(name))) {
            signatureTv.setText(signatures.get(name));
        } else {
            signatureTv.setText(signature);
        }
        // Moves the cursor to the end of the text.
        signatureTv.setSelection(signatureTv.getText().toString().length());
        addLayout.addView(row);
    }

    @OnClick(R.id.all_account_layout) void forAll() {
        forAllAccounts = true;
        refreshLayout(forAllAccounts);
    }

    @OnClick(R.id.one_account_layout) void forone() {
        forAllAccounts = false;
        refreshLayout(forAllAccounts);
    }

    @Override public void onBackPressed() {
        saveSignatures();
        super.onBackPressed();
    }

    private void saveSignatures() {
        List<Account> accounts = mailManager.getAccounts();
        for (int i = 0; i < accounts.size(); i++) {
            Account account = accounts.get(i);
            // In shared mode each account's own signature becomes the mail_from string, and the
            // shared value is written once per account. With no accounts, nothing shared is saved.
            if (forAllAccounts) {
                account.setSignature(getString(R.string.mail_from));
                AccountSettings.setAllAccountSignature(signatures.get(getString(R.string.all_account)));
            } else {
                // Takes the value from the map, already trimmed by the watcher.
                account.setSignature(signatures.get(account.getEmail()));
            }
        }
        mailManager.saveAccounts(accounts);
        AccountSettings.setSignatureForAll(forAllAccounts);
        toast(R.string.mail_save_success);
    }

    @OnClick(com.belrebex.uban.R.id.back) void back() {
        onBackPressed();
    }

    /**
     * Writes the trimmed text of one row into signatures under that row's title on every edit.
     */
    class SignatureWatcher implements TextWatcher {
        private String address;

        SignatureWatcher(String address) {
            this.address = address;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {
            signatures.put(address, s.toString().trim());
        }
    }
}
