/*
 * Carries out open-account operations against the IcOpenAccountClient service, the local account
 * store from DbManager and the IM conversation manager. Each network callback first passes its
 * result code to ErrorMessages.handleGenericError and goes on only when that returns true. It then
 * moves to the UI thread through ThreadUtils before calling the DataCallback. Confirmed account
 * changes are saved locally and announced on the EventBus with EventChangeOpenAccount. Pin and
 * mute changes are saved on the conversation and announced with conversation events. The class
 * keeps no state of its own.
 */
package com.belrebex.qoffice.biz.openaccount.data.impl;

import android.text.TextUtils;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.eventbus.EventChangeOpenAccount;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.protocol.msgcenter.SendMsgCallback;
import com.belrebex.protocol.msgcenter.SingleChatClient;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.offlinemsg.OfflineMsgClient;
import com.belrebex.protocol.offlinemsg.SetSingleTopCallback;
import com.belrebex.protocol.openaccount.DeltaPullServiceAccountsCallback;
import com.belrebex.protocol.openaccount.IcOpenAccountClient;
import com.belrebex.protocol.openaccount.MuteCallback;
import com.belrebex.protocol.openaccount.OpenAccount;
import com.belrebex.protocol.openaccount.OpenAccountSearchCondition;
import com.belrebex.protocol.openaccount.OpenAccountsQueryResult;
import com.belrebex.protocol.openaccount.QueryAccountCallback;
import com.belrebex.protocol.openaccount.SearchAccountCallback;
import com.belrebex.protocol.openaccount.SubscribeAccountCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.openaccount.data.AccountDataSource;
import com.belrebex.qoffice.biz.openaccount.model.AccountMenu;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.uban.AppUrls;
import com.belrebex.core.db.DbManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AccountDataSourceImpl implements AccountDataSource {


    @Override
    public void pullAccounts(final ArrayList<String> type, final DataCallback<List<OpenAccountVo>> callback) {
        // Requests the accounts of the given types; each returned account is converted, saved in
        // one batch and delivered on the UI thread.
        IcOpenAccountClient.get().async_deltaPullServiceAccounts(type, 0L, new DeltaPullServiceAccountsCallback() {
            @Override
            protected void process(int i, OpenAccountsQueryResult openAccountsQueryResult) {

                // A nonzero code goes to handleGenericError. A null result gives an empty list.
                if (ErrorMessages.handleGenericError(i, callback)) {
                    // Built before the null checks, so a missing result or list still reaches the
                    // callback as an empty list, not null.
                    final List<OpenAccountVo> accounts = new ArrayList<>();
                    if (openAccountsQueryResult != null && openAccountsQueryResult.getOpenAccountList() != null) {
                        for (OpenAccount openAccount : openAccountsQueryResult.getOpenAccountList()) {
                            OpenAccountVo account = new OpenAccountVo();
                            account.setFromNet(openAccount);
                            // Fills the pinyin from the name when the server sent none, so every
                            // pulled account carries one.
                            if (TextUtils.isEmpty(account.pinyin)) {
                                account.pinyin = PinyinUtil.toPinyin(account.name);
                            }
                            accounts.add(account);
                        }

                        // An empty batch is not saved.
                        if (accounts.size() > 0) {
                            DbManager.getInstance().getOpenAccountDataManager().saveAll(accounts);
                        }
                    }

                    // Runs for every accepted code, including when the result was null.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(accounts);
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Reads every stored account on a background thread and delivers the list on the UI thread;
     * with a null callback the read still happens and its result is dropped.
     */
    public void loadLocalAccounts(final DataCallback<List<OpenAccountVo>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<OpenAccountVo> localList = DbManager.getInstance().getOpenAccountDataManager().loadAll();
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(localList);
                        }
                    });
                }
            }
        });
    }

    /**
     * Search results are only converted and returned, not saved and not given pinyin, unlike
     * pullAccounts.
     */
    public void searchAccounts(String keyword, int offset, final DataCallback<List<OpenAccountVo>> callback) {
        OpenAccountSearchCondition condition = new OpenAccountSearchCondition();
        condition.setAppType(AppUrls.appType);
        condition.setKeyword(keyword);
        condition.setStart(offset);
        // Pages are 20 long starting at offset; for example a third page would pass offset 40.
        condition.setLimit(20);
        IcOpenAccountClient.get().async_searchAccount(condition, new SearchAccountCallback() {
            @Override
            protected void process(int code, final ArrayList<OpenAccount> openAccounts) {
                if (!ErrorMessages.handleGenericError(code,callback)) return;

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Conversion happens on the UI thread here; a null or empty server list
                        // gives an empty list.
                        List<OpenAccountVo> list = new ArrayList<>();
                        if (openAccounts != null && openAccounts.size() > 0) {
                            for (OpenAccount openAccount : openAccounts) {
                                OpenAccountVo account = new OpenAccountVo();
                                account.setFromNet(openAccount);
                                list.add(account);
                            }
                        }
                        if (callback != null) {
                            callback.onDataReceived(list);
                        }
                    }
                });
            }
        });
    }

    /**
     * On success the passed-in account object is saved as it is, without fetching it again, then
     * announced as TYPE_ADD.
     */
    public void subscribeAccount(final OpenAccountVo account, final DataCallback<Void> callback) {
        IcOpenAccountClient.get().async_subscribeAccount(AppUrls.appType, account.openId, new SubscribeAccountCallback() {
            @Override
            protected void process(int code) {
                if (!ErrorMessages.handleGenericError(code,callback)) return;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DbManager.getInstance().getOpenAccountDataManager().save(account);
                        EventBus.getDefault().post(new EventChangeOpenAccount(EventChangeOpenAccount.TYPE_ADD, account));
                        if (callback != null) {
                            callback.onDataReceived(null);
                        }
                    }
                });

            }
        });

    }

    public void deleteAccount(String accountId, DataCallback<Void> callback) {
        // DeleteAccountCallback keeps the id and callback, and its task does the local cleanup
        // once the server accepts.
        IcOpenAccountClient.get().async_delAccount(AppUrls.appType, accountId, new DeleteAccountCallback(this, callback, accountId));
    }

    @Override
    public void refreshAccount(final OpenAccountVo account, final DataCallback<OpenAccountVo> callback) {
        // The account's stored updateTime is sent with the query.
        IcOpenAccountClient.get().async_queryAccount(account.openId, account.updateTime, new QueryAccountCallback() {
            @Override
            protected void process(int code, final OpenAccount openAccount) {
                if (!ErrorMessages.handleGenericError(code,callback)) return;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Updates in place only when the server returned an account and the local
                        // one has an openId.
                        if (openAccount != null && !TextUtils.isEmpty(account.openId)) {
                            account.setFromNet(openAccount);
                            DbManager.getInstance().getOpenAccountDataManager().save(account);
                            EventBus.getDefault().post(new EventChangeOpenAccount(EventChangeOpenAccount.TYPE_UPDATE, account));
                        }
                        if (callback != null) {
                            // The callback always receives the same object that was passed in,
                            // changed or not.
                            callback.onDataReceived(account);
                        }
                    }
                });

            }
        });
    }

    @Override
    public OpenAccountVo getLocalAccount(String openId) {
        return DbManager.getInstance().getOpenAccountDataManager().load(openId);
    }

    public void fetchAccount(final String openId, final DataCallback<OpenAccountVo> callback) {
        // Unlike refreshAccount, the result is neither saved nor announced.
        IcOpenAccountClient.get().async_queryAccount(openId, 0L, new QueryAccountCallback() {
            @Override
            protected void process(int code, final OpenAccount openAccount) {
                if (!ErrorMessages.handleGenericError(code,callback)) return;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null server account yields an empty OpenAccountVo, not null.
                        OpenAccountVo account = new OpenAccountVo();
                        if (openAccount != null) {
                            account.setFromNet(openAccount);
                        }
                        if (callback != null) {
                            callback.onDataReceived(account);
                        }
                    }
                });
            }
        });
    }

    /**
     * Local state changes before the server request, and the request's result code is not used.
     */
    public void setMute(final OpenAccountVo account, boolean mute) {
        account.isMute = mute;
        DbManager.getInstance().getOpenAccountDataManager().save(account);

        // The conversation is found by the account's openId; without one, only the account record
        // is updated.
        final ChatConversation conversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore(account.openId);
        if (conversation != null) {
            conversation.setMute(mute);
            DbManager.getInstance().getImConversationManager().saveConversation(conversation);
            EventBus.getDefault().post(new EventConversationChange(conversation.getSessionId()));
        }

        IcOpenAccountClient.get().async_mute(account.openId, mute ? 1 : 0, new MuteCallback() {
            @Override
            protected void process(int i) {

            }
        });
    }

    /**
     * The create flag is also the pinned value sent to the server and set on the conversation.
     */
    public void ensureConversation(OpenAccountVo account, boolean create) {
        ChatConversation conversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore(account.openId);
        if (conversation == null) {
            // With no conversation and create false, only the server is told, using the account's
            // id and name, and nothing local is built.
            if (!create) {
                setSingleTop(account.openId, account.name, create);
                return;
            }
            conversation = new ChatConversation();
            conversation.fromOpenAccount(account);
        }
        // The session id and name come from the conversation, either the existing one or the one
        // just built with fromOpenAccount.
        setSingleTop(conversation.getSessionId(), conversation.getName(), create);
        conversation.setTop(create);
        // Stamps the conversation with the server time from LoginDataManager, then saves it and
        // hands it to the conversation manager with a change event.
        conversation.setLastSendTime(LoginDataManager.getInstance().getServerTime());
        DbManager.getInstance().getImConversationManager().saveConversation(conversation);
        ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).updateConversation(conversation, new EventConversationChange(conversation.getSessionId()));

    }

    @Override
    public void setTop(String openId, boolean isTop) {
        ChatConversation conversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore(openId);
        // Unlike ensureConversation, nothing is created or sent when no conversation exists.
        if (conversation == null) return;
        setSingleTop(openId, conversation.getName(), isTop);
        conversation.setTop(isTop);
        conversation.setLastSendTime(LoginDataManager.getInstance().getServerTime());
        DbManager.getInstance().getImConversationManager().saveConversation(conversation);
        ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).updateConversation(conversation, new EventConversationChange(conversation.getSessionId()));
    }

    private void setSingleTop(String sessionId, String sessionName, boolean create) {
        OfflineMsgClient.get().async_setSingleTop(sessionId, sessionName, create, new SetSingleTopCallback() {
            @Override
            protected void process(int i) {
                // Only success is logged; any other code is ignored.
                if (i == 0) {
                    AppLogger.log("tag", "set singleTop success");
                }
            }
        });
    }

    @Override
    public void sendMenu(final String openId, AccountMenu menu, final DataCallback<Void> callback) {
        ImMessage msg = new ImMessage();
        String userId = LoginDataManager.getInstance().getUserId();
        msg.setSeqId(MessageVo.getSeqId());
        // With no action content the message body stays unset; getBytes uses the platform's
        // default charset.
        if(menu.getActionContent()!=null) {
            msg.setMessage(menu.getActionContent().getBytes());
        }
        msg.setType(20);
        msg.setUserName(userId);
        SingleChatClient.get().async_sendMsg(openId, 1, MessagePacker.pack(msg), false, false, new SendMsgCallback() {
            @Override
            protected void process(int i, long seqId, long timestamp) {
                // The result code is not checked, so the callback runs on any completion, success
                // or not.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callback!=null){
                            callback.onDataReceived(null);
                        }
                    }
                });

            }
        });


    }
}
