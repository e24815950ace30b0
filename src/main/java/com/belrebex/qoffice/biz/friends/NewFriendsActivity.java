/*
 * Shows friend requests in a list and lets the user accept, verify or delete them. onResume loads
 * the list twice, first through fetchFriends and then through syncFriends. Each result is sorted
 * by state, filtered against organization matches cached in preferences, and posted to the main
 * thread, where it replaces both the adapter data and the friends field. Later updates edit that
 * friends list in place and pass it back to the adapter. On the first visit it can offer to read
 * phone contacts, send them for matching, and reload the list once matching succeeds.
 */
package com.belrebex.qoffice.biz.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ShortCodes;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.core.eventbus.EventFriendPush;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.OnceHintHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.contacts.addressbook.ContactsLoader;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.friends.adapter.FriendsReqListAdapter;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.friends.model.MatchedPeople;
import com.belrebex.qoffice.biz.friends.model.SimpleUser;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives row button clicks and long presses from FriendsReqListAdapter through
 * FriendActionListener.
 */
public class NewFriendsActivity extends MBaseActivity implements FriendsReqListAdapter.FriendActionListener {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.friend_list)
    RecyclerView friendList;
    @BindView(com.belrebex.base.R.id.empty_view)
    View emptyView;

    private CommonDialog inviteDialog;
    /**
     * Read by the confirm handler of the reused invite dialog, so it must point at the current
     * request before that dialog is shown.
     */
    private FriendVo inviteFriend;
    private FriendDataManager friendService;
    private FriendsReqListAdapter adapter;
    private ListSelectDialog deleteDialog;
    /**
     * Holds the list the adapter last received; showFriendList replaces it, while
     * updateFriendState and removeFriend edit it in place and hand it back to the adapter.
     */
    private List<FriendVo> friends = new ArrayList<>();
    /**
     * Organization ids of the logged-in user, read once in onCreate, so organization changes made
     * while this screen is open are not seen by the filter.
     */
    private List<Long> myOrgIds;
    /**
     * Map from uid to matched people, parsed from the "friendorginfo" preference; it stays null
     * until that preference holds a non-empty string, and it keeps its last value when the
     * preference is later empty.
     */
    private Map<String, List<MatchedPeople>> matchedPeopleMap = null;
    // 7天后必须重新发送邀请
    private long deadlineMillis = 1000 * 60 * 60 * 24 * 7;

    /**
     * Starts this screen without asking for a result; the context must be able to start
     * activities.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewFriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friends_request);
        ButterKnife.bind(this);

        friendService = ManagerRegistry.getInstance().getFriendsManager();
        myOrgIds = LoginDataManager.getInstance().getOrgIds();

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded every time the screen comes to the foreground, including after
        // returning from verification; exceptions thrown while starting the loads are printed and
        // ignored.
        try {
            loadFriendsData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // The flag defaults to true and is cleared in matchContacts after a successful match, so
        // the contacts prompt is offered until a match succeeds; OnceHintHelper further gates it
        // under the "new_friends_upload_contacts" key.
        boolean first_match = PrefsManager.getInstance().getBooleanWithDefault("first_match", true);
        if(first_match) {
            new OnceHintHelper(this).showOnce("new_friends_upload_contacts", new OnceHintHelper.OnHintListener() {
                @Override
                public void hint() {
                    CommonDialog commonDialog = new CommonDialog(NewFriendsActivity.this, new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Contacts are read only after READ_CONTACTS is granted at runtime; a
                            // denial shows a toast asking the user to grant the permission in
                            // settings.
                            RxPermissions rxPermissions = new RxPermissions(NewFriendsActivity.this);
                            rxPermissions
                                    .request(new String[]{"android.permission.READ_CONTACTS"}).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        loadPhoneContacts();
                                    } else {
                                        ToastUtils.showToast(NewFriendsActivity.this, "请在设置中授予权限");
                                    }
                                }
                            });
                        }
                    });
                    commonDialog.setTitleAndDesc("", getString(com.belrebex.base.R.string.new_friend_match_phone));
                    commonDialog.setConfirmText("是");
                    commonDialog.setCancelText("否");
                    commonDialog.show();
                }
            });
        }
        // The adapter is handed emptyView and starts with null data; rows arrive later through
        // setFriends.
        adapter = new FriendsReqListAdapter(this, null, emptyView);
        adapter.setActionListener(this);
        friendList.setLayoutManager(new LinearLayoutManager(this));
        // A 10 dp divider in the activity background color separates the rows; setDrawFirst(false)
        // turns off drawing for the first item.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils
                .dipToPx(this, 10f), getResources().getColor(R.color.activity_bg));
        recycleViewDivider.setDrawFirst(false);
        friendList.addItemDecoration(recycleViewDivider);
        friendList.setAdapter(adapter);
    }

    /**
     * Posts to the main looper so that the adapter and the friends field are replaced on the UI
     * thread, whichever thread the data callback ran on; a null or empty input produces an empty
     * list.
     */
    private void showFriendList(List<FriendVo> friendList) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<FriendVo> nofriend = new ArrayList<>();
                if (!CollectionUtils.isEmpty(friendList)) {
                    for (FriendVo friendVo : friendList) {
                        // A request with non-empty content_new is always kept, without any
                        // organization check.
                        if (!TextUtils.isEmpty(friendVo.getContent_new())) {
                            nofriend.add(friendVo);
                        } else {
                            // Reparses the cached organization map from preferences for each
                            // request that reaches this branch, so the check below uses the latest
                            // stored matches.
                            loadFriendOrgInfo();
                            // With no map, no own organization ids, or no matches for this uid
                            // there is nothing to compare against, so the request is kept
                            // unchanged.
                            if (matchedPeopleMap == null || matchedPeopleMap.size() == 0 || CollectionUtils
                                    .isEmpty(myOrgIds)
                                    || CollectionUtils.
                                    isEmpty(matchedPeopleMap.get(friendVo.getUid()))) {
                                nofriend.add(friendVo);
                            } else {
                                // Drops the request when any matched entry shares an organization
                                // with the user; otherwise it is kept, with name, org id and org
                                // name copied from the first match. Example: matches in orgs 5 and
                                // 9 with myOrgIds [9] drop it; with myOrgIds [3] it is kept and
                                // shows the org-5 entry's details.
                                boolean hasOrg = false;
                                List<MatchedPeople> matchedPeoples = matchedPeopleMap.get(friendVo.getUid());
                                for (int i = 0; i < matchedPeoples.size(); i++) {
                                    if (myOrgIds.contains(matchedPeoples.get(i).getOrgId())) {
                                        hasOrg = true;
                                        break;
                                    }
                                }
                                if (!hasOrg) {
                                    friendVo.setUserName(matchedPeoples.get(0).getUserName());
                                    friendVo.setOrgId(matchedPeoples.get(0).getOrgId());
                                    friendVo.setOrgName(matchedPeoples.get(0).getOrgName());
                                    nofriend.add(friendVo);
                                }
                            }
                        }
                    }
                }
                // The filtered list becomes the shared friends list, so later state updates and
                // removals act on exactly the rows on screen.
                adapter.setFriends(nofriend);
                friends = nofriend;
            }
        });
    }

    /**
     * A missing or empty preference leaves matchedPeopleMap unchanged; a non-empty value is parsed
     * with Gson into a map of uid to matched people, and malformed JSON makes fromJson throw.
     */
    private void loadFriendOrgInfo() {
        String matchedPeopleMapStr = PrefsManager.getInstance().getString("friendorginfo");
        if(!TextUtils.isEmpty(matchedPeopleMapStr)) {
            matchedPeopleMap = new Gson().fromJson(matchedPeopleMapStr, new TypeToken<Map<String, List<MatchedPeople>>>(){}.getType());
        }
    }

    /**
     * Opens the progress dialog and reads phone contacts on the io scheduler, delivering them on
     * the main thread; the dialog stays up through matchContacts and is hidden there, or here with
     * a toast if the read fails.
     */
    private void loadPhoneContacts() {
        showProgressDialog();
        ManagerRegistry.getInstance()
                .getContactManager()
                .getPhoneContacts(ContactsLoader.LoaderType.Normal)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Contacts>>() {
                    @Override
                    public void onNext(List<Contacts> list) {
                        matchContacts(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        showToast(getString(com.belrebex.base.R.string.cant_get_phones));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns at once if isFinished() reports true; otherwise it sends the contacts for matching
     * and adds the subscription to mCompositeSubscription.
     */
    public void matchContacts(List<Contacts> contacts) {
        if(isFinished()) {
            return;
        }

        mCompositeSubscription.add(ManagerRegistry.getInstance().getFriendsManager().matchContacts(contacts, false)
                .compose(RxTransformers.ioToWorkerTransformer()).subscribe(
                        (io.reactivex.functions.Consumer<List>) matchedPersons -> {
                            // Clearing first_match synchronously stops the contacts prompt on
                            // later visits; the progress dialog is then hidden and the list is
                            // reloaded to reflect the match.
                            PrefsManager.getInstance().putBooleanSync("first_match", false);
                            hideProgressDialog();
                            loadFriendList();
                        },
                        (io.reactivex.functions.Consumer<Throwable>) throwable -> {
                            hideProgressDialog();
                            // An AceException with code -90008 selects the
                            // match_failed_no_contacts message; any other failure shows
                            // match_failed.
                            showToast(getString(throwable instanceof AceException
                                    && ((AceException) throwable).getCode() == -90008 ? com.belrebex.base.R
                                    .string.match_failed_no_contacts
                                    : com.belrebex.base.R.string.match_failed));
                        }));

    }

    /**
     * Starts fetchFriends and then syncFriends. Both results go through the same sort and filter,
     * so whichever callback runs last sets the list; errors from either call are ignored.
     */
    private void loadFriendsData() throws Exception {
        loadFriendList();

        friendService.syncFriends(new SafeCallback<List<FriendVo>>(this) {
            @Override
            public void onDataSuccess(List<FriendVo> friends) {
                handleFriends(friends);
            }

            // A sync failure leaves whatever fetchFriends has already shown.
            @Override
            public void onException(int errorCode, String errorMsg) {
            }

            public void handleFriends(List<FriendVo> friends) {
                List<FriendVo> sortedFriendRequest = sortFriendsByState(friends);
                showFriendList(sortedFriendRequest);
                // Only the sync path requests personal settings, in one batch covering every uid
                // in the sorted list; the returned map of uid to boolean is passed to the adapter
                // as organization visibility on the main thread.
                if (CollectionUtils.isNotEmpty(sortedFriendRequest)) {
                    ArrayList<String> uids = new ArrayList<>();
                    for (FriendVo vo : sortedFriendRequest) {
                        uids.add(vo.getUid());
                    }
                    ContactClientWrapper.getInstance().getPersonalSettingBatch(uids)
                            .compose(RxTransformers.ioToMainTransformer())
                            .subscribe(new io.reactivex.functions.Consumer<Map<String, Boolean>>() {
                                @Override
                                public void accept(Map<String, Boolean> stringBooleanMap) throws Exception {
                                    applyVisibility(stringBooleanMap);
                                }

                                public void applyVisibility(Map<String, Boolean> visibility) throws Exception {
                                    adapter.setOrgVisibility(visibility);
                                }
                            });
                }
            }
        });
    }

    /**
     * Reloads through fetchFriends alone and ignores errors; it also runs after a contacts match
     * and on friend push events.
     */
    private void loadFriendList() {
        friendService.fetchFriends(new SafeCallback<List<FriendVo>>(this) {
            @Override
            public void onDataSuccess(List<FriendVo> friends) {
                handleFriends(friends);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
            }

            public void handleFriends(List<FriendVo> friends) {
                List<FriendVo> sortedFriendRequest = sortFriendsByState(friends);
                showFriendList(sortedFriendRequest);
            }
        });
    }

    /**
     * 按请求状态分组排序
     */
    private List<FriendVo> sortFriendsByState(List<FriendVo> friends) {
        // Splits requests into buckets for states 0, 2 and 3 and a bucket for everything else,
        // then joins them in that order, keeping the input order inside each bucket. Example:
        // states [3, 0, 1, 2, 0] become [0, 0, 2, 3, 1]. A null or empty input returns an empty
        // list, never null.
        List<FriendVo> list0 = new ArrayList<>();
        List<FriendVo> list2 = new ArrayList<>();
        List<FriendVo> list3 = new ArrayList<>();
        List<FriendVo> list = new ArrayList<>();
        List<FriendVo> other = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(friends)) {
            for (FriendVo request : friends) {
                if (request.getState() == ShortCodes.ZERO) {
                    list0.add(request);
                } else if (request.getState() == ShortCodes.TWO) {
                    list2.add(request);
                } else if (request.getState() == ShortCodes.THREE) {
                    list3.add(request);
                } else {
                    other.add(request);
                }
            }
            list.addAll(list0);
            list.addAll(list2);
            list.addAll(list3);
            list.addAll(other);
        }
        return list;
    }

    @OnClick({R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onButtonClick(final FriendVo friend) {
        // State ZERO accepts the request and TWO opens the verification screen; ONE and THREE
        // return with no action, and any other state falls through doing nothing. Exceptions are
        // printed and swallowed.
        try {
            if (friend.getState() == ShortCodes.ONE) {
                return;
            } else if (friend.getState() == ShortCodes.ZERO) {
                EventTracker.onEvent(AnalyticsEvents.FRIEND_ACCEPT);
                acceptFriendRequest(friend);
            } else if (friend.getState() == ShortCodes.THREE) {
                return;
            } else if (friend.getState() == ShortCodes.TWO) {
                EventTracker.onEvent(AnalyticsEvents.FRIEND_VERIFY);
                openVerification(friend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void acceptFriendRequest(final FriendVo friend) throws Exception {
        // Compares the time since modifyTime with deadlineMillis, 1000*60*60*24*7 = 604,800,000
        // ms; for example, a request modified eight days ago exceeds it and goes to the invite
        // dialog instead of addFriend2.
        if (System.currentTimeMillis() - friend.getModifyTime() > deadlineMillis) {
            // 超过七天的，不能马上同意
            showInviteDialog(friend);
        } else {
            // Converts the request to a SimpleUser for addFriend2; the progress dialog is hidden
            // on both success and failure.
            SimpleUser user = new SimpleUser().transfer(friend);
            showProgressDialog();
            friendService.addFriend2(user, new SafeCallback<Void>(this) {
                @Override
                public void onDataSuccess(Void v) {
                    onAdded(v);
                }

                @Override
                public void onException(int errorCode, String errorMsg) {
                    hideProgressDialog();
                }

                public void onAdded(Void v) {
                    hideProgressDialog();
                    // Marks the row as state ONE before opening the chat and finishing, passing
                    // content_new, or an empty string when it is null.
                    updateFriendState(friend.getUid(), ShortCodes.ONE);
                    ChatDetailActivity.startAcceptedChat(NewFriendsActivity.this, friend.getUid(), friend.getName(),
                            friend.getContent_new() == null ? "" : friend.getContent_new());
                    finish();
                }
            });
        }
    }

    private void openVerification(FriendVo friend) throws Exception {
        // Always sends FriendSource.SOURCE_MOBILE and an empty group name; the result comes back
        // to onActivityResult under request code 10000.
        VerificationActivity.startForResult(this, friend.getUid(), friend.getMobile(), FriendSource.SOURCE_MOBILE, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10000 is the request code that VerificationActivity.startForResult uses; a successful
        // send only redraws the current rows here, and the reload comes from the onResume that
        // follows.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            adapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Updates the first entry with a matching uid and refreshes the adapter; uid must not be null
     * because equals is called on it, and when nothing matches everything is left unchanged.
     */
    private void updateFriendState(String uid, Short state) {
        if (friends == null) {
            return;
        }
        for (int i = 0; i < friends.size(); ++i) {
            FriendVo f = friends.get(i);
            if (uid.equals(f.getUid())) {
                f.setState(state);
                adapter.setFriends(friends);
                break;
            }
        }
    }

    /**
     * Removes the first entry with a matching uid; TextUtils.equals accepts null on either side,
     * and returning right after the removal keeps the index loop from running over the shortened
     * list.
     */
    private void removeFriend(String uid) {
        if (friends == null) {
            return;
        }
        for (int i = 0; i < friends.size(); ++i) {
            FriendVo f = friends.get(i);
            if (TextUtils.equals(uid, f.getUid())) {
                friends.remove(f);
                adapter.setFriends(friends);
                return;
            }
        }
    }

    /**
     * 长按删除弹窗
     */
    public void showDeleteDialog(final int position, final FriendVo friend) {
        String[] menus = new String[]{getString(com.belrebex.base.R.string.my_friend_del)};
        deleteDialog = new ListSelectDialog(this, menus, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                String select = (String) parent.getAdapter().getItem(index);
                // Only the delete entry triggers deletion; the dialog is dismissed after any item
                // click.
                if (select.equals(getString(com.belrebex.base.R.string.my_friend_del))) {
                    EventTracker.onEvent(AnalyticsEvents.FRIEND_DELETE);
                    deleteFriend(position, friend.getUid());
                }
                deleteDialog.dismiss();
            }

        });
        deleteDialog.show();
    }

    private void deleteFriend(int position, final String uid) {
        // Deletion goes through ignoreRequest; the row is removed locally only on success, and a
        // failure shows the delete-failed toast.
        friendService.ignoreRequest(uid, new SafeCallback<Void>(this) {
            @Override
            public void onDataSuccess(Void aVoid) {
                onDeleted(aVoid);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                toast(com.belrebex.base.R.string.my_friend_del_fail);
            }

            public void onDeleted(Void v) {
                removeFriend(uid);
            }
        });
    }

    @Override
    public void onItemLongClick(final int position, final FriendVo friend) {
        showDeleteDialog(position, friend);
    }

    /**
     * Reloads the list through fetchFriends whenever an EventFriendPush is delivered to this
     * method.
     */
    public void onEventMainThread(EventFriendPush request) {
        loadFriendList();
    }


    /**
     * The dialog is built once and reused; inviteFriend is reassigned before each show, so the
     * confirm button opens verification for the request tapped most recently.
     */
    public void showInviteDialog(final FriendVo friend) {
        inviteFriend = friend;
        if (inviteDialog == null) {
            inviteDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    try {
                        openVerification(inviteFriend);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            View messageView = View.inflate(this, R.layout.dialog_text_view, null);
            ((TextView) messageView).setText(getString(com.belrebex.base.R.string.invite_friend_deadline));
            inviteDialog.setCustomView(messageView);
        }
        inviteDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Asks the friends manager to sync everything and the IM manager to mark group "6" read,
        // both before the base class tears down.
        friendService.syncAll();

        ManagerRegistry.getInstance().getImManager().markGroupRead("6");

        super.onDestroy();
    }
}
