/*
 * Shows a group's member list, with admins as fixed header rows and everyone else in an
 * alphabetical, letter-indexed list, plus an in-page search, an add-member flow and owner-only
 * removal. onCreate resolves the group from the "cid" extra and builds the views, then loadMembers
 * fetches members asynchronously and hands them to refreshMembers. refreshMembers splits members
 * into adminMembers and normalMembers, rebuilds the header and refreshes the indexer and adapter.
 * Both adapters, the search watcher and the EventConversationChange handler read and rewrite these
 * shared lists, so refreshMembers is the single place where they get repopulated.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.letter.GroupMemberIndexer;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.im.adapter.GroupMemberListAdapter;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberActivity extends SwipeBackActivity {

    @BindView(com.belrebex.uban.R.id.list_layout)
    View mListViewLayout;
    @BindView(com.belrebex.uban.R.id.listView)
    ListView mListView;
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
    @BindView(R.id.letter)
    LetterView mLetterView;
    @BindView(R.id.no_result_view)
    View noResultView;
    @BindView(R.id.tv_no_result)
    TextView noResultTV;
    @BindView(com.happly.link.R.id.add)
    View mAddView;

    /**
     * Resolved once in onCreate; every later method dereferences it without a null check, which is
     * only valid because onCreate finishes early when it is missing.
     */
    private GroupVo group;
    private long groupId;
    /**
     * Backing list of searchAdapter; the watcher clears and refills it in place, so the adapter
     * must keep the same list instance.
     */
    private List<GroupMemberVo> filteredMembers = new ArrayList<>();
    /**
     * Backing list of memberAdapter and letterIndexer; refreshMembers clears and refills it in
     * place rather than replacing it.
     */
    private List<GroupMemberVo> normalMembers = new ArrayList<>();
    /**
     * Rendered as header rows above the main list rather than through an adapter, so it is not
     * covered by the letter index.
     */
    private List<GroupMemberVo> adminMembers = new ArrayList<>();

    private ViewGroup headerView;
    /**
     * Maps a uid to the role text shown in that admin's header row; entries are only added, never
     * cleared, by the code shown.
     */
    private Map<String, String> roleLabels = new HashMap<>();

    private GroupMemberListAdapter searchAdapter;
    private GroupMemberListAdapter memberAdapter;
    private GroupMemberIndexer letterIndexer;

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_group_member;
    }

    /**
     * Only the group id travels in the intent; the group itself is looked up again in onCreate.
     */
    public static void start(Context context, long groupId) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("cid", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the early-finish check, but onDestroy still runs after finish, so the
        // registration is always undone.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        groupId = intent.getLongExtra("cid", 0);
        group = ManagerRegistry.getInstance().getGroupManager().getGroup(groupId);
        // A missing extra gives 0, and an id the group manager does not know gives null; both
        // close the page before any view setup that dereferences group.
        if (groupId == 0 || group == null) {
            finish();
            return;
        }

        initViews();
        loadMembers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sets the add button and long-press deletion from the group: for type 2 the button is hidden,
     * the creator gets delete-on-long-press in both lists, and a non-creator in a joinOnlyAdmin
     * group gets no button. When showAdd ends up false, the add view's visibility is left as it
     * was, so once clickSearch has hidden it, it stays hidden.
     */
    private void updateAddButton() {
        boolean showAdd = true;
        if (group.type == 2) {//组织群
            mAddView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(group.createId)
                    && group.createId.equals(LoginDataManager.getInstance().getUid())) {//群主
                searchAdapter.setContentLongClickListener(itemLongClickListener);
                memberAdapter.setContentLongClickListener(itemLongClickListener);
            } else if (group.joinOnlyAdmin) {//只有管理员能添加
                showAdd = false;
            }
            if (showAdd) {
                mAddView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSearchView.getLayoutParams();
                // A subject of 0 removes the ALIGN_PARENT_RIGHT rule, so the search view stops
                // pinning to the right edge and leaves room for the visible add button.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                mSearchView.setLayoutParams(params);
            }
        }
    }

    private void initViews() {

        mSearchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText("") in clickBack; that call happens
                // after the search layout is hidden, so it only empties filteredMembers and
                // returns.
                String keyword = s.toString();
                filteredMembers.clear();
                if (mSearchLayout.getVisibility() == View.GONE) {
                    return;
                }

                if (keyword.length() > 0) {
                    mSearchDeleteView.setVisibility(View.VISIBLE);
                    // Matching is a case-sensitive substring test on name or pinyin, normal
                    // members first and then admins; the results keep that order rather than being
                    // re-sorted.
                    for (GroupMemberVo member : normalMembers) {
                        if (member.name.contains(keyword) || member.pinyin.contains(keyword)) {
                            filteredMembers.add(member);
                        }
                    }
                    for (GroupMemberVo member : adminMembers) {
                        if (member.name.contains(keyword) || member.pinyin.contains(keyword)) {
                            filteredMembers.add(member);
                        }
                    }
                    if (filteredMembers.size() == 0) {
                        noResultView.setVisibility(View.VISIBLE);
                        mSearchListView.setVisibility(View.GONE);
                        // The span starts at a fixed offset of 4 in the formatted hint and covers
                        // keyword.length() characters; for keyword "ab", characters 4 to 6 are
                        // coloured.
                        int brand = getResources().getColor(com.belrebex.uban.R.color.c_brand);
                        SpannableString span = new SpannableString(getString(R.string.no_result_hint, keyword));
                        span.setSpan(new ForegroundColorSpan(brand), 4, keyword.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        noResultTV.setText(span);
                    } else {
                        noResultView.setVisibility(View.GONE);
                        mSearchListView.setVisibility(View.VISIBLE);
                    }
                } else {
                    noResultView.setVisibility(View.GONE);
                    mSearchListView.setVisibility(View.VISIBLE);
                    mSearchDeleteView.setVisibility(View.GONE);
                }

                // The null check matters because searchAdapter is created further down in
                // initViews, after this watcher is attached.
                if (searchAdapter != null) {
                    searchAdapter.setKeyword(keyword);
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The indexer holds the normalMembers list itself, so it reflects later refills once
        // updateIndexer is called.
        letterIndexer = new GroupMemberIndexer(normalMembers);
        // Type 2 groups use adapter type 10 and others 9, while the search list always uses 7.
        int adapterType = 9;
        if (group.type == 2) {//组织群
            adapterType = 10;
        }
        memberAdapter = new GroupMemberListAdapter(GroupMemberActivity.this, normalMembers, letterIndexer, 1, adapterType);
        memberAdapter.setContentClickListener(itemClickListener);
        memberAdapter.setActiveClickListener(smsClickListener);
        headerView = (ViewGroup) View.inflate(this, com.belrebex.uban.R.layout.group_member_header, null);
        // The header must be added before setAdapter and holds the admin rows, which is why list
        // positions from the indexer are shifted by the header count below.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(memberAdapter);

        mLetterView.setLetterIndex(letterIndexer);
        mLetterView.bindListView(mListView, null);
        mLetterView.setOnTouchingLetterChangedListener(new LetterView.LetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (memberAdapter != null) {
                    // Looks up the section of the touched letter and then that section's first
                    // item; a negative result at either step leaves the scroll position unchanged.
                    int sectionPosition = letterIndexer.getSectionForItem(s);
                    if (sectionPosition >= 0) {
                        int position = letterIndexer.getPositionForSection(sectionPosition);
                        if (position >= 0) {
                            mListView.setSelection(position + mListView.getHeaderViewsCount());
                        }
                    }
                }
            }
        });

        searchAdapter = new GroupMemberListAdapter(GroupMemberActivity.this, filteredMembers, null, 1, 7);
        searchAdapter.setContentClickListener(itemClickListener);
        searchAdapter.setActiveClickListener(smsClickListener);
        mSearchListView.setAdapter(searchAdapter);

        // Must run after both adapters exist, because the creator branch installs the long-click
        // listener on them.
        updateAddButton();
        // Secure groups hide both the add button and the search entry, overriding whatever
        // updateAddButton chose.
        if (group.isSecurit()) {
            mAddView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.GONE);
        }
    }

    private void loadMembers() {

        // SafeCallback is tied to this activity; the result is processed on success only, and a
        // null list leaves the page empty.
        ManagerRegistry.getInstance().getImManager().loadGroupMembers(String.valueOf(groupId), new SafeCallback<List<GroupMemberVo>>(this) {
            @Override
            public void onDataSuccess(List<GroupMemberVo> members) {
                if (members != null) {
                    for (GroupMemberVo member : members) {
                        // Moves the creator to the front; the break is required because the
                        // for-each list has just been structurally changed and must not be
                        // iterated further.
                        if (member.uid.equals(group.createId)) {
                            members.remove(member);
                            members.add(0, member);
                            break;
                        }
                    }
                    refreshMembers(members);
                }
            }
        });
    }

    /**
     * Rebuilds both lists from scratch, so the caller must pass the complete membership, as the
     * event handler does by merging the current lists with the change.
     */
    private void refreshMembers(List<GroupMemberVo> members) {
        GroupMemberVo member;
        normalMembers.clear();
        adminMembers.clear();
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                member = members.get(i);
                boolean isAdmin = false;

                // For type 2 groups, admin status comes from the login data's admin level rather
                // than from the creator id. Levels 0 and 5 are inserted at the front and 3 is
                // appended, so for members A(3), B(0), C(5) in that order, adminMembers becomes
                // [C, B, A]. Any other level, including -1, leaves the member normal.
                if (group.type == 2) {//组织群
                    int level = LoginDataManager.getInstance().getAdminLevel(group.orgId, group.departmentId, member.uid);
                    if (level != -1) {
                        switch (level) {
                            case 0:
                            case 5:
                                isAdmin = true;
                                adminMembers.add(0, member);
                                roleLabels.put(member.uid, getResources().getString(com.belrebex.uban.R.string.administrator_enterprise));
                                break;

                            case 3:
                                isAdmin = true;
                                adminMembers.add(member);
                                roleLabels.put(member.uid, getResources().getString(com.belrebex.uban.R.string.administrator_dept));
                                break;
                        }
                    }
                } else {//普通群
                    // In other groups only the creator becomes an admin row, and not at all in
                    // secure groups, where the creator stays in the indexed list.
                    if (!group.isSecurit() && !TextUtils.isEmpty(group.createId) && group.createId.equals(member.uid)) {
                        isAdmin = true;
                        adminMembers.add(member);
                        roleLabels.put(member.uid, "群主");
                    }
                }

                if (!isAdmin)
                    normalMembers.add(member);
            }
        }

        // The count covers both lists because admins are not in the adapter.
        int membersNum = normalMembers.size() + adminMembers.size();
        mTitleView.setText(getString(R.string.group_members, String.valueOf(membersNum)));

        // Header rows are discarded and rebuilt on every refresh, so each refresh costs one
        // inflation per admin.
        headerView.removeAllViews();
        if (adminMembers.size() > 0) {
            for (final GroupMemberVo member2 : adminMembers) {
                View view = View.inflate(GroupMemberActivity.this, com.belrebex.uban.R.layout.phone_list_item, null);
                view.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
                view.findViewById(R.id.check_box).setVisibility(View.GONE);
                view.findViewById(R.id.section_layout).setVisibility(View.GONE);
                TextView titleView = view.findViewById(R.id.tv_title);
                AvatarImageView avatarView = view.findViewById(R.id.img_avatar);
                view.findViewById(R.id.line).setVisibility(View.VISIBLE);

                avatarView.setCurrentOrgNameAvatar(member2.name, member2.uid);
                titleView.setText(member2.name);

                TextView statusView = view.findViewById(com.belrebex.uban.R.id.status);
                if (roleLabels.get(member2.uid) != null) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(roleLabels.get(member2.uid));
                }

                // Header rows open the person detail page directly; they do not go through
                // itemClickListener and its isSecurit check.
                view.findViewById(R.id.content_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonDetailActivity.startWithTribe(GroupMemberActivity.this, member2.name, member2.uid + "",
                                "", FriendSource.SOURCE_TRIB, group.name);
                    }
                });

                ImageView badgeView = (ImageView) view.findViewById(R.id.img_badge);
                GroupMemberListAdapter.updateBadge(group, member2, badgeView);
                headerView.addView(view);
            }
        }

        // Must follow the list refill: the indexer recomputes sections from normalMembers before
        // the letter bar redraws and the adapter rebinds.
        letterIndexer.updateIndexer();
        mLetterView.invalidate();
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by both adapters; the member comes from the clicked view's tag, and a click from the
     * search list also closes the search so the main list shows on return.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (group.isSecurit()) {
                return;
            }
            GroupMemberVo member = (GroupMemberVo) view.getTag();
            if (member != null) {
                PersonDetailActivity.startWithTribe(GroupMemberActivity.this, member.name, member.uid + "",
                        "", FriendSource.SOURCE_TRIB, group.name);
                if (mSearchLayout.getVisibility() == View.VISIBLE) {
                    clickBack();
                }
            }
        }
    };

    @OnClick(com.belrebex.uban.R.id.search)
    void clickSearch() {
        mSearchView.setVisibility(View.GONE);
        mAddView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchListView.setVisibility(View.VISIBLE);
        mListViewLayout.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        showSoftKeyBoard(this, mSearchText);
    }

    @OnClick(R.id.img_delete)
    void clickDelete() {
        mSearchText.setText("");
    }

    @OnClick(com.belrebex.uban.R.id.back)
    void clickBack() {
        // Acts as "leave search" while searching and as "close page" otherwise; onBackPressed
        // routes here too.
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            mSearchLayout.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
            mSearchListView.setVisibility(View.GONE);
            noResultView.setVisibility(View.GONE);
            mListViewLayout.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.VISIBLE);
            mSearchText.setText("");
            // Restores the add button that clickSearch hid, using the same rules as in initViews.
            updateAddButton();
            hideKeyBoard();
        } else {
            finish();
        }
    }

    @OnClick(com.happly.link.R.id.add)
    void addMember() {
        // Blocks opening the picker once the group already holds 1000 or more members, counting
        // admins and normal members together.
        if (adminMembers.size() + normalMembers.size() >= 1000) {
            ToastUtils.showToast(GroupMemberActivity.this, getString(R.string.add_member_error));
            return;
        }
        ArrayList<GroupMemberVo> tempAdminMembers = new ArrayList<>();
        tempAdminMembers.addAll(adminMembers);
        tempAdminMembers.addAll(normalMembers);

        ArrayList<UserVo> defaultSelectMembers = new ArrayList<>();
        // Every current member except the logged-in user is passed as preselected, so the picker
        // knows who already belongs; uids are parsed as long here.
        for (GroupMemberVo vo : tempAdminMembers) {
            if (vo.uid.equals(LoginDataManager.getInstance().getUid())) {
                continue;
            }
            UserVo userVo = new UserVo();
            userVo.uid = Long.valueOf(vo.uid);
            userVo.name = vo.name;
            defaultSelectMembers.add(userVo);
        }
        SelectPersonActivity.startChatAddActivity(this, 3,
                2, 113,
                defaultSelectMembers, String.valueOf(group.cid));
    }

    private View.OnClickListener smsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An SMS invite needs both the group's organisation name and a mobile number. The
            // number is the first non-empty one among local contacts with this uid, and if either
            // value is missing the click does nothing.
            String orgName = LoginDataManager.getInstance().getOrgName(group.orgId);
            String mobile = "";
            final GroupMemberVo member = (GroupMemberVo) v.getTag();
            if (member != null) {
                List<UserVo> userList = DbManager.getInstance().getContactManager().queryUsersByUid(Long.valueOf(member.uid));

                if (userList != null && userList.size() > 0) {
                    for (UserVo userVo : userList) {
                        if (!TextUtils.isEmpty(userVo.mobile)) {
                            mobile = userVo.mobile;
                            break;
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(orgName) || TextUtils.isEmpty(mobile)) {
                return;
            }
            final String finalMobile = mobile;
            final String finalOrgName = orgName;
            // The progress dialog is hidden in both the success and the exception callback, so it
            // cannot be left showing after the request ends.
            showProgressDialog();
            ManagerRegistry.getInstance().getContactManager().getInstallSms(orgName, new SafeCallback<String>(GroupMemberActivity.this) {
                @Override
                public void onDataSuccess(String installSms) {
                    hideProgressDialog();
                    PersonDetailActionDialog.create().showSendSmsDialog(GroupMemberActivity.this, member.uid, finalMobile, finalOrgName, installSms);
                }

                @Override
                public void onException(int errno, String errorMsg) {
                    super.onException(errno, errorMsg);
                    hideProgressDialog();
                }
            });
        }
    };

    /**
     * The press returns true and is consumed, so the row's click is not delivered as well.
     */
    private View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Installed only for the creator by updateAddButton; in secure groups the press is not
            // consumed, so it behaves as if unhandled.
            if (group.isSecurit()) {
                return false;
            }
            final GroupMemberVo member = (GroupMemberVo) v.getTag();
            if (member != null) {
                List<String> bottomList = new ArrayList<>();
                bottomList.add(getString(R.string.delete));
                final ListSelectDialog dialog = new ListSelectDialog(GroupMemberActivity.this, bottomList);
                dialog.setTitle(member.name);
                // The dialog has a single "delete" entry, so any item click means delete; it
                // removes just this one member.
                dialog.setItemClickListener((parent, view1, position, id) -> {
                    dialog.dismiss();
                    showProgressDialog(getString(R.string.mail_delete));
                    List<GroupMemberVo> members = new ArrayList<>();
                    members.add(member);
                    ManagerRegistry.getInstance().getImManager().removeGroupMembers(Long.valueOf(groupId), members,
                            new SafeCallback<Void>(GroupMemberActivity.this) {
                                @Override
                                protected void onDataSuccess(Void aVoid) {
                                    deleteSucceeded(aVoid);
                                }

                                protected void deleteSucceeded(Void aVoid) {
                                    hideProgressDialog();
                                    ToastUtils.showToastResource(GroupMemberActivity.this, R.string.delete_success);
                                }

                                @Override
                                public void onException(int errno, String errorMsg) {
                                    super.onException(errno, errorMsg);
                                    hideProgressDialog();
                                }

                            });
                });
                dialog.show();
            }
            return true;
        }
    };

    /**
     * EventBus calls this method name on the main thread, which is required because it touches
     * views; registration spans onCreate to onDestroy.
     */
    public void onEventMainThread(EventConversationChange param) {
        if (param.addMemberList != null) {
            // Added members are appended to the current ones and re-split by refreshMembers, so a
            // new creator or admin still lands in the header.
            List<GroupMemberVo> members = new ArrayList<>();
            members.addAll(adminMembers);
            members.addAll(normalMembers);
            members.addAll(param.addMemberList);
            refreshMembers(members);
        }
        if (param.kickoutMemberIdList != null) {
            // Both admins and normal members are searched, and refreshMembers rebuilds the header.
            // At most one entry per uid is removed, and the break keeps the for-each from running
            // on after the removal.
            List<GroupMemberVo> remaining = new ArrayList<>();
            remaining.addAll(adminMembers);
            remaining.addAll(normalMembers);
            for (String userId : param.kickoutMemberIdList) {
                for (GroupMemberVo item : remaining) {
                    if (item.uid.equals(userId)) {
                        remaining.remove(item);
                        break;
                    }
                }
            }
            refreshMembers(remaining);

            // The title count is set again from the refreshed lists.
            int membersNum = normalMembers.size() + adminMembers.size();
            mTitleView.setText(getString(R.string.group_members, String.valueOf(membersNum)));

            if (mLetterView != null) {
                letterIndexer.updateIndexer();
                mLetterView.invalidate();
            }

            if (memberAdapter != null) {
                memberAdapter.notifyDataSetChanged();
            }

            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Routes hardware back through clickBack, so back closes the search first and the page only on
     * a second press.
     */
    @Override
    public void onBackPressed() {
        clickBack();
    }
}
