/*
 * Shows the organisation's members who have not activated yet in a letter-indexed list, and lets
 * the user send an activation SMS to all of them at once. onCreate reads orgId from the intent.
 * init wires the list, adapter and LetterView around one shared mList and UserIndexer, then
 * refreshData loads the users, rebuilds the index off the main thread and refills mList on the UI
 * thread. Sending to all goes through a confirmation dialog and then a Completable request. On
 * success a timestamp is stored under "invite_all_" plus orgId, and init reads it to keep the
 * button disabled on later visits.
 */
package com.belrebex.qoffice.biz.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.exception.ErrorMessages;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.core.widget.letter.UserIndexer;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.InviteAdapter;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 在职人员 尚未激活 邀请短信
 */

public class InviteActivity extends SwipeBackActivity {
    /**
     * Each view field below is filled by ButterKnife.bind in onCreate and is null before that
     * call.
     */
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.letter)
    LetterView mLetterView;
    @BindView(R.id.action_all)
    View mActiveAll;
    @BindView(R.id.action_all_desc)
    View mActiveAllDesc;
    @BindView(R.id.no_record_emptyview)
    View mEmptyView;

    private InviteAdapter mAdapter;
    /**
     * The adapter and the indexer share this list, and it is only cleared and refilled in place,
     * so the references they hold stay valid.
     */
    private List<UserVo> mList = new ArrayList<>();
    private UserIndexer mLetterIndex;
    private long orgId;
    /**
     * Holds the in-flight send-all request so onDestroy can dispose it and its callbacks do not
     * touch a destroyed activity.
     */
    private Disposable mSubscription;

    public static void startActivity(Context context) {
        // Uses the current org and adds no deptIds extra, so refreshData passes null department
        // ids.
        startActivity(context, LoginDataManager.getInstance().getCurrentOrgId());
    }

    public static void startActivity(Context context, long orgId) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, long orgId, long[] deptIds) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra("orgId", orgId);
        // The department ids are passed on to getUnActiveUser in refreshData to narrow the list.
        intent.putExtra("deptIds", deptIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A default of 0 means the extra is missing. Finishing before setContentView skips binding
        // and loading entirely.
        orgId = getIntent().getLongExtra("orgId", 0);
        if (orgId == 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        initBack();
        init();
    }

    @Override
    protected void onDestroy() {
        // Disposes the request before super.onDestroy so a late result does not reach the views.
        DisposableUtils.disposeQuietly(mSubscription);
        super.onDestroy();
    }

    @OnClick(R.id.action_all)
    void activeAll() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                sendMsmAll();
            }
        });
        dialog.setConfirmText(getString(R.string.send));
        dialog.setTitleAndDesc(getString(R.string.contacts_admin_activate_msm), getString(R.string.contacts_admin_activate_msm_desc));
        dialog.show();
    }

    private void sendMsmAll() {
        showProgressDialog();
        // The button is disabled before the request to stop repeat sends, and it is re-enabled
        // only in onError.
        mActiveAll.setEnabled(false);
        // Runs the request on the io scheduler and delivers the result on the main thread, so both
        // callbacks can touch views directly.
        mSubscription = ContactClientWrapper.getInstance().sendActiveSmsByOrgId(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        ToastUtils.showToastResource(InviteActivity.this, R.string.active_all_success);
                        // Stores the time per org, so inviting in one org does not disable the
                        // button for another.
                        PrefsManager.getInstance().putLong("invite_all_" + orgId, System.currentTimeMillis());
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ToastUtils.showToast(InviteActivity.this, ErrorMessages.getErrorMessage(InviteActivity.this, (Exception) e));
                        // Re-enabling the button after a failure lets the user retry.
                        mActiveAll.setEnabled(true);
                    }
                });
    }

    private void init() {
        // If DensityUtils.isSet accepts the stored send-all time for this org, the button starts
        // disabled.
        if (DensityUtils.isSet(PrefsManager.getInstance().getLong("invite_all_" + orgId))) {
            mActiveAll.setEnabled(false);
        }
        // The list switches to mEmptyView while the adapter has no rows.
        mListView.setEmptyView(mEmptyView);
        mLetterIndex = new UserIndexer(mList);
        mAdapter = new InviteAdapter(InviteActivity.this, mList, mLetterIndex);
        mListView.setAdapter(mAdapter);
        mLetterView.setLetterIndex(mLetterIndex);
        mLetterView.bindListView(mListView, null);
        mLetterView.setOnTouchingLetterChangedListener(new LetterView.LetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to a section and then to a row, and skips the jump when
                // either lookup returns a negative value.
                if (mAdapter != null) {
                    int section = mLetterIndex.getSectionForItem(s);
                    if (section >= 0) {
                        int position = mLetterIndex.getPositionForSection(section);
                        if (position >= 0) {
                            // Adds the header count because setSelection counts header views as
                            // rows.
                            mListView.setSelection(position + mListView.getHeaderViewsCount());
                        }
                    }
                }
            }
        });
        // Sets the org on the adapter before refreshData fills the list.
        mAdapter.setOrgId(orgId);
        refreshData();
    }

    private void refreshData() {
        showProgressDialog();
        // This is null when the activity was started without deptIds.
        long[] deptIds = getIntent().getLongArrayExtra("deptIds");
        ManagerRegistry.getInstance().getContactManager().getUnActiveUser(orgId, deptIds, new SafeCallback<List<UserVo>>(this) {
            @Override
            public void onDataSuccess(final List<UserVo> data) {
                // Rebuilds the letter index on a background thread, then posts the list update to
                // the UI thread.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mLetterIndex.updateIndexer(data);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                // Clears first, so a null or empty result leaves an empty list and
                                // shows the empty view.
                                mList.clear();
                                if (data != null && data.size() > 0) {
                                    mList.addAll(data);
                                }
                                // The send-all button and its description are shown only when at
                                // least one user is listed, and the description follows the
                                // button's visibility.
                                if (mList.size() > 0) {
                                    mActiveAll.setVisibility(View.VISIBLE);
                                } else {
                                    mActiveAll.setVisibility(View.GONE);
                                }
                                mActiveAllDesc.setVisibility(mActiveAll.getVisibility());
                                // Redraws the letter bar so it reflects the rebuilt index.
                                mLetterView.invalidate();
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        });
    }

}
