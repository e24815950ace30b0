/*
 * Shows one pageable list of visit records for the type given through newInstance. It loads pages
 * from VisitService and appends them to a list that it shares with RecordAdapter. The first page
 * is requested with did 0 when the view is created. Later pages are asked for through the
 * load-more listener, using the last loaded record's did as the cursor. Results and errors are
 * handled on the main thread, and their subscriptions are tracked in a CompositeDisposable that is
 * cleared with the view. Visitor events update the matching record's visit type in place.
 */
package com.belrebex.qoffice.biz.visitor.ui.fragment;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventVisitor;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.protocol.visitsrvstruct.VisitShortDetail;
import com.belrebex.qoffice.biz.visitor.ui.VisitorDetailActivity;
import com.belrebex.qoffice.biz.visitor.ui.adapter.RecordAdapter;
import com.belrebex.qoffice.biz.visitor.visit.VisitService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class RecordsFragment extends MBaseFragment {

    @BindView(com.belrebex.uban.R.id.recycler_view)
    AutoLoadRecyclerView recyclerView;
    @BindView(R.id.emptyview)
    StandardEmptyView emptyView;
    Unbinder unbinder;
    /**
     * Record type read from the arguments and passed unchanged as the first argument of every list
     * request.
     */
    private int type;
    private RecordAdapter adapter;
    /**
     * Holds every loaded page in order. The adapter is given this same list, so appending to it
     * and calling notifyDataSetChanged shows the new rows.
     */
    private ArrayList<VisitShortDetail> details;
    private VisitService repository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stores the type under "type", which onCreate reads back with getArguments(), so the fragment
     * must be created through this method.
     */
    public static RecordsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RecordsFragment fragment = new RecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        repository = new VisitService();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_record_list, null);
        // Created anew for each view before the first load starts and before the adapter is built,
        // so the request callbacks and the adapter share the same list.
        details = new ArrayList<>();
        unbinder = ButterKnife.bind(this, view);
        setupLoadMore();
        loadRecords(0);
        adapter = new RecordAdapter(getActivity(), details, emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<VisitShortDetail>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, VisitShortDetail visitDetail, int position) {
                openDetail(view, holder, visitDetail, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, VisitShortDetail visitDetail, int position) {
                return handleLongClick(view, holder, visitDetail, position);
            }

            public void openDetail(View view, RecyclerView.ViewHolder holder, VisitShortDetail visitShortDetail, int position) {
                VisitorDetailActivity.launchWithType(getActivity(), visitShortDetail.getDid(), "", visitShortDetail.getVisitType());
            }

            public boolean handleLongClick(View view, RecyclerView.ViewHolder holder, VisitShortDetail visitDetail, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return view;
    }

    /**
     * Requests the next page after the last loaded record. With no records loaded, it
     * repeats the first request with did 0.
     */
    private void setupLoadMore() {
        recyclerView.setLoadMoreListener(new AutoLoadRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page after the last loaded record's id
                if (CollectionUtils.isNotEmpty(details))
                    loadRecords(details.get(details.size() - 1).getDid());
                else
                    loadRecords(0);
            }
        });
    }

    private void loadRecords(long did) {
        // Each request passes the fragment's type and the did cursor. In the result pair, the
        // first value marks the last page, since hasMore is set to its negation, and the second
        // holds that page's records.
        disposables.add(repository.listVisitShortDetails(type, 0, 0, did)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Consumer<Pair<Boolean, ArrayList<VisitShortDetail>>>() {
                    @Override
                    public void accept(Pair<Boolean, ArrayList<VisitShortDetail>> result) throws Exception {
                        onRecordsLoaded(result);
                    }

                    public void onRecordsLoaded(Pair<Boolean, ArrayList<VisitShortDetail>> result) throws Exception {
                        // For example, first false sets hasMore true, so scrolling to the end asks
                        // for another page. First true stops further load-more calls.
                        recyclerView.setHasMore(!result.first);
                        // The loading flag is cleared on success and on failure alike, so the list
                        // can request again.
                        recyclerView.setLoading(false);
                        // Records are appended, never replaced, which is what makes the last
                        // item's did the cursor for the next page.
                        details.addAll(result.second);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLoadFailed(throwable);
                    }

                    public void onLoadFailed(Throwable throwable) throws Exception {
                        recyclerView.setLoading(false);
                        // On failure the details list is left as it was, so the next load-more
                        // repeats the request from the same cursor.
                        ErrorMapper.handleError(throwable, (integer, s) -> showToast(s));
                    }
                }));
    }

    /**
     * Finds the loaded record whose did equals the event's id, sets its visit type and refreshes
     * the list. Only the first match is changed. An empty list, or no match, changes nothing.
     */
    public void onEventMainThread(EventVisitor event) {
        if (CollectionUtils.isNotEmpty(details)) {
            for (VisitShortDetail detail : details) {
                if (detail.getDid() == event.visitDetailId) {
                    detail.setVisitType(event.visitType);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, recyclerView and emptyView are null. Pending load requests are cleared
        // first so no result reaches the nulled views.
        disposables.clear();
        unbinder.unbind();
    }
}
