/*
 * Lists the files exchanged in one chat and lets the user open or delete them. onCreate reads the
 * chat id from the intent and looks up that chat's MessageStore; if either is missing, it closes
 * the screen before any view work. initList chooses the group or single-chat titles and database
 * manager by the store's message type, fills the shared messages list and builds the adapter on
 * it. Older entries come from MessageStore.loadMessages, either when the database gave nothing or
 * on a pull-to-refresh. addMessages prepends them, sorts the list and refreshes the adapter; for a
 * pull it waits one second on the main handler and then restores the scroll position.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.component.AppComponents;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.refreshlist.PullToRefreshBase;
import com.belrebex.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.adapter.ChatFileListAdapter;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatFileManagerActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    /**
     * Chat id taken from the "cid" extra; it is non-empty once onCreate gets past its checks.
     */
    private String chatId;
    private MessageStore messageManager;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    /**
     * Backing list shared with the adapter, so each change to it is followed by
     * notifyDataSetChanged. Newly loaded pages are inserted at index 0.
     */
    private List<MessageVo> messages;
    private TextView titleView;
    private ChatFileListAdapter adapter;
    private StandardEmptyView emptyView;
    /**
     * Measured at the start of each pull-to-refresh and read by restoreScrollPosition after the
     * load, so the view stays near where the user left it.
     */
    private int scrollOffset = 0;

    /**
     * Opens the screen for chat cid, passed as the "cid" extra that onCreate requires to be
     * non-empty.
     */
    public static void start(Context context, String cid) {
        Intent intent = new Intent(context, ChatFileManagerActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_manager);

        chatId = getIntent().getStringExtra("cid");
        // An empty id, or no store for it, ends the activity. The return skips initBack, initViews
        // and initList, so adapter stays null.
        if (TextUtils.isEmpty(chatId)) {
            finish();
            return;
        }
        messageManager = ManagerRegistry.getInstance().getImManager().getMessageStore(chatId);
        if (messageManager == null) {
            finish();
            return;
        }
        initBack();
        initViews();
        initList();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleView = (TextView) findViewById(com.happly.link.R.id.title);
        refreshListView = (PullToRefreshListView) findViewById(R.id.chat_list);

        emptyView = (StandardEmptyView) findViewById(R.id.no_pic_emptyview);
        emptyView.setImageRes(com.belrebex.base.R.drawable.empty_qwj);
    }

    private void initList() {

        // Message type 2 selects the group title, empty texts and group database manager; any
        // other value uses the single-chat ones. Both branches load messages of type 5 for this
        // chat.
        if (messageManager.getMessageType() == 2) {
            titleView.setText(getResources().getString(com.belrebex.base.R.string.group_file));
            emptyView.setTitle(com.belrebex.base.R.string.group_file_empty_tip);
            emptyView.setSubTitle(com.belrebex.base.R.string.group_file_empty_sub_tip);
            messages = DbManager.getInstance().getImGroupManager().loadMessagesByType(chatId, 5);
        } else {
            titleView.setText(getResources().getString(com.belrebex.base.R.string.single_file));
            emptyView.setTitle(com.belrebex.base.R.string.single_file_empty_tip);
            emptyView.setSubTitle(com.belrebex.base.R.string.group_file_empty_sub_tip);
            messages = DbManager.getInstance().getImChatHistoryManager().loadMessagesByType(chatId, 5);
        }

        // A null result from the database becomes an empty list, so the adapter and the size
        // checks below never see null.
        if (messages == null) {
            messages = new ArrayList<>();
        }

        adapter = new ChatFileListAdapter(this, messages);
        listView = refreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int itemPosition, long itemId) {
                // The row position comes from the long-pressed item, shifted past header rows, and
                // is checked against the list bounds before use. The delete handler removes the
                // message from both the store and the list by that position.
                int position = itemPosition - listView.getHeaderViewsCount();
                if (position < 0) {
                } else if (position >= messages.size()) {
                } else {
                    ListSelectDialog fd = new ListSelectDialog(ChatFileManagerActivity.this, new String[]{
                            getString(com.belrebex.base.R.string.delete)
                    });
                    fd.setItemClickListener((lv, v, pos, id) -> {
                        fd.dismiss();
                        MessageVo vo = messages.get(position);
                        messageManager.clearHistory(vo.messageId);
                        messages.remove(position);
                        adapter.notifyDataSetChanged();
                    });
                    fd.show();
                }
                // Returning true consumes the long press, so no item click follows it, even for
                // header rows or out-of-range rows.
                return true;
            }
        });
        refreshListView.setShowIndicator(false);
        refreshListView.setDisableScrollingWhileRefreshing(false);
        refreshListView.setNeedAutoSetSelection(false);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The offset is measured before loading, while the current rows are still laid
                // out, so it describes the position before the load.
                scrollOffset = CoreHelper.measureListItemHeight(listView, listView.getHeaderViewsCount());
                loadHistory(true);
            }
        });

        // With no rows from the database, the first page is fetched from the store without a pull;
        // otherwise the list jumps to its last row.
        if (messages.size() == 0) {
            loadHistory(false);
        } else {
            // 从数据库加载的
            listView.setSelection(messages.size() - 1);
        }
    }

    /*
     * 加载历史
     */
    private void loadHistory(final boolean fromPullRefresh) {
        // The id of the message at index 0 anchors the load, and 0 is passed when the list is
        // empty.
        long mid = 0;
        if (messages.size() > 0) {
            mid = messages.get(0).messageId;
        }
        messageManager.loadMessages(mid, 5, new SafeCallback<List<MessageVo>>(this) {

            protected void handleMessages(List<MessageVo> msgs) {
                addMessages(msgs, fromPullRefresh);
            }

            @Override
            protected void onDataSuccess(List<MessageVo> data) {
                handleMessages(data);
            }

            @Override
            public void onException(int code, String message) {
                // On failure addMessages still runs with null, so a pull-to-refresh indicator is
                // closed rather than left spinning.
                super.onException(code, message);
                addMessages(null, fromPullRefresh);
            }

        });
    }

    /**
     * 还原滚动条位置
     */
    public void restoreScrollPosition(int count) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }
        // Example: after a pull that added 3 messages, count is 4, and row 4 is placed
        // scrollOffset minus the height measured for 4 rows, plus the header height, from the top.
        int itemHeight = CoreHelper.measureListItemHeight(listView, count);
        int pos = scrollOffset - itemHeight;
        listView.setSelectionFromTop(count, pos + refreshListView.getHeaderHeight());
    }

    private void addMessages(final List<MessageVo> msgs, final boolean fromPullRefresh) {
        // On a null or empty result nothing is added. Only a pull needs its indicator closed,
        // after the same one-second delay used for real data.
        if (msgs == null || msgs.size() <= 0) {
            if (fromPullRefresh) {
                AppComponents
                    .getInstance()
                    .getMainHandler()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshListView.onRefreshComplete(false, true);
                        }
                    }, 1000);
            }
            return;
        }

        // For a pull, the prepend, sort and scroll restore all wait one second on the main
        // handler. The count passed on is msgs.size() + 1.
        if (fromPullRefresh) {
            AppComponents
                .getInstance()
                .getMainHandler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshListView.onRefreshComplete(false, true);
                        messages.addAll(0, msgs);
                        refreshAdapter();
                        restoreScrollPosition(msgs.size() + 1);
                    }
                }, 1000);
        } else {
            // Initial load path: prepend and refresh at once, without a delay or a scroll change.
            messages.addAll(0, msgs);
            refreshAdapter();
        }
    }

    /**
     * Sorts by MessageVo's natural ordering before notifying, so prepended pages fall into order;
     * the sort is skipped on an empty list.
     */
    void refreshAdapter() {
        if (messages.size() > 0) {
            Collections.sort(messages);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows come first in the ListView, so their count is subtracted. Taps that then
        // fall outside 0 to size minus 1 are ignored.
        position -= listView.getHeaderViewsCount();
        if (position < 0) {
            return;
        } else if (position >= messages.size()) {
            return;
        }
        MessageVo msg = messages.get(position);
        // Only DiskMessageVo rows open a file; other message kinds do nothing on tap.
        if (msg instanceof DiskMessageVo) {
            CoreHelper.openDiskFile(this, (DiskMessageVo) msg);
        }

    }

    /**
     * Redraws the rows when the screen returns. adapter is set only in initList, so the check
     * skips the refresh when initList never ran.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
