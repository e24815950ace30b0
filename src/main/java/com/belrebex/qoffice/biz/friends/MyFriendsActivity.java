/*
 * Lists the user's friends in a contact list split into letter sections, with a header row for
 * pending friend requests. Friends are reloaded on every resume through the friends data manager
 * and passed to showFriends, which assigns sort keys, sorts, builds the section letters and hands
 * them to the adapter. refreshHeader fills the header from the unread count of conversation "6"
 * and the pending requests stored in the database. A long press opens a delete menu, then a
 * confirm dialog, then deleteFriend removes the friend remotely and from the adapter.
 */
package com.belrebex.qoffice.biz.friends;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.FriendRequest;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventFriendPush;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsListView;
import com.belrebex.qoffice.biz.contacts.addressbook.library.action.IActionListener;
import com.belrebex.qoffice.biz.contacts.addressbook.library.index.ContactsSectionIndexer;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.friends.adapter.FriendsContactsAdapter;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyFriendsActivity extends MBaseActivity implements AdapterView.OnItemLongClickListener, IActionListener {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.add_friends)
    View addFriends;
    @BindView(com.belrebex.base.R.id.img_search)
    View imgSearch;
    /**
     * The list has one header view, so adapter position 0 is the header and friend rows start at
     * 1.
     */
    private BaseContactsListView contactsListView;
    private FriendsContactsAdapter adapter;
    private FriendDataManager friendsDataManager;
    private ListSelectDialog menuDialog;
    private CommonDialog confirmDialog;
    /**
     * Set in initViews; showFriends draws nothing while it is still null.
     */
    private Context context;
    private View headerView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyFriendsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);
        ButterKnife.bind(this);
        initViews();
        friendsDataManager = ManagerRegistry.getInstance().getFriendsManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the list. The load is posted 50 ms later on a Handler created on
        // the main thread, and any exception from loadFriends is only printed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MyFriendsActivity.this.loadFriends();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 50);
    }

    private void initViews() {
        context = this;
        initBack();
        // ButterKnife.bind ran before this call, so this replaces the debouncing listener bound to
        // img_search, and search taps now reach onClick directly.
        imgSearch.setOnClickListener(this);
        contactsListView = (BaseContactsListView) findViewById(com.belrebex.base.R.id.contacts_listview);
        contactsListView.setActionListener(this, null);
        contactsListView.setFastScrollEnabled(true);
        contactsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        contactsListView.setOnItemLongClickListener(MyFriendsActivity.this);
        // Inflated without a parent so it can be added as the list header. It must exist before
        // refreshHeader, which looks up its children.
        headerView = LayoutInflater.from(MyFriendsActivity.this).inflate(R.layout.activity_my_friends_hearder, null);
        contactsListView.addHeaderView(headerView);
        contactsListView.setHeaderDividersEnabled(false);
        refreshHeader();
        // Starts with no data; rows appear once loadFriends delivers a non-empty list.
        adapter = new FriendsContactsAdapter(this, null);
        contactsListView.setAdapter(adapter);
    }

    private void refreshHeader() {
        // The header is filled only when this conversation has unread messages and the database
        // returns at least one pending request. Otherwise empty_layout is shown instead.
        ChatConversation conversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore("6");
        if (conversation != null && conversation.getUnreadCount() > 0) {
            List<FriendRequest> list = DbManager.getInstance().getFriendsGroupManager().loadPendingRequests();
            if (list != null && list.size() > 0) {
                headerView.findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
                TextView dot = (TextView) headerView.findViewById(R.id.friend_dot);
                AvatarImageView avatar = (AvatarImageView) headerView.findViewById(com.belrebex.base.R.id.img_avatar);
                // The first request always takes the main avatar. With one request its name and
                // message are shown; with more, the name row is hidden and extra avatars follow.
                avatar.setCurrentOrgNameAvatar(list.get(0).getName(), list.get(0).getUid());
                if (list.size() == 1) {
                    headerView.findViewById(R.id.name_layout).setVisibility(View.VISIBLE);
                    TextView name = (TextView) headerView.findViewById(R.id.name_tv);
                    TextView req = (TextView) headerView.findViewById(R.id.req_tv);
                    name.setText(list.get(0).getName());
                    req.setText(list.get(0).getRequestMessage());
                } else {
                    headerView.findViewById(R.id.name_layout).setVisibility(View.GONE);
                    LinearLayout box_layout = (LinearLayout) headerView.findViewById(R.id.box_layout);
                    // Cleared first so that repeated refreshes don't stack avatars.
                    box_layout.removeAllViews();
                    // Caps the loop at index 4. With 7 requests, size is 5, so requests 1 to 4 get
                    // 40dp avatars with a 15dp left margin, while the dot still shows 7.
                    int size = list.size() > 5 ? 5 : list.size();
                    for (int i = 1; i < size; i++) {
                        AvatarImageView avatarImageView = new AvatarImageView(MyFriendsActivity.this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(MyFriendsActivity.this, 40),
                                DensityUtils.dpToPx(MyFriendsActivity.this, 40));
                        params.setMargins(DensityUtils.dpToPx(MyFriendsActivity.this, 15), 0, 0, 0);
                        avatarImageView.setLayoutParams(params);
                        avatarImageView.setCurrentOrgNameAvatar(list.get(i).getName(), list.get(i).getUid());
                        box_layout.addView(avatarImageView);
                    }
                }
                dot.setVisibility(View.VISIBLE);
                dot.setText(String.valueOf(list.size()));
            } else {
                headerView.findViewById(R.id.header_layout).setVisibility(View.GONE);
                headerView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            }
        } else {
            headerView.findViewById(R.id.header_layout).setVisibility(View.GONE);
            headerView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        }
    }

    public void loadFriends() throws Exception {
        // The progress dialog is hidden on both the error path and the success path.
        showProgressDialog();
        friendsDataManager.loadFriends(new SafeCallback<List<FriendVo>>(this) {
            @Override
            public void onException(int code, String msg) {
                hideProgressDialog();
            }

            @Override
            public void onDataSuccess(List<FriendVo> data) {
                onFriendsLoaded(data);
            }

            protected void onFriendsLoaded(List<FriendVo> friends) {
                hideProgressDialog();
                showFriends(friends);
            }
        });
    }

    private void showFriends(List<FriendVo> friends) {
        // context is null only before initViews. A finishing activity is skipped, so no views are
        // touched after it closes.
        if (context == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        hideProgressDialog();
        // A null or empty list leaves the adapter's previous rows in place.
        if (friends != null && friends.size() > 0) {
            List data = new ArrayList<FriendVo>(friends);
            adapter.setShowMobile(false);
            // Sort keys must be set before sorting and before buildSectionIndexes, which reads the
            // first character of each key. The sort uses FriendVo's natural ordering.
            assignSortKeys(data);
            Collections.sort(data);
            ContactsSectionIndexer sectionIndexer = new ContactsSectionIndexer(data, buildSectionIndexes(data));
            adapter.setContactsData(data);
            adapter.setSectionIndexer(sectionIndexer);
            contactsListView.setAdapter(adapter);
        }
    }

    @Override
    public void onContactsItemClick(ListView lv, View v, int position, long id) {
        Object item = lv.getAdapter().getItem(position);
        // Position 0 is the request header and opens the new-friends screen. Other rows open the
        // friend's detail page when the item is a FriendVo.
        if (position == 0) {
            EventTracker.onEvent(AnalyticsEvents.ef);
            NewFriendsActivity.start(MyFriendsActivity.this);
        } else {
            if (item != null && item instanceof FriendVo) {
                PersonDetailActivity.startFromFriend(this, (FriendVo) item, null, FriendSource.SOURCE_CONTACTS);
            }
        }
    }

    /**
     * Walks the sorted list once. It sets each friend's section to the first character of its sort
     * key and records each section once, in first-seen order, so sorted input yields sections in
     * display order. For example, keys A, A, L, #z give sections A, L, #.
     */
    private String[] buildSectionIndexes(List<FriendVo> sortedContacts) {
        List<String> sectionList = new ArrayList<String>(26);

        for (FriendVo info : sortedContacts) {
            String itemSortKey = info.getItemSortKey();
            info.setSectionIndex(itemSortKey.substring(0, 1));
            if (!sectionList.contains(info.getSectionIndex())) {
                sectionList.add(info.getSectionIndex());
            }
        }

        String[] sectionIndexes = new String[sectionList.size()];
        sectionList.toArray(sectionIndexes);
        return sectionIndexes;
    }

    /**
     * An uppercase first letter becomes the key as is; any other first character gets a '#'
     * prefix. So pinyin "Li" gives "L", "zhang" gives "#z" and "3abc" gives "#3". Friends with
     * empty pinyin keep whatever key they already had.
     */
    private void assignSortKeys(List<FriendVo> infos) {
        for (FriendVo contact : infos) {
            String pinyinStr = contact.getPinyin();
            if (!TextUtils.isEmpty(pinyinStr)) {
                char ch = pinyinStr.charAt(0);
                String firstChar;
                if ('A' <= ch && ch <= 'Z') {
                    firstChar = ch + "";
                } else {
                    firstChar = "#" + ch;
                }
                contact.setItemSortKey(firstChar);
            }
        }
    }

    /**
     * ButterKnife routes add_friends here, and initViews routes img_search here directly. The
     * numeric arguments to the two start calls are passed on unchanged, and the click is also
     * forwarded to the base activity.
     */
    @Override
    @OnClick({R.id.add_friends, com.belrebex.base.R.id.img_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.belrebex.base.R.id.img_search:
                EventTracker.onEvent(AnalyticsEvents.dK);
                SearchActivity.startActivity(context, 10, "");
                break;
            case R.id.add_friends:
                EventTracker.onEvent(AnalyticsEvents.hc);
                AddFriendsActivity.start(this, 2);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onPopUpDialogItemSelected(Dialog dialog, int which, int pos) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int arg2, long arg3) {
        // The header row was added without a data object, so it gives null here and is ignored;
        // every other row is cast to FriendVo. Returning true consumes the long press.
        Object item = parent.getAdapter().getItem(arg2);
        if (item != null) {
            showFriendMenu((FriendVo) item);
        }
        return true;
    }

    public void showFriendMenu(final FriendVo friend) {

        String[] items = new String[]{getString(com.belrebex.base.R.string.my_friend_del)};

        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen entry is matched by comparing its text with the delete label, not by
                // its position.
                String item = (String) parent.getAdapter().getItem(position);
                if (item.equals(getString(com.belrebex.base.R.string.my_friend_del))) {
                    confirmDelete(friend.getUid(), friend.getName());
                }
                menuDialog.dismiss();
            }
        };
        menuDialog = new ListSelectDialog(this, items, listener);
        menuDialog.show();
    }

    private void deleteFriend(final String uid) {
        // On success the friend is removed from the adapter by uid and the remaining list is
        // redrawn. The error callback does nothing, so on failure the row stays.
        friendsDataManager.removeFriend2(uid, new SafeCallback<Void>(this) {
            @Override
            public void onException(int code, String msg) {

            }

            @Override
            public void onDataSuccess(Void data) {
                onDeleteSucceeded(data);
            }

            public void onDeleteSucceeded(Void result) {
                // If the returned list is empty, showFriends leaves the adapter as it is, and
                // notifyDataSetChanged still refreshes the rows.
                List<FriendVo> friends = adapter.removeByUid(uid);
                showFriends(friends);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A friend push reloads the whole list from the data manager instead of updating single rows.
     */
    public void onEventMainThread(EventFriendPush event) {
        try {
            loadFriends();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(EventConversationChange ev) {
        // Only changes to conversation "6", the one refreshHeader reads, redraw the header.
        if (ev.cid.equals("6")) {
            refreshHeader();
        }
    }

    /**
     * deleteFriend runs only after the user confirms. The dialog has an empty title and a message
     * formatted with the friend's name.
     */
    private void confirmDelete(final String uid, final String name) {
        CommonDialog.ConfirmListener confirmListener = new CommonDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                deleteFriend(uid);
                confirmDialog.dismiss();
            }
        };
        confirmDialog = new CommonDialog(this, confirmListener);
        confirmDialog.setConfirmText(getString(com.belrebex.base.R.string.mail_menu_del));
        confirmDialog.setCancelText(getString(com.belrebex.base.R.string.dialog_cancle));
        confirmDialog.setTitleAndDesc("", getString(com.belrebex.base.R.string.remove_content, name));
        confirmDialog.show();
    }
}
