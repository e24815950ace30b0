/*
 * Shows the user's groups in a list and, depending on how the screen was started, either opens a
 * group chat or forwards messages into the chosen group. The extras read in onCreate pick the
 * mode. When a single message or a non-empty message list is present, the add and search buttons
 * are hidden, groups whose isSecurit returns true are left out, and tapping a row goes through
 * forward instead of opening a chat. The list is filled once from the group cache and refilled
 * from the group manager whenever an EventConversationChange arrives. Both paths go through
 * refresh, which rebuilds the list the adapter already holds. A finished forward closes the screen
 * with RESULT_OK.
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.widget.dialog.ForwardDialog;
import com.belrebex.core.widget.dialog.ShareOutsideDialog;
import com.belrebex.core.widget.dialog.ShareSuccessDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.MyGroupAdapter;
import com.belrebex.qoffice.biz.contacts.data.IGroupManager;
import com.belrebex.qoffice.biz.contacts.data.impl.GroupManager;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群列表
 */
public class MyGroupActivity extends SwipeBackActivity {

    /**
     * Backing list handed to MyGroupAdapter in initView. refresh clears and refills this same
     * instance, so the field must not be reassigned, or the adapter would keep showing the old
     * list.
     */
    private List<GroupVo> mGroupList = new ArrayList<>();

    private MyGroupAdapter mAdapter;

    private IGroupManager mGroupManager;

    private View mAddView;

    private View mSearchView;

    private RecyclerView mListView;

    /**
     * Single message from the "message" extra. When it is non-null the screen is in forward mode;
     * it is null on a plain browse.
     */
    private ForwardMessageVo mMessageVo;

    /**
     * Batch from the "messageList" extra. A non-empty list also means forward mode, and the list
     * stays null when the extra is absent.
     */
    private ArrayList<ForwardMessageVo> mMessageVoList;

    /**
     * From the "fromOutside" extra. When true, add and search are hidden and secure groups are
     * filtered out even if no message was passed.
     */
    private boolean isOutSide = false;

    /**
     * Opens the picker for result to forward one message. isSend is written into the intent, but
     * onCreate does not read it back.
     */
    public static void startActivity(Activity src, ForwardMessageVo vo, int requestCode, boolean isSend, boolean
            isOutSide) {
        Intent intent = new Intent(src, MyGroupActivity.class);
        intent.putExtra("message", vo);
        intent.putExtra("isSend", isSend);
        intent.putExtra("fromOutside", isOutSide);
        src.startActivityForResult(intent, requestCode);
    }

    /**
     * Batch variant of the same entry; the list travels as a parcelable array list under
     * "messageList".
     */
    public static void startActivity(Activity src, ArrayList<ForwardMessageVo> messageList, int requestCode, boolean
            isSend, boolean isOutSide) {
        Intent intent = new Intent(src, MyGroupActivity.class);
        intent.putParcelableArrayListExtra("messageList", messageList);
        intent.putExtra("isSend", isSend);
        intent.putExtra("fromOutside", isOutSide);
        src.startActivityForResult(intent, requestCode);
    }

