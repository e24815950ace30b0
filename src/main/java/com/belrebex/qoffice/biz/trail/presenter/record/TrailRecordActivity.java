/*
 * Shows a paged list of trail records in a RecyclerView and opens a record's detail screen when
 * one is tapped. On create it binds views, creates a TrailRecordPresenter, attaches itself as the
 * view and requests the first page. Each later page is requested when the adapter reports a
 * load-more event. The presenter answers through showRecords with the whole accumulated list, and
 * it is detached in onDestroy.
 */
package com.belrebex.qoffice.biz.trail.presenter.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.trail.adapter.LoadMoreAdapter;
import com.belrebex.qoffice.biz.trail.adapter.TrailRecordAdapter;
import com.belrebex.qoffice.biz.trail.model.LoadMoreView;
import com.belrebex.qoffice.biz.trail.model.TrailRecordsVo;
import com.belrebex.qoffice.biz.trail.presenter.recorddetail.RecordDetailActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public class TrailRecordActivity extends SwipeBackActivity implements LoadMoreAdapter.LoadMoreListener, TrailRecordAdapter.RecordClickListener, TrailRecordView {

    @BindView(R.id.rv_record)
    RecyclerView     mRecyclerView;
    private TrailRecordPresenter presenter;
    private TrailRecordAdapter   adapter;
    private LoadMoreView         loadMoreView;

    /**
     * Launches this screen with no extras; everything it shows comes from the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TrailRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail_record);
        ButterKnife.bind(this);
        initBack();

        presenter = new TrailRecordPresenter();
        // Attaching must come before loadRecords, because the presenter's callbacks call getView()
        // to deliver their results.
        presenter.attachView(this);
        presenter.loadRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showRecords(TrailRecordsVo vo) {
        // The first result creates and wires the adapter; later results replace its data with the
        // full merged list from the presenter, not just the new page.
        if (adapter == null) {
            adapter = new TrailRecordAdapter(this, vo.getTrailRecords());
            adapter.setLoading(vo.isEnd());
            adapter.setEmptyLayoutId(R.layout.item_empty);
            adapter.setLoadingText(getString(R.string.record_end_des));

            adapter.setRecordClickListener((TrailRecordAdapter.RecordClickListener) this);
            adapter.setOnLoadMoreListener((LoadMoreAdapter.LoadMoreListener) this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setLoading(vo.isEnd());
            adapter.setData(vo.getTrailRecords());
        }
        // This view is set only after a load-more event, and its loading state is hidden once the
        // next page has arrived.
        if (loadMoreView != null) {
            loadMoreView.hideLoad();
        }
    }

    @Override
    public void onRecordClick(long recordId, int recordType) {
        RecordDetailActivity.start(this, recordId, recordType);
        EventTracker.onEvent(AnalyticsEvents.CLICK_TRAIL_RECORD);
    }

    @Override
    public void onLoadMore(LoadMoreView moreView) {
        // Kept so that showRecords can hide its loading state when this page arrives.
        loadMoreView = moreView;
        presenter.loadRecords();
    }
}
