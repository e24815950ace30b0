/*
 * Presents an editable form of incoming and outgoing mail server settings and turns it back into
 * an Account. newInstance packs the address, password, protocol type, an optional existing
 * Account, an optional MailConfig and a validity callback into the arguments. onCreate unpacks
 * them, and onCreateView binds the views and calls setupFields to prefill the form. setupFields
 * fills the fields from provider data, the existing account or guesses based on the domain, and
 * then lets mailConfig override them. A shared TextWatcher reports after each edit whether the
 * required fields are filled, and buildAccount reads the fields back into store and transport URIs
 * plus a fresh MailConfig.
 */
package com.belrebex.mail.activity.setup.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.MBaseFragment;
import com.belrebex.mail.Account;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.vo.MailConfig;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

public class MailSettingFragment extends MBaseFragment {
    private Unbinder unbinder;

    /**
     * Callback told whether the required fields are all non-empty; it extends Serializable so it
     * can travel in the argument Bundle through putSerializable.
     */
    public interface ValidityListener extends Serializable {
        void onValidityChanged(boolean isValid);
    }

    /**
     * Each argument goes under a fixed key that onCreate reads back. The address and password are
     * put as Serializable and read back with getString, which works because they are Strings.
     */
    public static MailSettingFragment newInstance(String emailAddress, String password, int type, Account account, MailConfig mailConfig, ValidityListener moreAction) {
        MailSettingFragment acl = new MailSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("address", emailAddress);
        bundle.putSerializable("passWord", password);
        bundle.putSerializable("account", account);
        bundle.putSerializable("mailConfig", mailConfig);
        bundle.putSerializable("moreAction", moreAction);
        acl.setArguments(bundle);
        return acl;
    }


