/*
 * Shows the user's friends in an indexed contacts list, under a header that summarizes pending
 * friend requests. onCreate fetches the friend manager, and onCreateView binds the list, adds the
 * header and posts loadFriends to run after 50 ms. Loaded friends are copied, given sort keys from
 * their pinyin, sorted, grouped into first-letter sections for the fast-scroll index and put into
 * the adapter. A long press opens a one-item menu, then a confirmation dialog, then a removal
 * through the friend manager that redisplays the remaining friends. Event handlers reload the list
 * on friend pushes and rebuild the header when conversation "6" changes.
 */
package com.belrebex.qoffice.biz.main.contacts.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.FriendRequest;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventFriendPush;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsListView;
import com.belrebex.qoffice.biz.contacts.addressbook.library.action.IActionListener;
import com.belrebex.qoffice.biz.contacts.addressbook.library.index.ContactsSectionIndexer;
import com.belrebex.qoffice.biz.friends.NewFriendsActivity;
import com.belrebex.qoffice.biz.friends.adapter.FriendsContactsAdapter;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyFriendsFragment extends MBaseFragment implements AdapterView.OnItemLongClickListener,
    IActionListener {
    @BindView(R.id.contacts_listview)
    BaseContactsListView mContactListView;

    private FriendDataManager friendManager;

    private FriendsContactsAdapter adapter;
    private ListSelectDialog menuDialog;
    private CommonDialog confirmDialog;
    private View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friendManager = ManagerRegistry.getInstance().getFriendsManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_my_friends, null, false);
        ButterKnife.bind(this, view);
        setupListView();
        // Loading is deferred by 50 ms on the calling thread's looper. Any exception is caught and
        // printed, so a failed start leaves the list empty instead of crashing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    loadFriends();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 50);

        return view;
    }

    private void setupListView() {
        mContactListView.setActionListener(this, null);
        mContactListView.setFastScrollEnabled(true);
        mContactListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mContactListView.setOnItemLongClickListener(this);
        // The header is added before the adapter, so list position 0 is this header;
        // onContactsItemClick relies on that.
        headerView = LayoutInflater.from(getActivity()).inflate(com.belrebex.uban.R.layout.activity_my_friends_hearder, null);
        mContactListView.addHeaderView(headerView);
        mContactListView.setHeaderDividersEnabled(false);
        refreshHeader();
        // The adapter starts with no data; showFriends fills it once friends arrive.
        adapter = new FriendsContactsAdapter(getActivity(), null);
        mContactListView.setAdapter(adapter);
    }

    private void refreshHeader() {
        // Conversation "6" is the same id that onEventMainThread(EventConversationChange) checks
        // before calling this method again.
        ChatConversation conversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore("6");
        // The request summary shows only when that conversation has unread messages and the
        // database holds at least one pending request; otherwise the empty layout is shown.
        if (conversation != null && conversation.getUnreadCount() > 0) {
            List<FriendRequest> list = DbManager.getInstance().getFriendsGroupManager().loadPendingRequests();
            if (list == null || list.size() <= 0) {
                headerView.findViewById(com.belrebex.uban.R.id.header_layout).setVisibility(View.GONE);
                headerView.findViewById(com.belrebex.uban.R.id.empty_layout).setVisibility(View.VISIBLE);
                return;
            }
            headerView.findViewById(com.belrebex.uban.R.id.header_layout).setVisibility(View.VISIBLE);
            headerView.findViewById(com.belrebex.uban.R.id.empty_layout).setVisibility(View.GONE);
            TextView dotTv = (TextView) headerView.findViewById(com.belrebex.uban.R.id.friend_dot);
            AvatarImageView avatarImageView = (AvatarImageView) headerView.findViewById(R.id.img_avatar);
            // The first pending request always fills the fixed avatar view, whatever the number of
            // requests.
            avatarImageView.setCurrentOrgNameAvatar(list.get(0).getNickName(), list.get(0).getUserId());
            // With exactly one request, its name and message are shown and any extra avatars from
            // an earlier refresh are removed.
            if (list.size() == 1) {
                headerView.findViewById(com.belrebex.uban.R.id.name_layout).setVisibility(View.VISIBLE);
                ((LinearLayout) headerView.findViewById(com.belrebex.uban.R.id.box_layout)).removeAllViews();
                TextView nameTv = (TextView) headerView.findViewById(com.belrebex.uban.R.id.name_tv);
                TextView reqTv = (TextView) headerView.findViewById(com.belrebex.uban.R.id.req_tv);
                nameTv.setText(list.get(0).getNickName());
                reqTv.setText(list.get(0).getMessage());
            } else {
                headerView.findViewById(com.belrebex.uban.R.id.name_layout).setVisibility(View.GONE);
                LinearLayout linearLayout = (LinearLayout) headerView.findViewById(com.belrebex.uban.R.id.box_layout);
                linearLayout.removeAllViews();
                // Up to five requests get avatars: index 0 uses the fixed view and this loop adds
                // indices 1 to 4 as 40 dp avatars with a 15 dp left margin. With 7 requests, size
                // is 5 and four extra avatars are added.
                int size = list.size() > 5 ? 5 : list.size();
                for (int i = 1; i < size; i++) {
                    AvatarImageView iv = new AvatarImageView(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 40.0F), DensityUtils.dip2px(getActivity(), 40.0F));
                    layoutParams.setMargins(DensityUtils.dip2px(getActivity(), 15.0F), 0, 0, 0);
                    iv.setLayoutParams(layoutParams);
                    iv.setCurrentOrgNameAvatar(list.get(i).getNickName(), list.get(i).getUserId());
                    linearLayout.addView(iv);
                }
            }
            dotTv.setVisibility(View.VISIBLE);
            // The badge shows the full request count without the cap of five, so 7 requests
            // display "7".
            dotTv.setText(String.valueOf(list.size()));
        } else {
            headerView.findViewById(com.belrebex.uban.R.id.header_layout).setVisibility(View.GONE);
            headerView.findViewById(com.belrebex.uban.R.id.empty_layout).setVisibility(View.VISIBLE);
        }
    }

    public void loadFriends() throws Exception {
        // The progress dialog is hidden on both the exception path and the success path.
        showProgressDialog();
        friendManager.loadFriends(new SafeCallback<List<FriendVo>>(getActivity()) {
            @Override
            public void onException(int errCode, String errMsg) {
                hideProgressDialog();
            }

            @Override
            public void onDataSuccess(List<FriendVo> result) {
                onFriendsLoaded(result);
            }

            public void onFriendsLoaded(List<FriendVo> friends) {
                hideProgressDialog();
                showFriends(friends);
            }
        });
    }

    private void showFriends(List<FriendVo> friends) {
        // The callback can arrive after the activity is gone or finishing, and then nothing is
        // touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideProgressDialog();
        // A null or empty result returns without changing the adapter, so the contacts already
        // shown stay in place.
        if (friends != null && friends.size() > 0) {
            // Sorting works on a copy, so the caller's list keeps its order. The FriendVo objects
            // are shared, however, and get their keys set in place.
            List<FriendVo> friendList = new ArrayList<FriendVo>(friends);
            adapter.setShowMobile(false);
            // Sort keys must be set before buildSectionIndex, which reads each item's sort key.
            buildSortKeys(friendList);
            Collections.sort(friendList);

            // 关联右侧字母快速索引和联系人列表数据
            ContactsSectionIndexer indexer = new ContactsSectionIndexer(friendList,
                    buildSectionIndex(friendList));
            // 设置所有的联系人列表数据源
            adapter.setContactsData(friendList);
            // 给联系人列表设置快读索引的数据源
            adapter.setSectionIndexer(indexer);
            // The adapter is set again so the list picks up the new section indexer.
            mContactListView.setAdapter(adapter);
        }
    }

    @Override
    public void onContactsItemClick(ListView listView, View view, int position,
            long id) {
        Object item = listView.getAdapter().getItem(position);
        // Position 0 is the header added in setupListView, so tapping it opens the new-friends
        // screen; other rows open details only if they hold a FriendVo.
        if (position == 0) {
            EventTracker.onEvent(AnalyticsEvents.CLICK_NEW_FRIENDS);
            NewFriendsActivity.start(getActivity());
        } else {
            if (item != null && item instanceof FriendVo) {
                EventTracker.onEvent(AnalyticsEvents.CLICK_MY_FRIEND);
                FriendVo friendVo = (FriendVo) item;
                PersonDetailActivity.startFromFriend(getActivity(), friendVo, null, FriendSource.SOURCE_CONTACTS);
            }
        }
    }


    /**
     * Each friend's section is the first character of its sort key. Distinct sections are kept in
     * first-seen order, so a sorted list with keys "A", "B", "#z" yields sections A, B, #.
     */
    private String[] buildSectionIndex(List<FriendVo> friendList) {
        // 26 is only the initial capacity; the list grows if there are more distinct sections.
        List<String> list = new ArrayList<>(26);
        for (FriendVo friendVo : friendList) {
            String firstChar = friendVo.getItemSortKey().substring(0, 1);
            friendVo.setSectionIndex(firstChar);
            if (!list.contains(friendVo.getSectionIndex())) {
                list.add(friendVo.getSectionIndex());
            }
        }
        return list.toArray(new String[list.size()]);
    }

    private void buildSortKeys(List<FriendVo> friendList) {
        for (FriendVo friendVo : friendList) {
            String name = friendVo.getPinyin();
            // Friends with an empty pinyin are skipped and keep whatever sort key they already
            // had.
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            char firstChar = name.charAt(0);
            // An uppercase A–Z initial becomes the key itself; any other character becomes "#"
            // followed by that character. Pinyin "Li" gives "L", while "zhang" gives "#z", which
            // then falls into section "#".
            String sortKey = ('A' <= firstChar && firstChar <= 'Z') ? firstChar + "" : "#"
                    + firstChar;
            friendVo.setItemSortKey(sortKey);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FriendVo friendVo = (FriendVo) parent.getAdapter().getItem(position);
        if (friendVo != null) {
            showDeleteMenu(friendVo);
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    public void showDeleteMenu(final FriendVo friend) {
        // The menu has a single entry, and the click handler matches the chosen text against that
        // same string.
        String[] data = new String[]{getString(R.string.my_friend_del)};
        menuDialog = new ListSelectDialog(getActivity(), data, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                String item = (String) parent.getAdapter().getItem(position);
                if (item.equals(getString(R.string.my_friend_del))) {
                    // Deletion does not run here; it first goes through the confirmation dialog.
                    confirmDelete(friend.getUid(), friend.getName());
                }
                menuDialog.dismiss();
            }
        });
        menuDialog.show();
    }

    private void deleteFriend(final String uid) {
        // Errors are ignored, so a failed removal leaves the list unchanged.
        friendManager.removeFriend2(uid, new SafeCallback<Void>(getActivity()) {
            @Override
            public void onException(int errCode, String errMsg) {

            }

            @Override
            public void onDataSuccess(Void result) {
                onFriendDeleted(result);
            }

            public void onFriendDeleted(Void res) {
                // removeByUid returns the remaining friends, which go back through showFriends so
                // the sort keys and section index are rebuilt.
                List<FriendVo> list = adapter.removeByUid(uid);
                showFriends(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A friend push reloads the whole list from the friend manager.
     */
    public void onEventMainThread(EventFriendPush event) {
        try {
            loadFriends();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPopUpDialogItemSelected(Dialog dialog, int groupId, int childId) {

    }

    public void onEventMainThread(EventConversationChange event) {
        // Only changes to conversation "6", the one read by refreshHeader, update the header.
        if (event.cid.equals("6")) {
            refreshHeader();
        }
    }

    private void confirmDelete(final String uid, String name) {
        // The friend is removed only when the user confirms; cancelling just closes the dialog.
        confirmDialog = new CommonDialog(getActivity(), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteFriend(uid);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setConfirmText(getString(R.string.mail_menu_del));
        confirmDialog.setCancelText(getString(R.string.dialog_cancle));
        // The title is empty, and the description fills the remove_content string with the
        // friend's name.
        confirmDialog.setTitleAndDesc("", getString(R.string.remove_content, name));
        confirmDialog.show();
    }
}
