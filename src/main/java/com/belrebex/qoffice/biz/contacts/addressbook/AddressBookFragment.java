/*
 * Shows the phone's contacts once the user grants READ_CONTACTS. When the view is created, the
 * fragment asks for the permission. If it is granted, the contact manager loads contacts on an I/O
 * thread and hands the list to onContactsLoadSuccess on the main thread. The first successful load
 * builds the adapter and a section indexer keyed on the first character of each contact's sort
 * key. A denied permission changes the empty view's text, and a failed load shows a toast. Both Rx
 * subscriptions sit in one CompositeDisposable that is cleared when the view is destroyed.
 */
package com.belrebex.qoffice.biz.contacts.addressbook;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsAdapter;
import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsListView;
import com.belrebex.qoffice.biz.contacts.addressbook.library.action.IActionListener;
import com.belrebex.qoffice.biz.contacts.addressbook.library.index.ContactsSectionIndexer;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the device's phone contacts. A tap dials the contact when the user has no enterprise and
 * opens the person detail page otherwise.
 */
public class AddressBookFragment extends MBaseFragment implements IActionListener {

    /**
     * Bound in onCreateView and set back to null by unbind in onDestroyView, so it is valid only
     * between those two calls.
     */
    @BindView(R.id.contacts_listview)
    BaseContactsListView mContactListView;

    /**
     * Holds the list the adapter was built from; it is assigned only on the first successful load.
     */
    private List<Contacts> mContactsData;
    /**
     * onContactsItemClick uses this to map a row position to its contact; it stays null until the
     * first load installs it.
     */
    private ContactsListAdapter mAdapter;

    @BindView(R.id.no_record_emptyview)
    StandardEmptyView emptyView;

    public static final int MAX_COUNT = 50;

    /**
     * Holds the permission request and the load. clear() disposes them but keeps the container
     * usable, so a recreated view can add new ones.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_address_book, container, false);
        // Binding has to happen before initView, which reads mContactListView and emptyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing pending work before unbinding stops a late load result from reaching
        // onContactsLoadSuccess after the bound views are nulled.
        subscriptions.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        mContactListView.setActionListener(this, null);
        mContactListView.setFastScrollEnabled(true);
        mContactListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // RxPermissions emits true only when every requested permission is granted. The request
        // runs again each time the view is created.
        subscriptions.add(new RxPermissions(getActivity()).request(new String[]{Manifest.permission.READ_CONTACTS}).subscribe(granted -> {
            if (granted) {
                // The query runs on the I/O scheduler, and results come back on the main thread
                // because the callbacks touch views.
                subscriptions.add(ManagerRegistry.getInstance().getContactManager().getPhoneContacts(ContactsLoader.LoaderType.Normal)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<List<Contacts>>() {
                            @Override
                            public void onError(Throwable e) {
                                onContactsLoadFailed();
                            }

                            @Override
                            public void onNext(List<Contacts> contacts) {
                                // Every emission is passed on, but only the first one installs an
                                // adapter (see onContactsLoadSuccess).
                                onContactsLoadSuccess(contacts);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            } else {
                // On denial no load starts; only the empty view's texts are changed here.
                emptyView.setTitle(R.string.addressbook_no_permission_tip);
                emptyView.setSubTitle(R.string.addressbook_no_permission_sub_tip);
            }
        }));
    }


    /**
     * Without enterprises, a tap calls the row's number, and a row with an empty phone number
     * does nothing. With them, the detail page opens with an empty string as the second argument.
     */
    @Override
    public void onContactsItemClick(ListView parent, View v, int position, long id) {
        EventTracker.onEvent(AnalyticsEvents.iA);
        // The position goes straight to the adapter, and the cast assumes each row item is a
        // Contacts.
        Contacts cCont = (Contacts) mAdapter.getItem(position);
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            if (!TextUtils.isEmpty(cCont.getPhoneNumber())) {
                CoreHelper.callPhone(getActivity(), cCont.getPhoneNumber());
            }
        } else {
            PersonDetailActivity.startFromUid(getActivity(), cCont.getName(), "", cCont.getPhoneNumber(), FriendSource.SOURCE_MOBILE);
        }
    }

    @Override
    public void onPopUpDialogItemSelected(Dialog dialog, int dialogType, int itemPosition) {

    }

    public void onContactsLoadSuccess(List<Contacts> contactsData) {
        // Attaching the empty view here makes the list show it when the loaded list has no rows.
        mContactListView.setEmptyView(emptyView);
        // A non-null adapter means a list was already installed, so later emissions are ignored
        // and the shown data is not replaced.
        BaseContactsAdapter<Contacts> mContactsListAdapter = (BaseContactsAdapter<Contacts>) mContactListView.getAdapter();
        if (mContactsListAdapter == null) {
            mContactsData = contactsData;
            mAdapter = new ContactsListAdapter(getActivity(), mContactsData);
            mAdapter.setIsSelectedType(false);
            // getPhoneSections is evaluated before the indexer is built, and it writes each
            // contact's section index as a side effect.
            ContactsSectionIndexer<Contacts> mIndexer = new ContactsSectionIndexer<>(contactsData, getPhoneSections(contactsData));
            mAdapter.setSectionIndexer(mIndexer);
            mContactListView.setAdapter(mAdapter);
        }
    }


    /**
     * Sets each contact's section index to the first character of its sort key and collects the
     * distinct values in first-seen order. For example, keys "ANNA", "ALEX" and "BOB" give
     * sections {"A", "B"}. Every sort key must be non-null and non-empty, or substring throws.
     */
    private String[] getPhoneSections(List<Contacts> contactsData) {
        // 26 is only the initial capacity; the list grows if there are more distinct first
        // characters.
        List<String> sectionList = new ArrayList<String>(26);
        for (Contacts contact : contactsData) {

            contact.setSectionIndex(contact.getItemSortKey().substring(0, 1));

            /* if the section index not added , add the section index */
            if (!sectionList.contains(contact.getSectionIndex())) {
                sectionList.add(contact.getSectionIndex());
            }
        }
        return sectionList.toArray(new String[sectionList.size()]);
    }

    /**
     * Reached from the observer's onError, on the main thread.
     */
    public void onContactsLoadFailed() {
        hideProgressDialog();
        showToast(getString(R.string.cant_get_phones));
    }

}
