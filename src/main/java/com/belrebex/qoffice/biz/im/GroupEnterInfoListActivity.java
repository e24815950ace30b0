/*
 * Lists join-group requests and lets the user approve one, open the requester's profile, or delete
 * a request. initData subscribes to the IM manager's join-group stream, and each emission replaces
 * joinGroupList and builds a fresh adapter. This activity is the adapter's listener, so taps reach
 * onClick and long presses reach onLongClick. Each handler reads the row position from the view's
 * Integer tag and indexes joinGroupList with it, so tags must follow list order. Approve and
 * delete requests are added to mCompositeSubscription, and leaving the screen marks the group read
 * through the IM manager.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.core.db.entity.JoinGroupEntity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.widget.dialog.ClickableItem;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.im.adapter.GroupEnterInfoListAdapter;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class GroupEnterInfoListActivity extends SwipeBackActivity implements View.OnLongClickListener {

    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;
    private GroupEnterInfoListAdapter adapter;
    /**
     * Set from each stream emission and shrunk in place by a confirmed delete. The click handlers
     * index it by the tagged position.
     */
    private List<JoinGroupEntity> joinGroupList;
    /**
     * Row gap of 10 dp converted to pixels and drawn in the activity_bg colour. For example, 10 dp
     * at 2x density gives about 20 px.
     */
    private RecycleViewDivider divider;
    private Paint paint;

    /**
     * UID of the logged-in user. It is compared with a group's createId before an approval is
     * sent.
     */
    private String currentUserId;
    /**
     * Held in a field so the Delete item's click code can close this list after opening the
     * confirmation dialog.
     */
    private ListSelectDialog actionDialog;

    /**
     * Starts the screen with no extras, because it loads all of its data from the IM manager.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GroupEnterInfoListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be inflated before initViews finds the RecyclerView,
        // and the RecyclerView must exist before any emission from initData reaches setupAdapter.
        setContentView(R.layout.groupenter_infolist_activity);
        initBack();
        initViews();
        initData();

    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclelist);
    }

    private void initData() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.c_gray2));
        currentUserId = LoginDataManager.getInstance().getUid();
        layoutManager = new LinearLayoutManager(this);
        divider = new RecycleViewDivider(this, 0, DensityUtils.dipToPx(this, 10.0F),
                getResources().getColor(R.color.activity_bg));
        // The progress dialog is hidden only in onError or onComplete. A normal emission does not
        // hide it.
        showProgressDialog();
        // The subscription is tracked with the activity's other subscriptions in
        // mCompositeSubscription.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getImManager().observeJoinGroups()
                .subscribeWith(new DisposableObserver<List<JoinGroupEntity>>() {
                    @Override
                    public void onNext(List<JoinGroupEntity> entities) {
                        setJoinGroups(entities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        // ErrorMapper turns the throwable into a code and a message, and only the
                        // message is shown in the toast.
                        ErrorMapper.handleGroupError(e, (code, errorString) -> {
                            ToastUtils.showToast(GroupEnterInfoListActivity.this, errorString);
                        });
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                    }
                }));

    }

    /**
     * Each emission swaps the list reference and builds a new adapter instead of notifying the old
     * one.
     */
    private void setJoinGroups(List<JoinGroupEntity> entities) {
        joinGroupList = entities;
        setupAdapter();
    }

    private void setupAdapter() {
        // This activity is passed for both listener parameters. That is how row views wired by the
        // adapter call back into onClick and onLongClick below.
        adapter = new GroupEnterInfoListAdapter(this, joinGroupList, this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base activity still sees every click. Only the status
        // button and row ids are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_status:
                // Views without an Integer tag are ignored. A tag of 3, for example, selects
                // joinGroupList.get(3).
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    final int position = (int) v.getTag();
                    final JoinGroupEntity joinGroupEntity = joinGroupList.get(position);
                    if (joinGroupEntity != null) {
                        // The group is looked up by the request's group id. If no group is found,
                        // the tap does nothing and shows no message.
                        GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(joinGroupEntity
                                .getGroupId());
                        if (groupVo != null) {
                            // only the group creator may approve join requests
                            if (currentUserId.equals(groupVo.createId)) {
                                // The position is captured as final, so the callback refreshes the
                                // same row even if it arrives later.
                                mCompositeSubscription.add(ManagerRegistry.getInstance().getImManager()
                                        .approveJoinGroup(joinGroupEntity)
                                        .subscribeWith(new DisposableObserver<Boolean>() {
                                            @Override
                                            public void onNext(Boolean aBoolean) {
                                                onApproved(aBoolean);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                ErrorMapper.handleGroupError(e, (code, errorString) -> {
                                                    ToastUtils.showToast(GroupEnterInfoListActivity.this,
                                                            errorString);
                                                });
                                            }

                                            @Override
                                            public void onComplete() {
                                            }

                                            // Only the tapped row is redrawn, and the emitted
                                            // Boolean is not inspected.
                                            public void onApproved(Boolean approved) {
                                                adapter.notifyItemChanged(position);
                                            }
                                        }));
                            } else {
                                // Users who are not the creator get the no_group_auth toast, and
                                // no request is sent.
                                ToastUtils.showToast(this, getString(com.belrebex.base.R.string.no_group_auth));
                            }
                        }
                    }
                }
                break;
            case com.belrebex.base.R.id.item:
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    final int position = (int) v.getTag();
                    final JoinGroupEntity joinGroupEntity = joinGroupList.get(position);
                    if (joinGroupEntity != null) {
                        // Opens the requester's profile by name and uid, marked with the network
                        // friend source.
                        PersonDetailActivity.startFromUid(this, joinGroupEntity.getName(), joinGroupEntity.getUid(),
                                "", FriendSource.SOURCE_NET);
                    }

                }
                break;
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on a row offers a single Delete action. Confirming it removes the request
        // on the server and then from the list.
        switch (v.getId()) {
            case com.belrebex.base.R.id.item:
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    final int position = (int) v.getTag();
                    final JoinGroupEntity joinGroupEntity = joinGroupList.get(position);
                    if (joinGroupEntity != null) {
                        List<ClickableItem> items = new ArrayList<>();
                        items.add(new ClickableItem() {
                            @Override
                            public void onClick() {
                                // Choosing Delete opens a confirmation dialog whose cancel button
                                // only dismisses it.
                                final CommonDialog dialog = new CommonDialog(GroupEnterInfoListActivity.this);
                                dialog.setCancelListener(new CommonDialog.CancelListener() {
                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setTitleAndDesc(getString(com.belrebex.base.R.string.finish),
                                        getString(com.belrebex.base.R.string.delete_join_group_item));
                                dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The delete is keyed by group id plus the requester's uid
                                        // converted to a string.
                                        mCompositeSubscription.add(ManagerRegistry.getInstance().getImManager()
                                                        .deleteJoinGroup(joinGroupEntity.getGroupId(),
                                                                String.valueOf(joinGroupEntity.getUid()))
                                                        .subscribeWith(new DisposableObserver<Boolean>() {
                                                            @Override
                                                            public void onError(Throwable e) {
                                                                // On failure the error toast is shown and the dialog
                                                                // is closed, while the list and adapter stay
                                                                // unchanged.
                                                                ErrorMapper.handleGroupError(e, (code, errorString) -> {
                                                                    ToastUtils.showToast(GroupEnterInfoListActivity.this,
                                                                            errorString);
                                                                });
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onNext(Boolean aBoolean) {
                                                                onDeleted(aBoolean);
                                                            }

                                                            @Override
                                                            public void onComplete() {

                                                            }

                                                            // The entry is removed by object, not index. The
                                                            // dialog stays open until the delete emits or fails, and
                                                            // the returned Boolean is not checked.
                                                            public void onDeleted(Boolean deleted) {
                                                                joinGroupList.remove(joinGroupEntity);
                                                                adapter.notifyItemRemoved(position);
                                                                adapter.notifyDataSetChanged();
                                                                dialog.dismiss();
                                                            }
                                                        }));

                                    }
                                });
                                dialog.show();
                                // The action list is closed only after the confirmation dialog is
                                // shown, so one of the two is always visible.
                                actionDialog.dismiss();

                            }

                            @Override
                            public String getShowText() {
                                return getString(com.belrebex.base.R.string.delete);
                            }
                        });
                        actionDialog = new ListSelectDialog(this, items, true);
                        actionDialog.show();
                    }
                }
                break;

        }
        // Returning true consumes the long press for every id, so no click is delivered after it.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit from the screen, whether or not any request was approved or deleted.
        ManagerRegistry.getInstance().getImManager().markGroupRead("250");
    }
}
