/*
 * Shows the contacts backed up to the cloud as a letter-indexed list. It also lets the user back
 * up the phone's contacts, and select rows to save to the phone or delete from the cloud. mList
 * holds the rows: initData fills it in place, and deletes and delete events trim it. mSelectList
 * holds the rows checked in selection mode, and the adapter's selected-type flag decides whether a
 * tap toggles a check or opens a contact's detail. Every change ends in refresh, which updates the
 * count and edit button, rebuilds the letter index when rows changed, and redraws the list.
 */
package com.belrebex.qoffice.biz.contacts.cloudcontact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventCloudContactDelete;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.CloudContactsIndex;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class CloudAddressBookActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.contacts_listview)
    ListView mListView;
    @BindView(R.id.emptyview)
    StandardEmptyView emptyView;
    @BindView(R.id.letter)
    LetterView mLetterView;
    @BindView(R.id.contact_desc)
    TextView mCountView;
    @BindView(R.id.edit)
    TextView mEditView;
    @BindView(R.id.edit_layout)
    View mEditLayout;
    @BindView(com.belrebex.uban.R.id.back)
    View mBackView;
    @BindView(com.happly.link.R.id.title)
    TextView mTitleView;

    /**
     * Created once in initView; refresh and the letter listener do nothing while it is still null.
     */
    CloudContactListAdapter mAdapter;
    /**
     * Built over mList in initView and rebuilt through refresh(true) whenever rows are added or
     * removed.
     */
    CloudContactsIndex mLetterIndex;
    /**
     * Contacts shown on screen; handed to the index and adapter at creation and only ever changed
     * in place with clear, addAll and remove, never reassigned.
     */
    List<CloudContactVo> mList = new ArrayList<>();
    /**
     * Contacts checked in selection mode, matched with contains and remove, so matching follows
     * CloudContactVo's equals; it is cleared whenever selection mode is left.
     */
    List<CloudContactVo> mSelectList = new ArrayList<>();

    /**
     * No extras are passed, since all data is fetched in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CloudAddressBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onEventMainThread receive delete events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // initView creates the adapter and index before initData starts the load whose result
        // refresh pushes into them.
        initView();
        initData();
    }

    /**
     * Loads the cloud list and is run again after a successful upload. A non-empty result replaces
     * mList's contents in place. A null or empty result leaves mList untouched and only updates
     * the count. Errors are shown as a toast.
     */
    private void initData() {
        mCompositeSubscription.add(ManagerRegistry.getInstance().getContactRelativeManager().getCloundContacts().subscribeWith(new DisposableObserver<List<CloudContactVo>>() {
            @Override
            public void onNext(List<CloudContactVo> cloundContactList) {
                if (cloundContactList != null && cloundContactList.size() > 0) {
                    mList.clear();
                    mList.addAll(cloundContactList);
                    // The contents changed, so the letter index is rebuilt as well as the rows.
                    refresh(true);
                } else {
                    mCountView.setText(getString(R.string.clound_contact_count, mList.size()));
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (code, msg) -> ToastUtils.showToast(CloudAddressBookActivity.this, msg));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    private void initView() {
        mLetterIndex = new CloudContactsIndex(mList);
        mLetterView.setLetterIndex(mLetterIndex);
        mLetterView.bindListView(mListView, null);
        // Maps a touched letter to a row: the letter gives a section, the section gives its first
        // position, and header rows are added because setSelection counts them. For example,
        // section 2 starting at position 7 with one header selects row 8. A negative section or
        // position leaves the list where it is.
        mLetterView.setOnTouchingLetterChangedListener(new LetterView.LetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (mAdapter != null) {
                    int section = mLetterIndex.getSectionForItem(s);
                    if (section >= 0) {
                        int position = mLetterIndex.getPositionForSection(section);
                        if (position >= 0)
                            mListView.setSelection(mListView.getHeaderViewsCount() + position);
                    }
                }
            }
        });
        mAdapter = new CloudContactListAdapter(this, mList, mSelectList, mLetterIndex);
        mListView.setAdapter(mAdapter);
        // The empty view appears while mList is empty, and its main button starts the phone
        // contact backup.
        mListView.setEmptyView(emptyView);
        mListView.setOnItemClickListener(this);
        emptyView.setMainButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uplaod();
            }
        });
    }

    /**
     * Asks for READ_CONTACTS, then confirms in a dialog, reads the phone's contacts and uploads
     * them. The progress dialog opened on confirm is hidden on each path: upload success, upload
     * failure, or no local contacts.
     */
    private void uplaod() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
            if (granted) {
                LayoutInflater inflater = LayoutInflater.from(this);
                TextView textView = (TextView) inflater.inflate(com.belrebex.uban.R.layout.dialog_text_view, null);
                textView.setText(getString(R.string.is_backup_phone_contact_desc, getString(com.belrebex.uban.R.string.app_name)));
                CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        showProgressDialog(getString(R.string.uploading));
                        BackupContactManager.getInstance().queryContacts(CloudAddressBookActivity.this, new SafeCallback<List<CloudContactVo>>(CloudAddressBookActivity.this) {
                            @Override
                            public void onDataSuccess(List<CloudContactVo> cloundContactList) {
                                // An empty phone address book uploads nothing and only shows a
                                // toast.
                                if (cloundContactList != null && cloundContactList.size() > 0) {
                                    mCompositeSubscription.add(ManagerRegistry.getInstance().getContactRelativeManager().uploadCloundContacts(cloundContactList).subscribeWith(new DisposableObserver<Object>() {
                                        @Override
                                        public void onNext(Object o) {
                                            hideProgressDialog();
                                            showToast(getString(R.string.contact_upload_success));
                                            // The time is stored under "contact_backup_time" only
                                            // after the server accepted the upload, so it records
                                            // the last successful backup.
                                            long uploadTimeMillis = System.currentTimeMillis();
                                            PrefsManager.getInstance().putLongSync("contact_backup_time", uploadTimeMillis);
                                            // Reloads so the list shows what the server now holds.
                                            initData();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            hideProgressDialog();
                                            showToast(getString(R.string.contact_upload_failed));
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    }));
                                } else {
                                    hideProgressDialog();
                                    showToast(getString(R.string.contact_local_null));
                                }
                            }
                        });
                    }
                });
                dialog.setCustomView(textView);
                dialog.setTitle(getString(R.string.is_backup_phone_contact));
                dialog.setConfirmText(getString(R.string.backup));
                dialog.show();
            } else {
                /**
                 * 权限请求失败
                 */
                ToastUtils.showToast(this,"请在设置中授予权限");
            }
        });
    }

    /**
     * In selection mode, back leaves that mode and clears the checks without closing the screen;
     * otherwise the screen closes. refresh(false) is enough because mList is unchanged.
     */
    @OnClick(com.belrebex.uban.R.id.back)
    void onBack() {
        if (mAdapter.getSelectedType()) {
            switchSelect();
            refresh(false);
        } else {
            finish();
        }
    }

    /**
     * The first press enters selection mode. After that, the same button toggles select-all: with
     * 3 of 5 rows checked it checks all 5, and with 5 of 5 it clears them. The label is then
     * updated by handleSelectAll.
     */
    @OnClick(R.id.edit)
    void edit() {
        if (!mAdapter.getSelectedType()) {
            switchSelect();
            refresh(false);
        } else {
            if (mSelectList.size() != mList.size()) {
                mSelectList.clear();
                mSelectList.addAll(mList);
            } else {
                mSelectList.clear();
            }
            handleSelectAll();
            refresh(false);
        }
    }

    /**
     * The mode is read from the adapter flag. Leaving hides the edit layout, restores the title
     * and edit text, and clears mSelectList. Entering shows the edit layout, puts cancel in the
     * title, and labels the edit button by how many rows are checked.
     */
    private void switchSelect() {
        if (mAdapter.getSelectedType()) {
            mEditLayout.setVisibility(View.GONE);
            mTitleView.setText(getString(R.string.cloud_mobile_list));
            mAdapter.setSelectedType(false);
            mEditView.setText(getString(R.string.edit));
            mSelectList.clear();
        } else {
            mEditLayout.setVisibility(View.VISIBLE);
            mTitleView.setText(getString(R.string.cancel));
            mAdapter.setSelectedType(true);
            handleSelectAll();
        }
    }

    /**
     * The label is cancel-all when the checked count equals the row count, and select-all
     * otherwise. Outside selection mode, the text set by switchSelect is left alone.
     */
    private void handleSelectAll() {
        if (mAdapter.getSelectedType()) {
            mEditView.setText(getString(mSelectList.size() == mList.size() ? R.string.mail_cancel_all_select : R.string.select_all));
        }
    }

    @OnClick(R.id.save)
    void save() {
        // With nothing checked there is nothing to save, so no progress dialog appears.
        if (mSelectList.size() == 0) {
            return;
        }
        showProgressDialog();
        // Writes the checked cloud contacts into the phone's contacts. On success selection mode
        // ends; on a false result the mode and checks stay as they are.
        BackupContactManager.getInstance().saveCloudToPhone(this, mSelectList, new SafeCallback<Boolean>(this) {
            @Override
            protected void onDataSuccess(Boolean data) {
                hideProgressDialog();
                if (data) {
                    ToastUtils.showToastResource(CloudAddressBookActivity.this, R.string.save_success);
                    switchSelect();
                    refresh(false);
                } else {
                    ToastUtils.showToastResource(CloudAddressBookActivity.this, R.string.save_failed);
                }
            }
        });
    }

    @OnClick(R.id.delete)
    void delete() {
        // An empty selection returns before any confirm dialog is shown.
        if (mSelectList.size() == 0) {
            return;
        }
        // The deletion runs only after the user confirms, and the dialog is dismissed once
        // realDelete has started the request.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(getString(R.string.clound_delete));
        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                realDelete();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * When the checked count equals the row count (for example 5 of 5), the whole cloud list is
     * deleted in one call and mList is cleared. Otherwise the checked rows' contactIds are sent
     * and those rows are removed from mList on success. Both success paths leave selection mode
     * and rebuild the index; errors show a mapped message and keep the selection.
     */
    private void realDelete() {
        showProgressDialog(getString(R.string.mail_delete));
        if (mSelectList.size() == mList.size()) {
            mCompositeSubscription.add(ManagerRegistry.getInstance().getContactRelativeManager().delAllCloundContacts().subscribeWith(new DisposableObserver() {
                @Override
                public void onNext(Object o) {
                    hideProgressDialog();
                    ToastUtils.showToast(CloudAddressBookActivity.this, getString(R.string.delete_success));
                    mList.clear();
                    switchSelect();
                    refresh(true);
                }

                @Override
                public void onError(Throwable throwable) {
                    hideProgressDialog();
                    ErrorMapper.handleError(throwable, (code, msg) -> ToastUtils.showToast(CloudAddressBookActivity.this, msg));
                }

                @Override
                public void onComplete() {
                    hideProgressDialog();
                }
            }));
        } else {
            // Only contactIds go to the server; the local rows are removed by equals after it
            // succeeds.
            List<Long> longList = new ArrayList<>();
            for (CloudContactVo cloudContactVo : mSelectList) {
                longList.add(cloudContactVo.contactId);
            }
            mCompositeSubscription.add(ManagerRegistry.getInstance().getContactRelativeManager().delCloundContacts(longList).subscribeWith(new DisposableObserver() {
                @Override
                public void onNext(Object o) {
                    hideProgressDialog();
                    ToastUtils.showToast(CloudAddressBookActivity.this, getString(R.string.delete_success));
                    for (CloudContactVo cloudContactVo : mSelectList) {
                        mList.remove(cloudContactVo);
                    }
                    switchSelect();
                    refresh(true);
                }

                @Override
                public void onError(Throwable throwable) {
                    hideProgressDialog();
                    ErrorMapper.handleError(throwable, (code, msg) -> ToastUtils.showToast(CloudAddressBookActivity.this, msg));
                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    /**
     * Pass true when mList's contents changed, so the letter index and letter bar are rebuilt.
     * Pass false when only the selection or mode changed and just the rows need rebinding. The
     * edit button is hidden while the list is empty.
     */
    private void refresh(boolean result) {
        if (mAdapter != null) {
            mCountView.setText(getString(R.string.clound_contact_count, mList.size()));
            if (mList.size() == 0) {
                mEditView.setVisibility(View.GONE);
            } else {
                mEditView.setVisibility(View.VISIBLE);
            }
            if (result) {
                mLetterIndex.updateIndexer();
                mLetterView.invalidate();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * EventBus calls this on the main thread for a contact deleted elsewhere. It removes the first
     * row with the same contactId, at most one, and ignores ids that are not in the list.
     */
    public void onEventMainThread(EventCloudContactDelete event) {
        if (event != null && event.cloudContactVo != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).contactId == event.cloudContactVo.contactId) {
                    mList.remove(i);
                    refresh(true);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public int provideLayout() {
        // The bound view ids must exist in this layout.
        return R.layout.activity_cloud_address_book;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position is checked against mList first, so a tap outside it is ignored. In
        // selection mode a tap toggles the row's check and updates the edit label; otherwise it
        // opens the contact's detail screen.
        if (i >= 0 && i < mList.size()) {
            CloudContactVo cloudContactVo = mList.get(i);
            if (mAdapter.getSelectedType()) {
                if (mSelectList.contains(cloudContactVo)) {
                    mSelectList.remove(cloudContactVo);
                } else {
                    mSelectList.add(cloudContactVo);
                }
                handleSelectAll();
                refresh(false);
            } else {
                PersonDetailActivity.startWithCloudContact(this, cloudContactVo);
            }
        }
    }
}
