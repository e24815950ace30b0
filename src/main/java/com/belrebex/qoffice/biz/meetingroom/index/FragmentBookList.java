/*
 * Shows one of four meeting-room lists, chosen by the type and isOld arguments: current bookings,
 * booking history, current approvals or approval history. newInstance stores both flags in the
 * arguments, onCreate reads them, and onCreateView attaches a HistoryAdapter over the shared items
 * list before the first loadData. Each request is subscribed with a ListResultObserver that either
 * replaces or appends to items, and its subscription joins disposables, which onDestroyView
 * clears. History lists page by the adapter's last bid when the end is reached, while current
 * lists load in one request. EventRoom and EventWorkDataChanged events remove entries, mark them
 * canceled or reload the list.
 */
package com.belrebex.qoffice.biz.meetingroom.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.core.eventbus.EventWorkDataChanged;
import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.protocol.meetingroom.ApproveElem;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.adapter.HistoryAdapter;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.service.RoomApi;
import com.belrebex.qoffice.biz.meetingroom.service.RoomApiImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookList extends MBaseFragment implements
        AutoLoadRecyclerView.LoadMoreListener {

    @BindView(com.belrebex.uban.R.id.title_bar)
    TitleTopBar titleBar;

    @BindView(com.belrebex.uban.R.id.recycler_view)
    AutoLoadRecyclerView recyclerView;

    @BindView(com.belrebex.uban.R.id.title_btn)
    TextView titleBtn;

    @BindView(R.id.empty_view)
    StandardEmptyView emptyView;

    private RoomApi service;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private HistoryAdapter adapter;

    /**
     * Shared by reference with the adapter and holding whatever the chosen request emits; it is
     * only cleared, appended to or edited in place.
     */
    private ArrayList items = new ArrayList();

    /**
     * 1 selects bookings; any other value selects approvals.
     */
    private int type = 1;

    /**
     * Number of history entries requested per page.
     */
    private int pageSize = 20;

    private long userId;

    /**
     * True for the history lists, which page, and false for the current lists, which load in one
     * request.
     */
    private boolean isOld = false;

    public static FragmentBookList newInstance(int type, boolean isOld) {
        FragmentBookList fragment = new FragmentBookList();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isOld", isOld);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = LoginDataManager.getInstance().getCurrentOrgId();
        if (getArguments() != null) {
            // Missing arguments keep the defaults: bookings, not history.
            type = getArguments().getInt("type", 1);
            isOld = getArguments().getBoolean("isOld", false);
        }
        service = new RoomApiImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_history, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HistoryAdapter(getActivity(), items, userId, isOld);
        recyclerView.setAdapter(adapter);
        // The listener is registered before the first load, so reaching the end can request the
        // next history page.
        recyclerView.setLoadMoreListener(this);
        loadData(false);
        return view;
    }

    /**
     * Besides fetching, every call resets the title, the title button and the empty-state text for
     * the chosen list; isLoadMore only changes the paging cursor and whether results append.
     */
    public void loadData(boolean isLoadMore) {
        if (type == 1) {
            if (isOld) {
                titleBtn.setVisibility(View.GONE);
                titleBar.setTitle(com.belrebex.uban.R.string.history_meeting);
                // A first history load sends cursor 0 and pageSize 20; later pages send the
                // adapter's last bid with the same size.
                service.listBookingsByDay(userId, pagingCursor(isLoadMore),
                        pageSize).compose(RxTransformers.ioToMainTransformer()).subscribe(
                        new ListResultObserver(isLoadMore)
                );
            } else {
                titleBar.setTitle(com.belrebex.uban.R.string.room_tab_book);
                titleBtn.setVisibility(View.VISIBLE);
                titleBtn.setText(com.belrebex.uban.R.string.history_meeting);

                // The current-bookings call takes no cursor or size, so here isLoadMore only
                // decides whether the result appends.
                service.listBookings(userId).compose(RxTransformers.ioToMainTransformer())
                        .subscribe(new ListResultObserver(isLoadMore));
            }

            emptyView.setImageRes(R.drawable.empty_meeting);
            if (isOld) {
                emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_book_history_empty_title);
            } else {
                emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_book_empty_title);
            }
        } else {
            if (isOld) {
                titleBar.setTitle(com.belrebex.uban.R.string.history_approval);
                titleBtn.setVisibility(View.GONE);

                service.listApproveElems(userId, pagingCursor(isLoadMore),
                        pageSize).compose(RxTransformers.ioToMainTransformer()).subscribe(
                        new ListResultObserver(isLoadMore)
                );
            } else {
                titleBar.setTitle(com.belrebex.uban.R.string.room_tab_approval);
                titleBtn.setVisibility(View.VISIBLE);
                titleBtn.setText(com.belrebex.uban.R.string.history_approval);

                service.listApprovals(userId).compose(RxTransformers.ioToMainTransformer())
                        .subscribe(new ListResultObserver(isLoadMore));
            }

            emptyView.setImageRes(R.drawable.empty_shenpi);
            if (isOld) {
                emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_approval_history_empty_title);
            } else {
                emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_approval_empty_title);
            }
        }
    }

    private long pagingCursor(boolean isLoadMore) {
        // For example, a first load sends 0, while a load-more sends whatever bid the adapter
        // reports for its last entry.
        return isLoadMore ? adapter.getLastBid() : 0;
    }

    private void appendItems(boolean isLoadMore, List newItems) {
        // Loading is reset before the list changes, so the recycler view can ask for another page.
        recyclerView.setLoading(false);
        // A refresh drops the old rows; a load-more keeps them and adds the new page after them.
        if (!isLoadMore) {
            items.clear();
        }
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Current lists arrive in one request, so reaching the end does nothing for them.
        if (!isOld) {
            return;
        }
        loadData(true);
    }

    @OnClick(com.belrebex.uban.R.id.title_btn)
    public void onViewClicked() {
        // Opens the history of the same kind: 1 for bookings and 2 for approvals.
        if (type == 1) {
            HistoryActivity.start(getActivity(), 1);
        } else {
            HistoryActivity.start(getActivity(), 2);
        }
    }

    @OnClick(com.belrebex.uban.R.id.back)
    public void onBack() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    private void updateEmptyView() {
        emptyView.setVisibility(CollectionUtils.isEmpty(items) ? View.VISIBLE : View.GONE);
    }

    public void onEventMainThread(EventRoom eventRoom) {
        // Type 6 removes the booking with the event's bid, 7 reloads from the first page, and 8
        // marks that booking canceled; other types are ignored.
        switch (eventRoom.type) {
            case 6:
                if (CollectionUtils.isEmpty(items)) {
                    break;
                }
                for (Object item : items) {
                    // ApproveElem rows are skipped, and only BookRoomVo rows are compared by bid.
                    if (!(item instanceof ApproveElem)
                            && item instanceof BookRoomVo) {
                        if (((BookRoomVo) item).getBid() == eventRoom.bId) {
                            // The loop breaks right after this removal, so only the first match
                            // goes and the for-each iterator never advances past the change.
                            items.remove(item);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                // Runs whether or not a match was found, so removing the last row brings up the
                // empty view.
                updateEmptyView();
                break;
            case 7:
                loadData(false);
                break;
            case 8:
                if (CollectionUtils.isEmpty(items)) {
                    break;
                }
                for (int i = 0; i < items.size(); i++) {
                    Object item = items.get(i);
                    if (!(item instanceof ApproveElem) && item instanceof BookRoomVo) {
                        if (((BookRoomVo) item).getBid() == eventRoom.bId) {
                            // The row is taken out and put back at the same index with isCanceled
                            // set; for example, a match at i=3 stays at position 3.
                            items.remove(item);
                            BookRoomVo vo = (BookRoomVo) item;
                            vo.setIsCanceled(true);
                            items.add(i, vo);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
        }
    }


    public void onEventMainThread(EventWorkDataChanged workDataChanged) {
        // Only data id 41 reloads, and only for the booking lists (type 1).
        if (workDataChanged != null
                && workDataChanged.getDataId() == 41
                && type == 1) {
            loadData(false);
        }
    }

    /**
     * Remembers whether its request was a load-more, so appendItems can choose between replacing
     * and appending.
     */
    class ListResultObserver implements Observer<Object> {
        boolean loadMore;

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNext(Object list) {
            // The cast is unchecked, so every service call used here must emit a List.
            handleResult((List) list);
        }

        public ListResultObserver(boolean loadMore) {
            this.loadMore = loadMore;
        }

        public void handleResult(List list) {
            appendItems(loadMore, list);
            updateEmptyView();
        }


        @Override
        public void onError(Throwable e) {
            ErrorMapper.handleMeetingRoomError(e,
                    (errorCode,detailMsg) -> toast(detailMsg));
            // A failure also resets loading, so a later scroll to the end can try the page again.
            recyclerView.setLoading(false);
            updateEmptyView();
        }

        @Override
        public void onComplete() {

        }
    }
}
