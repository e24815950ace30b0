/*
 * Lists the user's phone contacts that the friend service matched, grouped by first letter, and
 * lets the user invite each one. onCreate binds views, configures the list, then asks for
 * READ_CONTACTS; contacts load only if it is granted. loadContacts reuses the static
 * matchedContacts when it already holds entries with a uid, and otherwise fetches them from
 * FriendDataManager. setupAdapter assigns sort keys, sorts, builds section letters and installs
 * the adapter once. An invite on an uninvited contact either sends a friend request in place or
 * opens VerificationActivity, and onDestroy clears the static list.
 */
package com.belrebex.qoffice.biz.friends;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsAdapter;
import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsListView;
import com.belrebex.qoffice.biz.contacts.addressbook.library.action.IActionListener;
import com.belrebex.qoffice.biz.contacts.addressbook.library.index.ContactsSectionIndexer;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.friends.adapter.ContactsMatchedAdapter;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.friends.data.FriendStatus;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddContactsFriendActivity extends MBaseActivity implements IActionListener,
                                                                               ContactsMatchedAdapter.ContactsInviteListener {
    private Context                     context;

    @BindView(R.id.back)
    View                                back;
    @BindView(R.id.search)
    View                                imgSearch;

    @BindView(R.id.no_record_emptyview)
    StandardEmptyView                   noRecordEmptyview;

    private BaseContactsListView        contactsListView;
    private ContactsMatchedAdapter      adapter;

    private FriendDataManager           friendManager;
    /**
     * Public and static, so it may already hold contacts when the activity starts; loadContacts
     * then uses it instead of fetching.
     */
    public static List<ContactsMatchedVo> matchedContacts;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AddContactsFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts_friend);
        ButterKnife.bind(this);
        initViews();
        friendManager = ManagerRegistry.getInstance().getFriendsManager();
        RxPermissions rxPermission = new RxPermissions(this);
        // If permission is denied, no adapter is set and the empty view shows the permission texts
        // instead.
        rxPermission.request(new String[]{Manifest.permission.READ_CONTACTS}).subscribe(granted -> {
            if (granted) {
                loadContacts();
            } else {
                noRecordEmptyview.setTitle(R.string.addressbook_no_permission_tip);
                noRecordEmptyview.setSubTitle(R.string.addressbook_no_permission_sub_tip);
            }
        });
    }

    private void loadContacts() {
        // Filtering first drops entries without a uid and turns an empty list into null, so the
        // check below decides whether a fetch is needed.
        matchedContacts = filterValidContacts(matchedContacts);
        if (matchedContacts == null || matchedContacts.size() == 0) {
            // Errors are ignored, so a failed fetch leaves the empty view showing.
            friendManager.loadMatchedContacts(new SafeCallback<List<ContactsMatchedVo>>(this) {
                @Override
                public void onDataSuccess(List<ContactsMatchedVo> matchedVoList) {
                    matchedContacts = filterValidContacts(matchedVoList);
                    // A fetched list whose entries all lack a uid filters to an empty list, and no
                    // adapter is installed.
                    if (matchedContacts != null && matchedContacts.size() != 0)
                        setupAdapter();
                }

                @Override
                public void onException(int errno, String errmsg) {
                }
            });
        } else {
            setupAdapter();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until contacts load; after that, statuses are reloaded and the list
        // redrawn on every return to this screen.
        if (adapter != null) {
            adapter.loadStatuses();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Null yields null, and an empty list yields null. Otherwise it returns a new list keeping, in
     * order, the items with a non-empty uid. Example: [A uid "1", B uid "", C uid "3"] gives [A,
     * C]. A list with no valid uid gives an empty list, not null, so callers test both.
     */
    private List<ContactsMatchedVo> filterValidContacts(List<ContactsMatchedVo> matchedVoList) {
        List<ContactsMatchedVo> validList = null;
        if (matchedVoList != null) {
            if (matchedVoList.size() == 0)
                return null;

            validList = new ArrayList<ContactsMatchedVo>();
            for (int i = 0; i < matchedVoList.size(); i++) {
                ContactsMatchedVo item = matchedVoList.get(i);
                if (!TextUtils.isEmpty(item.getUid())) {
                    validList.add(item);
                }
            }
        }
        return validList;
    }

    @Override
    protected void onDestroy() {
        // Clearing the static list makes the next launch fetch afresh.
        matchedContacts = null;
        super.onDestroy();
    }

    private void initViews() {
        context = this;
        initBack();

        contactsListView = (BaseContactsListView) findViewById(R.id.contacts_listview);
        contactsListView.setActionListener(this, null);
        contactsListView.setFastScrollEnabled(false);
        contactsListView.setItemClickEnabled(false);
        contactsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The empty view shows while the list has no adapter, which also covers the
        // permission-denied case.
        contactsListView.setEmptyView(this.noRecordEmptyview);
    }

    private void setupAdapter() {
        // Checking the installed adapter makes setup run only once per list view.
        BaseContactsAdapter adapter = (BaseContactsAdapter) contactsListView
                .getAdapter();
        if (adapter == null) {
            // Sort keys must be assigned before sorting and before buildSectionIndex, which reads
            // them.
            assignSortKeys(matchedContacts);
            Collections.sort(matchedContacts);
            ContactsSectionIndexer<ContactsMatchedVo> indexer = new ContactsSectionIndexer<>(matchedContacts,
                                                                                       buildSectionIndex(matchedContacts));

            this.adapter = new ContactsMatchedAdapter(this,
                                                      matchedContacts);
            this.adapter.setInviteListener(this);
            this.adapter.setSectionIndexer(indexer);
            contactsListView.setAdapter(this.adapter);
        }
    }

    /**
     * Sets each contact's section to the first character of its sort key and collects distinct
     * sections in order of first appearance. Example: sorted keys "A", "A", "B", "#x" give ["A",
     * "B", "#"].
     */
    private String[] buildSectionIndex(List<ContactsMatchedVo> matchedContacts) {
        // 26 is only the initial capacity; more sections simply grow the list.
        List<String> sections = new ArrayList<>(26);
        for (ContactsMatchedVo contact : matchedContacts) {
            contact.setSectionIndex(contact.getItemSortKey().substring(0, 1));
            if (!sections.contains(contact.getSectionIndex())) {
                sections.add(contact.getSectionIndex());
            }
        }
        return sections.toArray(new String[sections.size()]);
    }

    /**
     * The key is the pinyin's first character when it is an uppercase A–Z, else "#" followed by
     * that character. Example: "Li" gives "L", "li" gives "#l", "3x" gives "#3". An empty pinyin
     * leaves the key untouched.
     */
    private void assignSortKeys(List<ContactsMatchedVo> matchedContacts) {
        for (ContactsMatchedVo contact : matchedContacts) {
            String name = contact.getPinyin();
            if (!TextUtils.isEmpty(name)) {
                char ch = name.charAt(0);
                String c;
                if (ch >= 'A' && ch <= 'Z') {
                    c = ch + "";
                } else {
                    c = "#" + ch;
                }
                contact.setItemSortKey(c);
            }
        }
    }

    @OnClick(R.id.search)
    public void onClick() {
        EventTracker.onEvent(AnalyticsEvents.CONTACTS_FRIEND_SEARCH);
        SearchActivity.startActivity(context, 11, "");
    }

    @Override
    public void onPopUpDialogItemSelected(Dialog dialog, int whichItem, int whichButton) {
    }

    @Override
    public void onContactsItemClick(ListView parent, View view, int position, long id) {
    }

    @Override
    public void onInviteClick(ContactsMatchedVo item, FriendStatus status) {
        // Only uninvited contacts act on a click; other statuses are ignored.
        if (status == FriendStatus.UnInvited) {
            // Type 2 sends a friend request in place; any other type opens the verification
            // screen.
            if (item.getType() == 2) {
                sendFriendRequest(item.getUid(), item.getMobile());
            } else {
                sendMobileInvite(item.getUid(), item.getMobile());
            }
        }
    }

    private void sendMobileInvite(String contactId, String mobile) {
        EventTracker.onEvent(AnalyticsEvents.CONTACTS_FRIEND_MOBILE_INVITE);
        VerificationActivity.startForResult(this, contactId, mobile, FriendSource.SOURCE_MOBILE,
                                            "");
    }

    private void sendFriendRequest(final String contactId, String mobile) {
        String message = getString(R.string.friend_verification_normal);
        showProgressDialog();
        friendManager.sendFriendRequest(contactId, mobile, FriendSource.SOURCE_MOBILE,
                                        "", message, new SafeCallback<Void>(this) {
                    @Override
                    public void onDataSuccess(Void aVoid) {
                        // The status is marked locally so the row updates without reloading;
                        // adapter is set here because invite clicks come from it.
                        adapter.getStatusMap().put(contactId, FriendStatus.Sended);
                        hideProgressDialog();
                        toast(R.string.add_friend_req_send);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onException(int errno, String errmsg) {
                        // On failure only the dialog is hidden; the status stays unchanged and no
                        // message is shown.
                        hideProgressDialog();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Only an OK result with request code 10000 redraws the list.
            if (requestCode == 10000) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
