/*
 * Runs the meeting room module's three tabs, rooms, bookings and approvals, on a FragmentTabHost
 * with custom tab buttons. updateTabSelection redraws the selected state and icons of those
 * buttons. currentTag is the single record of the active tab. The start position, a tab click and
 * an EventRoom event all change it, then call updateTabSelection, and all but the start position
 * also reload that tab's fragment. A first-use intro dialog is shown once, keyed by a fixed
 * string.
 */
package com.belrebex.qoffice.biz.meetingroom.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.OnceHintHelper;
import com.belrebex.core.widget.FragmentTabHost;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.uban.R;

/**
 * 会议室列表首页，包含会议室列表和预定页
 */
public class RoomIndexActivity extends MBaseActivity {


    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.tab_room_icon)
    FontIcon tabRoomIcon;
    @BindView(R.id.tab_room)
    LinearLayout tabRoom;
    @BindView(R.id.tab_book_icon)
    FontIcon tabBookIcon;
    @BindView(R.id.tab_book)
    LinearLayout tabBook;
    @BindView(R.id.tab_approval_icon)
    FontIcon tabApprovalIcon;
    @BindView(R.id.tab_approval)
    LinearLayout tabApproval;

    /**
     * Tag of the visible tab: room, book or approval. updateTabSelection treats any value other
     * than room or book as approval.
     */
    private String currentTag = "room";
    private int startPosition =0;

    public static void start(Context context, long orgId) {
        Intent intent = new Intent(context, RoomIndexActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    /**
     * position selects the opening tab: 1 for bookings, 2 for approvals, any other value for
     * rooms.
     */
    public static void startAtPosition(Context context, long orgId, int position) {
        Intent intent = new Intent(context, RoomIndexActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_index);
        ButterKnife.bind(this);
        // A missing extra reads as 0, which leaves currentTag at room.
        startPosition = getIntent().getIntExtra("position",0);
        new OnceHintHelper(this).showOnce("firstusemeetingroom", new OnceHintHelper.ShowCallback() {
            @Override
            public void onShow() {
                DialogUtils.showFuncIntroDialog(RoomIndexActivity.this, com.belrebex.base.R.drawable.meeting_room_tip, R.string.meeting_room_intro_title, getResources().getStringArray(R.array.meeting_room_intro));
            }
        });
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // These tag strings are the same ones later passed to setCurrentTabByTag and
        // findFragmentByTag, so the three must stay identical throughout the class.
        mTabHost.addTab(mTabHost.newTabSpec("room").setIndicator("room"), FragmentRoomIndex.class, null);
        Bundle bundle = new Bundle();
        // Bookings get type 1 and approvals type 2 in their arguments, while the room tab gets no
        // arguments.
        bundle.putInt("type", 1);
        mTabHost.addTab(mTabHost.newTabSpec("book").setIndicator("book"), FragmentBookList.class, bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        mTabHost.addTab(mTabHost.newTabSpec("approval").setIndicator("approval"), FragmentApproveList.class, bundle2);
        switch (startPosition){
            case 1:
                currentTag = "book";
                break;
            case 2:
                currentTag = "approval";
                break;
                default:
        }
        mTabHost.setCurrentTabByTag(currentTag);
        updateTabSelection();
    }


    @OnClick({R.id.tab_approval, R.id.tab_book, R.id.tab_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_approval:
                // Clicking the tab already shown returns before any reload, so only a real switch
                // refreshes data.
                if(currentTag.equals("approval")){
                    return;
                }
                currentTag = "approval";
                updateTabSelection();
                break;
            case R.id.tab_book:
                if(currentTag.equals("book")){
                    return;
                }
                currentTag = "book";
                updateTabSelection();
                break;
            case R.id.tab_room:
                if(currentTag.equals("room")){
                    return;
                }
                currentTag = "room";
                updateTabSelection();
                break;
            default:
                break;
        }
        // After a switch, the newly shown tab's fragment is found by its tag and told to reload.
        // The else branch covers book, the only remaining tag. When no fragment carries the tag,
        // nothing is refreshed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
        if(fragment!= null) {
            if (currentTag.equals("room")){
                ((FragmentRoomIndex)fragment).refreshRoomList();
            } else if (currentTag.equals("approval")) {
                ((FragmentApproveList)fragment).loadApprovals();
            }else {
                ((FragmentBookList)fragment).loadData(false);
            }
        }
    }


    private void updateTabSelection() {
        // Each branch marks exactly one tab container as selected. Each icon gets one glyph when
        // its tab is chosen and another otherwise, though the approval icon keeps the same glyph
        // in the room and book branches.
        if(currentTag.equals("room")){
            mTabHost.setCurrentTabByTag("room");

            tabRoom.setSelected(true);
            tabRoomIcon.setText(com.belrebex.base.R.string.icon_font_huiyishi_mian);
            tabBook.setSelected(false);
            tabBookIcon.setText(com.belrebex.base.R.string.icon_font_wo_xian);
            tabApproval.setSelected(false);
            tabApprovalIcon.setText(com.belrebex.base.R.string.icon_font_huiyishenpi);
        } else if (currentTag.equals("book")) {
            mTabHost.setCurrentTabByTag("book");

            tabRoom.setSelected(false);
            tabRoomIcon.setText(com.belrebex.base.R.string.icon_font_huiyishi_xian);
            tabBook.setSelected(true);
            tabBookIcon.setText(com.belrebex.base.R.string.icon_font_wo68);
            tabApproval.setSelected(false);
            tabApprovalIcon.setText(com.belrebex.base.R.string.icon_font_huiyishenpi);
        } else {
            mTabHost.setCurrentTabByTag("approval");

            tabRoom.setSelected(false);
            tabRoomIcon.setText(com.belrebex.base.R.string.icon_font_huiyishi_xian);
            tabBook.setSelected(false);
            tabBookIcon.setText(com.belrebex.base.R.string.icon_font_wo_xian);
            tabApproval.setSelected(true);
            tabApprovalIcon.setText(com.belrebex.base.R.string.icon_font_huiyishenpi1);
        }
    }
    /**
     * Handles EventRoom on the main thread. Only type 5 is acted on: it switches to the bookings
     * tab and reloads it with loadData(false). Other types are ignored.
     */
    public void onEventMainThread(EventRoom room) {
        switch (room.type) {
            case 5:
                currentTag = "book";
                mTabHost.setCurrentTabByTag(currentTag);
                updateTabSelection();
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
                if (fragment != null) {
                    ((FragmentBookList) fragment).loadData(false);
                }
                break;
        }

    }
}
