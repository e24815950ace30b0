/*
 * Shows the members of a group conversation in one or two tabbed lists, or, when started with a
 * message id, which members have and have not read that message. onCreate resolves the group from
 * the intent and sets up placeholder tab titles, the member fragments and the pager. It then loads
 * either the message's read status or the full member list through the IM manager. Each result is
 * split into two lists, which set the tab titles and are handed to the fragments; allMembers keeps
 * both lists so the search box can filter them. The activity registers on the EventBus in onCreate
 * and unregisters in onDestroy, and lowers the member count in the title when members are kicked
 * out.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.MyViewPagerAdapter;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.im.adapter.GroupMemberListAdapter;
import com.belrebex.qoffice.biz.im.fragment.ShowMemberFragment;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.session.GroupOperationResult;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChatMemberActivity extends SwipeBackActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(com.belrebex.uban.R.id.view_pager)
    ViewPager mViewPager;
    @BindView(com.belrebex.uban.R.id.search)
    View mSearchView;
    @BindView(R.id.et_search)
    EditText mSearchText;
    @BindView(R.id.img_delete)
    View mSearchDeleteView;
    @BindView(com.belrebex.uban.R.id.et_search_layout)
    View mSearchLayout;
    @BindView(com.belrebex.uban.R.id.search_listView)
    ListView mSearchListView;
    @BindView(com.happly.link.R.id.title)
    TextView mTitleView;
    private GroupMemberListAdapter searchAdapter;
    private MyViewPagerAdapter pagerAdapter;
    /**
     * Rebuilt from allMembers on every change of the search text; the search adapter shows this
     * same list, and item clicks index into it.
     */
    private List<GroupMemberVo> searchResults = new ArrayList<>();
    /**
     * Both tab lists joined in order, refilled by showMemberLists each time a result arrives.
     */
    private List<GroupMemberVo> allMembers = new ArrayList<>();
    /**
     * Holds one fragment, or two when isSpecialGroup or memberId > 0; index 1 is read only under
     * that same condition.
     */
    private List<Fragment> fragments = new ArrayList<>(2);
    /**
     * Always holds exactly two titles, added in onCreate and overwritten in place when data
     * arrives.
     */
    private List<String> tabTitles = new ArrayList<>();

    private long groupId;
    /**
     * Filled from the "mid" extra, which start sets to a message id; a value above zero puts the
     * screen in read mode.
     */
    private long memberId;
    private boolean isSpecialGroup;
    private GroupVo group;
    /**
     * Set once from the loaded member list and afterwards only lowered by kick-out events.
     */
    private int memberCount;

    /**
     * Passing 0 as messageId opens the plain member list; a positive id opens the read-status view
     * for that message.
     */
    public static void start(Context context, long groupId, long messageId) {
        Intent intent = new Intent(context, ChatMemberActivity.class);
        intent.putExtra("cid", groupId);
        intent.putExtra("mid", messageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // A missing extra reads as 0, and a group id of 0 closes the screen below.
        groupId = getIntent().getLongExtra("cid", 0);
        memberId = getIntent().getLongExtra("mid", 0);
        group = ManagerRegistry.getInstance().getGroupManager().getGroup(groupId);
        // Finishing before setupViews keeps the views from being set up for a group that could not
        // be found.
        if (groupId == 0 || group == null) {
            finish();
            return;
        }

        // Only type 2 groups split members into active and inactive tabs; other groups put
        // everyone in the first list.
        if (group.type == 2) {
            isSpecialGroup = true;
        }

        // In read mode the titles stay blank until showReadMembers fills in the counts; otherwise
        // an empty argument gives each label without a count.
        if (memberId > 0) {
            tabTitles.add("");
            tabTitles.add("");
        } else {
            tabTitles.add(getString(R.string.has_actived, ""));
            tabTitles.add(getString(R.string.not_actived, ""));
        }

        setupViews();
        loadMembers();
    }

    private void setupViews() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Both fragments get the same arguments and differ only in the list later passed to
        // setMembers.
        Fragment fragment = ShowMemberFragment.newInstance(group.isSecurit(), groupId, group.name, memberId);
        fragments.add(fragment);
        // The second page exists only when two lists are shown; with one list the tab bar is
        // hidden.
        if (isSpecialGroup || memberId > 0) {
            fragment = ShowMemberFragment.newInstance(group.isSecurit(), groupId, group.name, memberId);
            fragments.add(fragment);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }

        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // A limit of 1 keeps both pages alive while switching between them.
        mViewPager.setOffscreenPageLimit(1);

        if (memberId > 0) {
            mSearchView.setVisibility(View.GONE);
            mTitleView.setText(R.string.message_read_detail);
        }
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Matching is a case-sensitive substring test on name or pinyin; for example the
                // key "zh" keeps any member whose pinyin contains "zh".
                String key = charSequence.toString();

                searchResults.clear();
                if (key.length() > 0) {
                    mSearchDeleteView.setVisibility(View.VISIBLE);
                    for (GroupMemberVo member : allMembers) {
                        if (member.name.contains(key) || member.pinyin.contains(key)) {
                            searchResults.add(member);
                        }
                    }
                    // The adapter is created on the first non-empty key and reused after that;
                    // because it holds the searchResults list itself, notifyDataSetChanged is
                    // enough to show new matches.
                    if (searchAdapter == null) {
                        searchAdapter = new GroupMemberListAdapter(ChatMemberActivity.this, searchResults, null, 1, 7);
                        searchAdapter.setKeyword(key);
                        mSearchListView.setAdapter(searchAdapter);
                    } else {
                        searchAdapter.setKeyword(key);
                        searchAdapter.notifyDataSetChanged();
                    }
                } else {
                    mSearchDeleteView.setVisibility(View.GONE);
                    // An empty key leaves searchResults cleared; if no search has run yet there is
                    // no adapter to refresh.
                    if (searchAdapter == null) {
                        return;
                    }
                    searchAdapter.setKeyword(key);
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is checked against searchResults before it is read; clickBack then
                // closes the search panel once the detail screen is opened.
                if (i >= 0 && i < searchResults.size()) {
                    GroupMemberVo member = searchResults.get(i);
                    PersonDetailActivity.startWithTribe(ChatMemberActivity.this, member.name, member.uid + "",
                            "", FriendSource.SOURCE_TRIB, group.name);
                    clickBack();
                }
            }
        });
    }

    private void loadMembers() {
        // Read mode shows a progress dialog, which is hidden either on error or in
        // showGroupResult; the plain member load shows none.
        if (memberId != 0) {
            showProgressDialog();
            ManagerRegistry.getInstance().getImManager().fetchGroupOperation(String.valueOf(groupId), memberId, new SafeCallback<GroupOperationResult>(this) {
                @Override
                public void onDataSuccess(GroupOperationResult data) {
                    showGroupResult(data);
                }

                @Override
                public void onException(int errorCode, String errorMessage) {
                    super.onException(errorCode, errorMessage);
                    hideProgressDialog();
                }
            });
        } else {
            ManagerRegistry.getInstance().getImManager().loadGroupMembers(String.valueOf(groupId), new SafeCallback<List<GroupMemberVo>>(this) {
                @Override
                public void onDataSuccess(List<GroupMemberVo> data) {
                    onMembersLoaded(data);
                }
            });
        }
    }

    protected void onMembersLoaded(List<GroupMemberVo> members) {
        if (members != null) {
            // the group creator is listed first
            for (GroupMemberVo member : members) {
                // The break is required: removing and re-inserting inside the for-each would make
                // the iterator's next step throw ConcurrentModificationException.
                if (member.uid.equals(group.createId)) {
                    members.remove(member);
                    members.add(0, member);
                    break;
                }
            }


            showMembers(members);
        }
    }

    protected void showGroupResult(GroupOperationResult result) {
        // The dialog is hidden whether or not any members came back.
        if (result != null && result.members != null && result.members.size() > 0) {
            showReadMembers(result.members, result.isMsm);
        }

        hideProgressDialog();
    }

    /**
     * 显示已读群成员列表
     */
    private void showReadMembers(List<GroupMemberVo> items,boolean isMsm){
        if(items == null){
            return;
        }
        int size = items.size();
        if(size == 0){
            return;
        }
        // Members split by isRead; for example 5 members with 3 read set the titles from counts 3
        // and 2 and put 3 members in the first tab.
        List<GroupMemberVo> read = new ArrayList<>();
        List<GroupMemberVo> unread = new ArrayList<>();

        int readSize = 0;
        int unreadSize = 0;

        for (GroupMemberVo item : items) {
            if(item.isRead){
                readSize++;
                read.add(item);
            }else{
                unreadSize++;
                unread.add(item);
            }
        }

        //标题显示
        //已阅读标题显示
        tabTitles.set(0,getString(R.string.read_member_count,String.valueOf(readSize)));
        // When isMsm is set, the second title shows the msm_arrived text instead of the unread
        // count, but the unread members are still listed.
        if(isMsm){
            tabTitles.set(1,getString(R.string.msm_arrived));
        }else {
            tabTitles.set(1,getString(R.string.unread_count_2,String.valueOf(unreadSize)));
        }

        showMemberLists(read,unread);
    }

    private void showMembers(List<GroupMemberVo> members) {
        if (members != null) {
            int size = members.size();
            if (size == 0) {
                return;
            }
            List<GroupMemberVo> actived = new ArrayList<>();
            List<GroupMemberVo> deactived = new ArrayList<>();

            int activeSize = 0;
            int deactiveSize = 0;

            // For a special group with 8 active and 2 inactive members, the tabs read "(8)" and
            // "(2)" and the title shows 10; in other groups every member counts as active and the
            // second list stays empty.
            for (GroupMemberVo member : members) {
                if (isSpecialGroup) {
                    if (member.isActive) {
                        activeSize++;
                        actived.add(member);
                    } else {
                        deactiveSize++;
                        deactived.add(member);
                    }
                } else {
                    activeSize++;
                    actived.add(member);
                }
            }
            // A title is only replaced for a non-zero count, so a count of zero keeps the label
            // set in onCreate.
            if (activeSize > 0) {
                tabTitles.set(0, getString(R.string.has_actived, "(" + activeSize + ")"));
            }
            if (deactiveSize > 0) {
                tabTitles.set(1, getString(R.string.not_actived, "(" + deactiveSize + ")"));
            }

            // The sum equals members.size(), since each member is counted exactly once.
            memberCount = activeSize + deactiveSize;

            mTitleView.setText(getString(R.string.group_members, String.valueOf(memberCount)));

            showMemberLists(actived, deactived);
        }
    }

    private void showMemberLists(List<GroupMemberVo> activated,List<GroupMemberVo> deactivated){
        allMembers.clear();
        if (activated != null) {
            allMembers.addAll(activated);
        }
        if (deactivated != null) {
            allMembers.addAll(deactivated);
        }

        ((ShowMemberFragment)fragments.get(0)).setMembers(activated);
        // Same condition as in setupViews, so the second fragment is only addressed when it was
        // created.
        if(isSpecialGroup || memberId > 0){
            ((ShowMemberFragment)fragments.get(1)).setMembers(deactivated);
        }

        // The tabs are rebuilt from the pager after the titles have changed.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public void onEventMainThread(EventConversationChange event) {
        // Read mode is skipped because its title does not show the member count.
        if (event.kickoutMemberIdList != null && memberId <= 0) {
            // memberCount is reduced by the ids in each event, so removals add up: 20 loaded and 3
            // kicked shows 17. Read mode keeps its own title.
            memberCount -= event.kickoutMemberIdList.size();
            mTitleView.setText(getString(R.string.group_members, String.valueOf(memberCount)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(com.belrebex.uban.R.id.search)
    void clickSearch() {
        // Search mode hides the tabs, pager and title and shows the search box and its result
        // list.
        mSearchView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchListView.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        showSoftKeyBoard(this, mSearchText);
    }

    @OnClick(R.id.img_delete)
    void clickDelete() {
        mSearchText.setText("");
    }

    @OnClick(com.belrebex.uban.R.id.back)
    void clickBack() {
        // With search open, back closes search instead of leaving the screen; the tab bar comes
        // back only in two-list mode.
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            mSearchLayout.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
            mSearchListView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.VISIBLE);
            if (isSpecialGroup || memberId > 0) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            // Clearing the text triggers onTextChanged, which empties searchResults and hides the
            // delete icon.
            mSearchText.setText("");
            hideKeyBoard();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same path as the back view.
        clickBack();
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.group_member;
    }
}
