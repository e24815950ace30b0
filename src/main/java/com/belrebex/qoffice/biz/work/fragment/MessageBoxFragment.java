/*
 * Shows a list of messages filtered by the cid and type arguments. Type 0 keeps messages whose cid
 * equals this cid, type 1 keeps any cid that isInternalId accepts, and type 2 keeps internal cids
 * that are not isSpecialUserId. The first page loads with sendTime 0. Each later page is requested
 * with the sendTime of the last listed message when the user stops scrolling at the bottom.
 * EventBus events insert, replace or remove entries in the shared messages list, and every change
 * ends by switching between the list and the empty view.
 */
package com.belrebex.qoffice.biz.work.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.eventbus.EventMessageBox;
import com.belrebex.core.eventbus.EventReceiveMessage;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.adapter.MessageListAdapter;
import com.belrebex.qoffice.biz.im.model.MessageVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageBoxFragment extends BaseFragment {

    private Unbinder unbinder;

    @BindView(com.belrebex.uban.R.id.empty)
    View mEmptyView;
    @BindView(R.id.listview)
    ListView mListView;

    private String cid;
    private int type;
    /**
     * The adapter is built on this same list, so it must be changed only in place and followed by
     * notifyDataSetChanged.
     */
    private List<MessageVo> messages = new ArrayList<>();
    private MessageListAdapter messageAdapter;

    /**
     * Gates paging. It is cleared when a page request starts and set again only after a full page
     * or an error, so repeated idle scroll events cannot start overlapping requests.
     */
    private boolean hasMore = false;
    View loadMoreView;
    public static MessageBoxFragment newInstance(String cid, int type) {
        MessageBoxFragment f = new MessageBoxFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreate reads back.
        bundle.putString("cid", cid);
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
            type = getArguments().getInt("type");
        }
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving while the
        // view itself is destroyed and recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventReceiveMessage event) {
        // Events with an empty cid change nothing but still refresh the empty state. Updates and
        // deletions apply only to the existing entries of this box, using the same cid filter as
        // the loading code.
        if (!TextUtils.isEmpty(event.cid)) {
            if (type == 0) {
                if (cid.equals(event.cid)) {
                    if (event.messageVo != null) {
                        updateMessage(event.messageVo);
                    }
                    if (event.deleteMid != 0) {
                        removeMessage(event.deleteMid);
                    }
                }
            } else if (CoreHelper.isInternalId(event.cid)) {
                if (type == 1) {
                    if (event.messageVo != null) {
                        updateMessage(event.messageVo);
                    }
                    if (event.deleteMid != 0) {
                        removeMessage(event.deleteMid);
                    }
                } else if (type == 2) {
                    if (!CoreHelper.isSpecialUserId(event.cid)) {
                        if (event.messageVo != null) {
                            updateMessage(event.messageVo);
                        }
                        if (event.deleteMid != 0) {
                            removeMessage(event.deleteMid);
                        }
                    }
                }
            }
        }
        updateEmptyState();
    }

    private void removeMessage(long messageId) {
        // The break is required: removing during a for-each and then continuing would throw
        // ConcurrentModificationException. Only the first matching message is removed.
        for (MessageVo messageVo : messages) {
            if (messageVo.messageId == messageId) {
                messages.remove(messageVo);
                messageAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * A single event.messageVo is put at the front as the newest entry. Matching entries from
     * event.list are appended, and then the whole list is re-sorted. An unknown type adds nothing.
     */
    public void onEventMainThread(EventMessageBox event) {
        boolean isSort = false;
        boolean isReList = false;
        switch (type) {
            case 0:
                if (event.messageVo != null && cid.equals(event.messageVo.cid)) {
                    messages.add(0, event.messageVo);
                    isReList = true;
                }
                if (event.list != null) {
                    for (final MessageVo messageVo : event.list) {
                        if (cid.equals(messageVo.cid)) {
                            messages.add(messageVo);
                            isSort = true;
                            isReList = true;
                        }
                    }
                }
                break;
            case 1:
                if (event.messageVo != null && CoreHelper.isInternalId(event.messageVo.cid)) {
                    messages.add(0, event.messageVo);
                    isReList = true;
                }
                if (event.list != null) {
                    for (final MessageVo messageVo : event.list) {
                        if (CoreHelper.isInternalId(messageVo.cid)) {
                            messages.add(messageVo);
                            isSort = true;
                            isReList = true;
                        }
                    }
                }
                break;
            case 2:
                if (event.messageVo != null && CoreHelper.isInternalId(event.messageVo.cid) && !CoreHelper.isSpecialUserId(event.messageVo.cid)) {
                    messages.add(0, event.messageVo);
                    isReList = true;
                }
                if (event.list != null) {
                    for (final MessageVo messageVo : event.list) {
                        if (CoreHelper.isInternalId(messageVo.cid) && !CoreHelper.isSpecialUserId(messageVo.cid)) {
                            messages.add(messageVo);
                            isSort = true;
                            isReList = true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        if (isSort) {
            // Sorting with MessageVo's own ordering and then reversing leaves the list in the
            // opposite of that order.
            Collections.sort(messages);
            Collections.reverse(messages);
        }
        if (isReList) {
            messageAdapter.notifyDataSetChanged();
        }

        updateEmptyState();
    }

    private void updateMessage(final MessageVo messageVo) {
        // Replaces only the first entry with the same messageId. A message that is not in the list
        // is ignored rather than added.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).messageId == messageVo.messageId) {
                messages.set(i, messageVo);
                messageAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_messagebox, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Rows of the adapter use longClickListener to offer deletion.
        messageAdapter = new MessageListAdapter(getActivity(), messages, longClickListener, 1);

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.box_header_divider, null, false);
        // The header and footer are counted by getCount and getLastVisiblePosition, which the
        // scroll check below relies on.
        mListView.addHeaderView(header);

        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_load_more, null, false);
        
        mListView.addFooterView(loadMoreView);
        mListView.setAdapter(messageAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                if (view.getLastVisiblePosition() == (view.getCount() - 1) && view.getCount() > 19
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Paging fires only when the last row (the footer while it is attached) is
                    // visible, the list has more than 19 rows including header and footer, and
                    // scrolling has stopped.
                    if (hasMore) {
                        hasMore = false;
                        if (messages.size() > 0) {
                            // The last message is the oldest one loaded, so its sendTime marks
                            // where the next page starts.
                            loadMessages(messages.get(messages.size() - 1).sendTime);
                        }
                        loadMoreView.setVisibility(View.VISIBLE);
                    }

                } else {
                    loadMoreView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view,
                    int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
            }

        });

        // The list field outlives the view, so it is emptied before reloading. Otherwise a
        // recreated view would show every message twice.
        messages.clear();
        loadMessages(0);
        return view;
    }

    private void loadMessages(long sendTime) {
        // Without a cid nothing can be queried, so the footer is removed and paging ends.
        if (TextUtils.isEmpty(cid)) {
            mListView.removeFooterView(loadMoreView);
            return;
        }

        // The subscription is added to the base class's mCompositeSubscription.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getImManager().queryGroupMessages(cid, sendTime) .subscribeWith(new io.reactivex.observers.DisposableObserver<List<MessageVo>>() {
            @Override
            public void onNext(List<MessageVo> list) {
                onMessagesLoaded(list);
            }
            
            public void onMessagesLoaded(List<MessageVo> list) {
                if (list != null && list.size() > 0) {
                    messages.addAll(list);
                    messageAdapter.notifyDataSetChanged();
                }

                // A page of 20 or more messages means more may follow. A shorter or null page
                // removes the footer for good. For example, a page of 7 ends paging, while a page
                // of 20 re-arms hasMore for the next scroll to the bottom.
                if(list != null && list.size() >= 20) {
                    hasMore = true;
                } else {
                    mListView.removeFooterView(loadMoreView);
                }
                updateEmptyState();
            }

            @Override
            public void onError(final Throwable e) {
                // Re-arming hasMore lets the next scroll to the bottom retry from the same
                // sendTime.
                hasMore = true;
                updateEmptyState();
            }

            @Override
            public void onComplete() {
            }
        }));

    }

    private android.view.View.OnLongClickListener longClickListener = new android.view.View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Views without a MessageVo tag still return true, so the long click counts as
            // handled.
            if (null == v || null == v.getTag() || !(v.getTag() instanceof MessageVo)) {
                return true;
            }

            final MessageVo messageVo = (MessageVo) v.getTag();

            final List<String> items = new ArrayList<String>();
            items.add(getString(R.string.delete));
            final ListSelectDialog listSelectDialog = new ListSelectDialog(getActivity(), items);
            listSelectDialog.setItemClickListener((parent, v1, position, id) -> {
                listSelectDialog.dismiss();
                if (items.get(position).equals(getString(R.string.delete))) {
                    // The message is cleared from its store only. The list here changes only if a
                    // matching EventReceiveMessage arrives.
                    ManagerRegistry.getInstance().getImManager().getMessageStore(messageVo.cid).clearHistory(messageVo.messageId);
                }
            });
            listSelectDialog.show();
            return true;
        }
    };

    private void updateEmptyState() {
        // The views are null once onDestroyView has unbound them, while event callbacks can still
        // arrive until onDestroy.
        if (mListView == null || mEmptyView == null) {
            return;
        }
        if (messages.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}
