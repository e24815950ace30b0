package com.belrebex.qoffice.biz.main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventNetworkChanged;
import com.belrebex.core.eventbus.EventWebLogin;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.mail.activity.setup.AccountList;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.friends.AddFriendsActivity;
import com.belrebex.qoffice.biz.friends.NewFriendsActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.GroupEnterInfoListActivity;
import com.belrebex.qoffice.biz.im.ImCheckNetHelpActivity;
import com.belrebex.qoffice.biz.im.WebLoginoutDialog;
import com.belrebex.qoffice.biz.im.data.ChatDataManager;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MirrorActivity;
import com.belrebex.qoffice.biz.main.adapter.ConversationAdapter;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.umeet.PhoneRecordsActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends MBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private ChatDataManager conversationManager;
    private List<ChatConversation> conversations;
    private ListView listView;
    private ConversationAdapter conversationAdapter;
    View netChangeTextView;
    View webNoticeView;
    private View plusView;
    private View phoneView;
    private View phoneDotView;
    private View searchView;
    private ActionMenu plusPopupMenu;
    private int topVisiblePosition;
    private boolean atBottom;
    private MessageStore selectedConversation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        conversationManager = ManagerRegistry.getInstance().getImManager();
        conversations = conversationManager.getConversations();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_message, container, false);

        plusView = rootView.findViewById(R.id.plus);
        plusView.setOnClickListener(this);

        searchView = rootView.findViewById(R.id.search);
        searchView.setOnClickListener(this);

        phoneView = rootView.findViewById(R.id.phone);
        phoneView.setOnClickListener(this);

        phoneDotView = rootView.findViewById(R.id.phone_dot_view);

        listView = (ListView) rootView.findViewById(android.R.id.list);
        conversationAdapter = new ConversationAdapter(getActivity(), conversations);
        addNetChangeHeader();
        listView.setAdapter(conversationAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                topVisiblePosition = firstVisibleItem == 0 ? 1 : firstVisibleItem;
                atBottom = firstVisibleItem + listView.getFooterViewsCount() + visibleItemCount >= totalItemCount ? true : false;
            }
        });

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        updateWebNoticeVisibility();

        return rootView;
    }

    private void addNetChangeHeader() {
        View header = View.inflate(getActivity(), R.layout.net_change, null);
        netChangeTextView = header.findViewById(R.id.net_change_text);
        netChangeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImCheckNetHelpActivity.start(getActivity());
            }
        });
        webNoticeView = header.findViewById(R.id.web_notice);
        webNoticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebLoginoutDialog.show(getActivity());
            }
        });

        listView.addHeaderView(header);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNetChangeVisibility();
    }

    // 事件通知更新
    public void onEventMainThread(EventConversationChange eventConversationChange) {
        if (eventConversationChange.backgrougChange) {
            return;
        }
        if (eventConversationChange.isBackMask) {
            return;
        }
        if (conversationAdapter != null) {
            // getConversations() hands out a sorted copy: the shown list takes the new one in.
            conversations.clear();
            conversations.addAll(conversationManager.getConversations());
            conversationAdapter.notifyDataSetChanged();
        }
    }

    private void updateNetChangeVisibility() {
        //获取网络状态,如果网络不可用,则显示无网络
        if (netChangeTextView != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                netChangeTextView.setVisibility(View.GONE);
            } else {
                netChangeTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateWebNoticeVisibility() {
        if (webNoticeView != null) {
            if (ManagerRegistry.getInstance().getLoginManager().isLoggedIn()) {
                webNoticeView.setVisibility(View.VISIBLE);
            } else {
                webNoticeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plus:
                EventTracker.onEvent(AnalyticsEvents.PLUS_CLICK);
                togglePlusPopupMenu(v);
                break;

            case R.id.search:
                EventTracker.onEvent(AnalyticsEvents.SEARCH_CLICK);
                SearchActivity.startActivity(getActivity(), 0, "");
                break;

            case R.id.phone:
                PrefsManager.getInstance().putBooleanSync("firstMessageTopPhone", false);
                phoneDotView.setVisibility(View.GONE);
                PhoneRecordsActivity.launch(getActivity());
                break;
            default:
                break;
        }

    }

    //更新界面事件通知
    public void onEventMainThread(EventNetworkChanged event) {
        updateNetChangeVisibility();
    }

    //更新界面事件通知
    public void onEventMainThread(EventWebLogin event) {
        updateWebNoticeVisibility();
    }

    public void onTabShown() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int localPosition = position - listView.getHeaderViewsCount();
        if (localPosition >= 0 && localPosition < conversations.size()) {
            ItemInfo itemInfo;
            ItemInfo sessionInfo;
            MessageStore conversation = conversations.get(localPosition);
            if (conversation.getSessionId().equals("1")) {
                EventTracker.onEvent(AnalyticsEvents.PHONE_RECORDS_CLICK);
                PhoneRecordsActivity.launch(getActivity());
            } else if (conversation.getSessionId().equals("3")) {
                EventTracker.onEvent(AnalyticsEvents.MAIL_CLICK);
                AccountList.startByMessage(getActivity(), conversation.getLastMessage());
            } else if (conversation.getSessionId().equals("5")) {

            } else if (conversation.getSessionId().equals("6")) {
                EventTracker.onEvent(AnalyticsEvents.NEW_FRIENDS_CLICK);
                NewFriendsActivity.start(getActivity());
            } else if (conversation.getSessionId().equals("250")) {
                GroupEnterInfoListActivity.start(getActivity());
            } else {
                itemInfo = null;
                if (conversation.getSessionId().equals("10105")) {
                    itemInfo = AnalyticsEvents.SESSION_10105_CLICK;
                } else if (conversation.getSessionId().equals("10104")) {
                    itemInfo = AnalyticsEvents.SESSION_10104_CLICK;
                } else if (conversation.getSessionId().equals("10108")) {
                    itemInfo = AnalyticsEvents.SESSION_10108_CLICK;
                } else if (conversation.getSessionId().equals("10103")) {
                    itemInfo = AnalyticsEvents.SESSION_10103_CLICK;
                } else if (conversation.getSessionId().equals("10102")) {
                    itemInfo = AnalyticsEvents.SESSION_10102_CLICK;
                } else if (conversation.getSessionId().equals("12000")
                        || conversation.getSessionId().equals("20000")) {
                    itemInfo = AnalyticsEvents.SESSION_12000_CLICK;
                } else if (conversation.getSessionId().equals("10100")) {
                    itemInfo = AnalyticsEvents.SESSION_10100_CLICK;
                } else if (conversation.getSessionId().equals("10106")) {
                    itemInfo = AnalyticsEvents.SESSION_10106_CLICK;
                } else if (conversation.getSessionId().equals("10110")) {
                    itemInfo = AnalyticsEvents.SESSION_10110_CLICK;
                }
                if (itemInfo != null) {
                    EventTracker.onEvent(itemInfo);
                }
                if (conversation.getMessageType() == 3) {
                    sessionInfo = new ItemInfo(conversation.getSessionId(), conversation.getSessionId(), "1");
                    sessionInfo.setToken("0");
                    EventTracker.onEvent(sessionInfo);
                }
                if (conversation.getMessageType() == 2) {
                    itemInfo = AnalyticsEvents.GROUP_CHAT_CLICK;
                    EventTracker.onEvent(itemInfo);
                } else if (conversation.getMessageType() == 1) {
                    itemInfo = AnalyticsEvents.SINGLE_CHAT_CLICK;
                    EventTracker.onEvent(itemInfo);
                }
                ChatDetailActivity.startChat(getActivity(), conversation.getSessionId(), conversation.getMessageType());
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        int localPosition = position - listView.getHeaderViewsCount();
        if (localPosition >= 0 && localPosition < conversations.size()) {
            final MessageStore conversation = conversations.get(localPosition);
            final List<String> menuItems = new ArrayList<>();

            if (!conversation.isFavorite()) {
                menuItems.add(conversation.getUnreadCount() > 0 ? getString(com.belrebex.base.R.string.set_readed) : getString(com.belrebex.base.R.string.set_unreaded));

            }
            if (!conversation.isFavorite()) {
                if (conversation.isTop()) {
                    menuItems.add(getString(com.belrebex.base.R.string.cancel_top));
                } else {
                    menuItems.add(getString(com.belrebex.base.R.string.top));
                }
            }
            selectedConversation = conversation;
            menuItems.add(getString(com.belrebex.base.R.string.delete));
            final ListSelectDialog dialog = new ListSelectDialog(getActivity(), menuItems);
            dialog.setTitle(conversation.getDraft());
            dialog.setItemClickListener((parent1, view1, position1, id1) -> {
                handleConversationMenuAction(menuItems.get(position1));
                dialog.dismiss();
            });

            dialog.show();
        }
        return true;
    }

    private void handleConversationMenuAction(String action) {
        if (action.equals(getString(com.belrebex.base.R.string.cancel_top)) || action.equals(getString(com.belrebex.base.R.string.top))) {
            switch (selectedConversation.getMessageType()) {
                case 2:
                    ManagerRegistry.getInstance().getImManager().setMemberMute(
                            selectedConversation.getSessionId(), selectedConversation.getDraft(), !selectedConversation
                                    .isTop());
                    break;
                case 3:
                    ManagerRegistry.getInstance().getOpenAccountManager().setTop(
                            selectedConversation.getSessionId(), !selectedConversation.isTop());
                    break;
                default:
                    ManagerRegistry.getInstance().getImManager()
                            .setMemberMute(selectedConversation.getSessionId(),
                                    selectedConversation.getDraft(),
                                    !selectedConversation.isTop());
                    break;
            }
        } else if (action.equals(getString(com.belrebex.base.R.string.delete))) {
            if (selectedConversation.isFavorite()) {
                GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.parseLong(selectedConversation.getSessionId()));
                if (groupVo != null && groupVo.isSecurit()) {
                    String uid = LoginDataManager.getInstance().getUid();
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(groupVo.createId) && groupVo.createId.equals(uid)) {
                        showQuitSecurityGroupDialog(selectedConversation.getSessionId());
                        return;
                    }
                }
            }
            ManagerRegistry.getInstance().getImManager().deleteConversation(selectedConversation.getSessionId());
        } else if (action.equals(getString(com.belrebex.base.R.string.set_readed)) || action.equals(getString(com.belrebex.base.R.string.set_unreaded))) {
            if (selectedConversation.getUnreadCount() > 0) {
                ManagerRegistry.getInstance().getImManager().setSessionTime(
                        selectedConversation.getSessionId(), selectedConversation.getMessageType(), selectedConversation.getLastTime());
            } else {
                ChatConversation chatConversation = (ChatConversation) selectedConversation;
                chatConversation.setUnreadCountDirect(1);
                EventBus.getDefault().post(new EventConversationChange(chatConversation.getSessionId()));
                DbManager.getInstance().getImConversationManager().saveConversation(chatConversation);
            }
        }
    }

    private void showQuitSecurityGroupDialog(final String sessionId) {
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setConfirmListener(() -> {
            showProgressDialog();
            quitGroup(sessionId);
        });
        dialog.setTitleAndDesc(getString(com.belrebex.base.R.string.security_quit_owner), getString(com.belrebex.base.R.string.security_quit_owner_desc));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void quitGroup(String sessionId) {
        ManagerRegistry.getInstance().getImManager().quitGroup(sessionId, new SafeCallback<Void>(getActivity()) {
            @Override
            public void onDataSuccess(Void aVoid) {
                hideProgressDialog();
            }

            @Override
            public void onException(int errCode, String errMsg) {
                super.onException(errCode, errMsg);
                hideProgressDialog();
            }
        });
    }

    private void initPlusPopupMenu() {
        if (plusPopupMenu == null) {
            final List<ActionMenu.ActionItem> items = new ArrayList<>();
            items.add(new ActionMenu.ActionItem(getString(com.belrebex.base.R.string
                    .icon_font_faxiaoxi), getString(com.belrebex.base.R.string.contacts_manager_chat)));
            items.add(new ActionMenu.ActionItem(getString(com.belrebex.base.R.string.icon_font_saoyisao), getString(com.belrebex.base.R.string.scan)));
            items.add(new ActionMenu.ActionItem(getString(com.belrebex.base.R.string.icon_font_xiaoxi), getString(com.belrebex.base.R.string.guide_msg)));
            items.add(new ActionMenu.ActionItem(getString(com.belrebex.base.R.string.icon_font_touping_xian), getString(com.belrebex.base.R.string.contacts_mirror)));

            plusPopupMenu = new ActionMenu(getActivity(), items, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int posotion = (int) view.getTag();
                    String content = items.get(posotion).contentText;
                    if (content.equals(getString(com.belrebex.base.R.string.contacts_manager_chat))) {
                        EventTracker.onEvent(AnalyticsEvents.START_CHAT_CLICK);
                        SelectPersonActivity.startChatActivity(getActivity(), 1, 2, 115);
                    } else if (content.equals(getString(com.belrebex.base.R.string.add_friends))) {
                        AddFriendsActivity.start(getActivity(), 2);
                    } else if (content.equals(getString(com.belrebex.base.R.string.scan))) {
                        QrcodeActivity.startScan(getActivity());
                    } else if (content.equals(getString(com.belrebex.base.R.string.guide_msg))) {
                        SelectPersonActivity.startCommonActivityForResult(getActivity(), 512, 50,
                                1, 127, 111);
                    } else if (content.equals(getString(com.belrebex.base.R.string.sign))) {
                        CoreHelper.openTarget(getActivity(), "4", "", "", 1, true);
                    } else if (content.equals(getString(com.belrebex.base.R.string.contacts_mirror))) {
                        if (Build.VERSION.SDK_INT < 21) {
                            showToast(getString(com.belrebex.base.R.string.contacts_mirror_sdk_hint));
                        } else {
                            MirrorActivity.start(getContext());
                        }
                    }
                    dismissPlusPopupMenu();
                }
            });
        }
    }

    private void togglePlusPopupMenu(View anchorView) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        if (plusPopupMenu != null && plusPopupMenu.isShowing()) {
            dismissPlusPopupMenu();
        } else {
            showPlusPopupMenu(anchorView);
        }
    }

    private void showPlusPopupMenu(View anchorView) {
        initPlusPopupMenu();
        plusPopupMenu.show(anchorView, (AppBaseActivity) getActivity());
    }

    private void dismissPlusPopupMenu() {
        if (plusPopupMenu != null && plusPopupMenu.isShowing()) {
            plusPopupMenu.dismiss();
        }
    }

    /** Called by MainActivity on a skin change: redraws the rows in the new skin's colours. */
    public void refreshSkin() {
        if (conversationAdapter != null) {
            conversationAdapter.notifyDataSetChanged();
        }
    }

    public void scrollToNextUnread() {
        if (conversations == null || conversations.size() == 0) {
            return;
        }
        int allNoreadablePosition = -1;
        for (int i = 0, size = conversations.size(); i < size; i++) {
            int position = i + listView.getHeaderViewsCount();
            MessageStore chatConversation = conversations.get(i);

            if (chatConversation.getUnreadCount() > 0 &&
                    !chatConversation.isSecret() &&
                    !chatConversation.getSessionId().equals("6") &&
                    !chatConversation.getSessionId().equals("250")) {
                if (position > topVisiblePosition && !atBottom) {
                    scrollToPosition(position);
                    return;
                }
                allNoreadablePosition = position;
            }
        }

        if (allNoreadablePosition != -1) {
            scrollToPosition(0);
            return;
        }

        for (int i = 0, size = conversations.size(); i < size; i++) {
            int position = i + listView.getHeaderViewsCount();
            MessageStore chatConversation = conversations.get(i);
            if (chatConversation.getUnreadCount() > 0 && position > topVisiblePosition && !atBottom) {
                scrollToPosition(position);
                return;
            }
        }

        scrollToPosition(0);
    }

    private void scrollToPosition(int position) {
        listView.setSelection(position);
    }
}
