/*
 * Shows a paged list of reports for one department, date and type taken from the fragment
 * arguments. onCreateView requests the first page with lastId 0. showReportData builds the adapter
 * when adapter is null and appends to it otherwise, then moves lastId to the last row's id, and
 * onLoadMore requests the next page with that cursor. adapter doubles as the fresh-load flag: the
 * date-changed handler sets it to null before requesting again.
 */
package com.belrebex.qoffice.biz.reportform.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.eventbus.EventFormDateChanged;
import com.belrebex.qoffice.biz.reportform.adapter.FormListAdapter;
import com.belrebex.qoffice.biz.reportform.model.ReportDataListVo;
import com.belrebex.qoffice.biz.reportform.model.ReportDataVo;
import com.belrebex.qoffice.biz.reportform.presenter.ReportDataPresenter;
import com.belrebex.qoffice.biz.reportform.presenter.ReportDataView;
import com.belrebex.uban.R;

import java.util.List;

public class FormListFragment extends MBaseFragment implements AutoLoadRecyclerView.OnLoadMoreListener, ReportDataView {

    @BindView(R.id.rv_list)
    AutoLoadRecyclerView mListView;
    @BindView(R.id.sev_empty)
    View mEmptyView;

    private ReportDataPresenter presenter;

    private FormListAdapter adapter;
    private long deptId;
    private long date;
    private int typeId;
    /**
     * 0 asks for the first page; otherwise it holds the id of the last row loaded.
     */
    private long lastId;
    /**
     * Holds every row loaded so far for the current date; its size is compared with the total to
     * stop paging.
     */
    private List<ReportDataVo> reportDataList;

    /**
     * The values are stored as arguments in a Bundle, so they survive the fragment being recreated
     * from saved state.
     */
    public static FormListFragment newInstance(long deptId, long date, int typeId) {
        FormListFragment fragment = new FormListFragment();

        Bundle args = new Bundle();
        args.putLong("dept_id", deptId);
        args.putLong("date", date);
        args.putInt("type_id", typeId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_list, container, false);
        ButterKnife.bind(this, view);

        presenter = new ReportDataPresenter();
        presenter.attachView(this);

        // Without arguments the ids and the date keep their default of 0.
        if (getArguments() != null) {
            deptId = getArguments().getLong("dept_id");
            date = getArguments().getLong("date");
            typeId = getArguments().getInt("type_id");
        }

        // Fields outlive the view, so they are reset for each new view to start again from the
        // first page with a new adapter.
        lastId = 0;
        adapter = null;

        presenter.loadReportData(deptId, date, typeId, lastId);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showError(String s) {
        ToastUtils.showToast(getContext(), s);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Example with a total of 25 and pages of 10: the first page builds the adapter and leaves
     * hasMore on, and the third page brings the size to 25 and turns it off. lastId then holds the
     * id of the 25th row.
     */
    @Override
    public void showReportData(ReportDataListVo data) {
        if (data.getListCount() == 0) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            if (adapter == null) {
                reportDataList = data.getReportDataVos();
                adapter = new FormListAdapter(data.getReportDataVos(), getContext());
                mListView.setLayoutManager(new LinearLayoutManager(getContext()));
                mListView.setHasMore(true);
                mListView.setAdapter(adapter);
            } else {
                reportDataList.addAll(data.getReportDataVos());
                adapter.addReports(data.getReportDataVos());
            }

            // The >= check also ends paging if the total shrinks between pages.
            if (reportDataList.size() >= data.getListCount()) {
                mListView.setHasMore(false);
            }

            // the id of the last loaded item is the cursor for the next page
            int count = reportDataList.size();
            if (count > 0) {
                lastId = reportDataList.get(count - 1).getId();
            }
        }

        // Runs in both branches so the list leaves its loading state and can trigger onLoadMore
        // again.
        mListView.setLoading(false);
    }

    @Override
    public void onLoadMore() {
        presenter.loadReportData(deptId, date, typeId, lastId);
    }

    /**
     * By EventBus's onEventMainThread naming, this receives date changes on the main thread. It
     * restarts paging from the first page for the new date and sets adapter to null, so the next
     * result replaces the list instead of being appended.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventFormDateChanged event) {
        lastId = 0;
        date = event.getDate();
        adapter = null;
        presenter.loadReportData(deptId, date, typeId, lastId);
    }
}
