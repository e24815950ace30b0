/*
 * Shows the pictures sent in one conversation, grouped into month sections followed by a "this
 * week" section. onCreate gets the conversation's MessageStore, and loadMessages reads the stored
 * image messages from the local database and groups them. If nothing is stored, or when the user
 * pulls to refresh, requestHistory asks the store for earlier messages, and showMessages puts them
 * at the front and groups again. groupMessagesByMonth refills the sections and pictures lists that
 * the adapter holds, so the adapter only needs notifyDataSetChanged.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.belrebex.component.AppComponents;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.refreshlist.PullToRefreshBase;
import com.belrebex.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.adapter.PictureManagerAdapter;
import com.belrebex.qoffice.biz.im.session.ChatSession;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChatPictureManagerActivity extends SwipeBackActivity {
    private String conversationId;
    /**
     * Grouping only joins messages of the same month that sit next to each other, so the order of
     * this list decides the sections; its first element is also where history requests start.
     */
    private List<MessageVo> messages;
    private PullToRefreshListView refreshList;
    private PictureManagerAdapter adapter;
    private MessageStore dataManager;
    /**
     * Shared with the adapter and cleared and refilled in place, never replaced.
     */
    private ArrayList<ChatSession> sections = new ArrayList<>();
    private ArrayList<PictureVo> pictures = new ArrayList<>();
    /**
     * Set in loadMessages before the first grouping and reused by every later grouping.
     */
    private Calendar calendar;
    private StandardEmptyView emptyView;
    private ListView listView;


    public static void start(Context context, String cid) {
        Intent intent = new Intent(context, ChatPictureManagerActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_manager);

        conversationId = getIntent().getStringExtra("cid");

        dataManager = ManagerRegistry.getInstance().getImManager().getMessageStore(conversationId);
        // Without a store there is nothing to load, so the screen closes before any view is set
        // up.
        if (dataManager == null) {
            finish();
            return;
        }

        initBack();
        initViews();
        loadMessages();

    }

    private void initViews() {
        refreshList = (PullToRefreshListView) findViewById(R.id.chat_list);
        emptyView = (StandardEmptyView) findViewById(R.id.no_pic_emptyview);
        emptyView.setTitle(com.belrebex.base.R.string.group_pic_empty_tip);
        emptyView.setSubTitle(com.belrebex.base.R.string.group_pic_empty_sub_tip);
        emptyView.setImageRes(com.belrebex.base.R.drawable.empty_qtp);
    }

    private void loadMessages() {
        calendar = Calendar.getInstance();
        // message type 2: group conversation; 2 as content type: image messages
        if (dataManager.getMessageType() == 2)
            messages = DbManager.getInstance().getImGroupManager().loadMessagesByType(conversationId, 2);
        else
            messages = DbManager.getInstance().getImChatHistoryManager().loadMessagesByType(conversationId, 2);

        // A null result is treated as empty, which then triggers a history request below.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        groupMessagesByMonth();
        adapter = new PictureManagerAdapter(this, sections, pictures);
        listView = refreshList.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        refreshList.setShowIndicator(false);
        refreshList.setDisableScrollingWhileRefreshing(false);
        refreshList.setNeedAutoSetSelection(false);
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHistory(true);
            }
        });
        if (messages.size() == 0) {
            requestHistory(false);
        } else {
            //显示到底部
            listView.setSelection(sections.size() - 1);
        }
    }

    private void requestHistory(final boolean isRefresh) {
        // With no messages held, 0 is passed as the start id.
        long startMid = messages.size() > 0 ? messages.get(0).messageId : 0L;

        dataManager.loadMessages(startMid, 2, new SafeCallback<List<MessageVo>>(this) {

            @Override
            protected void onDataSuccess(List<MessageVo> data) {
                onMessagesLoaded(data);
            }

            protected void onMessagesLoaded(List<MessageVo> newMessages) {
                showMessages(newMessages, isRefresh);
            }

            // A failure is handled like an empty result, so a pull-to-refresh still stops its
            // indicator.
            @Override
            public void onException(int errorCode, String errorMessage) {
                super.onException(errorCode, errorMessage);
                showMessages(null, isRefresh);
            }
        });
    }

    private void showMessages(final List<MessageVo> newMessages, boolean isRefresh) {
        // On refresh, merging waits 1000 ms on the main handler and sorts the list before
        // grouping; the first load merges at once without sorting.
        if (newMessages != null && newMessages.size() > 0) {
            if (isRefresh) {
                AppComponents.getInstance().getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshList.onRefreshComplete(false, true);
                        messages.addAll(0, newMessages);
                        if (messages.size() > 0) {
                            Collections.sort(messages);
                        }
                        groupMessagesByMonth();
                        refreshAdapter();
                    }
                }, 1000);

            } else {
                messages.addAll(0, newMessages);
                groupMessagesByMonth();
                refreshAdapter();
            }
        } else {
            // An empty refresh only ends the refresh indicator, after the same 1000 ms delay.
            if (isRefresh) {
                AppComponents.getInstance().getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshList.onRefreshComplete(false, true);
                    }
                }, 1000);
            }
        }
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * month starts at 13, which Calendar.MONTH (0 to 11) never returns, so the first message
     * outside this week always opens a section; for example two messages in one month and one in
     * the next give sections of 2 and 1.
     */
    private void groupMessagesByMonth() {
        sections.clear();
        pictures.clear();
        ChatSession thisWeekSession = new ChatSession();
        thisWeekSession.setSessionId(getResources().getString(com.belrebex.base.R.string.this_week));
        ChatSession section = new ChatSession();
        Date now = DateUtils.getFirstDayOfWeek(new Date());

        int month = 13;
        int year = 0;


        for (MessageVo messageVo : messages) {
            Date date = new Date(messageVo.getSendTime());

            calendar.setTime(date);
            int nowMonth = calendar.get(Calendar.MONTH);
            int nowYear = calendar.get(Calendar.YEAR);

            //判断是否是同一月
            if (now.before(date)) {
                // Messages sent after the first day of the current week go here whatever their
                // month, and leave month and year unchanged.
                List<MessageVo> weekMsgs = thisWeekSession.getMessages();
                weekMsgs.add(messageVo);
            } else if (nowMonth != month || nowYear != year) {
                section = new ChatSession();
                // The month is shown as nowMonth + 1 because Calendar months start at 0.
                section.setSessionId(String.format(getResources().getString(com.belrebex.base.R.string.picture_title_time), nowYear, nowMonth + 1));
                section.getMessages().add(messageVo);
                sections.add(section);
                // Date.getMonth is also zero-based and getYear counts from 1900, so these match
                // the Calendar values compared above.
                month = date.getMonth();
                year = date.getYear() + 1900;
            } else {
                List<MessageVo> list = section.getMessages();
                list.add(messageVo);
            }
            // Each message is treated as an image message; one without a picture still joins its
            // section but adds no entry to pictures.
            PictureVo pictureVo = ((ImageMessageVo) messageVo).picture;
            if (pictureVo != null) {
                pictureVo.setUrl(messageVo.content);
                pictures.add(pictureVo);
            }
        }
        // The week section is added last, and only when it has messages, so it follows all month
        // sections.
        if (thisWeekSession.getMessages().size() != 0) {
            sections.add(thisWeekSession);
        }
    }

}