    // 1 for POP3, otherwise IMAP
    private int mailType;
    private String emailAddress;
    private String password;
    private Account account;
    private MailConfig mailConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // account and mailConfig may be null here; setupFields treats null as no existing account
        // and no saved config.
        mailType = getArguments().getInt("type");
        emailAddress = getArguments().getString("address");
        password = getArguments().getString("passWord");
        account = (Account) getArguments().getSerializable("account");
        mailConfig = (MailConfig) getArguments().getSerializable("mailConfig");
        moreAction = (ValidityListener) getArguments().getSerializable("moreAction");
    }

    @BindView(R.id.address)
    EditText addressEditView;
    @BindView(R.id.receive_server)
    EditText receiveServerEditView;
    @BindView(R.id.receive_user_name)
    EditText receiveUserNameEditView;
    @BindView(R.id.receive_password)
    EditText receivePasswordEditView;
    @BindView(R.id.receive_port)
    EditText receivePortEditView;
    @BindView(R.id.receive_ssl)
    SwitchButton receiveSslBtn;
    @BindView(R.id.send_server)
    EditText sendServerEditView;
    @BindView(R.id.send_user_name)
    EditText sendUserNameEditView;
    @BindView(R.id.send_password)
    EditText sendPasswordEditView;
    @BindView(R.id.send_port)
    EditText sendPortEditView;
    @BindView(R.id.send_ssl)
    SwitchButton sendSslBtn;


    @BindView(R.id.type_tv)
    TextView typeView;

    /**
     * Host names chosen by setupFields or applyServerUris before they are written into the server
     * fields; they stay empty when nothing was chosen.
     */
    private String receiveServer = "";
    private String sendServer = "";

    /**
     * Set in onCreate from the arguments; updateSaveButton calls it on every watched edit.
     */
    private ValidityListener moreAction;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mail_setting, null);
        // Binding must come before setupFields, which uses every bound view; the Unbinder is kept
        // so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        // The label shows IMAP only when mailType is 2; any other value shows POP3.
        typeView.setText(getString(R.string.mail_login_receive_setting, mailType == 2 ? "IMAP" : "POP3"));

        setupFields();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the generated binding, so buildAccount and the
        // watcher need the view to still exist.
        unbinder.unbind();
    }

    /**
     * Builds an Account object from the current field values.
     *
     * @return The Account; a server URI that cannot be built is stored as an empty string.
     */
    public Account buildAccount() {
        Account account1 = new Account();

        account1.setEmail(addressEditView.getText().toString());

        URI incomingUri = null;
        URI outgoingUri = null;
        // An empty receive port becomes -1, which java.net.URI treats as no port, so the URI then
        // has no port part; sendPort starts at -1 for the same reason.
        int receivePort = 0;
        int sendPort = -1;
        try {
            if (TextUtils.isEmpty(receivePortEditView.getText().toString())) {
                receivePort = -1;
            } else {
                // Integer.valueOf throws NumberFormatException for non-numeric text; only
                // URISyntaxException is caught here.
                receivePort = Integer.valueOf(receivePortEditView.getText().toString());
            }

            incomingUri = new URI((mailType == 1 ? "pop3" : "imap") + (receiveSslBtn.isChecked() ? "+ssl" : ""),
                    receiveUserNameEditView.getText().toString() + ":" + receivePasswordEditView.getText().toString(),
                    receiveServerEditView.getText().toString(), receivePort,
                    null, null, null);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        try {
            String sendUserName = sendUserNameEditView.getText().toString();
            // Blank outgoing credentials fall back to the incoming ones, so a form with only
            // receive credentials still yields an SMTP URI with a user and password.
            if (TextUtils.isEmpty(sendUserName)) {
                sendUserName = receiveUserNameEditView.getText().toString();
            }
            String sendPassword = sendPasswordEditView.getText().toString();
            if (TextUtils.isEmpty(sendPassword)) {
                sendPassword = receivePasswordEditView.getText().toString();
            }

            if (!TextUtils.isEmpty(sendPortEditView.getText().toString())) {
                sendPort = Integer.valueOf(sendPortEditView.getText().toString());
            }
            outgoingUri = new URI("smtp" + (sendSslBtn.isChecked() ? "+ssl" : ""),
                    sendUserName + ":" + sendPassword,
                    sendServerEditView.getText().toString(), sendPort,
                    null, null, null);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        account1.setStoreUri(incomingUri == null ? "" : incomingUri.toString());
        account1.setTransportUri(outgoingUri == null ? "" : outgoingUri.toString());
        MailUtils.setSpecialFolderNames(account1);

        // Besides the URIs, the raw field values are kept in a new MailConfig that setupFields can
        // later apply back to the form; a port keeps -1 when its field was empty.
        account1.config = new MailConfig();
        account1.config.incoming = receiveServerEditView.getText().toString();
        account1.config.outgoing = sendServerEditView.getText().toString();
        account1.config.inIsSsl = receiveSslBtn.isChecked();
        account1.config.outIsSsl = sendSslBtn.isChecked();
        account1.config.inPort = receivePort;
        account1.config.outPort = sendPort;
        // nameIsMail is true only when the outgoing user name exactly equals the address passed to
        // newInstance.
        account1.config.nameIsMail = emailAddress.equals(sendUserNameEditView.getText().toString());

        return account1;
    }

    private void setupFields() {
        // Fill username and email
        String email = emailAddress;
        // The second element of the split is used as the domain, which drives both the provider
        // lookup and the fallback server guesses.
        final String[] emailParts = MailUtils.splitEmail(email);
        final String domain = emailParts[1];
        final String user = emailParts[0];
        MailUtils.ProviderInfo providerInfo = null;

        addressEditView.setText(emailAddress);

        providerInfo = MailUtils.findProvider(getActivity(), domain);

        // The SSL switches rewrite the port fields to standard ports: POP3 995/110, IMAP 993/143,
        // SMTP 465/25. Any port typed by hand is overwritten whenever a switch changes.
        receiveSslBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mailType == 1) {
                        receivePortEditView.setText("995");

                    } else {
                        receivePortEditView.setText("993");
                    }
                } else {
                    if (mailType == 1) {
                        receivePortEditView.setText("110");
                    } else {
                        receivePortEditView.setText("143");
                    }
                }
            }
        });

        sendSslBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sendPortEditView.setText("465");
                } else {
                    sendPortEditView.setText("25");
                }
            }
        });
        // The listeners are installed first so these calls can fill in the SSL ports as defaults,
        // for example 995 and 465 for POP3.
        receiveSslBtn.setChecked(true);
        sendSslBtn.setChecked(true);


        // Prefill order: provider data only for a new setup, the existing account's URIs whenever
        // an account was passed, otherwise host names guessed from the domain.
        if (providerInfo != null && account == null) {
            applyServerUris(providerInfo.incomingUri, providerInfo.outgoingUri);
        } else if (account != null) {
            try {
                // If either stored URI fails to parse, both servers stay empty strings.
                applyServerUris(new URI(account.getStoreUri()), new URI(account.getTransportUri()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            // Set default value
            if (mailType == 1) {
                // guess POP3 server name
                receiveServer = "pop." + domain;
                receiveServerEditView.setHint("pop.example.com");
            } else {
                // guess IMAP server name
                receiveServer = "imap." + domain;
                receiveServerEditView.setHint("imap.example.com");
            }
            sendServer = "smtp." + domain;
        }

        // Each field's text is set before its watcher is attached, so these prefill calls do not
        // notify the listener; later setText calls on watched fields, such as the mailConfig
        // overrides, do.
        receiveServerEditView.setText(receiveServer);
        receiveServerEditView.addTextChangedListener(textWatcher);
        receivePasswordEditView.setText(password);
        receivePasswordEditView.addTextChangedListener(textWatcher);

        // Without provider data, the full address is the user name in both directions.
        receiveUserNameEditView.setText(providerInfo == null ? emailAddress : providerInfo.buildIncomingUsername(email));
        receiveUserNameEditView.addTextChangedListener(textWatcher);
        sendUserNameEditView.setText(providerInfo == null ? emailAddress : providerInfo.buildOutgoingUsername(email));
        sendServerEditView.setText(sendServer);
        sendServerEditView.addTextChangedListener(textWatcher);

        sendPasswordEditView.setText(password);
        sendPortEditView.addTextChangedListener(textWatcher);
        receivePortEditView.addTextChangedListener(textWatcher);

        // A saved MailConfig overrides everything set above. The switches are set first so that
        // their listeners write the standard ports, which the stored port values then replace.
        if(mailConfig != null){
            receiveSslBtn.setChecked(mailConfig.inIsSsl);
            sendSslBtn.setChecked(mailConfig.outIsSsl);
            receiveServerEditView.setText(mailConfig.incoming);
            sendServerEditView.setText(mailConfig.outgoing);
            receivePortEditView.setText(String.valueOf(mailConfig.inPort));
            sendPortEditView.setText(String.valueOf(mailConfig.outPort));
        }

    }

    /**
     * Shared by the server, port and receive credential fields; only afterTextChanged acts,
     * re-checking validity after every edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveButton();
        }
    };


    /**
     * Valid only when all six fields below are non-empty. The outgoing user name and password are
     * not required, since buildAccount falls back to the incoming ones.
     */
    private void updateSaveButton() {
        boolean valid =
                isFieldFilled(receiveServerEditView) &&
                        isFieldFilled(sendPortEditView) &&
                        isFieldFilled(receivePortEditView) &&
                        isFieldFilled(receivePasswordEditView) &&
                        isFieldFilled(receiveUserNameEditView) &&
                        isFieldFilled(sendServerEditView);
        moreAction.onValidityChanged(valid);
    }

    private boolean isFieldFilled(EditText editText) {
        return !TextUtils.isEmpty(editText.getText().toString());
    }

    /**
     * Takes host names from the given URIs and, when a scheme has '+' parts, the SSL flag and a
     * port. The receive host is rewritten for the chosen protocol: with mailType 1,
     * imap.example.com becomes pop.example.com; otherwise pop becomes imap.
     */
    private void applyServerUris(URI incomingUri, URI outgoingUri) {
        receiveServer = incomingUri.getHost();
        sendServer = outgoingUri.getHost();
        receiveServer = mailType == 1 ? receiveServer.replace("imap", "pop") : receiveServer.replace("pop", "imap");
        // Schemes are split on '+': smtp+ssl gives [smtp, ssl] and turns the switch on, any other
        // second part turns it off, and a plain smtp leaves the switch as it was.
        String[] sendScheme = outgoingUri.getScheme().split("\\+");
        String[] receiveScheme = incomingUri.getScheme().split("\\+");
        if (sendScheme.length > 1) {
            if (sendScheme[1].equals("ssl")) {
                sendSslBtn.setChecked(true);
            } else {
                sendSslBtn.setChecked(false);
            }
        }


        if (receiveScheme.length > 1) {
            if (receiveScheme[1].equals("ssl")) {
                receiveSslBtn.setChecked(true);
            } else {
                receiveSslBtn.setChecked(false);
            }
        }

        // A third scheme part, if present, is written to the port field after the switch, so it
        // replaces the port that the switch listener set.
        if (sendScheme.length > 2) {
            sendPortEditView.setText(sendScheme[2]);
        }

        if (receiveScheme.length > 2) {
            receivePortEditView.setText(receiveScheme[2]);
        }
    }


    /**
     * Writes nothing to outState; the form is rebuilt from the arguments by onCreate and
     * setupFields.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
