/*
 * Lets the user pick a chat to forward one message or a list of messages to. The chat can come
 * from the recent conversations, from a debounced keyword search, or from header entries that open
 * person or group pickers. The static start methods pack the payload and flags into the Intent,
 * and onCreate reads them back into fields that every send path consults; a single message takes
 * precedence over the list. Each send goes through a confirmation dialog, except the
 * external-share case (fromOutside with message type 10), which uses a share dialog instead. While
 * the screen exists, EventBus conversation-change events rebuild the conversation list.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.belrebex.component.AppComponents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.dialog.ForwardDialog;
import com.belrebex.core.widget.dialog.ShareOutsideDialog;
import com.belrebex.core.widget.dialog.ShareSuccessDialog;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.MyGroupActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.im.adapter.ContactSearchAdapter;
import com.belrebex.qoffice.biz.im.adapter.GroupSelectAdapter;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectChatActivity extends SearchBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(com.belrebex.base.R.id.listview)
    ListView mListView;
    @BindView(R.id.select_bottom_layout)
    View mBottomView;
    @BindView(com.belrebex.base.R.id.search_listview)
    ListView mSearchListView;

    private GroupSelectAdapter chatAdapter;
    /**
     * Backing list for chatAdapter, which holds this same list; loadChats refills it in place and
     * then only has to notify the adapter.
     */
    private List<MessageStore> chatList = new ArrayList<>();
    /**
     * When both payload fields are set, every send path uses message, and messageList is used only
     * when message is null and the list is non-empty.
     */
    private ForwardMessageVo message;
    private ArrayList<ForwardMessageVo> messageList;
    /**
     * Read only to be passed through to the person and group pickers opened from the header.
     */
    private boolean isSend;
    /**
     * The most recently posted search; kept so the next keystroke can cancel it and so postSearch
     * can reuse its keyword.
     */
    private SelectChatActivity.SearchTask pendingSearchTask;
    /**
     * Shared with searchAdapter; onSearchResult refills it in place rather than replacing it.
     */
    private List<ViewItem> searchResults = new ArrayList<>();
    private ContactSearchAdapter searchAdapter;
    private String searchKeyword;
    private boolean showAssistant;
    /**
     * Together with a single message of type 10 this selects the share-dialog path; it is also
     * passed on to the pickers.
     */
    private boolean fromOutside;

    /**
     * The isSend and fromOutside extras are left out, so onCreate reads them as false through the
     * getBooleanExtra defaults.
     */
    public static void startWithMessage(Context context, ForwardMessageVo forwardMessageVo) {
        Intent intent = new Intent(context, SelectChatActivity.class);
        intent.putExtra("message", forwardMessageVo);
        context.startActivity(intent);
    }

    /**
     * The list variant; the send paths then call forwardMessages on the chosen conversation
     * instead of sendForward.
     */
    public static void startWithMessageList(Context context,
                                            ArrayList<ForwardMessageVo> forwardMessageVoList) {
        Intent intent = new Intent(context, SelectChatActivity.class);
        intent.putParcelableArrayListExtra("messageList", forwardMessageVoList);
        context.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return R.layout.select_chat;
    }

    public static void startWithMessageSend(Context context, ForwardMessageVo forwardMessageVo,
                                            boolean isSend) {
        Intent intent = new Intent(context, SelectChatActivity.class);
        intent.putExtra("message", forwardMessageVo);
        intent.putExtra("isSend", isSend);
        context.startActivity(intent);
    }

    /**
     * fromOutside alone does not change the flow; the share dialog appears only when the message
     * type is also 10.
     */
    public static void startFromOutside(Context context, ForwardMessageVo forwardMessageVo) {
        Intent intent = new Intent(context, SelectChatActivity.class);
        intent.putExtra("message", forwardMessageVo);
        intent.putExtra("fromOutside", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied ahead of super.onCreate, since an Android theme has to be in place
        // before views are created.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        // Either extra may be absent and read back as null; every send path checks message first
        // and then the list.
        message = getIntent().getParcelableExtra("message");
        messageList = getIntent().getParcelableArrayListExtra("messageList");
        isSend = getIntent().getBooleanExtra("isSend", false);
        fromOutside = getIntent().getBooleanExtra("fromOutside", false);
        // Paired with the unregister in onDestroy, so onEventMainThread only receives events while
        // the activity exists.
        EventBus.getDefault().register(this);
        initSearchViews();
        loadChats();
        // The bottom layout is hidden at start and nothing in this class shows it again.
        mBottomView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 10001 is the request code given to both pickers in
        // onClick, so a finished forward in a picker also closes this screen.
        if (-1 == resultCode) {
            if (10001 == requestCode) {
                finish();
            }
        }
    }

    @Override
    protected void enterSearchMode() {
        super.enterSearchMode();
        // Entering search mode hides only the recent list; onEnterSearch and refreshSearchList
        // decide whether the search list is visible.
        mListView.setVisibility(View.GONE);
    }

    @Override
    protected void exitSearchMode() {
        super.exitSearchMode();
        mListView.setVisibility(View.VISIBLE);
        mSearchListView.setVisibility(View.GONE);
    }

    @Override
    public void onEnterSearch() {
        // Runs when the keyword is cleared. The empty search list is shown with the no-result view
        // hidden, so an empty query shows neither results nor a "no result" state.
        searchResults.clear();
        if (null != searchAdapter) {
            searchAdapter.notifyDataSetChanged();
        }
        mSearchListView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);
    }

    public void refreshSearchList() {
        // With no results, updateNoResult shows the empty state and the list hides. The adapter is
        // created lazily on the first result and wraps searchResults itself, so later calls only
        // pass the new keyword and notify.
        boolean noData = searchResults.size() == 0;
        updateNoResult(noData);
        mSearchListView.setVisibility(noData ? View.GONE : View.VISIBLE);
        if (null == searchAdapter) {
            searchAdapter = new ContactSearchAdapter(this, searchKeyword, searchResults, showAssistant);
            mSearchListView.setAdapter(searchAdapter);
        } else {
            searchAdapter.setKeyword(searchKeyword);
            searchAdapter.notifyDataSetChanged();
        }
    }

    private void loadChats() {
        // Rebuilds the pickable chats, skipping hidden sessions, favorites and conversations of
        // message type 3. When the manager returns an empty list, chatList is left as it was.
        List<ChatConversation> conversations = ManagerRegistry.getInstance().getImManager().getConversations();
        if (conversations.size() > 0) {
            chatList.clear();
            for (MessageStore item : conversations) {
                if (!ManagerRegistry.getInstance().getImManager().isHidden(item.getSessionId())
                        && !item.isFavorite() && item.getMessageType() != 3) {
                    chatList.add(item);
                }
            }
        }
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * EventBus calls this on the main thread for each EventConversationChange, so the list follows
     * new or changed conversations while the screen is open.
     */
    public void onEventMainThread(EventConversationChange event) {
        loadChats();
    }

    @Override
    protected void initSearchViews() {
        super.initSearchViews();
        chatAdapter = new GroupSelectAdapter(this, chatList);
        View headView = View.inflate(this, R.layout.select_chat_header, null);
        // The header entries use this activity as their click listener, and onClick handles them.
        headView.findViewById(R.id.create_new_chat).setOnClickListener(this);
        headView.findViewById(R.id.select_one_group).setOnClickListener(this);
        View fileTransView = headView.findViewById(R.id.select_file_trans);
        fileTransView.setOnClickListener(this);
        // With no enterprise, the file-transfer entry and its divider are hidden together.
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            fileTransView.setVisibility(View.GONE);
            headView.findViewById(R.id.devide).setVisibility(View.GONE);
        }
        // Because of this header row, list positions are offset by one in onItemClick.
        mListView.addHeaderView(headView);
        mListView.setAdapter(chatAdapter);
        mListView.setOnItemClickListener(this);
        mSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Only the latest keyword is searched, after a short delay
                    if (pendingSearchTask != null) {
                        AppComponents.getInstance().getMainHandler().removeCallbacks(pendingSearchTask);
                    }
                    // A SearchTask built with one argument keeps searchType 0, which runs the
                    // combined search in run.
                    AppComponents.getInstance().getMainHandler().postDelayed(pendingSearchTask = new SearchTask(s.toString()), 50);
                    mSearchCloseView.setVisibility(View.VISIBLE);
                } else {
                    // An emptied box starts no search; onEnterSearch resets the results instead.
                    mSearchCloseView.setVisibility(View.GONE);
                    onEnterSearch();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Types 1, 18 and 21 forward to the user's uid as a type-1 chat, and type 7
                // forwards to the group cid as a type-2 chat. Types 3, 5, 19 and 22 rerun the
                // current keyword with that type. Other types do nothing.
                final Object obj = searchAdapter.getItem(position);
                if (obj instanceof ViewItem) {
                    ViewItem viewItem = (ViewItem) searchAdapter.getItem(position);
                    switch (viewItem.type) {
                        case 1:
                        case 18:
                        case 21:
                            final UserVo userVo = viewItem.userVo;
                            // Compares the logged-in uid with the picked uid as strings; a match
                            // shows a toast refusing to forward to oneself.
                            if (LoginDataManager.getInstance()
                                    .getUid()
                                    .equals(String.valueOf(userVo.uid))) {
                                ToastUtils.showToast(SelectChatActivity.this, "不能转发给自己");
                                return;
                            }

                            sendToChat(String.valueOf(userVo.uid), 1, userVo.name);
                            break;
                        case 7:
                            GroupVo tribItemVO = ((ViewItem) obj).tribItemVO;
                            sendToChat(String.valueOf(tribItemVO.cid), 2, tribItemVO.name);
                            break;
                        case 3:
                        case 5:
                        case 19:
                        case 22:
                            postSearch(viewItem.type);
                            return;
                    }
                }
            }
        });
    }

    private void postSearch(int type) {
        // Replaces the pending task with one for the same keyword and the given type, again after
        // 50 ms. If no search has been posted yet, the call does nothing; after any search the
        // field stays set, because it is never cleared.
        if (pendingSearchTask != null) {
            AppComponents.getInstance().getMainHandler().removeCallbacks(pendingSearchTask);
            pendingSearchTask =
                    new SelectChatActivity.SearchTask(pendingSearchTask.keyword, type);
            AppComponents.getInstance().getMainHandler().postDelayed(pendingSearchTask, 50);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.create_new_chat:
                // If both message and messageList are empty, no picker opens. The request code
                // 10001 is what onActivityResult waits for.
                if (message != null) {
                    SelectPersonActivity.startForwardActivity(this, message, isSend, fromOutside,10001);
                } else if (!CollectionUtils.isEmpty(messageList)) {
                    SelectPersonActivity.startForwardActivity(this, messageList, isSend, fromOutside,10001);
                }
                break;
            case R.id.select_one_group:
                if (message != null) {
                    MyGroupActivity.startActivity(this, message, 10001, isSend, fromOutside);
                } else if (!CollectionUtils.isEmpty(messageList)) {
                    MyGroupActivity.startActivity(this, messageList, 10001, isSend, fromOutside);
                }
                break;
            case R.id.select_file_trans:
                // Forwards to the conversation with the fixed session id "19999". If none is
                // stored locally, a new type-1 ChatConversation is created and named from
                // resources so the forward still has a target.
                MessageStore myWebAssistantChat = ManagerRegistry.getInstance().getImManager().getMessageStore("19999");
                if (myWebAssistantChat == null) {
                    myWebAssistantChat = new ChatConversation("19999", 1);
                    ((ChatConversation) myWebAssistantChat).setName(getString(com.belrebex.base.R.string.web_file_assistant));
                }
                sendForward(myWebAssistantChat);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the header rows. For example, with one header a tap on the first chat gives 1
        // - 1 = 0, while a tap on the header gives -1 and returns.
        position = position - mListView.getHeaderViewsCount();
        if (position < 0 || position >= chatList.size()) {
            return;
        }

        if (chatList.size() == 0) {
            return;
        }
        final MessageStore conversation = chatList.get(position);

        // Only an external share of a single type-10 message takes the share-dialog path; every
        // other case goes through sendForward.
        if (message != null && fromOutside&&  message.getType() == 10) {
            ShareOutsideDialog shareOutsideDialog = new ShareOutsideDialog(this, new ShareOutsideDialog.ShareListener() {
                @Override
                public void onShareClick(String desc) {
                    // The message is forwarded first, and a non-empty description follows as a
                    // separate reply. In the success dialog, onStay opens MainActivity and then
                    // finishes, while onBack only finishes.
                    conversation.sendForward(message, false, false);
                    if (!TextUtils.isEmpty(desc)) {
                        conversation.sendReply(desc, false, null, null, false, false);
                    }
                    new ShareSuccessDialog(SelectChatActivity.this, new ShareSuccessDialog.ShareSuccessListener() {
                        @Override
                        public void onStay() {
                            MainActivity.start(SelectChatActivity.this);
                            finish();
                        }

                        @Override
                        public void onBack() {
                            finish();
                        }
                    }, message.getAssistant().getFrom()).show();
                }
            }, message);
            if (!shareOutsideDialog.isShowing()) {
                shareOutsideDialog.show();
            }
        } else {
            sendForward(conversation);
        }
    }

    private void sendForward(final MessageStore conversation) {
        // The callback runs only when the user confirms. It forwards message or, failing that,
        // messageList, then shows a toast and closes the screen.
        final ForwardDialog dialog =
                new ForwardDialog(SelectChatActivity.this, () -> {
                    if (message != null) {
                        conversation.sendForward(message, false, false);
                    } else if (!CollectionUtils.isEmpty(messageList)) {
                        conversation.forwardMessages(messageList);
                    }
                    ToastUtils.showToast(SelectChatActivity.this,
                            getString(com.belrebex.base.R.string.send_success));
                    finish();
                });

        // Message type 1 shows a user avatar by session id, and type 2 parses the session id as a
        // long group id. Other types show the dialog without an avatar; getDraft is passed as the
        // second argument in both cases.
        if (conversation.getMessageType()==1) {
            dialog.setUserAvatar(conversation.getSessionId(),conversation.getDraft());
        } else if (conversation.getMessageType()==2) {
            long groupId = Long.valueOf(conversation.getSessionId());
            dialog.setGroupAvatar(groupId,conversation.getDraft());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void onSearchResult(List<ViewItem> results, String keyword, int type) {
        // The keyword is stored both here, for the adapter, and in the base class field. Null
        // results count as empty and lead to the no-result view.
        this.searchKeyword = keyword;
        super.keyword = keyword;
        searchResults.clear();

        if (null != results) {
            searchResults.addAll(results);
        }
        refreshSearchList();

    }

    @Override
    public void onBackPressed() {
        // Back is routed to the base class's onBack instead of the default finish.
        onBack();
    }

    /**
     * Runs one search for a keyword; searchType 0 means the combined search.
     */
    class SearchTask implements Runnable {

        private String keyword;

        private int searchType;

        public SearchTask(String keyword) {
            this.keyword = keyword;
        }

        public SearchTask(String keyword, int searchType) {
            this.keyword = keyword;
            this.searchType = searchType;
        }

        @Override
        public void run() {
            // searchType picks the call: 0 combined, 5 and 22 user search differing in one boolean
            // flag, 3 groups, 19 friends. Each callback drops its results unless the search box
            // still equals the task's keyword, so a slow reply for an old keyword cannot overwrite
            // newer results.
            if (searchType == 0) {
                ManagerRegistry.getInstance()
                        .getSearchManager()
                        .searchFromSelect(keyword, true, false, false, false, true, true, true,
                                new SafeCallback<List<ViewItem>>(SelectChatActivity.this) {
                                    @Override
                                    public void onDataSuccess(List<ViewItem> result) {
                                        handleResult(result);
                                    }

                                    public void handleResult(List<ViewItem> viewItems) {
                                        if (keyword.equals(mSearchTextView.getText()
                                                .toString())) {
                                            onSearchResult(viewItems, keyword, searchType);
                                        }
                                    }
                                });

            } else if (searchType == 5) {
                ManagerRegistry.getInstance().getSearchManager().searchAllUserBySelect(null, false, keyword, new SafeCallback<List<ViewItem>>(SelectChatActivity.this) {
                    @Override
                    public void onDataSuccess(List<ViewItem> object) {
                        handleResult(object);
                    }

                    public void handleResult(List<ViewItem> viewItems) {
                        if (keyword.equals(mSearchTextView.getText()
                                .toString())) {
                            onSearchResult(viewItems, keyword, searchType);
                        }
                    }

                });
            } else if (searchType == 22) {
                ManagerRegistry.getInstance().getSearchManager().searchAllUserBySelect(null, true, keyword, new SafeCallback<List<ViewItem>>(SelectChatActivity.this) {
                    @Override
                    public void onDataSuccess(List<ViewItem> object) {
                        handleResult(object);
                    }

                    public void handleResult(List<ViewItem> viewItems) {
                        if (keyword.equals(mSearchTextView.getText()
                                .toString())) {
                            onSearchResult(viewItems, keyword, searchType);
                        }
                    }

                });
            } else if (searchType == 3) {
                ManagerRegistry.getInstance().getSearchManager().searchAllGroup(keyword, true, new SafeCallback<List<ViewItem>>(SelectChatActivity.this) {
                    @Override
                    public void onDataSuccess(List<ViewItem> object) {
                        handleResult(object);
                    }

                    public void handleResult(List<ViewItem> viewItems) {
                        if (keyword.equals(mSearchTextView.getText()
                                .toString())) {
                            onSearchResult(viewItems, keyword, searchType);
                        }
                    }
                });
            } else if (searchType == 19) {
                //查找好友
                ManagerRegistry.getInstance().getSearchManager().searchAllFriend(keyword, new SafeCallback<List<ViewItem>>(SelectChatActivity.this) {
                    @Override
                    public void onDataSuccess(List<ViewItem> object) {
                        handleResult(object);
                    }

                    public void handleResult(List<ViewItem> viewItems) {
                        if (keyword.equals(mSearchTextView.getText()
                                .toString())) {
                            if (viewItems != null && viewItems.size() > 0) {
                                for (ViewItem item : viewItems) {
                                    // Each friend result gets a UserVo built from its friend
                                    // entry, so code that reads item.userVo finds it filled in.
                                    item.userVo = new UserVo().setFromFriend(item.friend);
                                }
                            }
                            onSearchResult(viewItems, keyword, searchType);
                        }
                    }

                });
            }
        }
    }

    private void sendToChat(String id, int type, String name) {
        // Resolves the target by id. When no local conversation exists, a new ChatConversation
        // with the given cid, name and type is built, so a searched contact or group with no chat
        // yet can still receive. Both paths call setResult(RESULT_OK) before finishing.
        if (message != null && fromOutside&&  message.getType() == 10) {
            ShareOutsideDialog shareOutsideDialog = new ShareOutsideDialog(this, desc -> {
                ChatConversation chat = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore(id);
                if (chat == null) {
                    chat = new ChatConversation();
                    chat.setCid(id);
                    chat.setName(name);
                    chat.setType(type);
                }
                chat.sendForward(message, false, false);
                if (!TextUtils.isEmpty(desc)) {
                    chat.sendReply(desc, false, null, null, false, false);
                }
                new ShareSuccessDialog(this, new ShareSuccessDialog.ShareSuccessListener() {
                    @Override
                    public void onStay() {
                        MainActivity.start(SelectChatActivity.this);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onBack() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, message.getAssistant().getFrom()).show();
            }, message);
            if (!shareOutsideDialog.isShowing()) {
                shareOutsideDialog.show();
            }
        } else {
            final ForwardDialog dialog =
                    new ForwardDialog(SelectChatActivity.this, () -> {
                        ChatConversation chat = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore(id);
                        if (chat == null) {
                            chat = new ChatConversation();
                            chat.setCid(id);
                            chat.setName(name);
                            chat.setType(type);
                        }

                        if (message != null) {
                            chat.sendForward(message, false, false);
                        } else if (!CollectionUtils.isEmpty(messageList)) {
                            chat.forwardMessages(messageList);
                        }
                        ToastUtils.showToast(this, getString(com.belrebex.base.R.string.send_success));
                        setResult(RESULT_OK);
                        finish();
                    });


            // Type 1 shows the user avatar for the id along with the name. Type 2 shows a group
            // avatar only when a local conversation exists, and it needs a numeric id for
            // Long.valueOf.
            if (type == 1) {
                dialog.setUserAvatar(id, name);
            } else if (type == 2) {
                MessageStore chat = ManagerRegistry.getInstance().getImManager().getMessageStore(id);
                if (chat != null) {
                    long groupId = Long.valueOf(id);
                    dialog.setGroupAvatar(groupId, name);
                }
            }

            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