    /**
     * Plain browsing entry with no forward extras, so tapping a row opens the group chat and no
     * result is returned.
     */
    public static void startActivity(Context src) {
        Intent intent = new Intent(src, MyGroupActivity.class);
        src.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_group);
        mMessageVo = getIntent().getParcelableExtra("message");
        mMessageVoList = getIntent().getParcelableArrayListExtra("messageList");
        isOutSide = getIntent().getBooleanExtra("fromOutside", false);
        mGroupManager = ManagerRegistry.getInstance().getGroupManager();
        // Registered here and unregistered in onDestroy, so onEventMainThread can only refresh
        // while the activity exists.
        EventBus.getDefault().register(this);
        // initView must run before initData, because refresh calls notifyDataSetChanged on
        // mAdapter, which initView creates.
        initBack();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. It reloads from the group manager's live groups, not
     * from the cache that initData uses.
     */
    public void onEventMainThread(EventConversationChange event) {
        refresh(ManagerRegistry.getInstance().getGroupManager().getGroups());
    }

    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventTracker.onEvent(AnalyticsEvents.MY_GROUP_ITEM_CLICK);
            // The adapter is expected to tag each row view with its Integer position. The bounds
            // check drops a tap whose tag no longer fits after the list shrank.
            int position = (Integer) view.getTag();
            if (position >= 0 && position < mGroupList.size()) {
                final GroupVo vo = mGroupList.get(position);
                if (null != mMessageVo || !CollectionUtils.isEmpty(mMessageVoList)) {//forward
                    forward(vo);
                } else {
                    ChatDetailActivity.startChat(MyGroupActivity.this, String.valueOf(vo.cid), 2);
                }
            }
        }
    };

    private void initView() {
        mListView = findViewById(android.R.id.list);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyGroupAdapter(this, mGroupList, mItemClickListener);
        mListView.setAdapter(mAdapter);
        mAddView = findViewById(R.id.group_add);
        // Both buttons route to this activity's onClick, which dispatches on the view id.
        mAddView.setOnClickListener(this);
        mSearchView = findViewById(R.id.group_search);
        mSearchView.setOnClickListener(this);

        // In forward mode, and separately for an outside share, creating and searching are hidden
        // so the screen only offers picking an existing group.
        if (null != mMessageVo || !CollectionUtils.isEmpty(mMessageVoList)) {
            mAddView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.GONE);
        }

        if (isOutSide) {
            mAddView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Reads the cached groups on an io thread and delivers them on the main thread. The
        // subscription is kept with the activity's other subscriptions.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getGroupManager().getGroupFromCache()
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<GroupVo>>() {
                    @Override
                    public void onNext(List<GroupVo> mConverArrayList) {
                        refresh(mConverArrayList);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    private void refresh(List<GroupVo> list) {
        // A null list leaves the current rows untouched, while an empty list clears them.
        if (null != list) {
            mGroupList.clear();
            // Only plain browsing keeps every group; an outside share or any forward drops secure
            // ones. For example, with groups A (secure), B and C, browsing shows three rows and
            // forwarding shows B and C.
            if (!isOutSide) {
                if (null == mMessageVo && CollectionUtils.isEmpty(mMessageVoList)) {
                    mGroupList.addAll(list);
                } else {
                    for (GroupVo conversation : list) {
                        if (!conversation.isSecurit()) {
                            mGroupList.add(conversation);
                        }
                    }
                }
            } else {
                for (GroupVo conversation : list) {
                    if (!conversation.isSecurit()) {
                        mGroupList.add(conversation);
                    }
                }
            }

            // Sorting after filtering with GroupManager.tribeComparator gives the same row order
            // whatever order the source delivered.
            Collections.sort(mGroupList, GroupManager.tribeComparator);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.group_add:
                EventTracker.onEvent(AnalyticsEvents.MY_GROUP_CREATE_CLICK);
                SelectPersonActivity.startChatActivity(MyGroupActivity.this, 1, 2, 113);
                break;
            case R.id.group_search:
                EventTracker.onEvent(AnalyticsEvents.MY_GROUP_SEARCH_CLICK);
                SearchActivity.startActivity(MyGroupActivity.this, 3, "");
                break;
            default:
                break;
        }
    }

    /**
     * An outside share of a single message whose type is 10 uses ShareOutsideDialog, which lets
     * the user add a note. Every other forward uses the plain ForwardDialog confirmation.
     */
    private void forward(GroupVo vo) {
        if (null != mMessageVo && isOutSide && (mMessageVo.getType() == 10)) {
            ShareOutsideDialog shareDialog = new ShareOutsideDialog(MyGroupActivity.this, message -> {
                // Reuses the IM manager's store for this group's cid when one exists. Otherwise a
                // new ChatConversation is built from the group, so forwarding also works for a
                // group with no open conversation.
                ChatConversation conversation = (ChatConversation) ManagerRegistry.getInstance()
                        .getImManager().getMessageStore(String
                                .valueOf(vo.cid));
                if (null == conversation) {
                    conversation = new ChatConversation();
                    conversation.fromGroup(vo);
                }
                conversation.sendForward(mMessageVo, false, false);
                // The optional note from the dialog is sent as a separate reply after the
                // forwarded message, and only when it is not empty.
                if (!TextUtils.isEmpty(message)) {
                    conversation.sendReply(message, false, null,
                            null, false, false);
                }

                // Both choices set RESULT_OK and finish; onStay also opens MainActivity first.
                ShareSuccessDialog dialog = new ShareSuccessDialog(MyGroupActivity.this, new ShareSuccessDialog
                        .ShareSuccessListener() {
                    @Override
                    public void onStay() {
                        MainActivity.start(MyGroupActivity.this);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onBack() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, mMessageVo.getAssistant().getFrom());
                dialog.show();

            }, mMessageVo);

            // The isShowing check keeps a repeated call from showing the dialog twice.
            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
            return;
        }

        ForwardDialog dialog = new ForwardDialog(MyGroupActivity.this, () -> {
            ChatConversation conversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore
                    (String.valueOf(vo.cid));
            if (null == conversation) {
                conversation = new ChatConversation();
                conversation.fromGroup(vo);
            }
            // A single message wins over the list, so if both extras were given only mMessageVo is
            // sent.
            if (mMessageVo != null) {
                conversation.sendForward(mMessageVo, false, false);
            } else if (!CollectionUtils.isEmpty(mMessageVoList)) {
                conversation.forwardMessages(mMessageVoList);
            }
            ToastUtils.showToast(MyGroupActivity.this, getString(R.string.send_success));

            setResult(RESULT_OK);
            finish();
        });
        // Shows the target group's avatar and name in the confirmation dialog.
        dialog.setGroupAvatar(vo.cid, vo.name);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
