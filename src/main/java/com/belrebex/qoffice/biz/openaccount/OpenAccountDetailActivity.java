/*
 * Shows one subscription account's profile page and lets the user follow it, open its chat, view
 * its history in a web page, mute or pin it, clear its messages, or unfollow it. onCreate reads
 * the account id and a flag from the launching Intent and binds the views, then loadData fills the
 * page, first from the locally stored account and then from a network fetch. The shared fields
 * accountInfo and joined decide what refreshViews and setJoinedState show and which branch onClick
 * takes for the submit button. Unfollowing asks for confirmation, mutes the account, deletes its
 * conversation and deletes it remotely; on success it posts a quit event and closes the page.
 */
package com.belrebex.qoffice.biz.openaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.data.ChatDataManager;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.openaccount.data.impl.AccountDataSourceImpl;
import com.belrebex.qoffice.biz.openaccount.widget.MoreInfoPopupWindow;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

public class OpenAccountDetailActivity extends SwipeBackActivity {
    private AvatarImageView avatar;
    private TextView nameView;
    private TextView introView;
    private TextView companyView;
    private TextView phoneView;
    private View settingView;
    private SwitchButton muteSwitch;
    private SwitchButton topSwitch;
    private TextView addressView;
    private View historyView;
    private Button submitButton;
    private String openId;
    private ChatDataManager conversationManager;
    private View moreButton;
    private AccountDataSourceImpl accountService;
    /**
     * True while the page shows the account as followed. Only setJoinedState writes it, and
     * onClick reads it to choose between opening the chat and subscribing.
     */
    private boolean joined;
    private MoreInfoPopupWindow popupMenu;
    /**
     * The account shown on the page. It stays null until the local lookup or the network fetch
     * returns one, and each fetched value that differs from it replaces it.
     */
    private OpenAccountVo accountInfo;
    /**
     * One confirm dialog shared by the unfollow and clear-messages actions. It is set back to null
     * on cancel or confirm, so the next click builds a new dialog with the right title and
     * listeners.
     */
    private CommonDialog dialog;
    private TextView titleView;
    /**
     * Read from the "enActivity" extra. When true, a successful unfollow starts MainActivity
     * before this page finishes.
     */
    private boolean fromActivity = false;

