/*
 * Lists meeting-room approvals in a fragment, using the id returned by getCurrentOrgId. onCreate
 * reads that id and creates the RoomApi. onCreateView binds the views, attaches a
 * RoomApproveAdapter over the shared approvals list, sets the titles and empty-state content, and
 * starts the first load. loadApprovals fetches on the io-to-main transformer, and its
 * ListResultObserver refills the list in place. Each subscription goes into disposables, which
 * onDestroyView clears, and a matching EventWorkDataChanged triggers a reload.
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
import com.belrebex.core.eventbus.EventWorkDataChanged;
import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.protocol.meetingroom.BookingApproval;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.adapter.RoomApproveAdapter;
import com.belrebex.qoffice.biz.meetingroom.service.RoomApi;
import com.belrebex.qoffice.biz.meetingroom.service.RoomApiImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FragmentApproveList extends MBaseFragment {

    @BindView(com.belrebex.uban.R.id.title_bar)
    TitleTopBar titleBar;

    @BindView(com.belrebex.uban.R.id.recycler_view)
    AutoLoadRecyclerView recyclerView;

    @BindView(com.belrebex.uban.R.id.title_btn)
    TextView titleBtn;

    @BindView(R.id.empty_view)
    StandardEmptyView emptyView;

    private RoomApi service;

    private RoomApproveAdapter adapter;

    /**
     * Shared with the adapter by reference, so the code clears and refills it and never reassigns
     * it.
     */
    private ArrayList approvals = new ArrayList();

    private long userId;

    /**
     * Collects every request's subscription so onDestroyView can cancel outstanding requests
     * before the views they update are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored as userId, this value is both sent to listApprovals and handed to the adapter.
        userId = LoginDataManager.getInstance().getCurrentOrgId();
        service = new RoomApiImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_history, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RoomApproveAdapter(getActivity(), userId, approvals);
        recyclerView.setAdapter(adapter);
        titleBar.setTitle(com.belrebex.uban.R.string.room_tab_approval);
        titleBtn.setVisibility(View.VISIBLE);
        titleBtn.setText(com.belrebex.uban.R.string.history_approval);

        emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_approval_empty_title);
        emptyView.setImageRes(R.drawable.empty_shenpi);

        // The load starts only after the adapter and emptyView are set up, because the result
        // handler uses both.
        loadApprovals();
        return view;
    }

    public void loadApprovals() {
        service.listApprovals(userId).compose(RxTransformers.ioToMainTransformer()).subscribe(
                new ListResultObserver(){
                    public void handleResult(List<BookingApproval> approvalList) {
                        // Clearing before adding makes each response replace the list rather than
                        // append to it.
                        approvals.clear();
                        approvals.addAll(approvalList);
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                    }
                }
        );
    }

    private void updateEmptyView() {
        // The empty view is visible whenever the list is empty, including after a failed first
        // load.
        emptyView.setVisibility(CollectionUtils.isEmpty(approvals) ? View.VISIBLE : View.GONE);
    }

    @OnClick(com.belrebex.uban.R.id.title_btn)
    public void onViewClicked() {
        // Opens history with argument 2, the same value FragmentBookList passes when its type is
        // not 1.
        HistoryActivity.start(getActivity(), 2);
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

    /**
     * Reloads only for data ids 41 and 42; null events and other ids are ignored.
     */
    public void onEventMainThread(EventWorkDataChanged eventWorkDataChanged) {
        if (eventWorkDataChanged != null && ((eventWorkDataChanged.getDataId() == 41
                || eventWorkDataChanged.getDataId() == 42))) {
            loadApprovals();
        }
    }

    /**
     * Each emission is cast to a list of BookingApproval without a check, so listApprovals must
     * emit such a list.
     */
    abstract class ListResultObserver implements Observer<Object> {

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNext(Object list) {
            handleResult((List) list);
        }

        public abstract void handleResult(List<BookingApproval> list);

        @Override
        public void onError(Throwable e) {
            // The error detail is shown as a toast, and the list keeps its previous contents.
            ErrorMapper.handleMeetingRoomError(e,
                    (errorCode,detailMsg) -> toast(detailMsg));
            updateEmptyView();
        }

        @Override
        public void onComplete() {

        }
    }
}
