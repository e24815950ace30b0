/*
 * Shows one folder's mails in a pull-to-refresh list and turns gestures into calls on the hosting
 * MailListActivity, which getActivity() is cast to. The activity loads data and pushes it back
 * through setMessages and addMessage; the fragment keeps the filtered list in messages and mirrors
 * it into MailListAdapter. A refresh starts from a pull or from scrolling to the bottom, which
 * first grows the account's current size by 20. EventBus mail events either patch single rows or
 * reload the folder, depending on whether this is the drafts folder.
 */
package com.belrebex.mail.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.belrebex.base.R;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.eventbus.EventMail;
import com.belrebex.core.widget.refreshlist.PullToRefreshBase;
import com.belrebex.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MessageReference;
import com.belrebex.mail.activity.detail.MailDetailActivity;
import com.belrebex.mail.activity.detail.MailSearchActivity;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.activity.detail.adapter.MailListAdapter;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.share.MailShareNavigator;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailListFragment extends MBaseFragment implements AppBaseActivity.OnActivityResultListener, MailListAdapter.MailListListener {
    /**
     * Filtered by folderType in setMessages, and kept even while no adapter exists.
     */
    private List<MailMessage> messages = new ArrayList<>();
    private Account account;
    private String folderName;
    private MailListAdapter adapter;
    private int folderType;
    private ListView listView;
    /**
     * Posts the delayed stop of the refresh indicator in requestRefresh.
     */
    private Handler handler = new Handler();
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(com.belrebex.uban.R.id.msg_list)
    PullToRefreshListView refreshList;

    private Unbinder unbinder;

    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // A pull while a load-more is still running is refused with a toast, so two refreshes
            // do not overlap.
            if (adapter.getLoadingMore()) {
                toast(R.string.mail_loading);
                return;
            }
            requestRefresh(false);
        }
    };

    /**
     * The fromLocal flag is only passed on to the activity. Whatever the activity does, the
     * indicator is stopped after 2000 ms; the null check covers a view already unbound by then.
     */
    private void requestRefresh(final boolean fromLocal) {
        ((MailListActivity) getActivity()).refreshFolder(fromLocal);

        handler.postDelayed(new Runnable() {
            public void run() {
                if (refreshList == null || !refreshList.isRefreshing()) return;
                refreshList.finishRefresh(false, true);
            }
        }, 2000);
    }

    /**
     * The keys "type", "Account" and "folderName" must match those read in onCreate.
     */
    public static MailListFragment newInstance(Account account, String folderName, int type) {
        MailListFragment mailListFragment = new MailListFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("Account", account);
        args.putSerializable("folderName", folderName);
        mailListFragment.setArguments(args);
        return mailListFragment;
    }

    private void initRefreshList() {
        refreshList.setShowIndicator(false);
        refreshList.setDisableScrollingWhileRefreshing(false);
        refreshList.setNeedAutoSetSelection(false);
        refreshList.setOnRefreshListener(refreshListener);
        refreshList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (adapter.getLoadingMore()) return;
                        if (refreshList.isRefreshing()) {
                            toast(R.string.mail_loading);
                            return;
                        }
                        // Requests 20 more mails than are shown, so with 40 rows the current size
                        // becomes 60 before the refresh.
                        account.setCurrentSize(adapter.getCount() + 20);
                        // Set before requestRefresh so that later idle events and pulls are
                        // ignored until finishLoading or setMessages clears it.
                        adapter.setLoadingMore(true);
                        requestRefresh(false);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Must run after the refresh listener is set; listView must be assigned before
        // onCreateView gives it an adapter.
        updatePullToRefreshEnabled();
        {
            listView = refreshList.getRefreshableView();
        }
    }

    /**
     * Pulling is allowed only when folderType is 1 and the folder name differs from the
     * flagged-box string; any other type, including the -1 default, disables it.
     */
    private void updatePullToRefreshEnabled() {
        if (folderType == 1) {
            if (getString(R.string.mail_flag_box).equals(folderName)) {
                refreshList.setPullToRefreshEnabled(false);
            } else {
                refreshList.setPullToRefreshEnabled(true);
            }
        } else {
            refreshList.setPullToRefreshEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        if (getArguments().getSerializable("Account") != null)
            account = (Account) getArguments().getSerializable("Account");
        folderName = getArguments().getString("folderName");
        // A missing type yields -1, which filterMessages treats like type 1 and keeps every mail.
        folderType = getArguments().getInt("type", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.mail_list_fragment, null);
        // Binding has to come first because initRefreshList uses refreshList.
        unbinder = ButterKnife.bind(this, view);
        initRefreshList();
        adapter = new MailListAdapter(getActivity(), null, this, account, folderName, folderType);
        // Mails loaded before the view existed (setMessages keeps them) are shown at once.
        adapter.setMails(messages);
        listView.setAdapter(adapter);
        // Needs the adapter, so it runs after the adapter is created.
        configureForFolder(folderName);
        return view;
    }

    @Override
    public void onTopMenuClick() {
        EventTracker.onEvent(AnalyticsEvents.CLICK_MAIL_SEARCH);
        MailSearchActivity.start(this, account, folderName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            ((MailListActivity) getActivity()).loadFolder();
        } else if (requestCode == 10000) {
            if (adapter != null) {
                // The uid extra from the result names the mail to drop from the list.
                String msgUid = data.getStringExtra("uid");
                adapter.removeMailByUid(msgUid);
            }
        }
    }

    private void configureForFolder(String folder) {
        // The match ignores case, so "Drafts" or "OUTBOX" also turn off marking mails read when
        // opened.
        if (folder.toLowerCase().equals("drafts")
                || folder.toLowerCase().equals("Outbox".toLowerCase())) {
            adapter.setMarkReadOnOpen(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setLoading(boolean isSelectAll) {
        if (adapter == null) {
            return;
        }
        // True clears the selection and false selects every row.
        if (isSelectAll) {
            adapter.clearSelection();
        } else {
            adapter.selectAll();
        }
    }

    public void onSelectionChanged(boolean isSelectMode, MailMessage selectedMessage) {
        if (adapter == null) {
            return;
        }
        // Pulling is turned off while selecting; leaving select mode restores it under the folder
        // rule in updatePullToRefreshEnabled.
        if (isSelectMode) {
            adapter.setSelectMode(isSelectMode, selectedMessage);
            refreshList.setPullToRefreshEnabled(false);
        } else {
            adapter.enterSelectMode(false);
            updatePullToRefreshEnabled();
        }
    }

    public boolean isSelectionMode() {
        return adapter == null ? false : adapter.isSelectMode();
    }

    // type 2 keeps unread mails only, type 3 keeps mails with attachments only
    private List filterMessages(List<MailMessage> msgs, int type) {
        List<MailMessage> filterMsgs = new ArrayList<>();
        if (msgs != null) {
            for (int i = 0; i < msgs.size(); i++) {
                MailMessage m = msgs.get(i);
                if (type == 2) {
                    if (!m.isSet(Flag.SEEN)) filterMsgs.add(m);
                } else if (type == 3) {
                    if (m.hasAttachments()) filterMsgs.add(m);
                } else if (type == 1) {
                    filterMsgs.add(m);
                } else {
                    filterMsgs.add(m);
                }
            }
        }
        return filterMsgs;
    }

    public void reload() {
        if (adapter != null) adapter.setLoadingMore(true);
        // Passing true hides the placeholder while the list is empty, so nothing shows as empty
        // during the load.
        updateEmptyView(true);
    }

    public void updateSelectAll(int size) {
        if (adapter == null) {
            return;
        }
        // Load-more stays on only while the adapter shows a different number of rows than size.
        adapter.setLoadMoreEnabled((adapter.getCount() == size) ? false : true);
    }

    public void addMessage(MailMessage message) {
        messages.add(message);
        // Sorted again after each append so the new mail takes its place by date.
        MailUtils.sortByDate(messages);
        if (adapter != null) adapter.setMails(messages);
        updateEmptyView(false);
    }

    public void finishLoading() {
        if (adapter != null) adapter.setLoadingMore(false);
    }

    public void setMessages(List<MailMessage> messages) {
        // The filtered copy replaces the field, so later lookups such as the detail screen's
        // switch list see only what is shown.
        this.messages = filterMessages(messages, folderType);
        EventMail eventMail = new EventMail(10);
        EventBus.getDefault().post(eventMail);

        // A finished load also ends any pull indicator and clears the loading-more flag that the
        // scroll listener set.
        if (refreshList != null) refreshList.finishRefresh(false, true);
        if (adapter != null) {
            adapter.setLoadingMore(false);
            adapter.setMails(this.messages);
        }
        updateEmptyView(false);
    }

    public void addMessages(List<MailMessage> messages) {
        if (adapter != null) {
            adapter.removeMails(messages);
        }
    }

    public void updateEmptyView(boolean isLoading) {
        if (emptyView == null) {
            return;
        }
        // The placeholder is visible only when the list is empty and no load is running.
        if (adapter == null || adapter.getCount() == 0) {
            if (isLoading) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick2(MailMessage message) {
        // A mail in the drafts folder opens the composer on that draft; any other mail opens the
        // detail screen with the whole current list for switching.
        if (folderName.equals(account.getDraftsFolderName())) {
            MailWriteActivity.startEditDraft(getActivity(), account, new MessageReference(account.getUuid(), account.getDraftsFolderName(), message.getUid(), Flag.DRAFT));
        } else {
            MailDetailActivity.start(getActivity(), account, message.getUid(), message.getFolder().getName(), MailShareNavigator.toSwitchBeans(messages));
        }
    }

    @Override
    public void onItemLongPress(MailMessage message, View... mSeletedItem) {
        ((MailListActivity) getActivity()).setSelectMode(!adapter.isSelectMode(), message);
    }

    @Override
    public void onSelectionChanged(HashMap<String, MailMessage> selectedCount) {
        ((MailListActivity) getActivity()).updateSelection(selectedCount);
    }

    /**
     * Compares counts only, so a full selection is judged by size, not by which mails are
     * selected.
     */
    public boolean isAllSelected() {
        HashMap<String, MailMessage> messages = adapter.getSelectedMails();
        if (adapter.getCount() == messages.size()) {
            return true;
        }
        return false;
    }

    /**
     * The event bus library calls this by its name on the main thread. Only types 1, 4, 6, 7, 11,
     * 12, 13, 14 and 15 act; in the drafts folder types 4 and 7 remove the mail by uid, while
     * other folders redraw for 4 and reload for 7.
     */
    public void onEventMainThread(EventMail event) {
        switch (event.type) {
            case 1:
                adapter.setSeenByUid(event.uid, false);
                break;
            case 2:
                break;
            case 4:
                if (folderName.equals(account.getDraftsFolderName())) {
                    removeMessage(event.uid);
                    break;
                }
                adapter.notifyDataSetChanged();
                break;
            // Reloads only in the drafts folder; type 11 does the reverse and reloads only outside
            // it.
            case 6:
                if (folderName.equals(account.getDraftsFolderName())) {
                    ((MailListActivity) getActivity()).loadFolder();
                    break;
                }
                break;
            case 7:
                if (folderName.equals(account.getDraftsFolderName())) {
                    removeMessage(event.uid);
                    break;
                }
                ((MailListActivity) getActivity()).loadFolder();
                break;
            case 11:
                if (!folderName.equals(account.getDraftsFolderName())) {
                    ((MailListActivity) getActivity()).loadFolder();
                    break;
                }
                break;
            case 12:
                adapter.setFlaggedByUid(event.uid, event.isFlagged);
                break;
            case 13:
                ((MailListActivity) getActivity()).loadFolder();
                adapter.setLoadingMore(false);
                break;
            // After the reload request, load-more is turned back on and marked as running until
            // finishLoading or setMessages clears it.
            case 14:
                ((MailListActivity) getActivity()).loadFolder();
                adapter.setLoadMoreEnabled(true);
                adapter.setLoadingMore(true);
                break;
            case 15:
                adapter.setSeenByUid(event.uid, true);
                break;
            default:
                break;
        }
    }

    private void removeMessage(String uid) {
        // The adapter returns null when no row has that uid, and then nothing is destroyed; a
        // MessagingException from destroy is only printed.
        MailMessage message = adapter.removeMailByUid(uid);
        if (message == null) {
            return;
        }
        try {
            message.destroy();
        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }

    public void stopRefreshing() {
        if (refreshList != null && refreshList.isRefreshing()) {
            refreshList.finishRefresh(false, true);
        }
    }

    public boolean isLoading() {
        return adapter != null ? adapter.hasUnread() : false;
    }

    public void resetAdapter() {
        if (adapter != null) {
            adapter.markAllSeen();
        }
    }
}
