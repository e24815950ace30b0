/*
 * Lists the current organisation's announcements and lets permitted users create and delete them.
 * onCreate binds the views, sets up the RecyclerView with SignAdapter over the shared items list,
 * and starts loading. An adapter observer switches between the list and the empty view. Tapping a
 * row opens its action link and marks it read locally, and a long press offers delete. Create
 * starts WriteAnnounceActivity under request code 111, and a RESULT_OK reply reloads the list.
 */
package com.belrebex.qoffice.biz.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.OrgAnnouEntity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.announcement.adapter.SignAdapter;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementActivity extends SwipeBackActivity {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.empty_view)
    StandardEmptyView mEmptyview;
    @BindView(R.id.next_step)
    View mNextView;
    private SignAdapter adapter;
    /**
     * Shared with the adapter by reference. Every change must be followed by a notify call so that
     * both the adapter and the empty-state observer see it.
     */
    private List<OrgAnnouEntity> items = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, AnnouncementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        initBack();
        initList();
        loadAnnouncements();
    }

    private void initList() {
        // The create button is made visible only for users with manage permission in the current
        // org; otherwise it keeps the visibility its layout gives it.
        if (LoginDataManager.getInstance().hasOrgManagePermission(LoginDataManager.getInstance().getCurrentOrgId(),
                LoginDataManager.getInstance().getUid())) {
            mNextView.setVisibility(View.VISIBLE);
        }
        mNextView.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);
        // The long-click listener and onClick both read an OrgAnnouEntity from the view's tag, so
        // the adapter must tag each row with its announcement.
        adapter = new SignAdapter(this, items, this, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final OrgAnnouEntity announce = (OrgAnnouEntity) v.getTag();
                if (announce != null) {
                    // There is only one option, so any position in the dialog means delete.
                    String[] options = new String[]{getString(R.string.delete)};
                    final ListSelectDialog dialog = new ListSelectDialog(AnnouncementActivity.this, options);
                    dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            showProgressDialog();
                            dialog.dismiss();
                            mCompositeSubscription.add(ManagerRegistry.getInstance().getAnnouncementManager().
                                    deleteAnnouncement(LoginDataManager.getInstance().getCurrentOrgId(), (int) announce.getAnnouId())
                                    .compose(RxTransformers.ioToMainTransformer())
                                    .subscribeWith(new DisposableObserver<Object>() {
                                        @Override
                                        public void onNext(Object o) {
                                            hideProgressDialog();
                                            // The index is looked up when the response arrives,
                                            // because the list may have been reloaded in the
                                            // meantime. If the announcement is gone, nothing is
                                            // removed.
                                            int indexOf = items.indexOf(announce);
                                            if (indexOf < 0 || indexOf >= items.size())
                                                return;
                                            items.remove(indexOf);
                                            // This reaches the observer's onItemRangeRemoved,
                                            // which shows the empty view once the last row is
                                            // deleted.
                                            adapter.notifyItemRemoved(indexOf);
                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            hideProgressDialog();
                                            ErrorMapper.handleError(e, (code, msg) ->
                                                    ToastUtils.showToast(AnnouncementActivity.this, msg));
                                        }
                                    }));
                        }
                    });
                    dialog.show();
                }
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
        mList.setAdapter(adapter);
        // Only full refreshes and removals recheck the empty state; notifyItemChanged in onClick
        // does not.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyState();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                updateEmptyState();
            }
        });
        mList.setLayoutManager(manager);
        mList.addItemDecoration(new RecycleViewDivider(
                this, 0, 1, getResources().getColor(com.belrebex.uban.R.color.c_gray2), DensityUtils.dp2px(this, 8)));
    }

    private void loadAnnouncements() {
        showProgressDialog();
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        // Each delivered list replaces items entirely. An empty list leaves items empty, and the
        // notify call then shows the empty view.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getAnnouncementManager().loadAnnouncements(orgId)
                .subscribeWith(new DisposableObserver<List<OrgAnnouEntity>>() {
                    @Override
                    public void onNext(List<OrgAnnouEntity> orgAnnouEntities) {
                        hideProgressDialog();
                        items.clear();
                        if (orgAnnouEntities.size() > 0) {
                            items.addAll(orgAnnouEntities);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        // Notifying even on failure makes the observer evaluate the empty state,
                        // so an empty screen shows the empty view.
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    private void updateEmptyState() {
        if (items == null || items.size() == 0) {
            mEmptyview.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
        } else {
            mEmptyview.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code given to WriteAnnounceActivity.start. This reload shows no
        // progress dialog, and on error it keeps the current rows.
        if (resultCode == RESULT_OK && requestCode == 111) {
            long orgId = LoginDataManager.getInstance().getCurrentOrgId();
            mCompositeSubscription.add(ManagerRegistry.getInstance().getAnnouncementManager().getAnnouncements(orgId)
                    .compose(RxTransformers.<List<OrgAnnouEntity>>ioToMainTransformer())
                    .subscribeWith(new DisposableObserver<List<OrgAnnouEntity>>() {
                        @Override
                        public void onNext(List<OrgAnnouEntity> orgAnnouEntities) {
                            items.clear();
                            if (orgAnnouEntities.size() > 0) {
                                items.addAll(orgAnnouEntities);
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next_step:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ANNOUNCE_CREATE);
                WriteAnnounceActivity.start(this, 111);
                break;
            case R.id.item_root:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ANNOUNCE_ITEM);
                OrgAnnouEntity temp = (OrgAnnouEntity) v.getTag();
                // The callback parameter is appended with "&", so the action is expected to carry
                // a query string already.
                if (!TextUtils.isEmpty(temp.getAction())) {
                    CommonRedirectActivity.start(this, temp.getAction() + "&callback=notifyworkanno");
                }
                // For an unread row, notifyItemChanged only schedules a rebind, which happens
                // after setReadType(true) below, so the row redraws as read. The flag is then
                // saved to the local announcement store.
                if (!temp.getReadType()) {
                    int indexOf = items.indexOf(temp);
                    if (indexOf >= 0) {
                        adapter.notifyItemChanged(indexOf);
                    }
                    temp.setReadType(true);
                    DbManager.getInstance().getOrgAnnouncementStore().saveAnnouncement(temp);
                }
                break;
            default:
                break;
        }
    }
}