    /**
     * Puts only the OPENID extra on the Intent, so pages opened this way leave fromActivity false.
     */
    public static void start(Context ac, String openId) {
        Intent intent = new Intent(ac, OpenAccountDetailActivity.class);
        intent.putExtra("OPENID", openId);
        ac.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openaccountdetail);
        // initData must run before loadData, because loadData uses accountService and openId.
        // bindViews must also run before loadData, because refreshViews writes to the bound views.
        initData();
        initBack();
        bindViews();
        loadData();
        // This is assigned after loadData. It is read only inside the unfollow success callback,
        // which runs after a user click.
        conversationManager = ManagerRegistry.getInstance().getImManager();
    }

    private void initData() {
        accountService = (AccountDataSourceImpl) ManagerRegistry.getInstance().getOpenAccountManager();
        openId = getIntent().getStringExtra("OPENID");
        fromActivity = getIntent().getBooleanExtra("enActivity", false);
    }

    private void bindViews() {
        moreButton = findViewById(R.id.more);
        moreButton.setOnClickListener(this);
        avatar = (AvatarImageView) findViewById(R.id.as_icon);
        nameView = (TextView) findViewById(R.id.as_name);
        introView = (TextView) findViewById(R.id.as_introduce);
        companyView = (TextView) findViewById(R.id.as_compangname);
        phoneView = (TextView) findViewById(R.id.as_kefuPhone);
        settingView = findViewById(R.id.as_setting);
        muteSwitch = (SwitchButton) findViewById(R.id.as_recivemessage);
        topSwitch = (SwitchButton) findViewById(R.id.as_topaccount);
        historyView = findViewById(R.id.is_historyitem);
        historyView.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.ib_submit);
        submitButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        addressView = (TextView) findViewById(R.id.as_addr);
    }

    /**
     * Fills the page in two steps. A locally stored account is drawn at once as followed. The
     * result of fetchAccount then replaces it unless equalSelf reports that nothing changed.
     */
    private void loadData() {
        if (accountInfo == null) {
            accountInfo = accountService.getLocalAccount(openId);
        }

        if (accountInfo != null) {
            // Takes the stored account's id, so the fetch below asks for the same account that was
            // just drawn.
            openId = accountInfo.openId;
            refreshViews(true);
        }

        accountService.fetchAccount(openId, new SafeCallback<OpenAccountVo>(this) {
            @Override
            public void onDataSuccess(OpenAccountVo vo) {
                handleAccount(vo);
            }

            public void handleAccount(OpenAccountVo vo) {
                // Skips the redraw when the fetched data equals the cached account, so the
                // followed state drawn from the local copy stays as it is.
                if (accountInfo != null && accountInfo.equalSelf(vo)) {
                    return;
                }

                // a locally cached account means it is already followed
                boolean isJoined = accountInfo != null;
                accountInfo = vo;
                refreshViews(isJoined);
            }
        });
    }

    /**
     * Each optional row (service phone, address, introduction) is hidden together with its
     * dividers when its text is null or blank, and shown otherwise. A later call with new data can
     * therefore bring back a row hidden earlier. setJoinedState runs even when accountInfo is
     * null.
     */
    private void refreshViews(final boolean isJoined) {
        if (accountInfo != null) {
            if (StringUtils.isNullOrBlank(accountInfo.serviceTelephone)) {
                findViewById(R.id.as_kefu).setVisibility(View.GONE);
                findViewById(R.id.kefu_divider).setVisibility(View.GONE);
                findViewById(R.id.kefu_divider2).setVisibility(View.GONE);
            } else {
                findViewById(R.id.kefu_divider).setVisibility(View.VISIBLE);
                findViewById(R.id.kefu_divider2).setVisibility(View.VISIBLE);
                findViewById(R.id.as_kefu).setVisibility(View.VISIBLE);
                phoneView.setText(accountInfo.serviceTelephone);
            }

            if (StringUtils.isNullOrBlank(accountInfo.address)) {
                findViewById(R.id.add_divider).setVisibility(View.GONE);
                findViewById(R.id.add_divider2).setVisibility(View.GONE);
                findViewById(R.id.addr_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.add_divider).setVisibility(View.VISIBLE);
                findViewById(R.id.add_divider2).setVisibility(View.VISIBLE);
                findViewById(R.id.addr_layout).setVisibility(View.VISIBLE);
                addressView.setText(accountInfo.address);
            }

            titleView.setText(accountInfo.name);
            nameView.setText(accountInfo.name);

            if (!StringUtils.isNullOrBlank(accountInfo.introduce)) {
                introView.setText(accountInfo.introduce);
                introView.setVisibility(View.VISIBLE);
            } else {
                introView.setVisibility(View.GONE);
            }

            companyView.setText(accountInfo.owner);
            avatar.setNameAndAvatar("", accountInfo.logoUrl);
        }

        setJoinedState(isJoined);
    }

    /**
     * Does nothing unless the settings block is visible. setJoinedState makes it visible just
     * before calling this when the account is followed.
     */
    private void bindSwitchListeners() {
        if (settingView.getVisibility() == View.VISIBLE) {
            // The switches are set with no listener on them, so showing the state sends nothing.
            muteSwitch.setOnCheckedChangeListener(null);
            topSwitch.setOnCheckedChangeListener(null);
            if (accountInfo != null) {
                // The receive-messages switch shows the opposite of isMute: checked means messages
                // are received.
                muteSwitch.setChecked(!accountInfo.isMute);
                MessageStore store = ManagerRegistry.getInstance().getImManager().getMessageStore(accountInfo.openId);
                // With no message store for this account, the pin switch keeps whatever state it
                // had.
                if (store != null) {
                    topSwitch.setChecked(store.isTop());
                }
            }
            muteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (accountInfo != null) {
                        // Turning the switch off mutes the account, so the value passed is the
                        // inverse of isChecked.
                        accountService.setMute(accountInfo, !isChecked);
                    }
                    EventTracker.onEvent(AnalyticsEvents.pF);
                }
            });

            topSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (accountInfo != null) {
                        // Passes the new pin state through ensureConversation.
                        accountService.ensureConversation(accountInfo, isChecked);
                    }
                    EventTracker.onEvent(AnalyticsEvents.pG);
                }
            });
        }
    }

    /**
     * Each handled view picks one analytics item, which is logged once after the switch. Unknown
     * view ids return early, so nothing is logged for them.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        ItemInfo i = null;
        switch (v.getId()) {
            case R.id.is_historyitem: {
                String url;
                // Uses the loaded account's id when there is one, otherwise the id from the
                // Intent.
                if (accountInfo != null) {
                    url = DensityUtils.appendUrlParam(AppUrls.OPEN_ACCOUNT_HISTORY_URL, "openId", accountInfo.openId);
                } else {
                    url = DensityUtils.appendUrlParam(AppUrls.OPEN_ACCOUNT_HISTORY_URL, "openId", openId);
                }
                CommonWebViewActivity.startWithCookieAndShare(this, url, true, false);
                // The history tap logs a different event depending on whether the account is
                // followed.
                i = joined ? AnalyticsEvents.pH : AnalyticsEvents.pz;
            }
            break;
            case R.id.ib_submit: {
                // When followed, submit opens the chat with type 3 and closes this page. Without a
                // loaded account it only logs the event.
                if (joined) {
                    if (accountInfo != null) {
                        ChatDetailActivity.startChat(this, accountInfo.openId, accountInfo.name, 3);
                        finish();
                    }
                    i = AnalyticsEvents.pI;
                } else {
                    if (accountInfo != null) {
                    // On success this marks the page followed, opens the chat and finishes. If the
                    // call fails, the page stays in the not-followed state.
                    accountService.subscribeAccount(accountInfo, new SafeCallback<Void>(this) {
                        @Override
                        public void onDataSuccess(Void o) {
                            onSubscribed(o);
                        }

                        public void onSubscribed(Void v) {
                            setJoinedState(true);
                            ChatDetailActivity.startChat(OpenAccountDetailActivity.this, accountInfo.openId, accountInfo.name, 3);
                            finish();
                        }
                    });
                    }
                    i = AnalyticsEvents.pA;
                }
            }
            break;
            case R.id.more: {
                // The popup is created once and reused. Each tap on the more button toggles it
                // open or closed.
                if (popupMenu == null) {
                    popupMenu = new MoreInfoPopupWindow(this, this);
                }
                if (popupMenu.isShowing()) {
                    popupMenu.dismiss();
                } else {
                    float density = getResources().getDisplayMetrics().density;
                    // Shifts the popup up by 42 dp converted to pixels. For example, density 2.0
                    // gives a y offset of -84.
                    popupMenu.showAsDropDown(v, 0, -(int) (42 * density));
                }

                // Bit 4 of function decides whether the popup shows its unfollow entry. For
                // example, function 5 has the bit set and shows it, while function 3 hides it.
                if ((accountInfo.function & 4) == 4) {
                    popupMenu.setCancelCareVisible(true);
                } else {
                    popupMenu.setCancelCareVisible(false);
                }

                i = AnalyticsEvents.pB;
            }
            break;
            // With no loaded account, this only resets the page to the not-followed state.
            // Otherwise it shows a confirmation dialog, building it on first use.
            case R.id.tv_cancelcare: {
                if (accountInfo == null) {
                    setJoinedState(false);
                } else {
                    if (dialog == null) {
                        dialog = new CommonDialog(OpenAccountDetailActivity.this);
                        dialog.setTitle(getString(R.string.openaccount_cancel, accountInfo.name));
                        dialog.setConfirmText(getString(R.string.openaccount_canceldialog_text));
                        dialog.setCancelListener(new CommonDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                                dialog = null;
                            }
                        });

                        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {

                            @Override
                            public void onConfirm() {
                                // The progress dialog is hidden in either the success callback or
                                // the exception callback.
                                showProgressDialog(getString(R.string.handling));

                                // The account is muted and its local conversation deleted before
                                // the remote delete is sent, and neither step is reversed if that
                                // delete fails.
                                accountService.setMute(accountInfo, true);
                                ManagerRegistry.getInstance().getImManager().deleteConversation(accountInfo.openId);
                                accountService.deleteAccount(accountInfo.openId, new SafeCallback<Void>(OpenAccountDetailActivity.this) {
                                    @Override
                                    public void onDataSuccess(Void v) {
                                        onDeleted(v);
                                    }

                                    public void onDeleted(Void v) {
                                        hideProgressDialog();
                                        try {
                                            // Any exception from this second deletion is printed
                                            // and ignored, so the event post, state reset and
                                            // finish still run.
                                            conversationManager.deleteConversation(accountInfo.openId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        EventConversationChange ec = new EventConversationChange(accountInfo.openId);
                                        // isQuit marks the posted change as the account being
                                        // left.
                                        ec.isQuit = true;
                                        EventBus.getDefault().post(ec);
                                        setJoinedState(false);

                                        DbManager.getInstance().getOpenAccountDbManager().refresh();
                                        if (fromActivity) {
                                            openMainActivity();
                                        }

                                        finish();
                                    }


                                    @Override
                                    public void onException(int code, String msg) {
                                        super.onException(code, msg);
                                        hideProgressDialog();
                                    }

                                });
                                // The dialog closes as soon as the request is sent, not when it
                                // returns.
                                dialog.dismiss();
                                dialog = null;
                            }
                        });
                    }
                    dialog.show();
                }
                i = AnalyticsEvents.pE;
            }
            break;
            // Confirming deletes only the conversation. The account stays followed and the page
            // stays open.
            case R.id.tv_clearcontent: {
                if (accountInfo != null) {
                    if (dialog == null) {
                        dialog = new CommonDialog(OpenAccountDetailActivity.this);
                        dialog.setTitle(getString(R.string.openaccount_cleartext));
                        dialog.setCancelListener(new CommonDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                                dialog = null;
                            }
                        });

                        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {

                            @Override
                            public void onConfirm() {
                                ManagerRegistry.getInstance().getImManager().deleteConversation(accountInfo.openId);
                                dialog.dismiss();
                                dialog = null;
                            }
                        });
                    }
                    dialog.show();
                }
                i = AnalyticsEvents.pD;
            }

            break;
            default:
                return;
        }

        EventTracker.onEvent(i);
    }

    /**
     * Records the followed state and switches the more button, the settings block and the submit
     * text to match it.
     */
    private void setJoinedState(boolean join) {
        this.joined = join;

        if (join) {
            // Bit 0x80 of function hides the more button even when the account is followed. For
            // example, function 0x84 hides it and 0x04 shows it.
            if (accountInfo != null && (accountInfo.function & 0x80) == 128) {
                moreButton.setVisibility(View.GONE);
            } else {
                moreButton.setVisibility(View.VISIBLE);
            }

            // For type 2 the receive-messages row is hidden. Nothing here shows it again.
            if (accountInfo != null && accountInfo.type == 2) {
                findViewById(R.id.receive_message).setVisibility(View.GONE);
                findViewById(R.id.receive_message_divide).setVisibility(View.GONE);
            }
            settingView.setVisibility(View.VISIBLE);
            findViewById(R.id.as_sittingdivider).setVisibility(View.VISIBLE);
            submitButton.setText(getString(R.string.account_in));
            // Listeners are rebound on every followed refresh, after the switches are set to the
            // account's current state.
            bindSwitchListeners();
        } else {
            moreButton.setVisibility(View.GONE);
            settingView.setVisibility(View.GONE);
            findViewById(R.id.as_sittingdivider).setVisibility(View.GONE);
            submitButton.setText(getString(R.string.account_care));
        }
    }

    private void openMainActivity() {
        Intent i = new Intent(OpenAccountDetailActivity.this, MainActivity.class);
        i.putExtra("launch_type", 5);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity instead of
        // stacking a new one on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

}
