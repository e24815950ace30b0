/*
 * Shows message-box tabs in a ViewPager. On create, it walks the IM manager's conversations. Each
 * one with an internal session id is marked read, remembered, and added to two comma-joined id
 * lists: one of all such ids, and one of those that are not special user ids. These two lists form
 * the first and last tabs given to MessageBoxAdapter, with fixed ids for the tabs between them. On
 * destroy, it stores the session time of each conversation it marked.
 */
package com.belrebex.qoffice.biz.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belrebex.base.R;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.work.adapter.MessageBoxAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageBoxActivity extends SwipeBackActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    MessageBoxAdapter adapter;

    /**
     * Tab descriptors. The adapter is created with this list before it is filled, and setAdapter
     * runs only after all tabs are added.
     */
    private List<ChatConversation> allItems = new ArrayList<>();
    /**
     * Conversations marked read in onCreate, kept so onDestroy can record their session times.
     */
    private List<ChatConversation> unreadItems = new ArrayList<>();

    public static final void start(Context context) {
        Intent intent = new Intent(context, MessageBoxActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_messagebox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();

        // Keeps up to four pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);

        adapter = new MessageBoxAdapter(getSupportFragmentManager(), allItems);

        List<ChatConversation> unreadList = ManagerRegistry.getInstance().getImManager().getConversations();

        String sessionIds = "";
        String otherSessionIds = "";
        if (unreadList.size() > 0) {
            for (ChatConversation c : unreadList) {
                String sessionId = c.getSessionId();
                if(CoreHelper.isInternalId(sessionId)) {
                    ManagerRegistry.getInstance().getImManager().markGroupRead(c.getSessionId());
                    unreadItems.add(c);
                    // Each id is appended with a trailing comma, and the comma after the last id
                    // is cut off below.
                    sessionIds = sessionIds + sessionId + ",";
                    if(!CoreHelper.isSpecialUserId(sessionId))
                        otherSessionIds = otherSessionIds + c.getSessionId() + ",";
                }
            }
        }

        if(sessionIds.length() > 0) {
            // For example, ids a and b give "a,b,", which becomes "a,b". With no match the string
            // stays empty.
            sessionIds = sessionIds.substring(0, sessionIds.length() - 1);
        }

        if(otherSessionIds.length() > 0) {
            otherSessionIds = otherSessionIds.substring(0, otherSessionIds.length() - 1);
        }

        // The first tab carries every internal id found, and the last tab only those that are not
        // special user ids.
        allItems.add(new ChatConversation(sessionIds, getString(R.string.all)));
        allItems.add(new ChatConversation("10102", "审批"));
        allItems.add(new ChatConversation("10100", "签到"));
        allItems.add(new ChatConversation("10109", "报销"));
        allItems.add(new ChatConversation("10107", "日程"));
        allItems.add(new ChatConversation("10115", "工作报告"));
        allItems.add(new ChatConversation(otherSessionIds, "其他"));

        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ChatConversation c : unreadItems) {
            // Saves each remembered conversation's last time, with its id and message type, when
            // the screen is destroyed.
            ManagerRegistry.getInstance().getImManager().setSessionTime(c.getSessionId(), c.getMessageType(), c.getLastTime());
        }
    }

}
